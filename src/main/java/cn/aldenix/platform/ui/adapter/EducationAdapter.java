/*
 * Shows one Education entry per row: the school as the title, and below it a space-separated line
 * of time, degree and, when present, major, for example "2010-2014 Bachelor Physics".
 */
package cn.aldenix.platform.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Education;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EducationAdapter extends BaseQuickAdapter<Education, BaseViewHolder> {

    public EducationAdapter(int layoutResId, @Nullable List<Education> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Education item) {
        helper.setText(R.id.tv_name, item.getSchool());
        // getTime() must be non-null, because StringBuilder(String) throws on null. The major and
        // its leading space are added only when the major is non-empty.
        StringBuilder builder = new StringBuilder(item.getTime());
        builder.append(" ")
                .append(item.getDegree());
        if (!TextUtils.isEmpty(item.getMajor())) {
            builder.append(" ")
                    .append(item.getMajor());
        }
        helper.setText(R.id.tv_desc, builder.toString());
    }
}
