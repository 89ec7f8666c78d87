/*
 * Abstract center popup that asks the user to accept a service protocol and offers a tappable link
 * to the protocol page. onCreate builds the spanned prompt and wires the cancel and confirm
 * buttons, both of which close the popup. Only confirm calls the subclass's click, after the
 * dismissal finishes.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.util.AppUtils;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;

public abstract class CompProtocolPop extends CenterPopupView {

    private Context context;

    public CompProtocolPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView protocolTv = findViewById(R.id.pop_tv_protocol);
        TextView cancel = findViewById(R.id.pop_tv_cancel);
        TextView sure = findViewById(R.id.pop_tv_sure);

        // A transparent highlight stops the TextView from drawing a colored background over the
        // clickable span while it is pressed.
        protocolTv.setHighlightColor(Color.TRANSPARENT);
        SpanUtils.with(protocolTv)
                .append(StringUtil.getStringId(R.string.read_protocol)).setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append(StringUtil.getStringId(R.string.comp_service_protocol))
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, v -> {
                    // Taps that isFastDoubleClick reports are ignored, so a quick double tap opens
                    // the page once.
                    if (AppUtils.isFastDoubleClick()) return;
                    WebBrowserStaticActivity.startWeb(context, Constants.SAISHI_SERVICE_AGREEMENT_URL);
                })
                .create();

        // Cancel closes the popup without any callback.
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> dismissWith(this::click));

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_comp_protocol;
    }

    public abstract void click();
}
