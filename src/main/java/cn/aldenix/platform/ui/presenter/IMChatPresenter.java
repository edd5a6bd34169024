/*
 * Runs one chat with a single customer. It builds outgoing messages of several kinds, gives them
 * to the IMClient singleton to send, and keeps the in-memory entity list that the view renders.
 * New and received messages go in at index 0. History paging appends database rows after the last
 * entry, whose action time serves as the cursor. Sends report back through two callbacks: onCreate
 * inserts or refreshes the entry, and onResult swaps in the entity returned for the same message
 * id. A photo is uploaded through FileUpLoadUtil first, and only a successful upload triggers its
 * send.
 */
package cn.aldenix.platform.ui.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.CommodityBean;
import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.db.daos.IMMessageDao;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.IMChatContract;
import cn.aldenix.platform.ui.model.IMChatModel;
import cn.aldenix.platform.utils.FileUpLoadUtil;
import cn.aldenix.platform.utils.ViewTools;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMChatPresenter extends BasePresenter<IMChatContract.View> implements IMChatContract.Presenter {

    /**
     * Side bounds for getImageThumbSize: each thumbnail side is pushed toward the range minNum to
     * maxNum while the aspect ratio is kept where possible.
     */
    private static final int minNum = 80;
    private static final int maxNum = 300;
    private IMChatContract.Model model;

    private IMCustomerInfo customerInfo;

    /**
     * The list exposed to the view through getData; the changes made to it here are followed by
     * mView.notifyList so the adapter stays in step.
     */
    private List<IMMessageEntity> data = new ArrayList<>();

    public IMChatPresenter(IMCustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
        model = new IMChatModel();
    }

    public IMCustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public List<IMMessageEntity> getData() {
        return data;
    }

    @Override
    public void resendMessage(IMMessageEntity message) {
        if (!isViewAttached()) return;
        // only failed messages (status 2) are resent
        if(2 != message.getMsgStatus()){
            mView.notifyList();
            return;
        }
        // The message is already in the list, so onCreate resets the existing object to status 0
        // in place instead of inserting a new entry.
        IMClient.OnSendMessageListener listener = new IMClient.OnSendMessageListener() {

            @Override
            public void onCreate(IMMessageEntity entity) {
                message.setMsgStatus(0);
                mView.notifyList();
            }

            @Override
            public void onResult(IMMessageEntity entity) {
                updateMessage(entity);
            }
        };
        if("PHOTO".equals(message.getMsgType())){
            Map<String, String> map = message.getAttr();
            String imgUrl = map.get("img_url");
            // An empty img_url means the earlier upload never completed. The file at img_path is
            // uploaded again, and upload sends the message itself on success.
            if(TextUtils.isEmpty(imgUrl)){
                String imgPath = map.get("img_path");
                File file = new File(imgPath);
                upload(file,message);
            }else{
                IMClient.getInstance().sendIMMessage(message,message.getIMMessageRequest(), listener);
            }
        }else{
            IMClient.getInstance().sendIMMessage(message,message.getIMMessageRequest(), listener);
        }

    }

    @Override
    public void sendTextMessage(String msg) {
        if (!isViewAttached()) return;
        if (TextUtils.isEmpty(msg)) return;

        IMMessageEntity entity = new IMMessageEntity();
        entity.setMsgType("PLAIN_TEXT");
        entity.setMessage(msg);

        IMClient.getInstance().sendIMMessage(entity, customerInfo, new IMClient.OnSendMessageListener() {

            @Override
            public void onCreate(IMMessageEntity entity1) {
                data.add(0, entity);
                mView.notifyList();
            }

            @Override
            public void onResult(IMMessageEntity messageBody) {
                updateMessage(messageBody);
            }
        });
    }

    @Override
    public void sendImageMessage(String mImgPath) {
        if (!isViewAttached()) return;
        File file = new File(mImgPath);
        if (!file.exists()) return;
        Bitmap bmp = ViewTools.getBitmap(file);
        IMMessageEntity imgMessage = new IMMessageEntity();
        imgMessage.setMsgType("PHOTO");
        imgMessage.setMessage("[图片]");
        imgMessage.setAttr("img_path", mImgPath);
        int[] thumbSizes = getImageThumbSize(bmp);
        int mImgThumbWidth = thumbSizes[0];
        int mImgThumbHeight = thumbSizes[1];

        imgMessage.setAttr("img_width", String.valueOf(mImgThumbWidth));
        imgMessage.setAttr("img_height", String.valueOf(mImgThumbHeight));

        IMClient.getInstance().saveSendIMMessage(imgMessage, customerInfo);

        data.add(0, imgMessage);
        mView.notifyList();
        upload(file, imgMessage);
    }

    @Override
    public void sendCommodityMessage(CommodityBean commodity) {
        if (!isViewAttached()) return;
        final IMMessageEntity entity = new IMMessageEntity();
        entity.setMsgType("COMMODITY");
        entity.setMessage("[商品]");
        entity.setAttr("commodity_id", commodity.getCommodity_id());
        entity.setAttr("commodity_name", commodity.getCommodity_name());
        entity.setAttr("commodity_img", commodity.getCommodity_cover_photo());
        entity.setAttr("commodity_num", commodity.getCommodity_sales_volume());
        entity.setAttr("commodity_type", commodity.getCommodity_sort_name());
        if("1".equals(commodity.getCommodity_is_pay())){
            entity.setAttr("commodity_desc", "￥"+commodity.getCommodity_show_price_yuan());
        }else{
            entity.setAttr("commodity_desc", TextUtils.isEmpty(commodity.getCommodity_is_pay_name())?"不支持购买":commodity.getCommodity_is_pay_name());
        }
        IMClient.getInstance().sendIMMessage(entity, customerInfo, new IMClient.OnSendMessageListener() {

            @Override
            public void onCreate(IMMessageEntity entity1) {
                data.add(0, entity);
                mView.notifyList();
            }

            @Override
            public void onResult(IMMessageEntity messageBody) {
                updateMessage(messageBody);
            }
        });
    }

    @Override
    public void sendFormMessage(FormItem formItem) {
        if (!isViewAttached()) return;
        final IMMessageEntity entity = new IMMessageEntity();
        entity.setMsgType("FORM");
        entity.setMessage("[表单]");
        entity.setAttr("form_id", String.valueOf(formItem.getForm_id()));
        entity.setAttr("form_name", formItem.getForm_name());
        entity.setAttr("form_desc", "已提交"+formItem.getSubmit_count()+"人");
        IMClient.getInstance().sendIMMessage(entity, customerInfo, new IMClient.OnSendMessageListener() {

            @Override
            public void onCreate(IMMessageEntity entity1) {
                data.add(0, entity);
                mView.notifyList();
            }

            @Override
            public void onResult(IMMessageEntity messageBody) {
                updateMessage(messageBody);
            }
        });
    }

    @Override
    public void sendBrochureMessage(Brochure brochure) {
        if (!isViewAttached()) return;
        final IMMessageEntity entity = new IMMessageEntity();
        entity.setMsgType("BROCHURE");
        entity.setMessage("[宣传册]");
        entity.setAttr("brochure_id", brochure.getId());
        entity.setAttr("brochure_img", brochure.getCover());
        entity.setAttr("brochure_name", brochure.getName());
        entity.setAttr("brochure_desc", brochure.getIntro());
        IMClient.getInstance().sendIMMessage(entity, customerInfo, new IMClient.OnSendMessageListener() {

            @Override
            public void onCreate(IMMessageEntity entity1) {
                data.add(0, entity);
                mView.notifyList();
            }

            @Override
            public void onResult(IMMessageEntity messageBody) {
                updateMessage(messageBody);
            }
        });
    }

    @Override
    public void sendCouponMessage(Coupon coupon) {
        if (!isViewAttached()) return;
        final IMMessageEntity entity = new IMMessageEntity();
        entity.setMsgType("DISCOUNT_COUPON");
        entity.setMessage("[优惠券]");
        entity.setAttr("coupon_id", coupon.getId());
        entity.setAttr("coupon_name", coupon.getName());
        entity.setAttr("coupon_discount", new DecimalFormat("0.0").format(coupon.getDiscount()));
        entity.setAttr("coupon_desc", "0".equals(coupon.getIs_range())?"全场通用":"1".equals(coupon.getIs_range())?"指定商品分类适用":"指定商品适用");
        IMClient.getInstance().sendIMMessage(entity, customerInfo, new IMClient.OnSendMessageListener() {

            @Override
            public void onCreate(IMMessageEntity entity1) {
                data.add(0, entity);
                mView.notifyList();
            }

            @Override
            public void onResult(IMMessageEntity messageBody) {
                updateMessage(messageBody);
            }
        });
    }


    /**
     * The message id is marked as sending in IMUserUtil for the length of the upload and cleared
     * when the result arrives, whether or not it succeeded. Each progress event stores the
     * percentage, persists the entity and refreshes the list.
     */
    private void upload(File file, final IMMessageEntity imgMessage) {
        IMUserUtil.getInstance().saveSendingMessageId(imgMessage.getMsgId());
        FileUpLoadUtil.getInstance().upyunUploadFile(file.getPath(), new FileUpLoadUtil.FileUpLoadListener() {

            @Override
            public void onResult(int statusCode, String url, String info) {
                IMUserUtil.getInstance().removeSendingMessage(imgMessage.getMsgId());
                // Only status 200 counts as success. Then the URL is stored and persisted before
                // the send, and onCreate does nothing because the entry is already listed. Any
                // other status marks the message 2, the value resendMessage accepts for a retry.
                if (statusCode == 200) {
                    imgMessage.setAttr("img_progress", "100");
                    imgMessage.setAttr("img_url", url);
                    IMClient.getInstance().updateMessage(imgMessage);
                    IMClient.getInstance().sendIMMessage(imgMessage,imgMessage.getIMMessageRequest(), new IMClient.OnSendMessageListener() {

                        @Override
                        public void onCreate(IMMessageEntity entity) {

                        }

                        @Override
                        public void onResult(IMMessageEntity messageBody) {
                            updateMessage(messageBody);
                        }
                    });
                } else {
                    imgMessage.setMsgStatus(2);
                    imgMessage.setAttr("img_progress", "100");
                    IMClient.getInstance().updateMessage(imgMessage);
                    mView.notifyList();
                }
            }

            @Override
            public void onProgress(int progress) {
                imgMessage.setAttr("img_progress", String.valueOf(progress));
                IMClient.getInstance().updateMessage(imgMessage);
                mView.notifyList();
            }
        });
    }

    /**
     * A null bitmap gives 80x80. Otherwise the longer side is scaled down to 300, or the shorter
     * side up to 80, and the other side is clamped. Integer division truncates. Example: 1200x300
     * has height 300*300/1200=75, raised to 80, giving 300x80. Example: 200x40 has width
     * 200*80/40=400, clamped to 300, giving 300x80.
     */
    private int[] getImageThumbSize(Bitmap bmp) {
        if (null == bmp) return new int[]{minNum, minNum};
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // A square image takes the else branch, so 100x100 stays unchanged and 50x50 becomes
        // 80x80.
        if (width > height) {
            if (width > maxNum) {
                height = height * maxNum / width;
                width = maxNum;
                if (height < minNum) {
                    height = minNum;
                }
            } else if (height < minNum) {
                width = width * minNum / height;
                height = minNum;
                if (width > maxNum) {
                    width = maxNum;
                }
            }
        } else {
            if (height > maxNum) {
                width = width * maxNum / height;
                height = maxNum;
                if (width < minNum) {
                    width = minNum;
                }
            } else if (width < minNum) {
                height = height * minNum / width;
                width = minNum;
                if (height > maxNum) {
                    height = maxNum;
                }
            }
        }
        return new int[]{width, height};
    }

    /**
     * An empty id is ignored. Only the first entry with a matching id is replaced by the returned
     * object. When no entry matches, the list is unchanged but the view is still refreshed.
     */
    private void updateMessage(IMMessageEntity messageBody) {
        if(TextUtils.isEmpty(messageBody.getMsgId()))return;
        for (int i = 0; i < data.size(); i++) {
            IMMessageEntity entity = data.get(i);
            if (messageBody.getMsgId().equals(entity.getMsgId())) {
                data.set(i, messageBody);
                break;
            }
        }
        mView.notifyList();
    }

    @Override
    public void loadIMMessageList(final boolean isInit) {
        if (!isViewAttached()) return;
        long actionTime = 0;
        // An initial load or an empty list asks from action time 0. Otherwise the last entry's
        // action time is the paging cursor.
        if (!isInit && data.size() > 0) {
            IMMessageEntity next = data.get(data.size() - 1);
            actionTime = next.getActionTime();
        }
        model.getMessageList(mView.getHttpTag(), customerInfo, actionTime, new HttpCallBack<Result<List<IMMsgBody>>>() {

            @Override
            public void onStart() {
                loadLocalList(isInit);
            }

            @Override
            public void onSuccess(Result<List<IMMsgBody>> result) {
                if (result.isSuccess()) {
                    IMClient.getInstance().saveIMMessageList(result.getResultData(), customerInfo);
                } else {
                    onError(-1, result.getInfo());
                }
                loadLocalList(isInit);
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                mView.onError(errorNo, errorMsg);
            }

            @Override
            public void onFinish() {
                mView.onLoadFinish();
            }
        });
    }

    /**
     * Rows are filtered by the current IM id and the customer id. An initial load or an empty list
     * clears the list and reads all rows. Otherwise rows after the last entry's action time are
     * queried and appended. The view scrolls to the bottom only on an initial load.
     */
    private void loadLocalList(boolean isInit) {
        String mImId = IMUserUtil.getInstance().getImId();
        String customerId = customerInfo.getCustomerId();
        IMMessageDao dao = IMUserUtil.getInstance().getDatabase().imMessageDao();
        List<IMMessageEntity> entities;
        if (isInit || data.size() == 0) {
            data.clear();
            entities = dao.queryMessageListByCustomerId(mImId, customerId);
        } else {
            IMMessageEntity next = data.get(data.size() - 1);
            entities = dao.queryMessageListByCustomerIdWithTime(mImId, customerId, next.getActionTime());
        }
        data.addAll(entities);
        mView.notifyList();
        if(isInit)
        mView.toBottom();
    }


    @Override
    public void addReceivedMessage(IMMessageEntity entity) {
        if (!isViewAttached()) return;
        // received messages (direct 0) are added only once
        if(entity.getDirect() == 0){
            if(!data.contains(entity)){
                data.add(0, entity);
                mView.notifyList();
            }
        }else{
            data.add(0, entity);
            mView.notifyList();
        }
       
    }

    @Override
    public void clearUnReadMessage() {
        if (!isViewAttached()) return;
        model.clearUnReadMessageCount(mView.getHttpTag(), customerInfo, new HttpCallBack<Result<Void>>() {

            @Override
            public void onSuccess(Result<Void> result) {

            }
        });
    }
}
