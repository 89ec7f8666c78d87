/*
 * Overlay for landscape video playback that slides a top panel down into view and a bottom panel
 * up into view, and slides them back out again. show() animates both panels in, sets showing and
 * schedules or cancels a FADE_OUT_WHAT message. handleMessage turns that message into hide(),
 * which animates the panels out. Clicks on the close, full-screen and voice buttons go to the
 * ControllerListener set through setAllClickListener. The HD toggle only keeps the panels up, and
 * the full-screen button's selected state follows the host Activity's requested orientation.
 */
package cn.alsafen.liveplus.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alsafen.liveplus.util.SafeHandler;

import net.renleria.assistant.R;

public class LandscapeVideoController extends FrameLayout implements Handler.Callback, View.OnClickListener {
   /**
    * Message code for the delayed auto-hide; show, removeFadeOutMessage and sendFadeOutMessage all
    * add or drop the pending hide under this code.
    */
   private static final int FADE_OUT_WHAT = 4097;
   /**
    * Milliseconds the panels stay up after show() or a panel tap before hiding themselves.
    */
   private static final int AUTO_HIDE_DELAY = 5000;
   private LinearLayout topPanel;
   private RelativeLayout bottomPanel;
   private TextView hdToggleBtn;
   private ImageView fullscreenCloseBtn;
   private ImageView fullscreenFullBtn;
   private TextView titleView;
   /**
    * True between show() and hide(); both check it so repeated calls don't replay the slide
    * animation.
    */
   private boolean showing;
   /**
    * Carries the FADE_OUT_WHAT messages used by show(), removeFadeOutMessage and
    * sendFadeOutMessage.
    */
   public SafeHandler<LandscapeVideoController> handler = new SafeHandler<LandscapeVideoController>(this);
   /**
    * Last title passed to setTitleText; it is still null when initView runs during construction.
    */
   private String titleText;
   private ImageView voiceBtn;

   private ControllerListener controllerListener;

   /**
    * Receiver for the close, full-screen and voice buttons; onClickVoice is handed the voice
    * ImageView itself.
    */
   public interface ControllerListener{
	  void onClickVoice(ImageView iv);
	  void onClickClose(View v);
	  void onClickFull(View v);
   }
   public LandscapeVideoController(Context context) {
      super(context);
      initView(context, null, 0);
   }

   /**
    * Tapping either panel restarts the five-second auto-hide. Although declared below the first
    * constructor, this field is initialised before any constructor body runs, so initView can
    * attach it.
    */
   private OnClickListener panelClickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
         show(AUTO_HIDE_DELAY);
      }
   };

   public LandscapeVideoController(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initView(context, attrs, defStyle);
   }

   @TargetApi(21)
   public LandscapeVideoController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      initView(context, attrs, defStyleAttr);
   }

   public LandscapeVideoController(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context, attrs, 0);
   }

   /**
    * Shared by all constructors: inflates the layout into this FrameLayout, caches the child views
    * and wires clicks; attrs and defStyle are accepted but not read.
    */
   private void initView(Context context, AttributeSet attrs, int defStyle) {
      LayoutInflater.from(context).inflate(R.layout.l_landscape_video_controller, this);
      topPanel = (LinearLayout) findViewById(R.id.top_panel);
      bottomPanel = (RelativeLayout) findViewById(R.id.bottom_panel);
      hdToggleBtn = (TextView) findViewById(R.id.fullscreen_hd);
      fullscreenCloseBtn = (ImageView) findViewById(R.id.fullscreen_close);
      fullscreenFullBtn = (ImageView) findViewById(R.id.fullscreen_full);
	  voiceBtn = (ImageView) findViewById(R.id.iv_voice);
      titleView = (TextView) findViewById(R.id.fullscreen_title);
      topPanel.setOnClickListener(panelClickListener);
      bottomPanel.setOnClickListener(panelClickListener);
      fullscreenCloseBtn.setOnClickListener(this);
      fullscreenFullBtn.setOnClickListener(this);
      voiceBtn.setOnClickListener(this);
      hdToggleBtn.setOnClickListener(this);
      // titleText is still null here, so the real title only arrives through setTitleText.
      titleView.setText(titleText);
      updateFullscreenIcon();
   }

   /**
    * A portrait request leaves the full-screen button unselected; any other requested orientation,
    * landscape or unspecified alike, marks it selected, and the button is visible in both cases.
    */
   private void updateFullscreenIcon() {
      if (getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
         fullscreenFullBtn.setSelected(false);
         fullscreenFullBtn.setVisibility(View.VISIBLE);
      } else {
         fullscreenFullBtn.setSelected(true);
         fullscreenFullBtn.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Falls back to portrait when the context is not itself an Activity, so the button then shows
    * its unselected state.
    */
   private int getRequestedOrientation() {
	   if (getContext() instanceof Activity) {
		   return ((Activity) getContext()).getRequestedOrientation();
	   }
	   return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      int keyCode = event.getKeyCode();
      // Back and menu events, both down and up, are consumed here even when the panels are already
      // hidden, so parents never see them as unhandled.
      if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
         hide();
         return true;
      } else {
         return super.dispatchKeyEvent(event);
      }
   }

   public TextView getHDToggleBtn() {
      return hdToggleBtn;
   }

   @Override
   public boolean handleMessage(Message msg) {
      // Every message returns true, so the handler treats it as handled whatever its code.
      if (msg.what == FADE_OUT_WHAT) {
         hide();
      }
      return true;
   }
   
   /**
    * Slides the top panel up (type 0) and the bottom panel down (type 2); does nothing when
    * already hidden, and the panels become GONE only when their 150 ms slides end.
    */
   @SuppressLint({ "InlinedApi", "NewApi" }) public void hide() {
      if (showing) {
		 initMenuAnimation(false, topPanel, 0);
		 initMenuAnimation(false, bottomPanel, 2);
         showing = false;
      }
   }
   
   /**
    * Hides the whole controller at once without animation; showing and any pending fade-out are
    * left as they are.
    */
   public void hideLandScapeController(){
	   setVisibility(View.GONE);
   }
   
	/**
	 * type selects the edge: 0 moves along Y between -height and 0, 1 along X between width and 0,
	 * 2 along Y between height and 0, and any other value builds a slide that does not move.
	 * Entering runs toward 0, leaving away from it. Example: a bottom panel 120 px tall with type
	 * 2 and entering false slides from 0 to 120 and is then set GONE.
	 */
	public void initMenuAnimation(final boolean entering, final View target,
			int type) {

		int fromXType = Animation.ABSOLUTE;
		int toXType = Animation.ABSOLUTE;
		int fromYType = Animation.ABSOLUTE;
		int toYType = Animation.ABSOLUTE;

		float fromXValue = 0.0f;
		float toXValue = 0.0f;
		float fromYValue = 0.0f;
		float toYValue = 0.0f;

		// Sizes are read at call time, so the slide distance is the panel's size from its last
		// layout.
		int h = target.getHeight();
		int w = target.getWidth();
		if (type == 0) {
			fromYValue = -h;
			toYValue = 0;
			if (!entering) {
				fromYValue = 0;
				toYValue = -h;
			}

		} else if (type == 1) {

			fromXValue = w;
			toXValue = 0;
			if (!entering) {
				fromXValue = 0;
				toXValue = w;
			}
		} else if (type == 2) {
			fromYValue = h;
			toYValue = 0;
			if (!entering) {
				fromYValue = 0;
				toYValue = h;
			}
		}

		TranslateAnimation transAnimation = new TranslateAnimation(fromXType,
				fromXValue, toXType, toXValue, fromYType, fromYValue, toYType,
				toYValue);
		transAnimation.setDuration(150);
		transAnimation.setInterpolator(new AccelerateInterpolator());
		target.startAnimation(transAnimation);

		transAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// Visibility changes only when the slide ends: entering leaves the panel VISIBLE,
			// leaving makes it GONE so it takes no more taps.
			@Override
			public void onAnimationEnd(Animation animation) {

				if (entering) {
					target.setVisibility(View.VISIBLE);
				} else {
					target.setVisibility(View.GONE);
				}
			}
		});
	}
	
   public boolean isShowing() {
      return showing;
   }

   @Override
	public void onClick(View v) {
		// HD calls show(0), which keeps the panels up and cancels the pending auto-hide without
		// telling the listener; full-screen does the same, then notifies. The other branches call
		// controllerListener directly, so setAllClickListener must run before those buttons are
		// clicked.
		int id = v.getId();
		if (id == R.id.fullscreen_close) {
			controllerListener.onClickClose(v);
		} else if (id == R.id.fullscreen_hd) {
			show(0);
		} else if (id == R.id.fullscreen_full) {
			show(0);
			controllerListener.onClickFull(v);
		}else if (id ==R.id.iv_voice) {
			controllerListener.onClickVoice(voiceBtn);
		}
	}

   /**
    * Re-reads the requested orientation so the full-screen icon matches after a rotation.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      updateFullscreenIcon();
   }

   /**
    * Cancels the pending auto-hide so the panels stay until something else hides them.
    */
   public void removeFadeOutMessage() {
      handler.removeMessages(FADE_OUT_WHAT);
   }

   /**
    * Queues the hide message with no delay instead of calling hide() directly.
    */
   public void sendFadeOutMessage() {
      handler.sendEmptyMessage(FADE_OUT_WHAT);
   }

    public void setAllClickListener(ControllerListener click){
    	controllerListener = click;
    }

   public void setHDText(String hdText) {
      if (hdToggleBtn != null) {
         hdToggleBtn.setText(hdText);
      }
   }

   /**
    * Stores the title as well as showing it.
    */
   public void setTitleText(String title) {
      this.titleText = title;
      if (titleView != null) {
         titleView.setText(titleText);
      }
   }

   public void show() {
      show(AUTO_HIDE_DELAY);
   }

   /**
    * timeout 0 keeps the panels up by cancelling any pending hide; any other value removes the
    * pending hide and posts a new one, so each call restarts the countdown. Example: show(5000) at
    * t=0 followed by a panel tap at t=3000 hides the panels at t=8000. Panels already showing are
    * not animated again.
    */
   public void show(int timeout) {
      if (!showing) {
		 initMenuAnimation(true, topPanel, 0);
		 initMenuAnimation(true, bottomPanel, 2);
         showing = true;
      }
      if (timeout != 0) {
         handler.removeMessages(FADE_OUT_WHAT);
         handler.sendMessageDelayed(handler.obtainMessage(FADE_OUT_WHAT), timeout);
      }else {
         handler.removeMessages(FADE_OUT_WHAT);
      }
   }
   
   /**
    * Only makes the whole view visible; panel state and the auto-hide timer are untouched.
    */
   public void showLandScapeController(){
	   setVisibility(View.VISIBLE);
   }
}
