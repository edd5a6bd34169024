/*
 * Exercises the search screen opened from the customer tab: a key is searched only once input
 * pauses, and a result opens either a customer's detail or a clue's detail. Record 602 (周先生) opens
 * as a customer and 603 (吴女士) as a clue.
 */
package cn.aldenix.platform.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.ClueDetailActivity;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerSearchActivity;

import static org.junit.Assert.assertEquals;

/** K2: the search screen opened from the customer tab. */
public class CustomerSearchTest extends CustomerTestBase {

    @Test
    public void searchesOnlyTheLastKeyAndOpensCustomerOrClue() {
        RecyclerView customers = list(radar(login()), 2);
        click(page(customers), R.id.view_search);
        CustomerSearchActivity search = follow(CustomerSearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler_view);

        // "王" is replaced before input pauses, so only "周" is searched (王总 would show too).
        type(search.getWindow().getDecorView(), R.id.et_search, "王");
        // 200 ms is too short for 王 to be searched before 周 replaces it.
        pass(200);
        type(search.getWindow().getDecorView(), R.id.et_search, "周");
        pass(500);
        waitFor("results for 周", () -> names(results).equals(Collections.singletonList("周先生")));
        // A further second with no input checks that 王 is not searched late and the results stay
        // on 周先生.
        pass(1000);
        waitFor("no second search", () -> names(results).equals(Collections.singletonList("周先生")));

        tapRow(results, "周先生", 0);
        Intent opened = nextStarted();
        assertEquals(CustomerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(602, opened.getIntExtra("extra_id", 0));

        // 女士 matches both clues, and 吴女士 then opens the clue detail with extra_id 603.
        type(search.getWindow().getDecorView(), R.id.et_search, "女士");
        pass(500);
        waitFor("results for 女士", () -> names(results).equals(Arrays.asList("刘女士", "吴女士")));
        tapRow(results, "吴女士", 0);
        opened = nextStarted();
        assertEquals(ClueDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(603, opened.getIntExtra("extra_id", 0));
    }
}
