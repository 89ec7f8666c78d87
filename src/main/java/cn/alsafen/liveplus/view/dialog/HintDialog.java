/*
 * Hint dialog with a title, a message and up to two buttons, built from a HintBuilder.
 * createContentView inflates the layout, copies each non-empty text over the layout's default and
 * shows a button only when its listener is set. A click hands the dialog and the button to that
 * listener. HintBuilder gathers texts and listeners through chained setters, and create() builds
 * the dialog.
 */
package cn.alsafen.liveplus.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.renleria.assistant.R;

public class HintDialog extends LPBaseDialog {

    public HintDialog(final Context context, Builder builder) {
        super(context, builder);
    }

    public HintDialog(final Context context, int style, Builder builder) {
        super(context, style, builder);
    }

    /**
     * The builder must be a HintBuilder, since every field read casts it; the inflated view is
     * also stored back on builder.contentView.
     */
    @Override
    public View createContentView() {
        builder.contentView = LayoutInflater.from(context).inflate(R.layout.lp_dialog_single_button_hint, null);
        final TextView title = (TextView) builder.contentView.findViewById(com.lihang.R.id.title);
        final TextView hint = (TextView) builder.contentView.findViewById(R.id.hint);
        final TextView ok = (TextView) builder.contentView.findViewById(R.id.btn_ok);
        final TextView cancel = (TextView) builder.contentView.findViewById(R.id.btn_cancel);
        final View btnDividers = builder.contentView.findViewById(R.id.btn_dividers);

        // Null or empty texts are skipped so the layout's own strings remain.
        if(!TextUtils.isEmpty(((HintBuilder)builder).titleText)){
            title.setText(((HintBuilder)builder).titleText);
        }

        if(!TextUtils.isEmpty(((HintBuilder)builder).hintText)){
            hint.setText(((HintBuilder)builder).hintText);
        }

        if(!TextUtils.isEmpty(((HintBuilder)builder).okText)){
            ok.setText(((HintBuilder)builder).okText);
        }

        // A missing listener hides its button along with the shared divider, so the divider shows
        // only when both listeners are set. Example: setCommonListener(ok, null) leaves a single
        // OK button and no divider.
        if(((HintBuilder)builder).positiveListener == null){
            ok.setVisibility(View.GONE);
            btnDividers.setVisibility(View.GONE);
        }else {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler does not dismiss the dialog; closing it is left to the
                    // listener.
                    if (((HintBuilder) builder).positiveListener != null) {
                        ((HintBuilder) builder).positiveListener.onClick(HintDialog.this, v);
                    }
                }
            });
        }

        if(!TextUtils.isEmpty(((HintBuilder)builder).cancelText)){
            cancel.setText(((HintBuilder)builder).cancelText);
        }

        if(((HintBuilder)builder).negativeListener == null){
            cancel.setVisibility(View.GONE);
            btnDividers.setVisibility(View.GONE);
        }else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((HintBuilder) builder).negativeListener != null) {
                        ((HintBuilder) builder).negativeListener.onClick(HintDialog.this, v);
                    }
                }
            });
        }

        return builder.contentView;
    }

    /**
     * Setters return this for chaining; fields left null keep the layout texts and hide their
     * buttons.
     */
    public static class HintBuilder extends Builder{
        public OnCommonListener positiveListener;
        public OnCommonListener negativeListener;
        public String okText;
        public String cancelText;
        public String titleText;
        public String hintText;

        public HintBuilder(Context context) {
            super(context);
            setWindowAnimations(R.style.PopupWindowAnim);
        }

        public HintBuilder setBtnText(String okText,String cancelText){
            this.okText = okText;
            this.cancelText = cancelText;
            return this;
        }

        public HintBuilder setCommonListener(OnCommonListener positiveListener,OnCommonListener negativeListener){
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
            return this;
        }

        public HintBuilder setHint(String hintText){
            this.hintText = hintText;
            return this;
        }

        public HintBuilder setTitle(String titleText){
            this.titleText = titleText;
            return this;
        }

        @Override
        public HintDialog create() {
            // Passes no style, so the theme is whatever the two-argument LPBaseDialog constructor
            // applies.
            return new HintDialog(context,this);
        }
    }
}
