/*
 * Lets the user edit their own employee tags against server-supplied reference tag groups, then
 * submits the result. getTags seeds mTags from the locally stored user info, loads the reference
 * groups through the model, and then runs a background pass that selects each reference item whose
 * name matches one of the user's tags. Adding by typed name runs a second background task that
 * rejects duplicates and selects a matching reference item; adding a reference item selects it by
 * its stored group and item positions; deleting deselects by name. The UI thread and both
 * AsyncTasks share mTags and mTagGroups, so getTags must succeed before reference items can be
 * added by position. submitTag sends mTags and, only on success, stores them back into the saved
 * user info.
 */
package cn.aldenix.platform.ui.presenter;

import android.os.AsyncTask;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeTag;
import cn.aldenix.platform.bean.EmployeeTagGroup;
import cn.aldenix.platform.bean.EmployeeTagItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.EmployeeTagBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardTagContract;
import cn.aldenix.platform.ui.model.BusinessCardTagModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardTagPresenter extends BasePresenter<BusinessCardTagContract.View> implements
        BusinessCardTagContract.Presenter {

    /**
     * The user's own tags in display order; the view gets this same list through updateMyTagView,
     * and submitTag sends it.
     */
    private List<EmployeeTag> mTags;
    /**
     * Reference tag groups; the whole list is replaced when a load succeeds, and each item's
     * selected flag tracks whether an own tag has the same name.
     */
    private List<EmployeeTagGroup> mTagGroups;
    private BusinessCardTagContract.Model model;

    public BusinessCardTagPresenter() {
        mTags = new ArrayList<>();
        mTagGroups = new ArrayList<>();
        model = new BusinessCardTagModel();
    }

    /**
     * Reports an error and returns true when the list holds exactly 10 tags; callers then stop
     * before adding.
     */
    public boolean checkTagUpperLimit() {
        if (mTags.size() == 10) {
            mView.onError(0, "最多添加10个标签");
            return true;
        }
        return false;
    }

    /**
     * 手动添加一个自定义标签
     */
    @Override
    public void addTag(String inputTag) {
        if (!isViewAttached()) {
            return;
        }
        // Name matching runs off the UI thread, and the result is applied to mTags in
        // onPostExecute.
        new AddTagMatchAsyncTask().execute(inputTag);
    }

    /**
     * 手动添加一个已经存在的标签
     */
    @Override
    public void addTag(EmployeeTagItem tagItem) {
        if (!isViewAttached()) {
            return;
        }
        if (checkTagUpperLimit()) {
            return;
        }
        EmployeeTag employeeTag = new EmployeeTag(tagItem);
        mTags.add(employeeTag);
        mView.myTagNotify();
        // The item's group and item positions index into the loaded mTagGroups, so the item must
        // come from the current groups; positions (1, 2) flag the third item of the second group.
        EmployeeTagItem emlployeeTagItem = mTagGroups.get(tagItem.getGroupPosition())
                .getEmployeeTagItem().get(tagItem.getGroupItemPosition());
        emlployeeTagItem.setSelected(true);
        mView.referenceTagNotify();
    }

    @Override
    public void deleteTag(final int tagIndex) {
        if (!isViewAttached()) {
            return;
        }
        // The tag is read before it is removed. Reference items with the same name get
        // deselected.
        EmployeeTag tag = mTags.get(tagIndex);
        for (EmployeeTagGroup tagGroup : mTagGroups) {
            for (EmployeeTagItem employeeTagItem : tagGroup.getEmployeeTagItem()) {
                if (employeeTagItem.getName().equals(tag.getName())) {
                    employeeTagItem.setSelected(false);
                }
            }
        }
        // Removal happens only after deselection, because the name lookup needs the tag still in
        // place; tagIndex must be a valid index into mTags.
        mTags.remove(tagIndex);
        mView.myTagNotify();
        mView.referenceTagNotify();
    }

    /**
     * 获取备选参考标签，并加载自己的标签数据
     */
    @Override
    public void getTags() {
        if (!isViewAttached()) {
            return;
        }
        // Captured now and read in onSuccess; the user's own tags come from this stored info, not
        // from the response.
        final UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        Company company = UserUtil.getInstance().getDefaultCompany();
        model.getTags(mView.getHttpTag(), company.getId(),
                new HttpCallBack<ServiceEntities<EmployeeTagGroup>>() {

                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(ServiceEntities<EmployeeTagGroup> data) {
                        List<EmployeeTag> currentEmployeeTags =
                                userInfo.getEmployeeTag();
                        // Appends to whatever mTags already holds, then shows the list before
                        // reference matching finishes.
                        mTags.addAll(currentEmployeeTags);
                        mView.updateMyTagView(mTags);

                        // The field must be set before the task starts, because doInBackground
                        // reads mTagGroups.
                        mTagGroups = data.getEntities();
                        // The loading indicator stays up until this task's onPostExecute hides it.
                        new TagMatchAsyncTask().execute();//耗时匹配操作放后台线程
                    }

                    @Override
                    public void onError(int status, String msg) {
                        mView.hideLoading();
                        mView.onError(status, msg);
                    }

                });

    }

    private class TagMatchAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // For each reference item the first own tag with an equal name wins; for example, own
            // tag "A" with 3 likes matching item 2 of group 0 selects that item, gives it 3 likes
            // and records position (0, 2) on the tag.
            for (int i = 0; i < mTagGroups.size(); i++) {
                List<EmployeeTagItem> employeeItems =
                        mTagGroups.get(i).getEmployeeTagItem();
                for (int j = 0; j < employeeItems.size(); j++) {
                    EmployeeTagItem tagItem = employeeItems.get(j);
                    String tagItemName = tagItem.getName();
                    // Every tag is checked for each reference item.
                    for (int x = 0; x < mTags.size(); x++) {
                        EmployeeTag employeeTag = mTags.get(x);
                        String tagName = employeeTag.getName();
                        if (tagItemName.equals(tagName)) {
                            tagItem.setSelected(true);
                            tagItem.setLikeCount(employeeTag.getLikeCount());
                            employeeTag.setGroupPosition(i, j);
                            break;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mView.hideLoading();
            // The view receives the groups as mutated by the background pass.
            mView.initReferenceTags(mTagGroups);
        }

    }

    private class AddTagMatchAsyncTask extends AsyncTask<String, Void, EmployeeTag> {

        /**
         * Belongs to a single task instance; set in doInBackground and read in onPostExecute to
         * decide whether the reference list needs refreshing.
         */
        boolean hasChange = false;//标识我的标签与参考标签是否有交集

        @Override
        protected EmployeeTag doInBackground(String... params) {
            String tagName = params[0];
            // Built up front, but returned only if no own tag already has this name.
            EmployeeTag tag = new EmployeeTag();
            tag.setName(tagName);
            //遍历我的标签，存在同名标签，返回空
            for (EmployeeTag myTag : mTags) {
                if (myTag.getName().equals(tagName)) {
                    return null;
                }
            }
            //遍历参考标签，同名参考标签会被选中
            for (int i = 0; i < mTagGroups.size(); i++) {
                EmployeeTagGroup tagGroup = mTagGroups.get(i);
                List<EmployeeTagItem> tagItems = tagGroup.getEmployeeTagItem();
                for (EmployeeTagItem tagItem : tagItems) {
                    if (tagItem.getName().equals(tagName)) {
                        tagItem.setSelected(true);
                        hasChange = true;
                        break;
                    }
                }
                if (hasChange) {
                    // Only the first matching item in the first matching group gets selected; the
                    // outer loop stops there.
                    break;
                }
            }
            //我的标签与参考标签没有交集时显示自定义点赞标签总数
            if (!hasChange) {
                // For example, typing "B" with no reference match while the stored tags contain
                // "B" with 5 likes gives the new tag a like count of 5.
                UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
                List<EmployeeTag> employeeTags = userInfo.getEmployeeTag();
                for (EmployeeTag employeeTag : employeeTags) {
                    if (employeeTag.getName().equals(tagName)) {
                        tag.setLikeCount(employeeTag.getLikeCount());
                        break;
                    }
                }
            }
            return tag;
        }

        @Override
        protected void onPreExecute() {
            mView.showLoading();
        }

        @Override
        protected void onPostExecute(EmployeeTag tag) {
            mView.hideLoading();
            // A null result means an own tag with this name already exists.
            if (tag == null) {
                mView.onError(0, "你已添加该标签");
                return;
            }
            mTags.add(tag);
            mView.myTagNotify();
            // The reference list is refreshed only when a reference item was selected.
            if (hasChange) {
                mView.referenceTagNotify();
            }
        }

    }

    @Override
    public void submitTag() {
        if (!isViewAttached()) {
            return;
        }
        EmployeeTagBody body = new EmployeeTagBody();
        final UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        body.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId());
        // The body carries the live mTags list.
        body.setEmployeeTag(mTags);
        model.submitTags(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // Later getTags calls seed mTags from this saved info.
                userInfo.setEmployeeTag(mTags);
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.onSuccess();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                // onFinish hides the loading indicator, so onError only needs to report the
                // failure.
                mView.hideLoading();
            }

            @Override
            public void onError(int status, String msg) {
                mView.onError(status, msg);
            }

        });
    }

}
