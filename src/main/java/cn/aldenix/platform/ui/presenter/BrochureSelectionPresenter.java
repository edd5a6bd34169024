/*
 * Loads brochures page by page for a selection list, accumulating them in a list the view reads
 * through getList(). getList(true) resets to the first page and clears the list; getList(false)
 * fetches the next page. The page counter advances only after a non-empty page arrives, so a
 * failed or empty request asks for the same page next time.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BrochureSelectionContract;
import cn.aldenix.platform.ui.model.BrochureSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class BrochureSelectionPresenter extends BasePresenter<BrochureSelectionContract.View> implements BrochureSelectionContract.Presenter{
    /**
     * Page to request next; starts at 0 and is reset on refresh.
     */
    private int page = 0;
    private List<Brochure> mList = new ArrayList<>();
    private BrochureSelectionContract.Model model = new BrochureSelectionModel();

    /**
     * Returns the field itself, not a copy, so the view sees every addAll and clear.
     */
    public List<Brochure> getList() {
        return mList;
    }

    @Override
    public void getList(boolean refresh) {
        if (!isViewAttached()){
            return;
        }
        if (refresh){
            page = 0;
            mList.clear();
        }
        model.getBrochureList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<Brochure>>>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<Brochure>> entities) {
                // A missing page wrapper is treated as an error by calling this callback's own
                // onError.
                if (entities.getEntities() == null || entities.getEntities().size() == 0){
                    //code no data
                    onError(0,"数据错误");
                    return;
                }
                List<Brochure> brochureList = entities.getEntities().get(0).getContent();
                if (brochureList == null || brochureList.size() == 0){
                    //code no data
                    mView.setLoadMoreEnable(false);
                    mView.notifyList();
                    return;
                }
                // A page shorter than 20 items is taken as the last one: 13 items turn load-more
                // off, 20 keep it on.
                if (brochureList.size()<20){
                    mView.setLoadMoreEnable(false);
                }else {
                    mView.setLoadMoreEnable(true);
                }
                mList.addAll(brochureList);
                mView.notifyList();
                page++;
            }
        });

    }
}
