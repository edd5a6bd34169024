/*
 * Slides in a full-screen customer filter from the end edge, offering a has-phone choice and a
 * multi-select list of customer sources. show() fetches the source list through
 * CustomerSourceDataUtil while a loading dialog is up, and displays itself only after a successful
 * fetch. onCreate, which runs on the first display, builds both adapters over the shared lists.
 * Choices in the adapters stay pending until the confirm button copies them into mHasPhone and
 * mSelectedSource and reports them to the OnSubmitListener. A later show resets the adapters to
 * those committed values.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerSource;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.adapter.CustomerFilterPhoneAdapter;
import cn.aldenix.platform.ui.adapter.CustomerFilterSourceAdapter;
import cn.aldenix.platform.utils.CustomerSourceDataUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户筛选弹窗
 */
public class CustomerFilterDialog extends Dialog {
    /**
     * Committed phone choice; it starts as null, and null is also what reset hands the adapter.
     */
    private Boolean mHasPhone;
    private CustomerFilterPhoneAdapter mPhoneAdapter;
    private List<CustomerSource> mSelectedSource = new ArrayList<>();
    /**
     * The same list instance is handed to the source adapter, so show() refills it in place and
     * only needs to notify the adapter.
     */
    private List<CustomerSource> mData = new ArrayList<>();
    private CustomerFilterSourceAdapter mSourceAdapter;
    private OnSubmitListener onSubmitListener;

    public CustomerFilterDialog(Context context) {
        super(context, R.style.customer_filter_dialog);
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_filter);
        findViewById(R.id.view_cancel).setOnClickListener(v -> dismiss());
        // Reset clears only the adapters' pending selection; the committed fields keep their
        // values until confirm is pressed.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            mPhoneAdapter.setHasPhone(null);
            mSourceAdapter.initSelectedData(null);
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            mHasPhone = mPhoneAdapter.getHasPhone();
            List<CustomerSource> customerSource = mSourceAdapter.getCustomerSource();
            // Copies into the existing field list, so the committed selection is a separate list
            // from the one the adapter returned.
            mSelectedSource.clear();
            mSelectedSource.addAll(customerSource);
            String customerSourceIds = mSourceAdapter.getCustomerSourceIds();
            dismiss();
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(mHasPhone, customerSourceIds);
            }
        });
        RecyclerView phoneRecyclerView = (RecyclerView) findViewById(R.id.phone_recyclerview);
        phoneRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<String> list = new ArrayList<>();
        list.add("有手机号");
        list.add("无手机号");
        phoneRecyclerView.setAdapter(mPhoneAdapter = new CustomerFilterPhoneAdapter(R.layout.item_customer_filter_tag, list, mHasPhone));

        RecyclerView sourceRecyclerView = (RecyclerView) findViewById(R.id.source_recyclerview);
        sourceRecyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        mSourceAdapter = new CustomerFilterSourceAdapter(R.layout.item_customer_filter_tag, mData);
        mSourceAdapter.initSelectedData(mSelectedSource);
        sourceRecyclerView.setAdapter(mSourceAdapter);

        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.END;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.windowAnimations = R.style.right_anim;
        getWindow().setAttributes(mLayoutParams);
    }

    @Override
    public void show() {
        // An empty list triggers a fetch; this happens again on later calls if an earlier fetch
        // failed or returned no items.
        if (mData.size() == 0)
            CustomerSourceDataUtil.getInstance().getData(getContext(), new HttpCallBack<List<CustomerSource>>() {
                private RxDialogLoading mLoading;

                @Override
                public void onSuccess(List<CustomerSource> customerSources) {
                    // super.show() comes first because the first show runs onCreate, which creates
                    // mSourceAdapter; notifying before it would hit a null adapter on the first
                    // call.
                    CustomerFilterDialog.super.show();
                    mData.clear();
                    mData.addAll(customerSources);
                    mSourceAdapter.notifyDataSetChanged();
                }

                @Override
                public void onStart() {
                    if (mLoading == null) {
                        mLoading = new RxDialogLoading(getContext());
                    }
                    mLoading.show();
                }

                @Override
                public void onFinish() {
                    mLoading.dismiss();
                }

                @Override
                public void onError(int type, String message) {
                    // On error only a message is shown, and the dialog stays hidden.
                    ToastUtil.getInstance().show(getContext(), message);
                }
            });
        else {
            super.show();
            // Reapplies the committed choices, so pending changes from a session closed without
            // confirming are discarded.
            mPhoneAdapter.setHasPhone(mHasPhone);
            mSourceAdapter.initSelectedData(mSelectedSource);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(Boolean hasPhone, String customerSourceIds);
    }
}
