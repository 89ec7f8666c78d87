/*
 * Shows one of two agreement texts loaded from AccountService, chosen by the "path" extra. For the
 * logoff agreement it also lets the user confirm cancellation with a password. initData sets the
 * title, shows or hides the next button and subscribes to the matching request. The next button
 * opens a password popup whose confirmation runs requestLogoff. The activity registers itself with
 * AppManager, and a successful logoff then calls finishAllActivity before logging out.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.LogoffAccountParam;
import net.renleria.assistant.utils.AssistantUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.util.AppManager;
import net.renleria.util.GsonUtil;
import net.renleria.util.MD5Util;
import net.renleria.view.AccountCommonPop;

/**
 * 账号注销协议 / 主播入驻协议页
 */
public class AccountCancelActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.account_tv_content)
    public TextView accountTvContent;
    @BindView(R.id.account_tv_next)
    public TextView accountTvNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    /**
     * A path of 0 opens the logoff agreement with the next button; any other value opens the
     * anchor agreement without it.
     */
    public static void startAccountCancelActivity(Context context,int path) {
        Intent intent = new Intent(context, AccountCancelActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        // A missing extra yields -1, which falls into the anchor branch, so only an explicit 0
        // shows the logoff page.
        int path = getIntent().getIntExtra("path", -1);
        if (path == 0){
            mCommonTitleView.setCenterTitle("账号注销协议");
            accountTvNext.setVisibility(View.VISIBLE);
            // On error the content view shows a load failure message instead of the layout text.
            AccountService.getInstance().getLoginOff().subscribe(restCodeResponse -> showLoginOffProtocol(restCodeResponse), this::showProtocolLoadError);
        } else {
            mCommonTitleView.setCenterTitle("直播主播入驻协议");
            accountTvNext.setVisibility(View.GONE);
            AccountService.getInstance().getAnchorProtocol().subscribe(restCodeResponse -> showAnchorProtocol(restCodeResponse), this::showProtocolLoadError);
        }
    }

    @OnClick(R.id.account_tv_next)
    public void onViewClicked() {
        showPasswordPop();
    }

    private void showPasswordPop() {
        // The popup hands the typed password to leftClick, which is the only route into
        // requestLogoff.
        new XPopup.Builder(this).asCustom(new AccountCommonPop(this,2) {
            @Override
            public void leftClick(String password) {
                requestLogoff(password);
            }
        }).show();
    }

    private void onBackClicked(View view){
        finish();
    }

    private void showProtocolLoadError(Throwable throwable) {
        throwable.printStackTrace();
        accountTvContent.setText("协议加载失败，请稍后重试");
        Toaster.show("协议加载失败，请稍后重试");
    }

    private void showLoginOffProtocol(RestCodeResponse restCodeResponse) {
        // A non-200 code or null data leaves whatever text the layout already holds, and no
        // message is shown.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            accountTvContent.setText(String.valueOf(restCodeResponse.getData()));
        }
    }

    private void showAnchorProtocol(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            accountTvContent.setText(String.valueOf(restCodeResponse.getData()));
        }
    }

    private void requestLogoff(String password) {
        showLoadDialog();
        // The password is sent as its MD5 digest inside a JSON-serialized LogoffAccountParam, not
        // as the typed text.
        LogoffAccountParam param = new LogoffAccountParam(new MD5Util().getMD5ofStr(password));
        AccountService.getInstance().logoffAccount(GsonUtil.toJson(param)).subscribe(restCodeResponse -> {
            if (restCodeResponse.getCode() == 200){
                Toaster.show("注销成功");
                // finishAllActivity runs before loginOut, and this activity was registered with
                // AppManager in initData.
                AppManager.getAppManager().finishAllActivity();
                AssistantUtils.loginOut(this);
            } else {
                // Any other code shows the server's message and leaves the user on this page, free
                // to try again.
                Toaster.show(restCodeResponse.getMessage());
            }
            dismissLoadDialog();
        }, throwable -> {
            // Transport or parsing failures get a generic toast. Both outcomes dismiss the loading
            // dialog shown at the start of the request.
            Toaster.show("注销失败，请稍后重试");
            dismissLoadDialog();
        });
    }
}
