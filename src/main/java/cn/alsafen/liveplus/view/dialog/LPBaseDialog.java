package cn.alsafen.liveplus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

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
        setContentView(createContentView());
        Window window = getWindow();
        if (window != null && builder.windowAnimations != 0) {
            window.setWindowAnimations(builder.windowAnimations);
        }
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public View createFooterView() {
        return null;
    }

    public abstract static class Builder {
        public Context context;
        public View contentView;
        public int windowAnimations;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        public abstract LPBaseDialog create();
    }
}
