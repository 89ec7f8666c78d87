/*
 * Shows a centered confirmation popup with an optional caller-supplied message. Cancel simply
 * dismisses it. Confirm is debounced and calls sureClick without dismissing, so the popup stays
 * open until the subclass closes it.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class LiveReplacePop extends CenterPopupView {


    /**
     * A null or empty value keeps whatever text the layout defines for the message view.
     */
    private String messageText;

    public LiveReplacePop(@NonNull Context context, String message) {
        super(context);
        this.messageText = message;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        // Rapid repeated taps are filtered by AppUtils.isFastDoubleClick. Because this handler
        // never calls dismiss, the subclass's sureClick must close the popup if needed.
        if (AppUtils.isFastDoubleClick())return;
        sureClick();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_replace_end;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView mTvMsg = (TextView) findViewById(R.id.pop_end_tv_message);
        TextView mTvSure = (TextView) findViewById(R.id.pop_end_tv_sure);
        TextView mTvCancel = (TextView) findViewById(R.id.pop_end_tv_cancel);
        // The message is replaced only when the text is non-empty, so an empty string leaves the
        // layout's default wording.
        if (!TextUtils.isEmpty(messageText))
            mTvMsg.setText(messageText);

        mTvCancel.setOnClickListener(this::onCancelClick);
        mTvSure.setOnClickListener(this::onSureClick);

    }

    public abstract void sureClick();

}
