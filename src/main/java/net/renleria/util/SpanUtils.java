/*
 * Each append records the range of the new segment in start and end. Every set method attaches its
 * span to that range through span(). create() pushes the builder into the TextView, and also
 * installs LinkMovementMethod once a click span has been added.
 */
package net.renleria.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 富文本拼接：with(textView) 之后逐段 append，每个 set 方法作用于最近追加的一段，create() 把结果设给 TextView。
 */
public class SpanUtils {

    /**
     * The images in appendImage are loaded through this view's context, and create() writes to
     * this view.
     */
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * 最近一段的起止位置
     */
    private int start;
    private int end;
    /**
     * Set by either setClickSpan overload and read only in create().
     */
    private boolean hasClickSpan;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // Null appends nothing, so start equals end and later set calls are skipped for this
        // segment.
        builder.append(text == null ? "" : text);
        end = builder.length();
        return this;
    }

    /**
     * 追加一段并换行，set 方法作用于这段文字（不含换行）
     */
    public SpanUtils appendLine(CharSequence text) {
        append(text);
        // The newline comes after end is recorded, so styles never cover the line break.
        builder.append("\n");
        return this;
    }

    /**
     * 追加一张图片；align 取 DynamicDrawableSpan 的对齐值（0 底部、1 基线、2 居中）
     */
    public SpanUtils appendImage(int resourceId, int align) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resourceId);
        start = builder.length();
        // One space holds the ImageSpan. If the drawable is null, the bare space stays, and later
        // set calls style that space.
        builder.append(" ");
        end = builder.length();
        if (drawable != null) {
            // ImageSpan draws within the drawable's bounds, so with no bounds set nothing would
            // show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.setSpan(new ImageSpan(drawable, align), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * 字号为原来的 proportion 倍
     */
    public SpanUtils setFontProportion(float proportion) {
        return span(new RelativeSizeSpan(proportion));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        hasClickSpan = true;
        return span(clickSpan);
    }

    /**
     * 可点击的一段：文字颜色 color，underline 决定是否带下划线
     */
    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        return setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // The link color and underline come from here rather than from a
                // ForegroundColorSpan.
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        });
    }

    private SpanUtils span(Object what) {
        // Skips empty ranges. A set call made before any append sees 0..0 and does nothing.
        if (end > start) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from inheriting the span.
            builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 设给 TextView 并返回拼好的文字；有可点击段时同时打开链接点击
     */
    public SpannableStringBuilder create() {
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        if (hasClickSpan) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
        return builder;
    }
}
