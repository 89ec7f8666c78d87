/*
 * Non-cancelable dialog explaining push-stream configuration. onCreate inflates the layout and
 * colours the first two characters of four text lines with the app's orange. It then installs the
 * content and disables back-press and outside-tap dismissal, leaving the submit button to close
 * it.
 */
package net.renleria.assistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.renleria.assistant.R;

/**
 * 推流配置提示确认弹框
 */
public class LiveConfigHintDialog extends Dialog {

    /**
     * Constructor context, used to resolve the orange colour resource.
     */
    private Context context;

    public LiveConfigHintDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the XML root's layout params are not applied; setContentView
        // later places it in the dialog window.
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.renleria_layout_dialog_live_config, null);
        TextView firstContentText = contentView.findViewById(R.id.live_config_first_content_text);
        // The span covers characters 0 and 1 (end index 2 is exclusive), so each of these texts
        // needs at least two characters or setSpan throws. For a line such as "1.Open settings",
        // only "1." turns orange.
        SpannableString firstContentSpannableString = new SpannableString(firstContentText.getText());
        firstContentSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.renleria_common_color_orange)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        firstContentText.setText(firstContentSpannableString);

        TextView secondContentText = contentView.findViewById(R.id.live_config_second_content_text);
        SpannableString secondContentSpannableString = new SpannableString(secondContentText.getText());
        secondContentSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.renleria_common_color_orange)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        secondContentText.setText(secondContentSpannableString);

        TextView forthContentText = contentView.findViewById(R.id.live_config_forth_content_text);
        SpannableString forthContentSpannableString = new SpannableString(forthContentText.getText());
        forthContentSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.renleria_common_color_orange)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        forthContentText.setText(forthContentSpannableString);

        TextView fifthContentText = contentView.findViewById(R.id.live_config_fifth_content_text);
        SpannableString fifthContentSpannableString = new SpannableString(fifthContentText.getText());
        fifthContentSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.renleria_common_color_orange)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        fifthContentText.setText(fifthContentSpannableString);

        TextView submitButton = contentView.findViewById(R.id.live_config_submit_btn);
        submitButton.setOnClickListener(this::onSubmitClick);

        // Spans are applied before the view is installed, so the dialog first appears with the
        // coloured text.
        setContentView(contentView);
        // With back-press and outside taps ignored, the submit button is the way to close the
        // dialog.
        setCancelable(false);

    }

    /**
     * Only dismisses; nothing is saved, so the dialog appears again whenever a caller shows it.
     */
    private void onSubmitClick(View v) {
        dismiss();
    }
}
