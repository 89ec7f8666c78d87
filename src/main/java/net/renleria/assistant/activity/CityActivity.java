/*
 * Shows the cities of the province passed in the launching intent and opens the district list for
 * the tapped city. initData reads provinceId and provinceName, gives the adapter a loading view
 * and calls loadPcd. loadPcd queries LeagueService with the province id and routes a result to
 * handlePcdResponse and an error to handlePcdError. Tapping a city passes the province and the
 * chosen city's id and name on to DistrictActivity.
 */
package net.renleria.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import net.renleria.assistant.event.PcdEntry;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;

public class CityActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.pcd_tv_auto)
    public TextView pcdTvAuto;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private PcdAdapter pcdAdapter;
    /**
     * Read from the "provinceId" extra; it is -1 when the extra is absent, and that value goes to
     * the query unchanged.
     */
    private int provinceId;
    private String provinceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_pcd;
    }

    private void onBackClick(View view) {
        finish();
    }

    private boolean isMainlandProvince = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        pcdTvAuto.setVisibility(View.GONE);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        provinceId = getIntent().getIntExtra("provinceId", -1);
        provinceName = getIntent().getStringExtra("provinceName");
        isMainlandProvince = isMainlandProvince(provinceName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pcdAdapter = new PcdAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(pcdAdapter);
        // The loading view stays until a successful, non-empty response replaces it. Errors show
        // a message that retries the query when tapped.
        CommonAdapterEmptyViewUtil.setLoadingView(pcdAdapter);
        pcdAdapter.setOnItemClickListener(this);
        loadPcd();
    }

    /**
     * 是否是大陆省份(除去 香港，澳门，台湾之外的省份)
     */
    private boolean isMainlandProvince(String provinceName) {

        // False only when provinceName equals one of the three fixed names; null or any other name
        // gives true.
        boolean isPovince = 
                !(TextUtils.equals(provinceName, "\u9999\u6e2f\u7279\u522b\u884c\u653f\u533a") ||
                        TextUtils.equals(provinceName, "\u6fb3\u95e8\u7279\u522b\u884c\u653f\u533a") ||
                        TextUtils.equals(provinceName, "\u53f0\u6e7e\u7701"));
        return isPovince;
    }

    private void loadPcd() {
        // The same call runs on first load and on every retry from the error view.
        LeagueService.getInstance()
                .queryPcd(provinceId)
                .subscribe(this::handlePcdResponse, this::handlePcdError);
    }

    /**
     * The stack trace is printed, and the adapter's empty view becomes a full-size centered
     * message. Tapping it puts the loading view back before querying again.
     */
    private void handlePcdError(Throwable throwable) {
        throwable.printStackTrace();
        TextView errorView = new TextView(this);
        errorView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("加载失败，点击重试");
        errorView.setOnClickListener(v -> {
            CommonAdapterEmptyViewUtil.setLoadingView(pcdAdapter);
            loadPcd();
        });
        pcdAdapter.setEmptyView(errorView);
    }

    private void handlePcdResponse(RestCodeResponse restCodeResponse) {
        // Rows are set only for code 200 with a non-empty list, cast to PcdEntry. removeEmptyView
        // clears the loading view before the rows are set.
        if (restCodeResponse.getCode() == 200 && !CollectionUtil.isEmpty((Collection<?>) restCodeResponse.getData())) {
            pcdAdapter.removeEmptyView();
            pcdAdapter.setList((Collection<? extends PcdEntry>) restCodeResponse.getData());
        }
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Position i indexes the adapter's current data, so the id and name come from the tapped
        // row.
        int cityId = ((PcdEntry) pcdAdapter.getData().get(i)).getId();
        String cityName =  ((PcdEntry) pcdAdapter.getData().get(i)).getName();

            // This activity stays open under DistrictActivity and returns no result itself.
            Intent intent = new Intent(this, DistrictActivity.class);
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("provinceName", provinceName);
            intent.putExtra("cityId", cityId);
            intent.putExtra("cityName", cityName);
            startActivity(intent);
    }
}
