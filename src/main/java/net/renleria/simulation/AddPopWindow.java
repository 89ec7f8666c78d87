/*
 * Builds a non-focusable guide bubble from the guide_pop layout that shows one text in one of
 * several layouts chosen by a type code, then pops it up below an anchor view. The constructor
 * sizes the window from the display width, makes a tap on the bubble dismiss it and picks which
 * layout is visible. The set methods change a text afterwards. Each show method toggles: it drops
 * the window below the anchor when hidden and dismisses it when already showing. On a
 * 1080-pixel-wide display the width is 480 when isside is true and 590 when false.
 */
package net.renleria.simulation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.renleria.assistant.R;

public class AddPopWindow extends PopupWindow
{
	/**
	 * Root view of the bubble; it holds every text and its wrapping layout, and a tap anywhere on
	 * it dismisses the window.
	 */
	private View contentView;
	private TextView tenText;
	private TextView leftText;
	private TextView rightText;
	private TextView swipText;
	private TextView swipClickText;
	/*0代表显示leftText
	 * 1代表显示rightText
	 * 2代表显示swipText
	 *3代表显示tenText
	 *4代表显示swipClickText*/
	@SuppressLint("InflateParams")
	public AddPopWindow(final Activity context,String text,int type,boolean isside){
		// The layout is inflated with a null root because the popup has no parent; its size comes
		// from setWidth and setHeight below.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);			
		contentView =   inflater.inflate(R.layout.guide_pop, null);
		context.getWindowManager().getDefaultDisplay().getHeight();
		// Integer division on the display width in pixels, so an odd width rounds down before the
		// offset is added or subtracted.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		setContentView(contentView);
		if(isside){
			setWidth(w/2-60);
		}else{
			setWidth(w/2+50);
		}
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Non-focusable with outside touches allowed, so the screen underneath keeps input focus
		// while the guide is shown.
		setFocusable(false);
		setOutsideTouchable(true);
		update();
		// A background drawable is set because PopupWindow needs one for outside touches to
		// dismiss it on older Android versions.
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.AnimationPreview);
		
		leftText=(TextView)contentView.findViewById(R.id.toast_test_left);
		rightText=(TextView)contentView.findViewById(R.id.toast_test_right);
		swipText=(TextView)contentView.findViewById(R.id.toast_test_swip);
		LinearLayout leftTextLay=(LinearLayout) contentView.findViewById(R.id.toast_test_left_lay);
		LinearLayout rightTextLay=(LinearLayout)contentView.findViewById(R.id.toast_test_right_lay);
		LinearLayout swipTextLay=(LinearLayout)contentView.findViewById(R.id.toast_test_swip_lay);
		LinearLayout tenTextLay=(LinearLayout)contentView.findViewById(R.id.toast_ten_text_lay);
		LinearLayout swipClickTextLay=(LinearLayout)contentView.findViewById(R.id.toast_test_swip_click_lay);
		swipClickText=(TextView)contentView.findViewById(R.id.toast_test_swip_click);
		tenText=(TextView)contentView.findViewById(R.id.ten_text);
		contentView.setOnClickListener(view -> {
			dismissOnClick(view);
		});
		
		// Each case fills one text view and shows its wrapper; an unknown type sets no text and
		// leaves the visibilities as inflated.
		switch (type) {
		case 0:
			leftText.setText(text);
			leftTextLay.setVisibility(View.VISIBLE);
			rightTextLay.setVisibility(View.GONE);
			swipTextLay.setVisibility(View.GONE);
			tenTextLay.setVisibility(View.GONE);
			break;	
		case 1:
			rightText.setText(text);
			leftTextLay.setVisibility(View.GONE);
			rightTextLay.setVisibility(View.VISIBLE);
			swipTextLay.setVisibility(View.GONE);
			tenTextLay.setVisibility(View.GONE);
			break;	
		case 2:
			swipText.setText(text);
			leftTextLay.setVisibility(View.GONE);
			rightTextLay.setVisibility(View.GONE);
			swipTextLay.setVisibility(View.VISIBLE);
			tenTextLay.setVisibility(View.GONE);
			break;	
		case 3:
			tenText.setText(text);
			leftTextLay.setVisibility(View.GONE);
			rightTextLay.setVisibility(View.GONE);
			swipTextLay.setVisibility(View.GONE);
			tenTextLay.setVisibility(View.VISIBLE);
			break;
		case 4:
			swipClickText.setText(text);
			leftTextLay.setVisibility(View.GONE);
			rightTextLay.setVisibility(View.GONE);
			swipTextLay.setVisibility(View.GONE);
			tenTextLay.setVisibility(View.GONE);
			swipClickTextLay.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		
	}

	private void dismissOnClick(View view) {

		this.dismiss();
	}
	/**
	 * The setters only change text, not which wrapper is visible, so text set on a hidden layout
	 * stays unseen.
	 */
	public void setLeft(String text){
		leftText.setText(text);
	}
	public void setRight(String text){
		rightText.setText(text);
	}
	public void setSwip(String text){
		swipText.setText(text);
	}
	public void setSwipClick(String text){
		swipClickText.setText(text);
	}
	public void setTen(String text){
		tenText.setText(text);
	}
	/**
	 * Shows 18 pixels below the anchor, or dismisses if already showing, so a second call on a
	 * shown window hides it.
	 */
	public void showPopupWindow(View parent) {

		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 18);
		} else {
			this.dismiss();
		}
	}
	/**
	 * Same toggle, but dpy lifts the window: a dpy of 30 passes -30 as the vertical offset.
	 */
	public void showPopupWindowDropPlus(View parent,int dpy) {

		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, -dpy);
		} else {
			this.dismiss();
		}
	}
	/**
	 * Raised 50 pixels; when hidden, a null anchor makes the call do nothing.
	 */
	public void showSwip(View v) {

		if (!this.isShowing()) {
			if(v!=null){
				this.showAsDropDown(v, 0, -50);
			}
		} else {
			this.dismiss();
		}
	}
	/**
	 * dpX is passed as given, while dpY is negated, so a positive dpY moves the window up.
	 */
	public void showPopupWindow(View parent,int dpX,int dpY) {

		if (!this.isShowing()) {
			this.showAsDropDown(parent, dpX, -dpY);
		} else {
			this.dismiss();
		}
	}
	/**
	 * Same as showSwip but raised 210 pixels.
	 */
	public void showTop(View v) {

		if (!this.isShowing()) {
			if(v!=null){
				this.showAsDropDown(v, 0, -210);
			}
		} else {
			this.dismiss();
		}
	}
}
