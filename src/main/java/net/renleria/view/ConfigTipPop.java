/*
 * Centered tip popup. OK dismisses it, and a highlighted clickable phrase in the content registers
 * with WeChat through ThirdLoginManager and then calls toJumpWeChatServer.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.util.AppUtils;
import net.renleria.util.SpanUtils;

import org.jetbrains.annotations.NotNull;

public class ConfigTipPop extends CenterPopupView {


    private Context context;
    public ConfigTipPop(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_config_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mTvOk).setOnClickListener(v -> onOkClick(v));
        // The content is built as one spannable: grey lead text followed by an orange phrase whose
        // click span calls onWeChatClick.
        SpanUtils.with((TextView) findViewById(R.id.mTvContent))
                .append("请等待客户经理联系，协助您完善赛事信息，如需帮助，请联系")
                .setForegroundColor(AppUtils.getColor(R.color.color_666666))
                .append("专属赛事顾问")
                .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), true, v -> {
                    onWeChatClick(v);
                })
                .create();
    }

    private void onOkClick(View view) {
        dismiss();
    }

    private void onWeChatClick(View view) {
        // A tap that AppUtils.isFastDoubleClick(500) reports as a repeat is dropped, so one tap
        // makes the two manager calls only once.
        if (AppUtils.isFastDoubleClick(500))
            return;
        // Registration runs before the jump on every accepted tap and uses the context kept by the
        // constructor.
        ThirdLoginManager.getInstance().registerWx(context);
        ThirdLoginManager.getInstance().toJumpWeChatServer();
    }
}
