/*
 * Loads the default company's department tree for an organisation screen, wraps the server reply
 * in a root node named with the company's short name, and lets the view open one department at a
 * time. The company id and short name are read once in the constructor and used by every later
 * call. Each request first checks that a view is attached and tags itself with the view's HTTP
 * tag. It shows loading on start, hides it on finish and passes errors straight to the view. The
 * title and the manager flag are answered locally, without a request.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyDepartmentContract;
import cn.aldenix.platform.ui.model.CompanyDepartmentModel;

/**
 * <p>注释: 公司组织架构查询</p>
 */
public class CompanyDepartmentPresenter extends BasePresenter<CompanyDepartmentContract.View> implements CompanyDepartmentContract.Presenter {
    private CompanyDepartmentContract.Model model;
    /**
     * Read once from UserUtil's default company in the constructor, and every getDepartmentList
     * call requests this id, so this instance never sees a later change of default company.
     */
    private int companyId;
    private String companyName;

    public CompanyDepartmentPresenter() {
        model = new CompanyDepartmentModel();
        Company company = UserUtil.getInstance().getDefaultCompany();
        this.companyId = company.getId();
        this.companyName = company.getShortName();
    }

    @Override
    public void getDepartmentList() {
        if (!isViewAttached()) {
            return;
        }
        model.getDepartmentList(mView.getHttpTag(), companyId, new HttpCallBack<ServiceEntities<CompanyDepartment>>() {

            @Override
            public void onSuccess(ServiceEntities<CompanyDepartment> entities) {
                // An empty reply still gives the view a title item named after the company, but
                // onSuccess is skipped, so the content area gets no new department.
                if (entities.getEntities().size() == 0) {
                    CompanyDepartment department = new CompanyDepartment();
                    department.setName(companyName);
                    mView.addTitleItem(department);
                    return;
                }
                CompanyDepartment department = entities.getEntities().get(0);

                CompanyDepartment nowDepartment = new CompanyDepartment();
                nowDepartment.setName(companyName);

                // A non-null employee list on the first entity marks it as the company-level node,
                // so its children and employees move under the new root; otherwise every returned
                // entity becomes a child of the root. Example: reply [A, B] with no employees on A
                // gives a root with children [A, B]; reply [X] with employees [e1] and children
                // [C] gives a root with children [C] and employees [e1].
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
                        // An empty reply pushes the opened department itself as the title;
                        // otherwise only the first returned entity is used, as both the new title
                        // item and the content.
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
    public void getCompanyTitle() {
        if (!isViewAttached()) {
            return;
        }

        mView.initTitle(this.companyName);
    }

    @Override
    public void getCompanyManager() {
        if (!isViewAttached()) {
            return;
        }


        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        if (userInfo.isAppManager()) {
            mView.showCompanyApply(true);
        } else {
            mView.showCompanyApply(false);
        }
    }
}
