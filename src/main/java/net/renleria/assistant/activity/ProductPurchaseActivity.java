/*
 * Lists purchasable products for one league and refreshes their state from the league data. init
 * reads the league id, and loadLeagueInfo fetches the league. updateProductList then feeds the
 * free schedule counts, the website flag and the deadline into a ProductListAdapter, which is
 * created on the first load and updated through setters after that. Picking one of the first two
 * products opens PayActivity for a result, and a successful return reloads the league so the list
 * shows its new state.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import net.renleria.PayActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ProductListAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserNewActivity;
import net.renleria.live.db.League;
import net.renleria.network.service.LeagueService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;

public class ProductPurchaseActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult answers by reloading the league.
     */
    public static final int REQUEST_CODE_PAY = 4101;
    public static final int REQUEST_CODE_REFRESH = 4102;
    public static final String EXTRA_LEAGUE_ID = "extra_league_id";
    public long leagueId;

    @BindView(R.id.product_purchase_title_view)
    public CommonTitleView mProductPurchaseTitleView;

    @BindView(R.id.product_purchase_recycler_view)
    public RecyclerView mProductPurchaseRecyclerView;

    @BindArray(R.array.renleria_product_item_array)
    public String[] mProductArray;
    public ProductListAdapter productAdapter;

    public static void startProductPurchaseActivity(Context context, long leagueId) {
        Intent intent = new Intent(context, ProductPurchaseActivity.class);
        intent.putExtra(EXTRA_LEAGUE_ID, leagueId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_product_purchase;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra gives 0, which is then requested as league "0".
        leagueId = getIntent().getLongExtra(EXTRA_LEAGUE_ID, 0);
        mProductPurchaseTitleView.setLeftImageViewClickListener(v -> ProductPurchaseActivity.this.finish());
        loadLeagueInfo(leagueId);
    }

    private void updateProductList(League league) {
        // A null league gives counts of 0, no website and a null deadline, so the list is still
        // built with empty values.
        int simpleCount   = league == null ? 0 : league.getFreeSimpleScheduleCount();
        int detailCount   = league == null ? 0 : league.getFreeDetailScheduleCount();
        boolean openWebsite = league != null && league.getOpenOfficialWebSite();
        String deadLine = league == null ? null : league.getOfficialWebSiteDeadlines();
        if (productAdapter == null) {
            productAdapter = new ProductListAdapter(this,
                                                    mProductArray,
                                                    simpleCount,
                                                    detailCount,
                                                    openWebsite,
                                                    deadLine,
                                                    (index, productName) -> {
                                                        // Indexes 0 and 1 start payment with the league id
                                                        // under "LeagueId" and the product name; index 2
                                                        // opens the league VIP explanation page; other
                                                        // indexes do nothing.
                                                        switch (index) {
                                                            case 0:
                                                            case 1:
                                                                Intent intent = new Intent();
                                                                intent.putExtra("LeagueId", leagueId);
                                                                intent.putExtra("product", productName);
                                                                intent.setClass(this, PayActivity.class);
                                                                startActivityForResult(intent, REQUEST_CODE_PAY);
                                                                break;
                                                            case 2:
                                                                startActivity(WebBrowserNewActivity.newIntent(ProductPurchaseActivity.this,
                                                                                                              "赛事VIP"
                                                                    , "http://m.sports-app.example/leaguevip/explain?type=competition"));
                                                                break;
                                                        }
                                                    });
            // The layout manager and adapter are set only on the first load; later loads reuse
            // both.
            mProductPurchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mProductPurchaseRecyclerView.setAdapter(productAdapter);
        } else {
            productAdapter.setStandardCount(simpleCount);
            productAdapter.setProfessionalCount(detailCount);
            productAdapter.setIsOpenWebsite(openWebsite);
            productAdapter.setWebsiteDeadLine(deadLine);
            // Redraws all rows so they show the new counts, flag and deadline.
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PAY:
            case REQUEST_CODE_REFRESH:
                loadLeagueInfo(leagueId);
                break;
        }
    }

    /**
     * Shows loading and dismisses it on every outcome before touching the list.
     */
    private void loadLeagueInfo(long leagueId) {
        showLoading();
        LeagueService.getInstance()
            .loadLeagueInfo(String.valueOf(leagueId))
            .subscribe(league -> {
                dismissLoading();
                if(league != null) {
                    updateProductList(league);
                } else {
                    // A null league resets the list to its empty values and asks the user to
                    // retry.
                    updateProductList(null);
                    ToastUtil.tryAgainError(this);
                }
            } , e -> {
                dismissLoading();
                // On a request error the list is left unchanged; the toast depends on whether any
                // network is available.
                if (NetWorkAvaliable.isNetworkAvailable(this)) {
                    ToastUtil.tryAgainError(this);
                } else {
                    ToastUtil.badNetWork(this);
                }
            });
    }
}
