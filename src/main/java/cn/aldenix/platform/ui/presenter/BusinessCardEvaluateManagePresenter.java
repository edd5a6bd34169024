/*
 * Manages two paged evaluation lists for one view, chosen by a type argument. Type 1 selects the
 * full list (`mData`, `page`); any other value selects the displayed list (`mData1`, `page1`).
 * Loading appends the next page of the chosen list and refreshing resets it and fetches again, and
 * each reports its type back so the view updates the matching list. Topping, showing or hiding,
 * and deleting send the item's id to the model. On success they patch the local lists and the
 * displayed count `totalElements` in place. Positions passed in are indices into these lists, so
 * the view must show the items in the same order.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardEvaluateManageContract;
import cn.aldenix.platform.ui.model.BusinessCardEvaluateManageModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardEvaluateManagePresenter extends BasePresenter<BusinessCardEvaluateManageContract.View> implements BusinessCardEvaluateManageContract.Presenter {
    /**
     * Next page index for the type 1 list.
     */
    private int page = 0;
    private List<Evaluate> mData = new ArrayList<>();//全部
    /**
     * Next page index for the list selected by any type other than 1.
     */
    private int page1 = 0;
    private ArrayList<Evaluate> mData1 = new ArrayList<>();//展示
    /**
     * Displayed-item count. It is overwritten with the server total whenever a type 2 page
     * arrives, and adjusted by one on show, hide or delete.
     */
    private int totalElements = 0;//当前展示数

    private BusinessCardEvaluateManageContract.Model model = new BusinessCardEvaluateManageModel();

    /**
     * 获取全部
     */
    public List<Evaluate> getInitData() {
        // Returns the field itself, so a view adapter built on it sees the presenter's later
        // additions and removals.
        return mData;
    }

    /**
     * 获取展示
     */
    public ArrayList<Evaluate> getInitData1() {
        return mData1;
    }

    /**
     * Any type other than 1 maps to the displayed list; `setPage` and `getDate` use the same rule.
     */
    private int getPage(int type) {
        if (type == 1) return page;
        else return page1;
    }

    private void setPage(int type, int p) {
        if (type == 1) page = p;
        else page1 = p;
    }

    private List<Evaluate> getDate(int type) {
        if (type == 1) return mData;
        else return mData1;
    }

    @Override
    public void loadEvaluateList(int type) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        model.getEvaluateList(mView.getHttpTag(), type, getPage(type), new HttpCallBack<ServiceEntities<SlicePage<Evaluate>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<Evaluate>> data) {
                SlicePage<Evaluate> page = data.getEntities().get(0);
                getDate(type).addAll(page.getContent());
                mView.notifyData(type);
                if (page.isLast()) {
                    mView.noNextPage(type);
                } else {
                    mView.hasNextPage(type);
                }
                // The counter advances only on success. Example: type 2 with `page1` at 3 becomes
                // 4 after the page arrives.
                setPage(type, getPage(type) + 1);
                if (type == 2) {
                    // The server's total for the displayed list replaces the locally adjusted
                    // count each time a type 2 page comes in.
                    totalElements = page.getTotalElements();
                    mView.notifyDisplaySize(totalElements);
                }
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
            }

            @Override
            public void onStart() {
                // The list spinner is shown only before the first page (counter 0). Later pages
                // load without it, while onFinish hides it in every case.
                if (BusinessCardEvaluateManagePresenter.this.getPage(type) == 0) {
                    mView.showListLoading(type);
                }
            }

            @Override
            public void onFinish() {
                mView.hideListLoading(type);
            }
        });
    }

    @Override
    public void refreshEvaluateList(int type) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // The counter and the chosen list are reset before the request, so that list stays empty
        // until the response arrives.
        setPage(type, 0);
        getDate(type).clear();
        model.getEvaluateList(mView.getHttpTag(), type, getPage(type), new HttpCallBack<ServiceEntities<SlicePage<Evaluate>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<Evaluate>> data) {
                SlicePage<Evaluate> page = data.getEntities().get(0);
                getDate(type).addAll(page.getContent());
                mView.notifyData(type);
                if (page.isLast()) {
                    mView.noNextPage(type);
                } else {
                    mView.hasNextPage(type);
                }
                setPage(type, getPage(type) + 1);
                if (type == 2) {
                    totalElements = page.getTotalElements();
                    mView.notifyDisplaySize(totalElements);
                }
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
            }

            // Refresh shows no list spinner of its own, but onFinish still calls hideListLoading
            // for the type.
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mView.hideListLoading(type);
            }
        });
    }

    @Override
    public void setEvaluateTop(int position) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // Topping works only on the displayed list, and positions at or past its end are ignored.
        if (position >= mData1.size()) return;
        Evaluate evaluate = mData1.get(position);
        model.setEvaluateTop(mView.getHttpTag(), evaluate.getId(), new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // `mData1` keeps its order here; the view is only told which position to move.
                mView.topItemByPosition(position);
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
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
    public void setEvaluateShow(int position, final int type, boolean show) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // Type 1 toggles an item in the full list; any other type acts on the displayed list.
        List<Evaluate> list = type == 1 ? mData : mData1;
        if (position >= list.size()) return;
        final Evaluate item = list.get(position);
        // No request is sent when the item already has the wanted state.
        if (item.isDisplay() == show) return;
        model.setEvaluateShow(mView.getHttpTag(), item.getId(), show, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // Full-list toggle: the flag and the count are updated locally, then the displayed
                // list is refetched from page 0 instead of inserting or removing locally. Example:
                // the count goes from 5 to 6 on show, and then the refresh replaces it with the
                // server total.
                if (type == 1) {
                    item.setDisplay(show);
                    mView.notifyItemByPosition(position);
                    totalElements += show ? 1 : -1;
                    mView.notifyDisplaySize(totalElements);
                    refreshEvaluateList(2);
                } else {
                    // On the displayed list this branch treats the change as hiding. It removes
                    // the item from `mData1`, finds the entry with the same id in `mData`, clears
                    // its flag and refreshes that row in the view.
                    Evaluate evaluate = list.remove(position);
                    for (int i = 0; i < mData.size(); i++) {
                        Evaluate remove = mData.get(i);
                        if (remove.getId() == evaluate.getId()) {
                            remove.setDisplay(false);
                            mView.notifyItemByPosition(i);
                            break;
                        }
                    }
                    mView.notDisplayItemByPosition(position);
                    totalElements--;
                    mView.notifyDisplaySize(totalElements);
                }
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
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
    public void delEvaluate(int position) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // Deletion indexes the full list, so the position must come from the type 1 list.
        if (position >= mData.size()) return;
        final Evaluate item = mData.get(position);
        model.delEvaluate(mView.getHttpTag(), item.getId(), new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // The item is removed from `mData` before the view removes its row, so both keep
                // the same positions.
                mData.remove(position);
                mView.delItemByPosition(position);
                // A displayed item is also dropped from `mData1` via `List.remove(Object)`, which
                // matches by `equals`, and the count goes down by one.
                if (item.isDisplay()) {
                    mData1.remove(item);
                    totalElements--;
                    mView.notifyDisplaySize(totalElements);
                }
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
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
