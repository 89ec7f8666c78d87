/*
 * Screen that hosts the league filter layout. onCreate inflates it, shows a toast and finishes
 * when there is no network, and binds a new presenter to the layout. onResume and onPause report
 * the page start and end to Umeng analytics under one page name.
 */
package net.renleria.mvp.screeningLeague;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;

public class ScreeningLeagueActivity extends AppCompatBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_league);
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            ToastUtil.makeShortText(this, StringUtil.getStringId(R.string.pull_to_refresh_network_error));
            // finish() does not end onCreate, so the layout is still looked up and the presenter
            // still bound afterwards.
            finish();
        }
        ScreeningLeagueLinearLayout screeningLeagueLinearLayout = (ScreeningLeagueLinearLayout) findViewById(R.id.screening_league_layout);
        new ScreeningLeaguePresenter().bindView(screeningLeagueLinearLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("联赛筛选");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("联赛筛选");
        MobclickAgent.onResume(this);
    }
}
