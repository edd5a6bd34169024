/*
 * Loads the default company's department tree for a department picker. It uses the same department
 * model as the organisation screen, but names the synthetic root with the company's full name and
 * gives it id -1. Company id and name are read once in the constructor. getDepartmentList builds
 * the root and getDepartmentChildList opens one department; both check for an attached view, tag
 * the request with the view's HTTP tag, and route start, finish and error callbacks to the view's
 * loading and error methods.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyDepartmentContract;
import cn.aldenix.platform.ui.contract.CompanyDepartmentSelectContract;
import cn.aldenix.platform.ui.model.CompanyDepartmentModel;

/**
 * <p>注释: 公司组织架构查询</p>
 */
public class CompanyDepartmentSelectPresenter extends BasePresenter<CompanyDepartmentSelectContract.View>
        implements CompanyDepartmentSelectContract.Presenter {
    private CompanyDepartmentContract.Model model;
    /**
     * Boxed id read once from the default company in the constructor and sent with each
     * getDepartmentList request.
     */
    private Integer companyId;
    private String companyName;

    public CompanyDepartmentSelectPresenter() {
        model = new CompanyDepartmentModel();
        Company company = UserUtil.getInstance().getDefaultCompany();
        this.companyId = company.getId();
        this.companyName = company.getName();
    }

    @Override
    public void getDepartmentList() {
        if (!isViewAttached()) {
            return;
        }
        model.getDepartmentList(mView.getHttpTag(), companyId, new HttpCallBack<ServiceEntities<CompanyDepartment>>() {

            @Override
            public void onSuccess(ServiceEntities<CompanyDepartment> entities) {
                if (entities.getEntities().size() == 0) {
                    CompanyDepartment department = new CompanyDepartment();
                    department.setName(companyName);
                    // The placeholder root gets id -1 here and in the non-empty branch, so the
                    // view always receives the root with that value; passing it back to
                    // getDepartmentChildList would request the children of id -1.
                    department.setId(-1l);
                    mView.addTitleItem(department);
                    return;
                }
                CompanyDepartment department = entities.getEntities().get(0);

                CompanyDepartment nowDepartment = new CompanyDepartment();
                nowDepartment.setName(companyName);
                nowDepartment.setId(-1l);

                // If the first entity carries employees, its children and employees are lifted
                // onto the root; otherwise all returned entities become the root's children.
                // Example: reply [A, B] with A's employee list null gives root(-1) with children
                // [A, B].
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
                        // An empty child list adds the opened department as a title item and skips
                        // onSuccess.
                        if (entities.getEntities().size() == 0) {
                            mView.addTitleItem(department);
                            return;
                        }

                        // Only the first entity of a non-empty reply is used; it is added as a
                        // title item before being shown as content.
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
}
