/*
 * Contract for a paged company search. The Presenter starts a search from keywords and later asks
 * for the next page without repeating them, while the Model needs both keywords and page, so those
 * must be held between calls. The View is told to redraw and whether more pages remain.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanySearchContract {

    interface Model {
        void searchCompanys(Context context, String keywords,int page, HttpCallBack<ServiceEntities<SlicePage<Company>>> callBack);
    }

    interface View extends BaseView{
        void hasNextPage();
        void notifyDataSetChange();
        void noNextPage();
    }

    interface Presenter {
        void searchCompanys(String keywords);

        void loadNextPage();
    }
}
