package cn.aldenix.platform.utils.dky;

import android.app.Activity;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.utils.baidumap.DKYRegionalControlActivity;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;

/**
 * DKY 区域管控: when the default company limits use of the app to an area, the main screen hands
 * over to DKYRegionalControlActivity, which lets the user on only from inside that area.
 */
public class DKYRegionalControl {

    private static volatile DKYRegionalControl instance;
    /**
     * 是否正在校验(校验页面打开中), so a second check does not stack another screen.
     */
    private boolean isChecking = false;

    private DKYRegionalControl() {
    }

    public static DKYRegionalControl getInstance() {
        if (instance == null) {
            synchronized (DKYRegionalControl.class) {
                if (instance == null) {
                    instance = new DKYRegionalControl();
                }
            }
        }
        return instance;
    }

    public void setChecking(boolean checking) {
        this.isChecking = checking;
    }

    /**
     * 检查区域管控: asks for the company's setting and, when it is enabled, opens the check
     * screen with the company point and range. Errors leave the app usable.
     */
    public void checkRegionalControl(Activity activity) {
        if (isChecking) return;
        Company company = UserUtil.getInstance().getDefaultCompany();
        if (company == null) return;
        DKYServiceUtil.getInstance().getCompanyRegionalControl(activity, String.valueOf(company.getId()), new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // isEnable 1 启用; x 经度, y 纬度, ranges 米
                if (jsonObject == null || jsonObject.getIntValue("isEnable") != 1) return;
                if (isChecking || activity.isFinishing()) return;
                isChecking = true;
                LatLng point = new LatLng(jsonObject.getDoubleValue("y"), jsonObject.getDoubleValue("x"));
                DKYRegionalControlActivity.start(activity, jsonObject.getIntValue("ranges"), point);
            }
        });
    }
}
