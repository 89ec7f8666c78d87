/*
 * Lets the user pick a province from a server-loaded list or, through a location row, return the
 * current position to the caller. initData builds the list with a loading placeholder and calls
 * loadPcdData, and onPcdResponse fills the adapter and keeps the entries in pcdEntries. The
 * location callback later searches those entries to resolve a province id. Tapping a list item
 * opens CityActivity with that province's id and name. The location row's text doubles as its
 * state: a failure text makes a tap request permission and locate again, the in-progress text
 * ignores taps, and any other text is returned through setResult with the located province, city
 * and ids.
 */
package net.renleria.assistant.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.Toaster;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.PcdAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.PcdEntry;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.PermissionManager;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.StringUtil;

/**
 * Implements OnItemClickListener itself, so onItemClick receives list taps once initData registers
 * the activity on the adapter.
 */
public class ProvinceActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private PcdAdapter adapter;
    /**
     * Set only by a successful pcd response and null until then; with no list, a location result
     * leaves provinceId unset.
     */
    private List<PcdEntry> pcdEntries;
    @BindView(R.id.pcd_tv_auto)
    public TextView pcdTvAuto;
    /**
     * Extra keys of the result Intent built in onViewClicked; the caller reads the located text,
     * names and ids under these.
     */
    public static final String RESULT_LOCATION_KEY = "RESULT_LOCATION";
    public static final String RESULT_LOCATION_PROVINCE_KEY = "RESULT_LOCATION_PROVINCE";
    public static final String RESULT_LOCATION_CITY_KEY = "RESULT_LOCATION_CITY";
    public static final String RESULT_LOCATION_PROVINCE_ID_KEY = "RESULT_LOCATION_PROVINCE_ID";
    public static final String RESULT_LOCATION_CITY_ID_KEY = "RESULT_LOCATION_CITY_ID";

    /**
     * Filled by the location success callback and put unchanged into the result Intent; any that
     * were never set go out as null.
     */
    private String province, city, provinceId, cityId;

    /**
     * 重新定位触发，注册权限之后开始定位
     */
    private static void triggerLocation(final ProvinceActivity activity) {
        //开始定位
        activity.requestLocation();
    }

    /**
     * 腾讯地图 定位api
     */
    private void requestLocation() {
        // Returns without any callback when the GPS provider is off, so nothing here updates the
        // row text.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSuserable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSuserable) {
            return;
        }
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {

            @Override
            public void onFailed(int i, String s) {
                pcdTvAuto.setText("定位失败，请点击重试");
            }

            @Override
            public void onSuccess(TencentLocation tencentLocation) {
                String nation = tencentLocation.getNation();
                // The fields are overwritten on each success, so a retry replaces the earlier
                // result.
                province = tencentLocation.getProvince();
                city = tencentLocation.getCity();
                cityId = tencentLocation.getCityCode();

                // Matches the located province name against the loaded entries by exact string
                // equality; with no match or no list, provinceId keeps its previous value.
                if (pcdEntries != null) {
                    for (PcdEntry entry : pcdEntries) {
                        if (entry.getName().equals(province)) {
                            provinceId = String.valueOf(entry.getId());
                        }
                    }
                }

                String district = tencentLocation.getDistrict();
                KLog.d("zzz", "国家:" + nation + "，省:" + province + "，市:" + city + "，市ID:" + cityId + "，区:" + district);
                StringBuilder sb = new StringBuilder();
                // Inside China, a province and city that differ are joined, so province A and city
                // B give AB. When the two are equal, the text is the province for the three listed
                // regions and the city otherwise, followed by the district. Outside China the text
                // is nation plus city.
                if ("中国".equals(nation)) {
                    if (!TextUtils.equals(province, city)) {
                        sb.append(province);
                        sb.append(city);
                    } else {
                        if (TextUtils.equals("澳门特别行政区", province) || TextUtils.equals("香港特别行政区", province) || TextUtils.equals("台湾省", province)) {
                            sb.append(province);
                        } else {
                            sb.append(city);
                        }
                        sb.append(district);
                    }
                } else {
                    sb.append(nation);
                    sb.append(city);
                }

                // An empty result falls back to the retry text, so the next tap locates again
                // instead of returning a result.
                pcdTvAuto.setText(StringUtil.isEmpty(sb.toString()) ? "定位失败，请点击重试" : sb.toString());
            }
        });
    }

    /**
     * 获取选择进入所有pcd数据
     */
    private void loadPcdData() {
        // Argument 1 is passed to queryPcd as is; the reply and any error go to the two handlers
        // below.
        LeagueService.getInstance().queryPcd(1).subscribe(this::onPcdResponse,
                this::onPcdError);
    }

    /**
     * 请求pcd失败
     * @param throwable 异常
     */
    private void onPcdError(Throwable throwable) {
        throwable.printStackTrace();
        // Removes the loading placeholder so the list does not keep showing it after a failure.
        adapter.removeEmptyView();
        Toaster.show("加载失败，请稍后重试");
    }

    /**
     * 请求pcd返回
     * @param restCodeResponse pcd返回
     */
    private void onPcdResponse(RestCodeResponse<List<PcdEntry>> restCodeResponse) {
        // Only a 200 code with a non-empty list replaces the placeholder; any other reply leaves
        // the adapter unchanged.
        if (restCodeResponse.getCode() == 200 && !CollectionUtil.isEmpty(restCodeResponse.getData())) {
            pcdEntries = restCodeResponse.getData();
            adapter.removeEmptyView();
            adapter.setList(restCodeResponse.getData());
        }
    }

    /**
     * 导航栏返回
     * @param view 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 定位 权限申请
     */
    private void requestLocationPermission() {
        // Fine and coarse location are requested together; onGranted's flag says whether all of
        // them were granted.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean all) {
                // Locates only when every permission was granted; a partial grant sets the
                // permission failure text, which keeps the row retryable.
                if (all) {
                    triggerLocation(ProvinceActivity.this);
                } else {
                    pcdTvAuto.setText("定位失败，请检查权限");
                    Toaster.show(R.string.renleria_permission_granted_location_hint);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {

            }
        }, permissions);
    }

    /**
     * Uses startActivity, so no result comes back to this caller; the setResult branch of
     * onViewClicked only reaches a caller that used startActivityForResult.
     */
    public static void startProvinceActivity(Context context) {
        Intent intent = new Intent(context, ProvinceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_pcd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        // The location row starts hidden, and nothing in initData shows it.
        pcdTvAuto.setVisibility(View.GONE);


        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PcdAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // The loading placeholder is set before the request so it shows until a handler removes
        // it.
        CommonAdapterEmptyViewUtil.setLoadingView(adapter);
        adapter.setOnItemClickListener(this);
        loadPcdData();
    }

    /**
     * 列表点击跳转
     * @param adapter 适配器
     * @param view 当前点击view
     * @param position 当前点击position
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Fast repeated taps are dropped so CityActivity is not opened twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Reads from this.adapter rather than the parameter; both refer to the same list, since
        // this activity registers only one adapter.
        int proId = this.adapter.getData().get(position).getId();
        String proName = this.adapter.getData().get(position).getName();
        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra("provinceId", proId);
        intent.putExtra("provinceName", proName);
        startActivity(intent);
    }

    @OnClick({R.id.pcd_tv_auto})
    public void onViewClicked() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // The in-progress text marks an outstanding request, and taps are ignored until a callback
        // replaces it.
        if(TextUtils.equals(pcdTvAuto.getText().toString(),"定位中...")){
            return;
        }

        // Either failure text means there is no usable result, so the row switches to the
        // in-progress text and starts with the permission request, which calls triggerLocation
        // once granted.
        if (TextUtils.equals(pcdTvAuto.getText().toString(), "定位失败，请点击重试")
                || TextUtils.equals(pcdTvAuto.getText().toString(), "定位失败，请检查权限")) {
            pcdTvAuto.setText("定位中...");
            requestLocationPermission();
        } else {
            // Any other text is taken as a location result, returned with RESULT_OK, and the
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra(RESULT_LOCATION_KEY, pcdTvAuto.getText().toString());
            intent.putExtra(RESULT_LOCATION_PROVINCE_KEY, province);
            intent.putExtra(RESULT_LOCATION_CITY_KEY, city);
            intent.putExtra(RESULT_LOCATION_PROVINCE_ID_KEY, provinceId);
            intent.putExtra(RESULT_LOCATION_CITY_ID_KEY, cityId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
