/*
 * Loading dialog whose content is only the inflated loading layout; LoadingBuilder applies the
 * popup window animation and create() builds the dialog.
 */
package cn.alsafen.liveplus.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.renleria.assistant.R;

public class LPLoadingDialog extends LPBaseDialog {

    /**
     * Passes LPDialogTranTheme as the style, so dialogs from LoadingBuilder use that theme.
     */
    public LPLoadingDialog(final Context context, Builder builder) {
        super(context,R.style.LPDialogTranTheme,builder);
    }

    public LPLoadingDialog(final Context context, int style, Builder builder) {
        super(context, style, builder);
    }

    @Override
    public View createContentView() {
        // Also stored on builder.contentView, as HintDialog does.
        builder.contentView = LayoutInflater.from(context).inflate(R.layout.lp_loading_layout, null);
        return builder.contentView;
    }

    public static class LoadingBuilder extends Builder{

        public LoadingBuilder(Context context) {
            super(context);
            setWindowAnimations(R.style.PopupWindowAnim);
        }

        @Override
        public LPLoadingDialog create() {
            return new LPLoadingDialog(context,this);
        }
    }
}
