/*
 * Shows the districts of one city in a list and reports the chosen one. initData reads the
 * province and city from the intent extras, shows a loading view and requests the districts for
 * cityId; showDistricts or showMessage then replaces that loading view. Tapping a row posts a
 * LocationEvent on the default EventBus with all three levels and a combined name. It then closes
 * every activity that AppManager tracks except CustomFlutterActivity, which is why this activity
 * registers itself there first.
 */
package net.renleria.assistant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.PcdAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.LocationEvent;
import net.renleria.assistant.event.PcdEntry;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区县ACT
 */
public class DistrictActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.pcd_tv_auto)
    public TextView pcdTvAuto;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Starts with an empty list; rows are only filled in by showDistricts when the request returns
     * code 200 with data.
     */
    private PcdAdapter adapter;

    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_pcd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration lets finishExceptTargetActivity in onItemClick close this screen as well.
        AppManager.getAppManager().addActivity(this);
        pcdTvAuto.setVisibility(View.GONE);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        // -1 is the fallback when an id extra is missing; cityId is then passed to queryPcd as is.
        provinceId = getIntent().getIntExtra("provinceId", -1);
        provinceName = getIntent().getStringExtra("provinceName");
        cityId = getIntent().getIntExtra("cityId", -1);
        cityName = getIntent().getStringExtra("cityName");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PcdAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        CommonAdapterEmptyViewUtil.setLoadingView(adapter);
        adapter.setOnItemClickListener(this);
        loadDistricts();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Reads from this activity's own adapter field, not the adapter parameter; the entry at
        // position supplies the district id and name.
        int id = ((PcdEntry) this.adapter.getData().get(position)).getId();
        String name = ((PcdEntry) this.adapter.getData().get(position)).getName();
        String fullName;
        // For the four names listed here the city level is skipped, so fullName is province plus
        // district. Otherwise it is province, city and district joined without separators.
        if (TextUtils.equals(provinceName, "北京市") || TextUtils.equals(provinceName, "天津市") || TextUtils.equals(provinceName, "上海市") || TextUtils.equals(provinceName, "重庆市")) {
            fullName = provinceName + name;
        } else {
            fullName = provinceName + cityName + name;
        }
        // The event carries the province and city exactly as they came in through the intent, so a
        // listener receives the whole selection in one object.
        EventBus.getDefault().post(new LocationEvent(provinceId, provinceName, cityId, cityName, id, name, fullName));
        AppManager.getAppManager().finishExceptTargetActivity(CustomFlutterActivity.class);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadDistricts() {
        // A failed request shows the error text as the list's empty view in place of the loading
        // view.
        LeagueService.getInstance().queryPcd(cityId).subscribe(response -> showDistricts(response), throwable -> {
            throwable.printStackTrace();
            showMessage("加载失败");
        });
    }

    private void showDistricts(RestCodeResponse response) {
        // A code 200 with a non-empty list replaces the loading view with the list. On any other
        // code or an empty list, the loading view is replaced by a message.
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            adapter.removeEmptyView();
            adapter.setList((Collection) response.getData());
        } else {
            showMessage(response.getCode() == 200 ? "暂无数据" : "加载失败");
        }
    }

    /**
     * Replaces whatever empty view the adapter shows, including the loading view set in initData,
     * with centered text.
     */
    private void showMessage(String text) {
        TextView emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(text);
        adapter.setEmptyView(emptyView);
    }
}
