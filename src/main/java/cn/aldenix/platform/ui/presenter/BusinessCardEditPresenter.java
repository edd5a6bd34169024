/*
 * Fills the business card edit screen from cached data: it reads the full user profile and default
 * company from UserUtil and hands each section, from hometown and education to video, colleagues
 * and photos, to its own view initialiser. No network call is made, so the screen shows whatever
 * was last saved.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardEditContract;

public class BusinessCardEditPresenter extends BasePresenter<BusinessCardEditContract.View> implements BusinessCardEditContract.Presenter{
    @Override
    public void initUserData() {
        if (!isViewAttached()){
            return;
        }
        // Both values come from the local cache and are used as returned; the card header takes
        // the company and profile together.
        UserInfo use = UserUtil.getInstance().getUserAllInfo();
        Company company = UserUtil.getInstance().getDefaultCompany();

        //初始化名片基础信息
        mView.initBuinessCardInfo(company, use);
        //初始化家乡
        mView.initHometown(use.getHometown(), use.getHometownGreetings());
        //初始化教育信息
        mView.initEducation(use.getEmployeeEducation());
        //初始化我的声音
        mView.initMyVoice(use.getAvatar(), use.getAudio());
        //初始化自我介绍
        mView.initSelfDescription(use.getIntro());
        //初始化个人标签
        mView.initMyTag(use.getEmployeeTag());
        //初始化用户评价
        mView.initEvaluate(use.getEmployeeEvaluate());
        //初始经营内容
        mView.initCommodity(use.getEmployeeCommodity());
        //初始化我的视频
        mView.initMyVideo(use.getVideo(), use.getVideoCover());
        //初始化我的同事
        mView.initMyColleagues(use.getEmployeeWorkmate());
        //初始化我的照片
        mView.initMyPhoto(use.getEmployeePicture());

    }

}
