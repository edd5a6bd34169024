/*
 * Pages through the user's workmate list and handles recommending or un-recommending workmates.
 * loadList requests the page held in page, appends the results to mData, which the view shares
 * through getInitList, sets the next-page state, and advances page only after a success. The first
 * page is also merged into the stored user's workmate list, capped at 8 entries. cancelRecommend
 * removes a workmate by list position from both the stored list and mData, and recommend sends the
 * selected user ids.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardWorkmateContract;
import cn.aldenix.platform.ui.model.BusinessCardWorkmateModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardWorkmatePresenter extends
        BasePresenter<BusinessCardWorkmateContract.View> implements
        BusinessCardWorkmateContract.Presenter {

    /**
     * The index of the next page to request; a clearing load resets it to 0, and a failed request
     * leaves it unchanged, so the next call retries the same page.
     */
    private int page = 0;
    private List<Workmate> mData;
    private BusinessCardWorkmateContract.Model model;

    public BusinessCardWorkmatePresenter(){
        mData = new ArrayList<>();
        model = new BusinessCardWorkmateModel();
    }

    @Override
    public void loadList(boolean clear) {
        if (!isViewAttached()) {
            return;
        }
        // Resetting before the request makes the first-page branch in onSuccess run for this load.
        if (clear) {
            page = 0;
            mData.clear();
        }
        model.getWorkmateList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<Workmate>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<Workmate>> data) {
                // The slice is taken from the first entity only.
                SlicePage<Workmate> entity = data.getEntities().get(0);
                List<Workmate> list = entity.getContent();
                mData.addAll(list);
                mView.refreshList();
                if (entity.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                // page has not been incremented yet here, so this branch runs only for the first
                // page.
                if (page == 0) {
                    UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
                    List<Workmate> myList = userInfo.getEmployeeWorkmate();
                    // removeAll relies on Workmate.equals; for example, stored [A, B] and page [B,
                    // C] become [A, B, C], so matching entries move to the end with fresh data.
                    myList.removeAll(list);
                    myList.addAll(list);
                    if (myList.size() > 8) {
                        // If more than 8 entries remain, only the first 8 are set back; for
                        // example, 10 entries keep indexes 0 through 7.
                        userInfo.setEmployeeWorkmate(myList.subList(0, 8));
                    }
                    UserUtil.getInstance().saveUserInfo(userInfo);
                }
                // Incremented last, after the first-page check has used the old value.
                page++;
            }

            @Override
            public void onFinish() {
                mView.finishListLoading();
            }

            @Override
            public void onError(int status, String msg) {
                mView.onError(status, msg);
            }

        });
    }

    @Override
    public void cancelRecommend(Long workmateId, final int pos) {
        if (!isViewAttached()) {
            return;
        }
        model.cancelRecommendWorkmate(mView.getHttpTag(), workmateId, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
                List<Workmate> myList = userInfo.getEmployeeWorkmate();
                // The stored entry must be removed first, because mData.remove(pos) shifts later
                // items and changes what get(pos) returns.
                myList.remove(mData.get(pos));
                UserUtil.getInstance().saveUserInfo(userInfo);
                mData.remove(pos);
                mView.onCancelSuccess(pos);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int status, String msg) {
                mView.onError(status, msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

        });
    }

    @Override
    public void recommend(List<UserBasicInfo> selectList) {
        if (!isViewAttached()) {
            return;
        }
        // The ids are sent in selection order.
        List<Long> ids = new ArrayList<>();
        for (UserBasicInfo userBasicInfo : selectList) {
            ids.add(userBasicInfo.getId());
        }
        model.recommendWorkmate(mView.getHttpTag(), ids, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                mView.onRecommendSuccess();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int status, String msg) {
                mView.onError(status, msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

        });
    }

    /**
     * Returns the live list, so the view reflects appends and removals once it is told to refresh.
     */
    public List<Workmate> getInitList() {
        return mData;
    }

}
