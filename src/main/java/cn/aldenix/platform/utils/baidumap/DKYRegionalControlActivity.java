/*
 * Shows a map with the user's position and a circle around a company point, and decides whether
 * the user stands inside that circle before letting them confirm. The intent picks one of two
 * modes. In one, a point and radius are passed in. In the other, a scan uuid and a countdown are
 * passed in, the company settings are fetched from the server, and a successful confirm sends the
 * uuid to the scan-login service. Location fixes arrive in onReceiveLocation, which updates
 * isInRanges and the tip text, and onConfirm reads isInRanges. Each fix stops location updates, so
 * every refresh path calls startLocation again.
 */
package cn.aldenix.platform.utils.baidumap;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.CompanySelectActivity;
import cn.aldenix.platform.ui.ScanLoginResultActivity;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYRegionalControl;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Implements LocationListener so that BaiduMapUtil can hand each fix to onReceiveLocation.
 */
public class DKYRegionalControlActivity extends BaseActivity implements LocationListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.view_change)
    TextView tvChange;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_logout)
    View vLogout;

    private BaiduMap baiduMap;
    /**
     * Non-null only in scan mode. Back, confirm, change and the disabled-control case all branch
     * on it to close or confirm instead of their plain-mode behaviour.
     */
    private String mUUID;
    private LatLng mCompanyPoint; //当前定位使用的公司坐标
    /**
     * Compared directly against DistanceUtil distances in meters; 0 when the ranges extra is
     * missing.
     */
    private int mCompanyRanges; //当前定位的公司范围
    /**
     * Set by onReceiveLocation, the scan-mode refresh and checkLocationEnabled; onConfirm refuses
     * to proceed while it is false.
     */
    private boolean isInRanges = false;//是否当前在公司范围
    /**
     * When true, a fix centers the map on the user alone; when false, the map frames both the user
     * and the company point.
     */
    private boolean showMyLocation = false;//移动地图时是否当前定位
    /**
     * Also the upper limit that getZoomLevel returns.
     */
    private float zoomLevel = 18;// 用于设置地图缩放级别

    private RxDialogLoading mLoading;
    /**
     * Kept so the old circle can be removed before a redraw when the fetched settings change.
     */
    private Overlay mCircle;

    private static final int REQUEST_CODE_LOCATION_SETTING = 30000;

    private CountDownTimer mTimer;

    /**
     * Plain mode: initView reads ranges and point back. The cast selects the Parcelable overload
     * of putExtra.
     */
    public static void start(Context context, int ranges, LatLng point) {
        context.startActivity(new Intent(context, DKYRegionalControlActivity.class).putExtra("ranges", ranges).putExtra("point", (android.os.Parcelable) point));
    }

    /**
     * Scan mode: timer is the countdown in seconds. No point is passed, so the company settings
     * are fetched from the server.
     */
    public static void start(Context context, int timer, String uuid) {
        context.startActivity(new Intent(context, DKYRegionalControlActivity.class).putExtra("time", timer).putExtra("uuid", uuid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regional_control;
    }

    @Override
    public void onBackPressed() {
        // In plain mode back is ignored, so the user has to confirm, change company or log out to
        // leave; in scan mode back closes as usual.
        if (mUUID != null)
            super.onBackPressed();
    }

    @OnClick(R.id.img_location)
    public void location() {
        if (AntiShake.check()) return;
        // checkLocationEnabled returns true when location services are off, after showing its
        // dialog, so the relocate is abandoned.
        if (checkLocationEnabled()) {
            return;
        }
        showMyLocation = true;
        // Jumps to the last known fix at once while a fresh one is requested.
        MyLocationData locationData = baiduMap.getLocationData();
        if (null != locationData) {//刷新定位
            LatLng latLng = new LatLng(locationData.latitude, locationData.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        BaiduMapUtil.getInstance().startLocation(this);
        // With false, a changed point only redraws the circle and a fetch error is silent; the
        // range itself is re-evaluated by the fix requested above.
        refreshDKYRegionalControlInfo(false);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm() {
        if (AntiShake.check()) return;
        // Inside the circle, scan mode sends the confirmation and plain mode just closes; outside
        // it, a dialog explains the position is out of range.
        if (isInRanges) {
            if (mUUID != null)
                confirmData();
            else
                finish();
        } else
            new MaterialDialog.Builder(this).content("您当前位置没在预设范围，无法使用").show();
    }

    @OnClick(R.id.view_change)
    public void changeCompany() {
        if (AntiShake.check()) return;
        if(mUUID!=null)
            finish();
        else
            CompanySelectActivity.start(mContext);
    }

    @OnClick(R.id.view_logout)
    public void logout() {
        if (AntiShake.check()) return;
        UserUtil.getInstance().logout(mContext);
        ViewTools.clearAllCache(mContext);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setNoCheckRegionalControl(true);
        // Paired with setChecking(false) in onDestroy.
        DKYRegionalControl.getInstance().setChecking(true);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        baiduMap.setMyLocationConfiguration(configuration);

        // The uuid extra decides the mode. Scan mode recenters on each fix, turns the change
        // button into close, hides logout, starts the countdown and fetches the settings behind a
        // loading dialog.
        if (getIntent().hasExtra("uuid")) {
            showMyLocation = true;
            mUUID = getIntent().getStringExtra("uuid");
            tvChange.setText(R.string.close);
            vLogout.setVisibility(View.GONE);
            initTime(getIntent().getIntExtra("time", 0));
            refreshDKYRegionalControlInfo(true);
        } else {
            mCompanyPoint = getIntent().getParcelableExtra("point");
            mCompanyRanges = getIntent().getIntExtra("ranges", 0);
        }
        BaiduMapUtil.getInstance().startLocation(this);
        // The circle is drawn once the map has loaded. In scan mode mCompanyPoint is still null
        // here, so the fetch draws it later.
        baiduMap.setOnMapLoadedCallback(() -> createCircle());

        //设置中心点
        LatLng latLng = new LatLng(30.5810841269, 114.316200103);// 默认位置
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centers on the passed company point, or on the fixed default above when there is none,
        // at zoomLevel.
        builder.target(mCompanyPoint == null ? latLng : mCompanyPoint).zoom(zoomLevel);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void confirmData() {
        // On success opens the success result screen and closes; on error only toasts, so the user
        // can press confirm again.
        DKYServiceUtil.getInstance().wxScanLogin(this, mUUID, "3", new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.getInstance().show(mContext, errorMsg);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entity) {
                ScanLoginResultActivity.start(mContext, true, "校验已通过");
                finish();
            }
        });
    }

    private void initTime(int time) {
        tvTime.setVisibility(View.VISIBLE);
        // Counts down time seconds, one tick per second. Integer division shows whole seconds, so
        // 59999 ms left displays 59s. Expiry opens the failure screen and closes; a time of 0
        // finishes at once.
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("操作时间" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                throwErrorResult("二维码已失效");
            }
        }.start();
    }

    private void createCircle() {
        // Does nothing until a company point is known; the radius is mCompanyRanges meters.
        if (mCompanyPoint == null) return;
        CircleOptions mCircleOptions = new CircleOptions().center(mCompanyPoint)
                .radius(mCompanyRanges).fillColor(0x8870B5EC).stroke(new Stroke(5, 0xAA1E90FF));
        mCircle = baiduMap.addOverlay(mCircleOptions);
    }

    @Override
    public void onReceiveLocation(Location location) {
        // With location off, stop requesting; checkLocationEnabled has already marked the user out
        // of range.
        if (checkLocationEnabled()) {
            BaiduMapUtil.getInstance().stopLocation();
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(locData);
        if (showMyLocation)
            moveMapTarget(location.getLatitude(), location.getLongitude());
        else
            moveMapTwoPointsCenter(location.getLatitude(), location.getLongitude());
        // Stopping here makes each request one-shot, so every caller restarts location to get
        // another fix.
        BaiduMapUtil.getInstance().stopLocation();
        // Without a company point there is nothing to measure against, so isInRanges keeps its
        // previous value.
        if (mCompanyPoint == null) return;

        // The check is inclusive, so a fix exactly ranges meters away counts as inside.
        if (DistanceUtil.getDistance(location.getLatLng(), mCompanyPoint) <= mCompanyRanges) {
            isInRanges = true;
            tvText.setText(R.string.regional_control_tip_in);
        } else {
            isInRanges = false;
            tvText.setText(R.string.regional_control_tip_out);
        }
    }

    private boolean checkLocationEnabled() {
        if (!BaiduMapUtil.getInstance().isLocationEnabled(mContext)) {
            isInRanges = false;
            new MaterialDialog.Builder(this)
                    .content("开启位置服务，获取精准定位")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The result comes back in onActivityResult, which retries location.
                            startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTING);
                        }
                    }).negativeText("取消").show();
            tvText.setText(R.string.regional_control_tip_out);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries whatever the resultCode is; if location is still off, the next fix shows the
        // dialog again.
        if (REQUEST_CODE_LOCATION_SETTING == requestCode) {
            BaiduMapUtil.getInstance().startLocation(this);
            refreshDKYRegionalControlInfo(false);
        }
    }

    /**
     * wxScan true (scan-mode start) shows the loading dialog and turns a fetch error into the
     * failure result screen; false refreshes silently.
     */
    private void refreshDKYRegionalControlInfo(boolean wxScan) {
        String companyId = String.valueOf(UserUtil.getInstance().getDefaultCompany().getId());
        DKYServiceUtil.getInstance().getCompanyRegionalControl(this, companyId, new HttpCallBack<JSONObject>() {
            @Override
            public void onStart() {
                if (wxScan) {
                    showLoading();
                }
            }

            @Override
            public void onFinish() {
                if (wxScan) {
                    hideLoading();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (wxScan) {
                    throwErrorResult(errorMsg);
                }
            }

            /*
             * ranges: 有效范围（米）
             * x, y: 公司坐标（经度、纬度）
             * isEnable: 是否启用区域控制(0没有启用1启用)
             */
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) return;
                int isEnable = jsonObject.getIntValue("isEnable");
                int ranges = jsonObject.getIntValue("ranges");
                double x = jsonObject.getDoubleValue("x");
                double y = jsonObject.getDoubleValue("y");
                // x is longitude and y is latitude, so LatLng takes y first.
                LatLng companyPoint = new LatLng(y, x);
                if (isEnable == 1) {
                    // Only a changed point or radius redraws. A reply with the same settings
                    // leaves the map and state untouched.
                    if (mCompanyPoint == null || companyPoint.latitude != mCompanyPoint.latitude || companyPoint.longitude != mCompanyPoint.longitude || mCompanyRanges != ranges) {
                        mCompanyPoint = companyPoint;
                        mCompanyRanges = ranges;
                        if (mCircle != null) {
                            mCircle.remove();
                            mCircle = null;
                        }
                        createCircle();
                        // Plain-mode refreshes stop here; the next fix re-evaluates the range.
                        if (!wxScan) return;
                        if (checkLocationEnabled()) return;
                        // Uses BaiduMapUtil's stored location for an immediate answer. It then
                        // requests a fresh fix with showMyLocation false, so the map frames both
                        // points.
                        if (DistanceUtil.getDistance(BaiduMapUtil.getInstance().getNowLocation().getLatLng(), mCompanyPoint) <= mCompanyRanges) {
                            isInRanges = true;
                            tvText.setText(R.string.regional_control_tip_in);
                        } else {
                            isInRanges = false;
                            tvText.setText(R.string.regional_control_tip_out);
                        }
                        showMyLocation = false;
                        BaiduMapUtil.getInstance().startLocation(DKYRegionalControlActivity.this);
                    }
                } else {
                    // Regional control is disabled: scan mode confirms at once without a range
                    // check, and plain mode closes.
                    if (mUUID != null)
                        confirmData();
                    else
                        finish();
                }
            }
        });
    }

    private void moveMapTarget(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        // 设置中心点和缩放级别.
        builder.target(latLng);
        builder.zoom(zoomLevel);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Frames the user and the company point together; with no company point known, it just centers
     * on the user.
     */
    private void moveMapTwoPointsCenter(double latitude, double longitude) {
        if (mCompanyPoint == null) {
            moveMapTarget(latitude, longitude);
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        // 设置中心点和缩放级别.
        builder.target(getCenterPoint(mCompanyPoint, latLng));
        builder.zoom(getZoomLevel(mCompanyPoint, latLng));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Takes the first threshold longer than the distance and maps its index i to zoom 21 - i,
     * capped at zoomLevel. For 300 m, the thresholds 50, 100 and 200 fail and 500 matches at i =
     * 3, giving min(18, 18) = 18. For 1500 m, 2000 matches at i = 5, giving 16. For 40 m the
     * result is min(18, 21) = 18.
     */
    private float getZoomLevel(LatLng point1, LatLng point2) {
        int[] tagMeter = new int[]{50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        double distance = DistanceUtil.getDistance(point1, point2);
        for (int i = 0; i < 16; i++) {
            if (tagMeter[i] - distance > 0) {
                return Math.min(zoomLevel, 18 - i + 3);
            }
        }
        return zoomLevel;
    }

    /**
     * Midpoint taken per axis; latitudes 30.0 and 30.2 give 30.1.
     */
    private LatLng getCenterPoint(LatLng point1, LatLng point2) {
        double lat_half = (Math.max(point1.latitude, point2.latitude) - Math.min(point1.latitude, point2.latitude)) / 2;
        double lng_half = (Math.max(point1.longitude, point2.longitude) - Math.min(point1.longitude, point2.longitude)) / 2;
        double lat_center = Math.min(point1.latitude, point2.latitude) + lat_half;
        double lng_center = Math.min(point1.longitude, point2.longitude) + lng_half;

        return new LatLng(lat_center, lng_center);
    }

    /**
     * Used for countdown expiry and for scan-mode fetch errors.
     */
    private void throwErrorResult(String tip) {
        ScanLoginResultActivity.start(mContext, false, tip);
        finish();
    }


    /**
     * Creates the dialog lazily and reuses it; showing it again while it is visible is skipped.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(this);
        }
        if (!mLoading.isShowing())
            mLoading.show();
    }

    private void hideLoading() {
        if (mLoading != null)
            mLoading.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps an expired countdown from opening the failure screen after
        // close. The checking flag is cleared, and HTTP calls are cancelled by this activity,
        // which the service calls received as their first argument.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        DKYRegionalControl.getInstance().setChecking(false);
        HttpUtil.cancelTag(this);
    }
}
