/*
 * Binds each Brochure to a row in the brochure selection list, showing its cover, title and intro,
 * plus the short name of the user's default company. The company name is read once in the
 * constructor. Every row therefore shows the same name, and a later change of default company does
 * not reach this adapter instance.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.data.UserUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrochureSelectionAdapter extends BaseQuickAdapter<Brochure, BaseViewHolder> {

    private String companyName;

    public BrochureSelectionAdapter(List<Brochure> data) {
        super(R.layout.item_brochure_selection, data);
        companyName = UserUtil.getInstance().getDefaultCompany().getShortName();
    }

    @Override
    protected void convert(BaseViewHolder helper, Brochure item) {
        ImageView imageView =  helper.getView(R.id.img_brochure);
        // The "!z20" suffix is appended to the cover URL unchanged, and a 0.3 thumbnail shows a
        // scaled-down copy while the full image loads.
        Glide.with(imageView.getContext()).load(item.getCover() + "!z20")
                .thumbnail(0.3F).into(imageView);
        helper.setText(R.id.tv_brochure_title, item.getName());
        helper.setText(R.id.tv_brochure_intro, item.getIntro());
        helper.setText(R.id.tv_brochure_company, companyName);
    }
}
