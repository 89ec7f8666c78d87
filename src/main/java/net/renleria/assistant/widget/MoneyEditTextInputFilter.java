/*
 * Checks each edit against the text it would produce and rejects edits that break the money
 * format.
 */
package net.renleria.assistant.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入格式：只允许数字和一个小数点，小数点后最多两位
 */
public class MoneyEditTextInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Empty text is accepted so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        // 开头不能是小数点，整数部分不能以多个 0 开头
        if (!result.matches("(0|[1-9]\\d*)(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            // Returning the replaced span keeps the old text, so typing 5 after 12.34, or 0 after
            // 0, is dropped.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
