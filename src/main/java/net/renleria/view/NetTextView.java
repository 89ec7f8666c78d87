/*
 * Compound view that inflates a layout holding one text view and shows a status message in it.
 * Only the constructor taking a Context and AttributeSet inflates the layout and finds the text
 * view. The other constructors leave it null, so the setters need an instance built through that
 * constructor, as XML inflation does.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.assistant.R;
import net.renleria.util.NetWorkAvaliable;

/**
 * 网络文本框
 */
public class NetTextView extends LinearLayout {

    private TextView textView;
    private boolean networkAvailable;

    public NetTextView(Context context) {
        super(context);
    }

    public NetTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public String getTextStr() {
        return textView.getText().toString();
    }

    public NetTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.net_textview, this, true);
        // Skipped in the layout editor, so there the text view stays null.
        if (!isInEditMode()) {
            this.textView = this.findViewById(R.id.custon_text);
            // Connectivity is checked once, at construction; the message does not change if the
            // network state changes later.
            this.networkAvailable = NetWorkAvaliable.isNetworkAvailable(context);
            if (!networkAvailable) {
                textView.setText(context.getString(R.string.tx_network1) + "\n" + context.getString(R.string.tx_network2));
            } else {
                textView.setText(context.getString(R.string.tx_loadfail));
            }
        }
    }


    /**
     * Shows a two-line empty-state text with the second line in the highlight color. That line's
     * pattern has no regex metacharacters, so it matches once. The match starts at index 4, right
     * after the four-character first line, and ends at 12, covering the line break and the seven
     * characters after it.
     */
    public void setTextClaim(Context context) {
        String str = "暂无数据" + "\n点这里认领数据";
        String topic = "暂无数据";
        String topic2 = "\n点这里认领数据";
        Pattern pattern = Pattern.compile(topic);
        Pattern pattern2 = Pattern.compile(topic2);

        SpannableString sb = new SpannableString(str);
        Matcher matcher = pattern2.matcher(sb.toString());
        while (matcher.find()) {
            // Inclusive-inclusive flags make text inserted at either end of the range take the
            // same style.
            sb.setSpan(new StyleSpan(Typeface.NORMAL), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cl_renleria_orange)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(sb);
    }

    public void setTextNoClaim(Context context) {
        textView.setText("暂无可认领数据\n如有问题\n请在「消息」中与小秘书联系");
    }

    public void setTextViewText(String text) {
        textView.setText(text);
    }
}
