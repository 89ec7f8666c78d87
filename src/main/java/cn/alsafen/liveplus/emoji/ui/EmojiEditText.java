/*
 * An EditText that recalculates a cached line height from its paint's font metrics after
 * construction and after each text-size change.
 */
package cn.alsafen.liveplus.emoji.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {

	private int lineHeight;
	
	public EmojiEditText(Context context) {
		this(context, null);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		updateLineHeight();
	}


	public EmojiEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateLineHeight();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		updateLineHeight();
	}


	/**
	 * The height is the ceiling of bottom minus top, e.g. a bottom of 5.2 and a top of -20.1 give
	 * 26.
	 */
	private void updateLineHeight() {
		Paint paint = getPaint();
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		lineHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
	}

	
	/**
	 * The empty body replaces the callback, so the EditText's own onTextChanged is not run.
	 */
	@Override
	public void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
	}

}
