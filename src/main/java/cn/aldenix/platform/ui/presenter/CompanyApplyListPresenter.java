/*
 * Pages through employee join applications and lets the manager approve pending ones. Loaded
 * records live in one list that the view reads through getData. getApplyRecordList appends pages
 * to it, agreeEmployeeApply sets a record to 1 once the server accepts, and modifyItemStatus
 * patches a record found by id and then redraws.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyApplyListContract;
import cn.aldenix.platform.ui.model.CompanyApplyListModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompanyApplyListPresenter extends BasePresenter<CompanyApplyListContract.View> implements CompanyApplyListContract.Presenter {

    private CompanyApplyListContract.Model model;
    private List<EmployeeApply> mData = new ArrayList<>();
    /**
     * Page numbers here start at 0.
     */
    private int page = 0;

    public CompanyApplyListPresenter() {
        model = new CompanyApplyListModel();
    }

    public List<EmployeeApply> getData() {
        return mData;
    }

    @Override
    public void getApplyRecordList(boolean refresh) {
        if (!isViewAttached()) return;
        if (refresh) {
            page = 0;
            mData.clear();
        }
        model.getApplyList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<EmployeeApply>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<EmployeeApply>> mListServiceEntities) {
                List<SlicePage<EmployeeApply>> entities = mListServiceEntities.getEntities();
                if (entities != null && entities.size() != 0) {
                    SlicePage<EmployeeApply> slicePage = entities.get(0);
                    List<EmployeeApply> list = slicePage.getContent();
                    // Appends before notifying, so the view redraws with the new page already in
                    // place.
                    mData.addAll(list);
                    mView.notifyList();

                    // The slice's last flag decides load-more here, not the item count.
                    mView.setLoadMoreEnable(!slicePage.isLast());
                } else {
                    mView.setLoadMoreEnable(false);
                }
                // Page advances even on an empty response, so the next call asks for the following
                // page.
                page++;
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void agreeEmployeeApply(int pos) {
        if (!isViewAttached()) return;
        // pos must be a valid index into mData. The record object is captured, so success updates
        // that object directly.
        final EmployeeApply record = mData.get(pos);
        // Only pending records (status 0) are sent; any other status returns silently.
        if (record.getStatus() != 0) return;

        model.agreeEmployeeApply(mView.getHttpTag(),record.getId(), new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                // Marking it 1 locally means a repeat tap stops at the status check above.
                record.setStatus(1);
                mView.onAgreeApplySuccess(pos);
            }

            @Override
            public void onStart() {
                mView.showLoadingDialog();
            }

            @Override
            public void onFinish() {
                mView.hideLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void modifyItemStatus(Long applyId, int status) {
        if (!isViewAttached()) return;
        Iterator<EmployeeApply> iterator = mData.iterator();
        while (iterator.hasNext()) {
            EmployeeApply record = iterator.next();
            // Stops at the first record with an equal id. If none matches, nothing changes, yet
            // the list is still redrawn.
            if (record.getId().equals(applyId)) {
                record.setStatus(status);
                break;
            }
        }

        mView.notifyList();
    }
}
