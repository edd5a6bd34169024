// Stand-in for the picker library's OptionsPickerBuilder: sets up an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = Color.parseColor("#057DFF");
    public int textColorCancel = Color.parseColor("#057DFF");
    /** sp */
    public int textSizeContent = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String textContentConfirm) {
        this.textContentConfirm = textContentConfirm;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        this.textColorConfirm = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String textContentCancel) {
        this.textContentCancel = textContentCancel;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        this.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        this.textSizeContent = textSizeContent;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
