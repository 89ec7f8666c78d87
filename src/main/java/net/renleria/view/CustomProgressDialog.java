/*
 * Loading dialog with a frame animation and a message. createDialog builds a styled, centered
 * instance. The animation starts on each window focus change, and timing dismisses the dialog
 * after three seconds if it is still showing.
 */
package net.renleria.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import net.renleria.assistant.R;

public class CustomProgressDialog extends Dialog {

	/**
	 * Every call to createDialog replaces this shared field. setMessage and onWindowFocusChanged
	 * act on the receiver.
	 */
	private static CustomProgressDialog instance = null;

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context, boolean isStyle) {
		instance = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.customprogressdialog);

		if (instance.getWindow() != null) {
			instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		}
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Nothing starts before any createDialog call has set the shared field, even for a dialog
		// built directly through a constructor.
		if(instance == null) {
			return;
		}
		ImageView loadingImageView = findViewById(R.id.loadingImageView);
		// The background is set again on every focus change, then read back as a frame animation
		// and started.
		loadingImageView.setBackgroundResource(R.drawable.loading_anim);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		if (animationDrawable != null) {
			animationDrawable.start();
		}
	}

	/**
	 * 设置加载提示文字
	 * 
	 */
	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = findViewById(R.id.id_tv_loadingmsg);

		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return this;
	}

	/**
	 * 计时关闭：分享跳转到其他应用后可能收不到回调，3 秒后自动关闭
	 */
	public void timing() {
		// The delay runs on the main looper whichever thread calls this, and dismiss is skipped if
		// the dialog has closed in the meantime.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (isShowing()) {
				dismiss();
			}
		}, 3000);
	}
}
