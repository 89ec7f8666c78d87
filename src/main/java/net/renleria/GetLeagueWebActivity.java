/*
 * Loads one league by the id passed in the intent, copies its counts, deadlines and id into the
 * shared managed-league model, writes that model to storage, and reveals the personal-URL row when
 * the league's official website is open. Tapping the year-pay block starts a payment through the
 * AlipayManager singleton; success returns RESULT_OK to the caller and closes the screen, while
 * failure only closes the progress dialog. Font scale is held at 1.0 for every resource lookup,
 * and page start and end are reported to analytics and push in onResume and onPause.
 */
package net.renleria;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.db.League;
import net.renleria.manager.AlipayManager;
import net.renleria.mvp.customInteface.DoubleCallBackListener;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;

/**
 * 获取联赛子域名
 */

public class GetLeagueWebActivity extends AppCompatActivity {


    /**
     * Order type sent with every payment this screen starts, taken from
     * AppUtils.OrderType.LEAGUE_PCSHOW.
     */
    public static final String LEAGUE_PCSHOW_ORDER_TYPE = AppUtils.OrderType.LEAGUE_PCSHOW.toString();
    public static final String WX_PAY_TYPE = "wx";
    /**
     * The year-pay click passes this as the call argument to startAlipayPay.
     */
    public static final String ALIPAY_PAY_TYPE = "alipay";

    /**
     * Views are public because the generated binding class assigns these fields directly, from
     * outside this class.
     */
    @BindView(R.id.web_state)
    public TextView mWebState;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.league_personurl)
    public TextView leaguePersonurl;
    @BindView(R.id.league_personurl_lay)
    public RelativeLayout leaguePersonurlLay;
    @BindView(R.id.year_pay)
    public LinearLayout mYearPay;
    @BindView(R.id.url_diver)
    public View mUrlDiver;
    @BindView(R.id.pay_text)
    public TextView mPayText;

    /**
     * Read from the "LeagueId" extra with 0 as the default, then turned into a string for the
     * service and payment calls.
     */
    public Long leagueId;
    /**
     * Set only after a load returns a non-null league, so it stays null until then and
     * showOfficialWebEntry checks for that.
     */
    public League league;
    /**
     * A new dialog is created for each payment attempt, and the payment callbacks dismiss it.
     */
    public CustomProgressDialog progressDialog;
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_league_web);
        // Binding must run before any bound view is used, or the fields below are still null.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.league_personalUrl);
        // The toolbar title is cleared before it becomes the action bar, so the default title does
        // not appear next to the custom toolbarTitle text.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        leagueId = getIntent().getLongExtra("LeagueId", 0L);
        loadLeagueInfo();
    }


    /**
     * Starts the payment request on the shared AlipayManager and then registers a callback on that
     * same instance. The callback closes the dialog and, on success only, returns RESULT_OK to the
     * caller.
     */
    private void startAlipayPay(String call, String subject, String fee, String OrderType, String webSiteMedia) {
        progressDialog = CustomProgressDialog.createDialog(this, true);
        // Arguments, in order: the subject passed in, the web_subject string, the order type, the
        // league id as a string, and the media code.
        AlipayManager.getInstance().checkPayStatisc(
                subject, getString(R.string.web_subject), OrderType, leagueId + "",
                webSiteMedia, this
        );
        AlipayManager.getInstance().setBackListener(new DoubleCallBackListener() {
            @Override
            public void onSucceed() {
                if (getProgressDialog() != null) {
                    getProgressDialog().dismiss();
                }
                // The empty intent only carries the OK result; the caller reads success from the
                // result code.
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFail() {
                if (getProgressDialog() != null) {
                    getProgressDialog().dismiss();
                }
            }
        });
    }

    @OnClick(R.id.year_pay)
    public void onClick() {

        // The fee string and media code are fixed literals, so every tap submits the same order.
        startAlipayPay(ALIPAY_PAY_TYPE, getString(R.string.web_subject), "499900", LEAGUE_PCSHOW_ORDER_TYPE, "1");

    }


    /**
     * Fetches the league by id. On success it updates the managed-league model and refreshes the
     * entry row. On error it shows one of two toasts, depending on network state.
     */
    private void loadLeagueInfo() {
        LeagueService.getInstance().loadLeagueInfo(leagueId + "")
                .subscribe(l -> {
                    if (l != null) {
                        league = l;
                        // The model comes from the LeagueManageHelper singleton, so the changes
                        // below are visible to other users of that helper.
                        League loadLeague = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague();
                        if (loadLeague != null) {
                            loadLeague.setLeagueId(league.getLeagueId());
                            // Marks the league as managed and stamps it with the current time in
                            // milliseconds, then copies the free schedule counts, team counts and
                            // website deadline from the fetched league.
                            loadLeague.setIsManage(true);
                            loadLeague.setUpdateTime(System.currentTimeMillis());
                            loadLeague.setFreeDetailScheduleCount(league.getFreeDetailScheduleCount());
                            loadLeague.setFreeSimpleScheduleCount(league.getFreeSimpleScheduleCount());
                            loadLeague.setTeamCount(league.getTeamCount());
                            loadLeague.setLimitTeamCount(league.getLimitTeamCount());
                            loadLeague.setOfficialWebSiteDeadlines(league.getOfficialWebSiteDeadlines());
                        }
                        // The model is written through LeagueBiz.insertOrReplace, so a repeat load
                        // replaces the stored row.
                        LeagueBiz.insertOrReplace(loadLeague);
                    }
                    // Runs even when the response is null; in that case league keeps its earlier
                    // value, and the row stays hidden if no league was ever loaded.
                    showOfficialWebEntry();
                }, throwable -> {
                    // A failure while the network is up gets a try-again toast; with no network
                    // the toast reports a bad connection.
                    if (NetWorkAvaliable.isNetworkAvailable(this)) {
                        ToastUtil.tryAgainError(this);
                    } else {
                        ToastUtil.badNetWork(this);
                    }
                });
    }


    private void showOfficialWebEntry() {
        // Both conditions must hold. Otherwise the row, the divider and the pay text stay as the
        // layout defines them.
        if (league != null && league.getOpenOfficialWebSite()) {
            leaguePersonurlLay.setVisibility(View.VISIBLE);
            mUrlDiver.setVisibility(View.VISIBLE);
            leaguePersonurlLay.setOnClickListener(view -> startEntryAty());
            // With the site already open, the pay hint switches to the renewal wording.
            mPayText.setText(getString(R.string.renewal_web_hint));
        }
    }

    private void startEntryAty() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause so the visit is counted
        // as one page.
        MobclickAgent.onPageStart("联赛官网");
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("联赛官网");
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }


    @Override
    public Resources getResources() {
        // Every resource lookup resets the shared configuration to a font scale of 1.0. For
        // example, a system scale of 1.3 is set back to 1.0 before the resources are returned, so
        // text sizes ignore the user's font setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the 1.0 scale before the superclass handles the new configuration.
        if (newConfig.fontScale != 1.0f)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Lets the anonymous payment callback read the dialog that is current when the callback fires.
     */
    private CustomProgressDialog getProgressDialog() {
        return progressDialog;
    }

}
