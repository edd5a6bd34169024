/*
 * Adds, edits and deletes education entries on the user's business card. Input is validated and
 * copied into an EducationBody, which is sent with the default company's id. On success the cached
 * UserInfo from UserUtil is patched and saved, so other screens see the change without reloading.
 * An id of -1 means a new entry; for new entries the full profile is fetched again afterwards so
 * the server's education list replaces the local one.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Education;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.EducationBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardEducationAddContract;
import cn.aldenix.platform.ui.model.BusinessCardEducationAddModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardEducationAddPresenter extends BasePresenter<BusinessCardEducationAddContract.View> implements BusinessCardEducationAddContract.Presenter {
    private BusinessCardEducationAddContract.Model model = new BusinessCardEducationAddModel();


    @Override
    public void submitEducationInfo(final int id, String school, String cultural, String professionality, String schoolTime, String personalizedGreeting) {
        if (!isViewAttached()) {
            return;
        }
        //基本信息验证
        final EducationBody body = new EducationBody();
        // -1 marks a new entry, so no id is set on the body.
        if (id!=-1){
            body.setId(id);
        }

        // Checks run in the order school, degree, major, time; the first missing field stops
        // submission with code 0 and a prompt, before any request is made.
        if (TextUtils.isEmpty(school)) {
            mView.onError(0, "请选择学校");
            return;
        } else {
            body.setSchool(school);
        }
        if (TextUtils.isEmpty(cultural)) {
            mView.onError(0, "请选择学历");
            return;
        } else {
            body.setDegree(cultural);
        }

        // A major is required for every degree except high school (高中), whose entries may leave it
        // unset.
        if (!"高中".equals(cultural)){
            //判断专业
            if (TextUtils.isEmpty(professionality)) {
                mView.onError(0, "请填写专业名称");
                return;
            } else {
                body.setMajor(professionality);
            }
        }
        if (TextUtils.isEmpty(schoolTime)) {
            mView.onError(0, "请选择在校时间");
            return;
        } else {
            body.setTime(schoolTime);
        }
        // The greeting is optional and is set even when empty.
        body.setGreetings(personalizedGreeting);

        // The profile object is captured now and patched in the callback; it is not read again
        // after the request.
        final UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        final Company company = UserUtil.getInstance().getDefaultCompany();
        body.setCompanyId(company.getId());
        model.submitEducationInfo(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                List<Education> educations = userInfo.getEmployeeEducation();
                //保存到本地
                if (id!=-1){
                    //修改
                    for (int i = 0; i < educations.size(); i++) {
                        Education education = educations.get(i);
                        if (id == education.getId()){
                            education.setData(body);
                            break;
                        }
                    }
                }else{
                    //添加
                    if (educations == null){
                        educations = new ArrayList<Education>();
                    }
                    // The response carries no data, so the local entry is built from the body that
                    // was sent; the server's list, whose entries carry their ids, then replaces it.
                    educations.add(new Education().setData(body));
                }
                // Saved for both edits and adds, so the local cache holds the change before the
                // view is told.
                userInfo.setEmployeeEducation(educations);
                UserUtil.getInstance().saveUserInfo(userInfo);
                // An edit finishes here; an add goes on to fetch the profile again.
                if (id != -1) {
                    mView.onSuccess();
                    return;
                }
                // Only the education list is taken from the fresh profile; other cached fields
                // stay as they are. onFinish reports success whether or not this fetch worked, so
                // if it fails the locally built entry remains.
                model.getAllInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<UserInfo>>() {
                    @Override
                    public void onSuccess(ServiceEntities<UserInfo> entities) {
                        userInfo.setEmployeeEducation(entities.getEntities().get(0).getEmployeeEducation());
                        UserUtil.getInstance().saveUserInfo(userInfo);
                    }

                    @Override
                    public void onFinish() {
                        mView.onSuccess();
                    }
                });
            }
        });

    }

    @Override
    public void deleteEducationInfo(final int id) {
        if (!isViewAttached()){
            return;
        }
        // Only the entry id and the company id are sent.
        EducationBody body = new EducationBody();
        final UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        final Company company = UserUtil.getInstance().getDefaultCompany();
        body.setCompanyId(company.getId());
        body.setId(id);
        model.deleteEducationInfo(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                List<Education> educations = userInfo.getEmployeeEducation();
                // Removes the first cached entry with the matching id; if none matches, the list
                // is saved unchanged and success is still reported.
                for (int i = 0; i < educations.size(); i++) {
                    Education education = educations.get(i);
                    if (id == education.getId()){
                        educations.remove(i);
                        break;
                    }
                }
                userInfo.setEmployeeEducation(educations);
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.onSuccess();
            }
        });
    }
}
