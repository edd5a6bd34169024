// Stand-in for the picker library's OptionsPickerView: a dialog at the bottom of the screen with
// cancel and submit in its top bar and the items (getPickerViewText() or toString()) in a list
// below; tapping an item marks it, submit hands its index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final List<T> items = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private Dialog dialog;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private int selected = 0;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        labels.clear();
        if (optionsItems != null) {
            items.addAll(optionsItems);
            for (T item : optionsItems) {
                labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        selected = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setItemChecked(selected, true);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog(options.context);
        }
        if (!items.isEmpty()) {
            listView.setItemChecked(selected, true);
            listView.setSelection(selected);
        }
        dialog.show();
    }

    private Dialog createDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(context, options.textContentCancel, options.textColorCancel, pad);
        TextView submit = barButton(context, options.textContentConfirm, options.textColorConfirm, pad);
        View space = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                boolean checked = position == selected;
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                view.setTextColor(checked ? Color.parseColor("#2A2A2A") : Color.parseColor("#A8A8A8"));
                view.setBackgroundColor(checked ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (options.optionsSelectListener != null && selected >= 0 && selected < items.size()) {
                options.optionsSelectListener.onOptionsSelect(selected, 0, 0, v);
            }
        });
        return d;
    }

    private static TextView barButton(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        return view;
    }
}
