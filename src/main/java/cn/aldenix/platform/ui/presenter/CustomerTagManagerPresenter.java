/*
 * Manages the tags attached to one customer alongside a library of tag groups, keeping the two in
 * step through selected flags and stored group positions. getTags loads the customer's tags, then
 * loads the library. A background pass then marks each library item whose name matches a customer
 * tag and records the group and item index on that tag. Adding from the library, adding by name
 * and deleting each edit mTags, set or clear the selected flag on the matching library item, and
 * notify the view. saveTag sends the current mTags to the server.
 */
package cn.aldenix.platform.ui.presenter;

import android.os.AsyncTask;

import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.CustomerTagGroup;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerCustomTagBody;
import cn.aldenix.platform.bean.body.CustomerTagBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerTagManagerContract;
import cn.aldenix.platform.ui.model.CustomerTagManagerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerTagManagerPresenter extends BasePresenter<CustomerTagManagerContract.View> implements CustomerTagManagerContract.Presenter {

    /**
     * Id and index of the first group flagged as app-custom. They are set only while the id is
     * still null, so later loads keep the first values. New custom tags are posted to this group
     * and appended to it.
     */
    private Integer myTagGroupId; //我的标签编号
    private int myTagGroupIdPosition = 0; //我的标签编号位置

    private List<CustomerTag> mTags = new ArrayList<>();
    private List<CustomerTagGroup> mTagGroups = new ArrayList<>();

    private CustomerTagManagerContract.Model model;

    public CustomerTagManagerPresenter() {
        model = new CustomerTagManagerModel();
    }


    public List<CustomerTag> initTags() {
        return mTags;
    }

    public List<CustomerTagGroup> initTagGroups() {
        return mTagGroups;
    }

    /**
     * 新增自定义标签
     *
     * @param name: 标签名字
     */
    @Override
    public void addCustomTag(String name) {
        if (!isViewAttached()) {
            return;
        }
        new AddTagMatchAsyncTask().execute(name);
    }

    /**
     * 新增从标签库中拷贝标签
     */
    @Override
    public void addTag(CustomerTag tag) {

        if (!isViewAttached()) {
            return;
        }

        // A new CustomerTag built from the library tag goes into mTags, so the entry in mTags is a
        // different object from the library item.
        CustomerTag clone = new CustomerTag(tag);
        mTags.add(clone);
        mView.tagNotifyAdd();

        // The positions stored on the tag are used directly as indexes into mTagGroups, so they
        // must match the current library layout.
        int groupPosition = tag.getGroupPosition();
        int groupItemPosition = tag.getGroupItemPosition();

        mTagGroups.get(groupPosition).getCustomerTagItem().get(groupItemPosition).setSelected(true);

        mView.libraryTagNotifyItem(groupPosition, groupItemPosition);
    }

    @Override
    public void deleteTag(int position) {
        if (!isViewAttached()) {
            return;
        }

        CustomerTag tag = mTags.get(position);
        int groupPosition = tag.getGroupPosition();
        int groupItemPosition = tag.getGroupItemPosition();
        // Positions stored on a tag may not fit the current library. The library item is
        // unselected only if both indexes are in range and the item there has the same name. A tag
        // that points past the end of a group, or at an item with another name, is only removed
        // from mTags.
        boolean positioned = groupPosition >= 0 && groupPosition < mTagGroups.size()
                && groupItemPosition >= 0 && groupItemPosition < mTagGroups.get(groupPosition).getCustomerTagItem().size()
                && mTagGroups.get(groupPosition).getCustomerTagItem().get(groupItemPosition).getName().equals(tag.getName());

        if (positioned) {
            CustomerTag customerTag = mTagGroups.get(groupPosition).getCustomerTagItem().get(groupItemPosition);
            customerTag.setSelected(false);
        }

        mTags.remove(position);
        mView.tagNotifyRemove(position);


        if (positioned) {
            mView.libraryTagNotifyItem(groupPosition, groupItemPosition);
        }

    }

    @Override
    public void getTags(Integer id) {
        if (!isViewAttached()) {
            return;
        }
        model.getCustomerCurrentTags(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<CustomerTag>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<CustomerTag> entities) {
                // The customer's tags replace mTags before the library is requested; a null entity
                // list leaves mTags empty.
                mTags.clear();
                if (entities.getEntities() != null) mTags.addAll(entities.getEntities());
                // There is no onFinish here, so loading stays visible through getAllTags and the
                // matching task. It is hidden in TagMatchAsyncTask.onPostExecute or on an error.
                getAllTags();
            }

            @Override
            public void onError(int retCode, String message) {
                mView.hideLoading();
                mView.onError(retCode, message);
            }
        });
    }

    private void getAllTags() {
        model.getCustomerAllTags(mView.getHttpTag(), new HttpCallBack<ServiceEntities<CustomerTagGroup>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<CustomerTagGroup> entities) {
                mTagGroups.clear();
                // The library groups are replaced, then matching runs in the background; the view
                // is told about both lists only when it ends.
                if (entities.getEntities() != null) mTagGroups.addAll(entities.getEntities());
                new TagMatchAsyncTask().execute();
            }

            @Override
            public void onError(int retCode, String message) {
                mView.hideLoading();
                mView.onError(retCode, message);
            }
        });
    }

    @Override
    public void saveTag(Integer id) {
        if (!isViewAttached()) {
            return;
        }
        CustomerTagBody body = new CustomerTagBody();
        body.setId(id);
        // The body is given mTags, the local list as it stands now, including tags added or
        // removed since loading.
        body.setCustomerTagItem(mTags);
        model.saveCustomerTags(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onSaveSuccess();
            }

            @Override
            public void onError(int retCode, String message) {
                mView.onError(retCode, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    /**
     * 对加载到的标签进行匹配 异步进行
     */
    private class TagMatchAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // For each library item, all of mTags is searched by name. A match marks the item
            // selected and stores (i, j) on the tag.
            // For example, with mTags [B, A] and library order A then B, A matches at k=1 and B is
            // then found at k=0.
            for (int i = 0, groupSize = mTagGroups.size(); i < groupSize; i++) {
                CustomerTagGroup group = mTagGroups.get(i);
                List<CustomerTag> tags = group.getCustomerTagItem();
                // The app-custom group is recorded here so AddTagMatchAsyncTask knows where to
                // post and insert new custom tags.
                if (group.isAppCustom() && myTagGroupId == null) {
                    myTagGroupId = group.getId();
                    myTagGroupIdPosition = i;
                }
                for (int j = 0, tagSize = tags.size(); j < tagSize; j++) {
                    CustomerTag item = tags.get(j);
                    String name = item.getName();
                    for (int k = 0, size = mTags.size(); k < size; k++) {
                        CustomerTag tag = mTags.get(k);
                        // If two library items share a name, the tag keeps the position of the
                        // later one, because each item's search sets it again.
                        if (name.equals(tag.getName())) {
                            item.setSelected(true);
                            tag.setGroupPosition(i, j);
                            break;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Loading shown by getTags and getAllTags is hidden here, after both lists have been
            // matched.
            mView.hideLoading();
            mView.tagNotify();
            mView.libraryTagNotify();
        }
    }

    private class AddTagMatchAsyncTask extends AsyncTask<String, Void, CustomerTag> {

        boolean hasChange = false;

        @Override
        protected void onPreExecute() {
            mView.showLoading();
        }

        @Override
        protected CustomerTag doInBackground(String... params) {

            String name = params[0];
            CustomerTag newTag = new CustomerTag();
            newTag.setName(name);

            //检查打标签管理中是否已经存在
            for (CustomerTag myTag : mTags) {
                // A name already in mTags ends the task with null, which onPostExecute reports as
                // already added.
                if (myTag.getName().equals(name)) {
                    return null;
                }
            }

            //匹配标签库
            for (int i = 0, groupSize = mTagGroups.size(); i < groupSize; i++) {
                CustomerTagGroup group = mTagGroups.get(i);
                List<CustomerTag> tags = group.getCustomerTagItem();
                for (int j = 0, tagSize = tags.size(); j < tagSize; j++) {
                    CustomerTag item = tags.get(j);
                    // The first library item with the same name is used. It is marked selected,
                    // and its id, position and image are copied onto the new tag; onPostExecute
                    // uses that id to tell a library match from a new name.
                    if (item.getName().equals(name)) {
                        item.setSelected(true);
                        newTag.setId(item.getId());
                        newTag.setGroupPosition(i, j);
                        newTag.setImg(item.getImg());
                        hasChange = true;
                        return newTag;
                    }
                }
            }
            // Without a library match setId is never called; onPostExecute treats a null id as a
            // new custom tag to create on the server.
            return newTag;
        }

        @Override
        protected void onPostExecute(CustomerTag newTag) {
            if (newTag == null) {
                mView.hideLoading();
                mView.onError(0, "你已添加该标签");
                return;
            } else if (newTag.getId() != null) { //系统标签库存在
                mView.hideLoading();
                //复制副本到我的标签
                CustomerTag clone = new CustomerTag(newTag);
                mTags.add(clone);
                mView.tagNotifyAdd();
                mView.libraryTagNotify();
            } else { //新的自定义标签
                CustomerCustomTagBody body = new CustomerCustomTagBody();
                // The tag is created in the group that TagMatchAsyncTask found.
                body.setCustomerTagGroupId(myTagGroupId);
                body.setName(newTag.getName());
                model.addCustomerCustomTag(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<CustomerTag>>() {
                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(ServiceEntities<CustomerTag> entities) {
                        if (entities.getEntities() == null || entities.getEntities().size() == 0) {
                            onError(0, "添加失败");
                            return;
                        }
                        CustomerTag myTag = entities.getEntities().get(0); //我的标签
                        CustomerTagGroup customerTagGroup = mTagGroups.get(myTagGroupIdPosition);
                        // The item position is the group's size before the append, so it points at
                        // the copy added below. Example: a group of 3 items gives position 3,
                        // which is the copy's index.
                        int groupItemPosition = customerTagGroup.getCustomerTagItem().size();
                        myTag.setGroupPosition(myTagGroupIdPosition, groupItemPosition);
                        mTags.add(myTag); //我的标签
                        // The server's tag goes into mTags, and a separate selected copy goes into
                        // the library group, so both lists show it.
                        CustomerTag customerTag = new CustomerTag(myTag);
                        customerTag.setSelected(true);
                        customerTagGroup.getCustomerTagItem().add(customerTag);//标签备份到标签库中
                        mView.tagNotifyAdd();
                        mView.libraryTagNotify();
                    }

                    @Override
                    public void onError(int retCode, String message) {
                        mView.onError(retCode, message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideLoading();
                    }
                });
            }
        }
    }
}
