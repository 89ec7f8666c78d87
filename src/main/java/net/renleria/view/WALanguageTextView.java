/*
 * Runs text through MultiLanguages.handleLanguageText before display: text from XML in the
 * two-argument constructor, and anything passed to setLanguageText. Plain setText calls are shown
 * as given, because the setText override only calls super.
 */
package net.renleria.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import net.renleria.language.MultiLanguages;
import net.renleria.util.StringUtil;

/**
 * 多语言支持TextView
 * @see MultiLanguages
 */
@SuppressLint("AppCompatCustomView")
public class WALanguageTextView extends TextView {


    public WALanguageTextView(Context context) {
        super(context);
    }

    public WALanguageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor converts XML text; the three- and four-argument constructors keep
        // the inflated text as it is.
        CharSequence charSequence = getText();
        if (!TextUtils.isEmpty(charSequence)) {
            setText(MultiLanguages.handleLanguageText(charSequence.toString()));
        }
    }

    public WALanguageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WALanguageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLanguageText(CharSequence charSequence) {

        // Null or empty input leaves the current text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(charSequence)) {
            setText(MultiLanguages.handleLanguageText(charSequence.toString()));
        }
    }

    public void setLanguageText(int resId) {
        // The resource is resolved through StringUtil.getStringId and then takes the same
        // conversion path as text.
        String source = StringUtil.getStringId(resId);
        setLanguageText(source);
    }


    /**
     * Adds nothing to TextView, so translation happens only through setLanguageText and the
     * two-argument constructor.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

    }
}
