/*
 * Dialog base whose subclasses supply the content view and a Builder subclass with create().
 * onCreate, which Dialog runs once before first display, sets the view first. It then applies the
 * Builder's window settings: animation when non-zero, gravity when set, and the fullscreen flag
 * when true. builder and dialogBuilder reference the same Builder object.
 */
package cn.alsafen.liveplus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.renleria.assistant.R;

/**
 * Dialog base for the Builder-made dialogs: the view comes from createContentView when the dialog
 * is first shown, and the window animation from the builder.
 */
public abstract class LPBaseDialog extends Dialog implements ILPDialog {
    public Context context;
    protected Builder builder;
    protected Builder dialogBuilder;

    public LPBaseDialog(Context context, Builder builder) {
        // Defaults to the LPDialogDimTheme style from the app resources.
        this(context, R.style.LPDialogDimTheme, builder);
    }

    public LPBaseDialog(Context context, int style, Builder builder) {
        super(context, style);
        this.context = context;
        this.builder = builder;
        this.dialogBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // builder must be non-null by now, since the lines below read its fields unchecked;
        // anything createContentView needs must be ready before the dialog is shown.
        setContentView(createContentView());
        Window window = getWindow();
        if (window == null) {
            // Without a window no builder setting is applied, though the content view is already
            // set.
            return;
        }
        // 0 keeps the theme's window animation.
        if (builder.windowAnimations != 0) {
            window.setWindowAnimations(builder.windowAnimations);
        }
        // A null gravity leaves the theme's gravity in place.
        if (builder.gravity != null) {
            window.setGravity(toGravity(builder.gravity));
        }
        // 全屏页面上弹出时不让状态栏重新出现
        if (builder.fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static int toGravity(LPGravity gravity) {
        // Values other than TOP, BOTTOM and RIGHT_BOTTOM center the dialog; RIGHT_BOTTOM pins it
        // to the lower-right corner.
        switch (gravity) {
            case TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case RIGHT_BOTTOM:
                return Gravity.RIGHT | Gravity.BOTTOM;
            default:
                return Gravity.CENTER;
        }
    }

    @Override
    public View createHeaderView() {
        // No header by default; subclasses override to return one.
        return null;
    }

    @Override
    public View createFooterView() {
        return null;
    }

    public abstract static class Builder {
        public Context context;
        public View contentView;
        /**
         * Stays 0 unless set, which onCreate reads as no custom animation.
         */
        public int windowAnimations;
        public LPGravity gravity;
        /**
         * False unless set, so the dialog window does not add FLAG_FULLSCREEN.
         */
        public boolean fullscreen;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        public Builder setGravity(LPGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public abstract LPBaseDialog create();
    }
}
