/*
 * Drives an employee picker that browses the default company's departments, searches employees by
 * keyword and resolves the final selection into a list of users. The limit flag, fixed in the
 * constructor, is sent with the department list and keyword search requests but not with the child
 * list or selection requests. The company's full name, read once at construction, names the
 * synthetic root department, which always has id -1. Each request is skipped when no view is
 * attached, carries the view's HTTP tag, and routes start, finish and error callbacks to the
 * view's loading and error methods.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyEmployeeSelectContract;
import cn.aldenix.platform.ui.model.CompanyEmployeeSelectModel;

import java.util.List;

/**
 * <p>注释: 公司人员选择，并展示选择人员和组别</p>
 */
public class CompanyEmployeeSelectPresenter extends BasePresenter<CompanyEmployeeSelectContract.View>
        implements CompanyEmployeeSelectContract.Presenter {
    /**
     * Passed to the model with getDepartmentList and searchCompanyCard; it is set only in the
     * constructor, so one presenter instance always queries with the same value.
     */
    private boolean limit = false;
    private CompanyEmployeeSelectContract.Model model;
    private String companyName;

    public CompanyEmployeeSelectPresenter(boolean limit) {
        model = new CompanyEmployeeSelectModel();
        this.limit = limit;
        Company company = UserUtil.getInstance().getDefaultCompany();
        this.companyName = company.getName();
    }

    @Override
    public void getDepartmentList() {
        if (!isViewAttached()) {
            return;
        }

        model.getDepartmentList(mView.getHttpTag(), limit, new HttpCallBack<ServiceEntities<CompanyDepartment>>() {

            @Override
            public void onSuccess(ServiceEntities<CompanyDepartment> entities) {
                // An empty reply still shows a title item named after the company with id -1, but
                // skips onSuccess, so the picker gets no department content.
                if (entities.getEntities().size() == 0) {
                    CompanyDepartment department = new CompanyDepartment();
                    department.setName(companyName);
                    department.setId(-1l);
                    mView.addTitleItem(department);
                    return;
                }
                CompanyDepartment department = entities.getEntities().get(0);

                CompanyDepartment nowDepartment = new CompanyDepartment();
                nowDepartment.setName(companyName);
                nowDepartment.setId(-1l);

                // A non-null employee list on the first entity makes it the company-level node,
                // whose children and employees move onto the root; otherwise every returned entity
                // becomes a child. Example: reply [X] with employees [e1] and children [C, D]
                // gives root(-1) with children [C, D] and employees [e1].
                if (department.getEmployee() != null) {
                    nowDepartment.setChildDepartment(department.getChildDepartment());
                    nowDepartment.setEmployee(department.getEmployee());
                } else {
                    nowDepartment.setChildDepartment(entities.getEntities());
                }
                mView.addTitleItem(nowDepartment);
                mView.onSuccess(nowDepartment);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getDepartmentChildList(final CompanyDepartment department) {
        if (!isViewAttached()) {
            return;
        }
        model.getDepartmentChildList(mView.getHttpTag(), department.getId(),
                new HttpCallBack<ServiceEntities<CompanyDepartment>>() {

                    @Override
                    public void onSuccess(ServiceEntities<CompanyDepartment> entities) {
                        // An empty child reply adds the opened department itself as a title item
                        // and skips onSuccess; otherwise the first returned entity becomes both
                        // title and content.
                        if (entities.getEntities().size() == 0) {
                            mView.addTitleItem(department);
                            return;
                        }

                        CompanyDepartment temp = entities.getEntities().get(0);
                        mView.addTitleItem(temp);
                        mView.onSuccess(temp);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mView.onError(errorCode, errorMessage);
                    }
                });
    }

    @Override
    public void searchCompanyCard(String keyword) {
        if (!isViewAttached()) {
            return;
        }

        model.searchCompanyCard(mView.getHttpTag(), keyword, this.limit, new HttpCallBack<ServiceEntities<UserInfo>>() {

            @Override
            public void onSuccess(ServiceEntities<UserInfo> entities) {
                // Search hits go to onSearchResult, so the view receives them through a different
                // method than the browsed department content that arrives in onSuccess.
                mView.onSearchResult(entities.getEntities());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getSelectedEmployees(List<UserInfo> employee, List<CompanyDepartment> departments) {
        if (!isViewAttached()) {
            return;
        }
        // The chosen employees and departments are sent together in one request, and the view gets
        // back a list of UserBasicInfo through onResult rather than the inputs themselves.
        model.getSelectedEmployeeList(mView.getHttpTag(), employee, departments, new HttpCallBack<ServiceEntities<UserBasicInfo>>() {

            @Override
            public void onSuccess(ServiceEntities<UserBasicInfo> entities) {
                mView.onResult(entities.getEntities());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
