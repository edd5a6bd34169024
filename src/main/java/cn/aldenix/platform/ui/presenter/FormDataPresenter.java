/*
 * Loads one form's data by id and prepares its image fields before handing the form to the view.
 * The success handler first rejects an empty reply or a null first entity by routing it to its own
 * onError with code 0. A form with no attributes goes straight through. Otherwise, each attribute
 * whose control code is "upload_image" has its comma-separated URL string turned into a list of
 * Image objects. The view receives the same FormData object, with imgList filled in place.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.bean.FormDataAttr;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.FormDataContract;
import cn.aldenix.platform.ui.model.FormDataModel;

import java.util.ArrayList;
import java.util.List;

public class FormDataPresenter extends BasePresenter<FormDataContract.View> implements FormDataContract.Presenter {


    private FormDataContract.Model model;

    public FormDataPresenter() {
        model = new FormDataModel();
    }

    @Override
    public void getFormData(Integer id) {
        if (!isViewAttached()) return;

        model.getFormData(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<FormData>>() {


            @Override
            public void onSuccess(ServiceEntities<FormData> data) {


                // this.onError is the callback's own override, so these cases reach the view just
                // as a failed request does.
                if (data.getEntities() == null || data.getEntities().size() == 0) {
                    this.onError(0, "表单数据不存在");
                    return;
                }

                FormData formData = data.getEntities().get(0);
                if (formData == null) {
                    this.onError(0, "表单数据不存在");
                    return;
                }

                List<FormDataAttr> list = formData.getList();
                if (list == null || list.size() == 0) {
                    mView.onSuccess(formData);
                    return;
                }
                for (FormDataAttr item : list) {
                    // Attributes with other control codes, and image attributes with empty values,
                    // keep whatever imgList they already had.
                    if ("upload_image".equals(item.getControl_code())) {
                        String attr_value = item.getAttr_value();
                        if (TextUtils.isEmpty(attr_value)) {
                            continue;
                        }
                        // Only one trailing comma is removed, so "a,b," becomes "a,b", and a
                        // single "a," becomes "a" and takes the one-image branch below.
                        if (attr_value.endsWith(",")) {
                            attr_value = attr_value.substring(0, attr_value.length() - 1);
                        }
                        // Pieces keep their order: "u1,u2" yields two Image entries with urls u1
                        // then u2.
                        if (attr_value.contains(",")) {
                            String[] split = attr_value.split(",");
                            List<Image> imgList = new ArrayList<>();
                            for (String s : split) {
                                Image image = new Image();
                                image.setUrl(s);
                                imgList.add(image);
                            }
                            item.setImgList(imgList);
                        } else {
                            // With no comma left, the whole value becomes a single Image.
                            List<Image> imgList = new ArrayList<>();
                            Image image = new Image();
                            image.setUrl(attr_value);
                            imgList.add(image);
                            item.setImgList(imgList);
                        }
                    }
                }

                mView.onSuccess(formData);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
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
