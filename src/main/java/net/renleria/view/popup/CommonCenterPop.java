/*
 * Provides a generic centered confirm dialog. Each constructor fills a different subset of title,
 * message, button texts, colors, backgrounds and flags. At setup, any value left unset keeps
 * whatever the layout defines. When exchangeSureAndCancel is true, the two buttons swap roles:
 * cancel triggers sureClick and sure dismisses. Subclasses supply only sureClick.
 */
package net.renleria.view.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class CommonCenterPop extends CenterPopupView {


    private String title;
    private String message;
    private String sureText;
    private String cancelText;
    /**
     * A value of 0 means "keep the layout color", so a color int of exactly 0 is never applied to
     * the buttons.
     */
    private int sureTextColor;
    private int cancelTextColor;

    private Drawable sureBackground;
    private Drawable cancelBackground;

    /**
     * Only the two boolean constructors can set this; every other constructor leaves it false, so
     * cancel is shown.
     */
    private boolean hideCancel;
    /**
     * Only the full constructor sets this flag. When true, it reverses which button confirms and
     * which one closes the dialog.
     */
    private boolean exchangeSureAndCancel;


    public CommonCenterPop(@NonNull Context context) {
        super(context);
    }

    public CommonCenterPop(@NonNull Context context, String title, String message, String sureText) {
        super(context);
        this.title = title;
        this.message = message;
        this.sureText = sureText;
    }

    public CommonCenterPop(@NonNull Context context, String message, String sureText) {
        super(context);
        this.message = message;
        this.sureText = sureText;
    }

    public CommonCenterPop(@NonNull Context context, boolean isHideCancel, String message, String sureText) {
        super(context);
        this.hideCancel = isHideCancel;
        this.message = message;
        this.sureText = sureText;
    }

    public CommonCenterPop(@NonNull Context context, boolean isHideCancel, String message, String sureText, String cancelText) {
        super(context);
        this.hideCancel = isHideCancel;
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    public CommonCenterPop(@NonNull Context context, String title, String message, String sureText, String cancelText,int sureTextColor,
                           int cancelTextColor, Drawable sureBackground, Drawable cancelBackground, boolean isExchangeSureAndCancel) {
        super(context);
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.sureTextColor = sureTextColor;
        this.cancelTextColor = cancelTextColor;
        this.sureBackground = sureBackground;
        this.cancelBackground = cancelBackground;
        this.exchangeSureAndCancel = isExchangeSureAndCancel;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_common_center;
    }

    /**
     * With the roles swapped, this cancel button is the one that confirms.
     */
    private void onCancelClick(View v) {
        if (exchangeSureAndCancel)
            sureClick();
        else dismiss();
    }

    private void onSureClick(View v) {
        if (AppUtils.isFastDoubleClick())
            return;

        // With the roles swapped, the sure button only closes the dialog. Otherwise it calls
        // sureClick, which does not dismiss, so the dialog stays open unless the subclass closes
        // it.
        if (exchangeSureAndCancel)
            dismiss();
        else sureClick();
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView titleView = (TextView) findViewById(R.id.pop_common_tv_title);
        TextView messageView = (TextView) findViewById(R.id.pop_common_tv_message);
        TextView sureView = (TextView) findViewById(R.id.pop_common_tv_sure);
        TextView cancelView = (TextView) findViewById(R.id.pop_common_tv_cancel);

        cancelView.setVisibility(hideCancel ? GONE : VISIBLE);
        // An empty or null title hides the title view completely instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else titleView.setVisibility(GONE);

        // Empty texts leave the layout's own default text in place, so the short constructors
        // still show labelled buttons.
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);
        if (!TextUtils.isEmpty(sureText))
            sureView.setText(sureText);
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);

        if(cancelTextColor != 0)
            cancelView.setTextColor(cancelTextColor);

        if(sureTextColor != 0)
            sureView.setTextColor(sureTextColor);

        // Backgrounds are replaced only when a drawable was supplied; null keeps the layout
        // background.
        if(cancelBackground != null)
            cancelView.setBackground(cancelBackground);

        if(sureBackground != null)
            sureView.setBackground(sureBackground);


        cancelView.setOnClickListener(v -> onCancelClick(v));
        sureView.setOnClickListener(v -> onSureClick(v));
    }

    public abstract void sureClick();
}
