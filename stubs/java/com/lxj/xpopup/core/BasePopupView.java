// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a full-screen layer that holds the content inflated from getImplLayoutId(); show() puts it in a Dialog, or over the activity in view mode.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {

    /** Colour of the shadow behind the content. */
    protected static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    /** Holds the inflated content; each kind of popup places it in placePopupContent(). */
    protected final FrameLayout popupContentView;

    private View implView;
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private boolean destroyed;
    private Runnable afterDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContentView = new ContentFrame(context);
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Layout of the content; 0 leaves the popup empty. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Widest the content may be, in px; 0 for no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** Tallest the content may be, in px; 0 for no limit. */
    protected int getMaxHeight() {
        // Always 0 here, so only a subclass override limits the height, whereas the real XPopup
        // popup takes its maximum height from the builder's settings.
        return 0;
    }

    /** Fixed height of the content, in px; 0 to let it size itself. */
    protected int getPopupHeight() {
        // Always 0 here, so only a subclass override fixes the height, whereas the real XPopup
        // popup takes a fixed height from the builder's settings.
        return 0;
    }

    /** Builds the content from getImplLayoutId(); first step when the popup is shown the first time. */
    public void initPopupContent() {
        if (implView == null && getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
            popupContentView.addView(implView);
        }
    }

    /** Places the content on the layer; second step. */
    public void placePopupContent() {
    }

    /** Third step, after the content is placed. */
    public void onPopupContentPlaced() {
    }

    /** Last step: the content is built and placed. */
    protected void onCreate() {
    }

    /** The popup will not be shown again (see isDestroyOnDismiss, or its activity ended). */
    protected void onDestroy() {
    }

    /**
     * Everything happens at once in this stub, and the callback's onShow runs right after the
     * entry animation starts, whereas the real XPopup calls onShow only once its show animation
     * has ended.
     */
    public BasePopupView show() {
        if (showing || destroyed) {
            return this;
        }
        if (!created) {
            created = true;
            if (getContext() instanceof LifecycleOwner) {
                // A popup that has been shown is destroyed with its activity.
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroy();
                    }
                });
            }
            initPopupContent();
            placePopupContent();
            onPopupContentPlaced();
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Activity activity = activityOf(getContext());
        if (popupInfo.isViewMode && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setFocusableInTouchMode(true);
            requestFocus();
        } else {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && onBackKey(event));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                if (!popupInfo.hasStatusBar) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (popupInfo.hasStatusBarShadow) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                if (!popupInfo.hasNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                if (!popupInfo.isRequestFocus) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
            dialog.show();
        }
        showing = true;
        animateIn();
        EditText firstInput = firstEditText(popupContentView);
        if (firstInput != null && popupInfo.isRequestFocus) {
            if (popupInfo.autoOpenSoftInput) {
                KeyboardUtils.showSoftInput(firstInput);
            } else if (popupInfo.autoFocusEditText) {
                firstInput.requestFocus();
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The layer leaves the screen at once with no exit animation, and onDismiss and the
     * dismissWith task run right away, whereas the real XPopup first plays a dismiss animation and
     * calls them afterwards.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        handler.removeCallbacksAndMessages(null);
        KeyboardUtils.hideSoftInput(this);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) {
            after.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Dismisses, then runs the given task. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    /** Dismisses after the given time, in ms. */
    public void delayDismiss(long delay) {
        delayDismissWith(delay, null);
    }

    /** Dismisses after the given time, in ms, then runs the given task. */
    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> dismissWith(runnable), delay);
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        dismiss();
        onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing && dialog == null) {
            return onBackKey(event);
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean onBackKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
            if (!handled && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
        }
        return true;
    }

    /** The layer takes every touch that the content leaves; a tap outside the content dismisses. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect rect = new Rect();
            popupContentView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    /**
     * A null popupAnimation means no entry animation in this stub, whereas the real XPopup then
     * uses a default animation for each kind of popup.
     */
    private void animateIn() {
        PopupAnimation animation = popupInfo.popupAnimation;
        if (animation == null) {
            return;
        }
        View content = popupContentView;
        if (animation == PopupAnimation.ScaleAlphaFromRightTop) {
            content.post(() -> {
                content.setPivotX(content.getWidth());
                content.setPivotY(0);
                content.setScaleX(0f);
                content.setScaleY(0f);
                content.setAlpha(0f);
                content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
            });
        } else if (animation == PopupAnimation.TranslateFromTop) {
            content.post(() -> {
                content.setTranslationY(-content.getBottom());
                content.animate().translationY(0f).setDuration(200).start();
            });
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Keeps the content within getMaxWidth(), getMaxHeight() and getPopupHeight(). */
    private class ContentFrame extends FrameLayout {

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = getMaxWidth();
            if (maxWidth > 0) {
                widthMeasureSpec = limit(widthMeasureSpec, maxWidth);
            }
            int popupHeight = getPopupHeight();
            int maxHeight = getMaxHeight();
            if (popupHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(popupHeight, MeasureSpec.EXACTLY);
            } else if (maxHeight > 0) {
                heightMeasureSpec = limit(heightMeasureSpec, maxHeight);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int spec, int max) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
