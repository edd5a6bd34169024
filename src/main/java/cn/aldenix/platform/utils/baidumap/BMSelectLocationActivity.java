/*
 * A screen for picking a location on a Baidu map: a marker stays fixed at screen centre, and the
 * point under it is reverse-geocoded into a paged list of nearby places. The list is filled from
 * three sources: a one-shot location fix, the user dragging the map, or a place picked in
 * PoiSearchActivity. The fields nowPoiLl, page, choicePosition, isChoiceAddress and
 * isSearchAddress tie the map listener, the geocoder callbacks and the list together. Confirming
 * puts the chosen PoiInfo under "location" in the launch intent, returns it as the result, and
 * getResult reads it back.
 */
package cn.aldenix.platform.utils.baidumap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;

import java.util.ArrayList;
import java.util.List;

public class BMSelectLocationActivity extends BaseActivity implements View.OnClickListener, LocationListener {
    /**
     * 搜索到的腹地id，假如传值，则就是选点的某个腹地
     */
    public static final String BLOCK_ID = "block_id";

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private PoiListAdapter mAdapter;
    private View vLoading;
    private boolean isSearchAddress = false;//是否正在搜索地址
    /**
     * Set just before a move made by code, so that the next onMapStatusChangeFinish is ignored
     * once and the current list and selection stay as they are.
     */
    private boolean isChoiceAddress = false;//用于判断点击地址后，地图移动时不要去搜索最新位置信息

    /**
     * Sent as the geocoder pageNum; with 0 the results replace mPoiList, with a higher page they
     * are appended.
     */
    private int page = 0;//记录当前的页数
    /**
     * Row 0 stands for the map centre itself, and row n stands for mPoiList[n - 1].
     */
    private int choicePosition = 0;//选择的位置，0当前，1往后类推

    private ArrayList<PoiInfo> mPoiList = new ArrayList<>();
    /**
     * The point being geocoded; getPoidata compares it by reference with the point it asked about,
     * so replacing it makes an older reply be ignored.
     */
    private LatLng nowPoiLl;//当前位置

    private static final int POI_SEARCH_CODE = 11112;


    private void initMap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        mBaiduMap.setMyLocationConfiguration(locationConfiguration);
        BaiduMapUtil mapUtil = BaiduMapUtil.getInstance();
        // The fix comes back through onReceiveLocation, which calls location().
        mapUtil.startLocation(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // The flag is cleared here, so it only ever skips one finished move.
                if (isChoiceAddress) {
                    isChoiceAddress = false;
                    return;
                }
                // A drag by the user makes the new centre the current point and restarts at page 0
                // with row 0 selected.
                nowPoiLl = status.target;

                page = 0;
                choicePosition = 0;
                mAdapter.modifyChoicePosition(choicePosition);

                getPoidata();
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             *
             */
            @Override
            public void onMapStatusChange(MapStatus status) {

            }
        });

        // The marker is pinned to the screen centre point rather than to map coordinates, so the
        // map slides under it and status.target is always the point under the marker.
        mBaiduMap.setOnMapLoadedCallback(() -> {
            if (mBaiduMap.getMapStatus() == null)
                return;
            LatLng cenpt = mBaiduMap.getMapStatus().target;
            Point centerPoint = mBaiduMap.getProjection().toScreenLocation(cenpt);
            //通过设置 fixedScreenPosition固定在手机屏幕中央
            MarkerOptions merkerOption = new MarkerOptions()
                    .position(cenpt) // 设置marker的位置
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_point_blue))  // 设置marker的图标
                    .perspective(true)  // 设置marker平角
                    .fixedScreenPosition(centerPoint);  // 固定在手机屏幕什么地方

            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(merkerOption);
        });
        // This starting centre at zoom 16 is shown until the first location fix moves the map.
        LatLng latLng = new LatLng(30.5810841269, 114.316200103);
        MapStatusUpdate startStatus = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(latLng).zoom(16).build());
        mBaiduMap.setMapStatus(startStatus);

    }


    @Override
    public void initView() {
        View ivBack = findViewById(R.id.iv_back);
        View tvSure = findViewById(R.id.tv_sure);
        View viewSearch = findViewById(R.id.view_search);
        View imgLocation = findViewById(R.id.img_location);
        vLoading = findViewById(R.id.loading);
        mMapView = findViewById(R.id.map_view);

        mBaiduMap = mMapView.getMap();
        RecyclerView recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new WrapContentLinearLayoutManager(this));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.divider_item_decoration));
        recycleview.addItemDecoration(itemDecoration);
        tvSure.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        viewSearch.setOnClickListener(this);
        imgLocation.setOnClickListener(this);

        mAdapter = new PoiListAdapter(this, mPoiList);
        mAdapter.setPoiEventListener(new PoiListAdapter.PoiEventListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Row 0 recentres on the current point if one exists; any other row is shifted by
                // one into mPoiList.
                if (position == 0) {
                    if (nowPoiLl != null) {
                        isChoiceAddress = true;
                        moveMapTarget(nowPoiLl.latitude, nowPoiLl.longitude);
                    }
                } else {
                    isChoiceAddress = true;
                    PoiInfo info = mPoiList.get(position - 1);
                    moveMapTarget(info.getLocation().latitude, info.getLocation().longitude);
                }
                // Stored even when row 0 could not move the map, because the confirm button reads
                // it.
                choicePosition = position;
            }
        });
        recycleview.setAdapter(mAdapter);

        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPosition;

            private int currentScrollState = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    if (childCount > 0) {
                        // Loads the next page only once scrolling stops on the last item; for
                        // example, with 11 items, last visible position 10 passes the test because
                        // 10 >= 11 - 1.
                        if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 1) {
                            onLoadNextPage();
                        }
                    }
                }
            }
        });

        initMap();

    }


    /**
     * 加载更多
     */
    private void onLoadNextPage() {
        // While a request is in flight, further scroll triggers are dropped without changing page.
        if (isSearchAddress)
            return;
        page++;
        getPoidata();

    }

    @Override
    public void onClick(View v) {
        // Keyed by view id, so each button is throttled on its own; a true result makes the click
        // be ignored.
        if (AntiShake.check(v.getId())) return;
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_sure) {
            // Row 0 returns nowPoiLl itself, named after the first result if there is one and with
            // the fallback text otherwise.
            if (choicePosition == 0) {
                if (nowPoiLl == null) {
                    ToastUtil.getInstance().show(this, "未知错误");
                    return;
                }

                String name = mPoiList.size() > 0 ? mPoiList.get(0).name : "未知区域";
                String address = mPoiList.size() > 0 ? mPoiList.get(0).address : "未知区域";
                PoiInfo info = new PoiInfo();
                info.location = nowPoiLl;
                info.address = address;
                info.name = name;
                // An empty address is replaced by the name so the caller always gets something to
                // show.
                if (TextUtils.isEmpty(info.address))
                    info.address = info.name;
                // The launch intent is reused as the result, so extras the caller put in, such as
                // BLOCK_ID, come back with it.
                final Intent intent = getIntent();
                intent.putExtra("location", info);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Row n reads mPoiList[n - 1]; for example, choicePosition 3 returns index 2.
                PoiInfo info = mPoiList.get(choicePosition - 1);
                final Intent intent = getIntent();
                if (TextUtils.isEmpty(info.address))
                    info.address = info.name;
                intent.putExtra("location", info);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (v.getId() == R.id.view_search) {
            //地图搜索
            PoiSearchActivity.start(this, POI_SEARCH_CODE);
        } else if (v.getId() == R.id.img_location) {
            // Jumps to the last known position if there is one, then asks for a fresh fix, which
            // recentres the map through location().
            MyLocationData locationData = mBaiduMap.getLocationData();
            if (locationData != null) {
                LatLng latLng = new LatLng(locationData.latitude, locationData.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            BaiduMapUtil.getInstance().startLocation(this);
        }
    }

    @Override
    public void onReceiveLocation(Location location) {
        location(location);
    }

    /**
     * Reverse-geocodes nowPoiLl for the current page using a GeoCoder made for this request alone;
     * isSearchAddress and the loading view mark the request as in flight.
     */
    private void getPoidata() {
        if (nowPoiLl == null) {
            isSearchAddress = false;
            return;
        }
        vLoading.setVisibility(View.VISIBLE);
        isSearchAddress = true;
        GeoCoder geoCoder = GeoCoder.newInstance();
        // Keeps the exact point this request is about, so the reply can be checked against the
        // current point.
        final LatLng requestLl = nowPoiLl;
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                }
                isSearchAddress = false;
                vLoading.setVisibility(View.GONE);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Each GeoCoder is used for a single request and destroyed when its reply arrives.
                geoCoder.destroy();
                // If the centre moved on after this request was sent, the reply is dropped.
                if (requestLl != nowPoiLl)
                    return;
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                    // An empty or failed reply leaves the current list unchanged.
                    if (null != list && list.size() > 0) {
                        if (page == 0)
                            mPoiList.clear();
                        mPoiList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                isSearchAddress = false;
                vLoading.setVisibility(View.GONE);

            }
        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(nowPoiLl);
        reverseGeoCodeOption.pageNum(page);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 列表的第一条搜索的结果做特殊处置
     */
    private void getSuggestionPoidata() {
        if (nowPoiLl == null) {
            isSearchAddress = false;
            return;
        }
        vLoading.setVisibility(View.VISIBLE);
        isSearchAddress = true;
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                }
                isSearchAddress = false;
                vLoading.setVisibility(View.GONE);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                    if (null != list && list.size() > 0) {
                        if (page == 0)
                            mPoiList.clear();
                        mPoiList.addAll(list);
                        // Row 1 is mPoiList[0], the first place returned for the searched point.
                        choicePosition = 1;
                        mAdapter.modifyChoicePosition(choicePosition);
                    }
                }
                geoCoder.destroy();
                isSearchAddress = false;
                vLoading.setVisibility(View.GONE);

            }
        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(nowPoiLl);
        reverseGeoCodeOption.pageNum(page);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }


    /**
     * Takes a fix: it shows it as the my-location dot, recentres the map, stops locating so each
     * startLocation gives one fix, then loads page 0 for it.
     */
    private void location(Location bdLocation) {

        // The accuracy and direction passed here are fixed values; only the latitude and longitude
        // come from the fix.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        moveMapTarget(bdLocation.getLatitude(), bdLocation.getLongitude());
        BaiduMapUtil.getInstance().stopLocation();
        nowPoiLl = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        getPoidata();
    }

    /**
     * 移动地图中心点
     *
     * @param latitude
     * @param longitude
     */
    private void moveMapTarget(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        builder.zoom(16f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location display is turned off before the MapView is destroyed, which follows the
        // MapView lifecycle forwarded in onResume and onPause.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        BaiduMapPoiSearch.finish(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one with no data returns here and leaves the map as it is.
        if (data == null)
            return;
        if (resultCode == RESULT_OK) {
            if (requestCode == POI_SEARCH_CODE) {
                SuggestionResult.SuggestionInfo info = PoiSearchActivity.getResult(data);
                if (info == null)
                    return;
                // The flag stops the animated move from starting its own reload, and nowPoiLl is
                // set directly so getSuggestionPoidata geocodes the searched point.
                isChoiceAddress = true;
                moveMapTarget(info.pt.latitude, info.pt.longitude);
                nowPoiLl = info.pt;
                page = 0;
                getSuggestionPoidata();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bm_location;
    }

    /**
     * Started this way, the screen returns no result to the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BMSelectLocationActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BMSelectLocationActivity.class), requestCode);
    }

    /**
     * 解析结果
     *
     * @param data
     * @return
     */
    public static PoiInfo getResult(Intent data) {
        if (data.hasExtra("location")) {
            return data.getParcelableExtra("location");
        }
        return null;
    }


    /**
     * The block id travels in the launch intent and is returned with the result intent.
     */
    public static void start(Activity activity, String blockId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BMSelectLocationActivity.class)
                .putExtra(BLOCK_ID, blockId), requestCode);
    }
}
