/*
 * Contract for the business card edit screen, with no Model: initUserData is the only presenter
 * entry point, and the view receives one init call per card section, from basic company and user
 * info through education, intro, hometown, video, voice, photos, goods, colleagues, tags and
 * reviews.
 */
package cn.aldenix.platform.ui.contract;

import cn.aldenix.platform.bean.Commodity;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Education;
import cn.aldenix.platform.bean.EmployeeTag;
import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.Picture;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardEditContract {
    /**
     * Each init method takes the data for one section only, so sections can be filled
     * independently of one another.
     */
    interface View extends BaseView {
        //查看自己的名片
        void initBuinessCardInfo(Company company, UserInfo userInfo);

        //初始化教育经历
        void initEducation(List<Education> list);

        //初始化个人简介
        void initSelfDescription(String description);

        //初始化家乡
        void initHometown(String hometown, String homeProvince);

        //初始化视频
        void initMyVideo(String videoUrl, String videoImageUrl);

        //初始化语音
        void initMyVoice(String voiceUrl, String voiceLength);

        //初始化照片
        void initMyPhoto(List<Picture> pictures);

        //初始化商品
        void initCommodity(List<Commodity> commodities);

        //初始化同事
        void initMyColleagues(List<Workmate> workmateList);

        //初始化我的标签
        void initMyTag(List<EmployeeTag> employeeTags);

        //初始化用户评价
        void initEvaluate(List<Evaluate> evaluates);
    }

    interface Presenter {

        void initUserData();
    }
}
