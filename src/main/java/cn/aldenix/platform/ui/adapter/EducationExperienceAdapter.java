/*
 * Shows one Education entry per row. The school goes in tv_school, and a description line repeats
 * the school, then the degree and, if non-empty, the major, all joined by single spaces.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Education;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EducationExperienceAdapter extends BaseQuickAdapter<Education, BaseViewHolder> {

    public EducationExperienceAdapter(int layoutResId, @Nullable List<Education> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Education item) {
        helper.setText(R.id.tv_school, item.getSchool());

        // For school "X", degree "Y" and no major, the description reads "X Y". The school must be
        // non-null, since StringBuilder(String) throws on null.
        StringBuilder builder = new StringBuilder(item.getSchool());
        builder.append(" ")
                .append(item.getDegree());
        if (!TextUtils.isEmpty(item.getMajor())) {
            builder.append(" ")
                    .append(item.getMajor());
        }
        helper.setText(R.id.tv_desc, builder.toString());
    }
}
