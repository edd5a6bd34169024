/*
 * Process-wide cache of the customer source list. The first getData call fetches the list through
 * ApiService and stores its entities, and later calls answer from memory at once. Both success
 * paths hand the caller a copy made by a JSON round trip, so changes to what the caller receives
 * do not touch the cached list.
 */
package cn.aldenix.platform.utils;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerSource;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CustomerSourceDataUtil {

    private static volatile CustomerSourceDataUtil instance;
    private List<CustomerSource> mSourceData = new ArrayList<>();

    private CustomerSourceDataUtil() {

    }

    public static CustomerSourceDataUtil getInstance() {
        if (instance == null) {
            synchronized (cn.aldenix.platform.view.RxDialogLoading.class) {
                if (instance == null) {
                    instance = new CustomerSourceDataUtil();
                }
            }
        }
        return instance;
    }

    public void getData(Context context, HttpCallBack<List<CustomerSource>> callBack) {
        // A cache hit calls only onSuccess; onStart and onFinish are not called on this path.
        if (mSourceData.size() != 0) {
            callBack.onSuccess(JSON.parseArray(JSON.toJSONString(mSourceData), CustomerSource.class));
            return;
        }
        ApiService.getCustomerSource(context,
                new HttpCallBack<ServiceEntities<CustomerSource>>() {

                    @Override
                    public void onSuccess(ServiceEntities<CustomerSource> result) {
                        if (result.getEntities() != null && result.getEntities().size() > 0) {
                            // Only the first non-empty response fills the list, so overlapping
                            // requests do not add the entities twice.
                            if (mSourceData.size() == 0) {
                                mSourceData.addAll(result.getEntities());
                            }
                            callBack.onSuccess(JSON.parseArray(JSON.toJSONString(mSourceData), CustomerSource.class));
                        } else {
                            // A missing or empty entity list is reported as error code 0 and
                            // nothing is cached, so the next call asks the server again.
                            callBack.onError(0, "获取客户来源失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        callBack.onFinish();
                    }

                    @Override
                    public void onStart() {
                        callBack.onStart();

                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        callBack.onError(errorNo, strMsg);
                    }
                });

    }
}
