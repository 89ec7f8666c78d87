/*
 * Detects the soft keyboard opening and closing by watching how the height of the window's visible
 * display frame changes on each global layout pass. The first pass records a baseline height;
 * later passes report a shrink or growth of more than 200 pixels as keyboard show or hide and move
 * the baseline. setListener builds an instance for an Activity and attaches the callback that
 * receives these events.
 */
package net.renleria.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private View decorView;
    /**
     * Last accepted visible height in pixels; 0 until the first layout pass.
     */
    private int screenHeight;
    private OnSoftKeyBoardChangeListener listener;

    private void setChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The layout listener is registered right away, so events start with the next layout pass.
     */
    public SoftKeyBoardListener(Activity activity) {
        //activity的根视图
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取可视部分
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int currentScreenHeight = r.height();
                        //第一次，初始化屏幕高度
                        if (screenHeight == 0) {
                            // The first pass only records the baseline and reports nothing.
                            screenHeight = currentScreenHeight;
                        } else {
                            //比较大小，判断是否隐藏
                            //如果变化，在新旧大小差值大于200
                            if (screenHeight == currentScreenHeight) {
                                return;
                            } else {
                                //键盘启动，变小
                                if (screenHeight - currentScreenHeight > 200) {
                                    if (listener != null) {
                                        listener.keyBoardShow(screenHeight - currentScreenHeight);
                                    }
                                    screenHeight = currentScreenHeight;
                                    return;
                                }
                                //键盘关闭，变大
                                if (currentScreenHeight - screenHeight > 200) {
                                    if (listener != null) {
                                        listener.keyBoardHide(currentScreenHeight - screenHeight);
                                    }
                                    screenHeight = currentScreenHeight;
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 暴露键盘逻辑
     */
    public interface OnSoftKeyBoardChangeListener {
        /**
         * height is the shrink in pixels.
         */
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * The instance is not returned; the layout callback registered on the decor view keeps it
     * reachable.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setChangeListener(listener);
    }
}
