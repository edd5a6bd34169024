/*
 * Lists business card styles with an image and a name, and marks as selected the row whose style
 * number equals the adapter's current cardStyle.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.BusinessCardStyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinessCardStyleAdapter extends BaseQuickAdapter<BusinessCardStyle, BaseViewHolder> {

    /**
     * This holds the style number of the chosen style; the constructor always overwrites the
     * default of 1.
     */
    private int cardStyle = 1;

    public BusinessCardStyleAdapter(List<BusinessCardStyle> data, int cardStyle) {
        super(R.layout.item_card_style_type, data);
        this.cardStyle = cardStyle;
    }

    /**
     * Only stores the value; rows show the new selection after the caller notifies the adapter of
     * a data change.
     */
    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardStyle item) {
        helper.setImageResource(R.id.img_card_style, item.getResId());
        helper.setText(R.id.tv_card_style, item.getStyleName());
        helper.getView(R.id.img_card_style).setSelected(cardStyle == item.getCardStyle());
    }
}
