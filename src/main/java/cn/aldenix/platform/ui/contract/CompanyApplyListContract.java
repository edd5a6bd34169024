/*
 * Contract for a paged list of employee applications that can be approved one by one. The Model
 * fetches pages as SlicePage and approves by a Long application id. The Presenter's approval call
 * takes a list position instead, and the View's success callback reports that position back.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyApplyListContract {

    interface Model {
        void getApplyList(Context context,int page, HttpCallBack<ServiceEntities<SlicePage<EmployeeApply>>> callBack);
        void agreeEmployeeApply(Context context,Long applyId, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void notifyList();
        void setLoadMoreEnable(boolean hasMore);
        void showLoadingDialog();
        void hideLoadingDialog();
        void onAgreeApplySuccess(int position);
    }

    interface Presenter {
        void getApplyRecordList(boolean isRefresh);
        void modifyItemStatus(Long applyId,int action);
        void agreeEmployeeApply(int position);
    }

}
