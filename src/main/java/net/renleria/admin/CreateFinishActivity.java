/*
 * Shows the screen reached after a league is created; it is started through
 * startCreateFinishActivity with the created entry as the "data" extra. getLayoutId supplies the
 * layout, and initData sets the status bar color and dark mode. Both back navigation and the help
 * row post a RefreshManagerLeagueEvent so the league management screen reloads. The help row also
 * registers with ThirdLoginManager and jumps to the WeChat service.
 */
package net.renleria.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.RefreshManagerLeagueEvent;
import net.renleria.model.CreateLeagueEntry;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.util.AppUtils;
import net.renleria.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class CreateFinishActivity extends BaseActivity {

    @BindView(R.id.rel_back)
    public RelativeLayout relBack;
    @BindView(R.id.ll_needHelp)
    public LinearLayout llNeedHelp;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.ll_auth_now)
    public LinearLayout llAuthNow;
    @BindView(R.id.tv_auth_tip)
    public TextView tvAuthTip;
    @BindView(R.id.tv_auth_now)
    public TextView tvAuthNow;

    public static void startCreateFinishActivity(Context context, CreateLeagueEntry createLeagueEntry) {
        Intent intent = new Intent(context, CreateFinishActivity.class);
        // CreateLeagueEntry must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("data", createLeagueEntry);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.color_F8F9FC));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onBackPressed() {
        //通知联赛管理页面刷新
        EventBus.getDefault().post(new RefreshManagerLeagueEvent());
        // The event is posted before super, so it goes out even though the default back handling
        // finishes the activity.
        super.onBackPressed();
    }

    @OnClick({R.id.rel_back, R.id.ll_needHelp, R.id.tv_back, R.id.tv_auth_now})
    public void onViewClicked(View v) {
        // AppUtils.isFastDoubleClick ignores rapid repeat taps before any branch runs.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.rel_back:
            case R.id.tv_back:
                // The back views reuse onBackPressed, so the refresh event is posted the same way
                // as with the system back key.
                onBackPressed();
                finish();
                break;
            case R.id.ll_needHelp:
                //通知联赛管理页面刷新
                EventBus.getDefault().post(new RefreshManagerLeagueEvent());
                // This activity is registered with ThirdLoginManager before the manager is asked
                // to jump to the WeChat service.
                ThirdLoginManager.getInstance().registerWx(this);
                ThirdLoginManager.getInstance().toJumpWeChatServer();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_finish;
    }
}
