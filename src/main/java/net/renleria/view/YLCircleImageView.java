/*
 * CircleImageView subclass that adds nothing: its three constructors pass straight through, so it
 * behaves exactly as the parent and can be inflated from XML layouts.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 水印里的圆形队徽
 */
public class YLCircleImageView extends CircleImageView {

    public YLCircleImageView(Context context) {
        super(context);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
