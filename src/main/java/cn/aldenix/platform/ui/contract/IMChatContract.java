/*
 * Declares the interfaces for a chat screen: loading message history from the server, taking in
 * received messages, sending text, commodity, form, coupon, image and brochure messages, resending
 * and clearing the unread count. These model calls answer with Result instead of ServiceEntities.
 * The model declares no send method, so sending is done outside the model.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.CommodityBean;
import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface IMChatContract {

    interface View extends BaseView {

        void notifyList();

        void onLoadFinish();

        void toBottom();

    }

    interface Model {

        /**
         * Takes a long messageId next to the customer info, while Presenter.loadIMMessageList
         * passes only an isFirst flag, so the presenter must choose the message id itself.
         */
        void getMessageList(Context context, IMCustomerInfo customerInfo, long messageId,
                            HttpCallBack<Result<List<IMMsgBody>>> callBack);

        void clearUnReadMessageCount(Context context, IMCustomerInfo customerInfo,
                                     HttpCallBack<Result<Void>> callBack);

    }

    interface Presenter {

        void loadIMMessageList(boolean isFirst);

        void addReceivedMessage(IMMessageEntity message);

        void sendTextMessage(String text);

        void sendCommodityMessage(CommodityBean commodityBean);

        void sendFormMessage(FormItem formItem);

        void sendCouponMessage(Coupon coupon);

        /**
         * The image is passed as a url String, not as a file.
         */
        void sendImageMessage(String url);

        void sendBrochureMessage(Brochure brochure);

        /**
         * Takes an IMMessageEntity, the same stored entity type addReceivedMessage takes.
         */
        void resendMessage(IMMessageEntity message);

        void clearUnReadMessage();

    }

}
