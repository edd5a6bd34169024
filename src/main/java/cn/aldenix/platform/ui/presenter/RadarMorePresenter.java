/*
 * Loads a paged list of radar items and keeps it in a list the view reads directly, and sends
 * customer transfer and shield requests. loadRadarList appends the page that follows the stored
 * cursor, and refreshRadarList clears the list and cursor and fetches the first page again. Both
 * treat a result code of "99999" as success, append the page, decide from its size whether another
 * page exists, and then move the cursor to the last item's message id. setParentId has to be
 * called before loading, because parentId is sent unchanged with every list request.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.RadarBody;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.RadarMoreContract;
import cn.aldenix.platform.ui.model.RadarMoreModel;

import java.util.ArrayList;
import java.util.List;

public class RadarMorePresenter extends BasePresenter<RadarMoreContract.View> implements RadarMoreContract.Presenter {

    // 雷达列表
    private List<RadarItem> mRadarData = new ArrayList<>();
    /**
     * Sent as-is with each list request; it stays null until setParentId is called.
     */
    private Integer parentId;
    /**
     * Paging cursor: the message id of the last item loaded, or null to ask for the first page.
     */
    private Integer lastMessageId;
    private RadarMoreContract.Model model;

    public RadarMorePresenter() {
        this.model = new RadarMoreModel();
    }

    public void setParentId(Integer parentId){
        this.parentId = parentId;
    }

    /**
     * Returns the field itself, not a copy, so the view sees every later append and clear without
     * fetching the list again.
     */
    public List<RadarItem> getInitRadarList(){
        return mRadarData;
    }

    @Override
    public void loadRadarList() {
        if(!isViewAttached()){
            return;
        }
        // No loading is shown at start; onFinish only hides the list loading that a refresh may
        // have shown.
        model.getRadarList(mView.getHttpTag(), parentId, lastMessageId, new HttpCallBack<Result<List<RadarItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mView.hideRadarListLoading();
            }

            @Override
            public void onSuccess(Result<List<RadarItem>> result) {
                // Any other code is passed to this callback's own onError with code 0 and the
                // server's info text.
                if(result.getCode().equals("99999")){
                    List<RadarItem> radarItems = result.getResultData();// 读取雷达消息
                    // An empty page ends paging here, but the view is not refreshed, because the
                    // list has not changed.
                    if(radarItems==null || radarItems.size()==0){
                        mView.noNextPage(1);
                        return;
                    }
                    mRadarData.addAll(radarItems);// 添加到雷达列表
                    // 刷新雷达消息
                    // 判断是否能加载下一页
                    mView.refreshRadarList();
                    // A page of fewer than 10 items is taken as the last one: 10 items allow
                    // another load, while 4 more after those would bring the list to 14 and stop
                    // paging.
                    if(radarItems.size()<10){
                        // 不能加载下一页
                        mView.noNextPage(1);// 没有下一页
                    }else{
                        mView.hasNextPage(1);
                    }
                    RadarItem radarItem = radarItems.get(radarItems.size()-1);
                    RadarBody radarBody = radarItem.getBody();
                    // A last item with no body sets the cursor to null, the same value a refresh
                    // starts from.
                    lastMessageId=radarBody==null?null:radarBody.getMessageId();
                }else{
                    onError(0,result.getInfo());
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void refreshRadarList() {
        if(!isViewAttached()){
            return;
        }
        // The cursor and list are reset before the request. The list is therefore empty while
        // loading and stays empty, and is shown so, if the request fails or brings nothing.
        lastMessageId = null;
        mRadarData.clear();
        // lastMessageId is always null here, so this asks for the first page.
        model.getRadarList(mView.getHttpTag(), parentId, lastMessageId, new HttpCallBack<Result<List<RadarItem>>>() {
            @Override
            public void onStart() {
                mView.showRadarListLoading();
            }

            @Override
            public void onFinish() {
                mView.hideRadarListLoading();
            }

            @Override
            public void onSuccess(Result<List<RadarItem>> result) {
                if(result.getCode().equals("99999")){
                    List<RadarItem> radarItems = result.getResultData();// 读取雷达消息
                    if(radarItems==null || radarItems.size()==0){
                        mView.noNextPage(1);
                        mView.refreshRadarList();
                        return;
                    }
                    mRadarData.addAll(radarItems);// 添加到雷达列表
                    // 刷新雷达消息
                    // 判断是否能加载下一页
                    mView.refreshRadarList();
                    if(radarItems.size()<10){
                        // 不能加载下一页
                        mView.noNextPage(1);// 没有下一页
                    }else{
                        mView.hasNextPage(1);
                    }
                    RadarItem radarItem = radarItems.get(radarItems.size()-1);
                    RadarBody radarBody = radarItem.getBody();
                    lastMessageId=radarBody==null?null:radarBody.getMessageId();
                }else{
                    onError(0,result.getInfo());
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                mView.refreshRadarList();
            }
        });
    }

    @Override
    public void transferCustomer(final String avatar, final String name, final Integer id) {
        if(!isViewAttached()){
            return;
        }
        // avatar and name are not sent; they are only passed back to the view on success with the
        // id.
        model.transferCustomer(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onTransferCustomerSuccess(avatar,name,id);
            }

            @Override
            public void onError(int code, String message) {
                // The server's code is replaced by 2 before it reaches the view; the same happens
                // in shieldCustomer.
                mView.onError(2, message);
            }
        });
    }

    @Override
    public void shieldCustomer(int id) {
        if(!isViewAttached()){
            return;
        }
        // This call only ever sends shield set to true.
        ShieldCustomerBody body = new ShieldCustomerBody();
        body.setId(id);
        body.setShield(true);
        model.shieldCustomer(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onShieldSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(2, message);
            }
        });
    }

}
