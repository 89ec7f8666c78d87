/*
 * Shows the name, card type and card number from a VerifyStatusEntry passed in the intent, then
 * runs a real-name check once the user accepts a protocol. Submit requires the checkbox; if it is
 * not ticked, ProtocolPop opens, and agreeing in it ticks the box. A ticked submit requests a
 * token from AccountService and starts the RPVerify native flow with it. On AUDIT_PASS the server
 * result is fetched by bizId, and only a 200 reply toasts success and finishes.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.VerifyTokenEntry;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.util.AppUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SpanUtils;
import net.renleria.view.ProtocolPop;

public class RealNameDataEchoActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.echo_tv_name)
    public TextView echoTvName;
    @BindView(R.id.echo_tv_cardType)
    public TextView echoTvCardType;
    @BindView(R.id.echo_tv_cardNum)
    public TextView echoTvCardNum;
    @BindView(R.id.echo_checkBox)
    public CheckBox echoCheckBox;
    @BindView(R.id.echo_tv_protocol)
    public TextView echoTvProtocol;
    @BindView(R.id.echo_submit_btn)
    public Button echoSubmitBtn;
    /**
     * Null when the intent has no "verifyStatus" extra, in which case the three text views keep
     * their layout defaults.
     */
    private VerifyStatusEntry verifyStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_data_echo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        setupProtocolText();
        // The key must match the one used in startRealNameDataEchoActivity.
        verifyStatus = (VerifyStatusEntry) getIntent().getSerializableExtra("verifyStatus");
        if(verifyStatus != null){
            echoTvName.setText(verifyStatus.getUserName());
            echoTvCardType.setText(verifyStatus.getCardTypeName());
            echoTvCardNum.setText(verifyStatus.getCardNum());
        }

    }

    private void onBackClick(View v) {
        finish();
    }


    private void onProtocolSpanClick(View v) {
        // The fast-double-click guard keeps quick repeated taps from opening several popups.
        if (AppUtils.isFastDoubleClick())return;
        showProtocolPop();
    }

    private void setupProtocolText() {
        // A transparent highlight stops the clickable span from flashing a background when tapped.
        echoTvProtocol.setHighlightColor(Color.TRANSPARENT);
        SpanUtils.with(echoTvProtocol)
                .append("已阅读并同意")
                .setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append( "《直播主播入驻协议》")
                .setClickSpan(AppUtils.getColor(R.color.color_FD6B3C),
                        false, this::onProtocolSpanClick)
                .create();
    }

    private void showProtocolPop(){
        new XPopup.Builder(RealNameDataEchoActivity.this).asCustom(new ProtocolPop(RealNameDataEchoActivity.this){
            @Override
            public void agreement() {
                // Ticking the box here lets the next submit go straight to the token request.
                echoCheckBox.setChecked(true);
            }
        }).show();

    }
    @OnClick({R.id.echo_submit_btn})
    public void onViewClicked() {

        if (AppUtils.isFastDoubleClick()) return;
        if(!echoCheckBox.isChecked()){
            showProtocolPop();
            return;
        }
        // The loading dialog shown here is dismissed by handleVerifyToken, by onTokenError, or by
        // the network check in startRealNameVerify.
        showLoadDialog();
        fetchVerifyToken();
    }

    /**
     * 请求实名认证的token.
     */
    private void fetchVerifyToken() {
        AccountService.getInstance().getVerifyToken().subscribe(response-> handleVerifyToken(response),e->onTokenError(e));
    }
    private void handleVerifyToken(RestCodeResponse response){
        // Verification starts only on code 200 with non-null data; otherwise the server message is
        // shown. Either way the dialog is dismissed afterwards.
        if (response.getCode() == 200 && response.getData() != null) {
            startRealNameVerify((VerifyTokenEntry) response.getData());
        } else {
            Toaster.show(response.getMessage());
        }
        dismissLoadDialog();
    }
    private void onTokenError(Throwable e){
        Toaster.show(R.string.network_error_try);
        dismissLoadDialog();
    }

    private void startRealNameVerify(VerifyTokenEntry verifyTokenEntry) {
        // Connectivity is checked again before the SDK is launched; without a network the user
        // gets a toast and the dialog closes.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
            dismissLoadDialog();
            return;
        }
        RPVerify.startByNative(this, verifyTokenEntry.getToken(), new RPEventListener() {
            /**
             * 认证完成后的回调
             */
            @Override
            public void onFinish(RPResult rpResult, String code, String msg) {
                // Only AUDIT_PASS goes on to the server confirmation. Fail and not-audited results
                // just show a toast, and any other result does nothing.
                if (rpResult == RPResult.AUDIT_PASS) {
                    fetchVerifyResult(verifyTokenEntry.getBizId());
                } else if (rpResult == RPResult.AUDIT_FAIL) {
                    Toaster.show("认证失败");
                } else if (rpResult == RPResult.AUDIT_NOT) {
                    Toaster.show(AppUtils.getErrorReason(code));
                }
            }
        });
    }

    private void fetchVerifyResult(String bizId) {
        AccountService.getInstance().getVerifyResult(bizId).subscribe(response->handleVerifyResult(response),e->Toaster.show("认证失败，请重试"));
    }

    private void handleVerifyResult(RestCodeResponse response) {
        // The screen closes only on code 200; any other code leaves it open with the server
        // message.
        if (response.getCode() == 200){
            Toaster.show("认证成功");
            finish();
        }else{
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Passes the entry under "verifyStatus", the key initData reads.
     */
    public static void startRealNameDataEchoActivity(Context context,VerifyStatusEntry verifyStatus){
        Intent intent = new Intent(context,RealNameDataEchoActivity.class);
        intent.putExtra("verifyStatus",verifyStatus);
        context.startActivity(intent);
    }
}
