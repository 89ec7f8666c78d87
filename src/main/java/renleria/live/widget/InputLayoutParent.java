/*
 * Hosts a single bottom view, built by reflection from a class name in the XML attributes, and
 * pins it to the bottom edge. It detects the soft keyboard by watching the window's visible frame,
 * both from a global layout listener and from onMeasure, and keeps the result in state. On each
 * detected change it records the keyboard height, notifies KeyboardListeners and shows or hides
 * the bottom view. Requests to open or close the keyboard go the other way, through the IBottom
 * methods the bottom view must implement.
 */
package renleria.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.DeviceInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;

/**
 * 功能: 输入布局父类
 *
 */

public class InputLayoutParent extends ViewGroup {
    /**
     * For a change to count, both the space below the visible frame and the jump in its bottom
     * edge must exceed this value, so smaller shifts are ignored.
     */
    private static final int minKeyboardHeight = DensityUtil.dip2px(160.0F);   //设置最小的键盘高度(dp)
    public static final int STATE_HIDDEN = 0;               //布局状态: 隐藏
    public static final int STATE_SHOWN = 1;                //布局状态: 显示
    private int state = STATE_HIDDEN;                       //布局状态(默认为隐藏)
    private View bottomView;                                //底部视图(输入布局)
    private List<KeyboardListener> keyboardListeners;       //监听器集合
    /**
     * previousRect starts empty, so the first check only records a frame and never changes state.
     */
    private Rect previousRect = new Rect();                 //位置坐标(上一坐标)
    private Rect currentRect = new Rect();                  //位置坐标(当前坐标)
    private boolean hideBottomWhenHidden = false;           //底部视图是否隐藏(默认false)
    /**
     * Kept in a field so the same instance can be removed later; a fresh lambda would not match on
     * removal.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> checkKeyboardState();

    public InputLayoutParent(Context context) {
        this(context, null);
    }

    public InputLayoutParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayoutParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoticeEditText);
        // Attribute index 0 must name a public View subclass with a public (Context) constructor.
        // The class must also implement IBottom, because the keyboard methods cast the bottom view
        // to it.
        String className = ta.getString(0);  //读取XML中的属性(全类名)
        // Inverted from attribute index 1, which defaults to true, so the bottom view is hidden
        // along with the keyboard only when that attribute is set to false.
        hideBottomWhenHidden = !ta.getBoolean(1, true);
        ta.recycle();      //使用完毕需要回收

        //反射创建底部视图实例
        try {
            //一:引用入对应的类
            Class<?> clz = Class.forName(className);

            //二:拿到对应的构造函数
            Constructor<?> cst = clz.getConstructor(Context.class);
            cst.setAccessible(true);  //设置构造函数可访问

            //三:反射创建实例
            bottomView = (View) cst.newInstance(context);
        } catch (Exception e) {
            // Any failure ends up here: a missing or null class name, no such constructor, or a
            // class that is not a View. The layout then cannot be built.
            throw new RuntimeException("zzz_class:" + className + " not found");
        }

        addView(bottomView);  //添加视图(底部视图)

        //设置底部视图的可见性
        if (hideBottomWhenHidden && state == STATE_HIDDEN) {
            if (bottomView.getVisibility() != GONE)
                bottomView.setVisibility(GONE);
        } else {
            if (bottomView.getVisibility() != VISIBLE)
                bottomView.setVisibility(VISIBLE);
        }

        //添加监听器: 每当ViewTree中有组件发生变化时，onGlobalLayout() 会被调用(如可见性、绘制完成等等)
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps exactly one registration, since the constructor already added the
        // same listener before attachment.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before detaching so no frame checks run for a view that has left the
        // window.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * 检测键盘状态
     */
    private void checkKeyboardState() {
        //1.获取当前的可视区域
        getWindowVisibleDisplayFrame(currentRect);

        //2.判断显示区域有无变化
        if (!previousRect.isEmpty() && currentRect.bottom != previousRect.bottom) {
            int height = getRootView().getHeight();  //UI界面高度
            int currentBottom = currentRect.bottom;         //当前区域底部位置(受键盘显示的影响在发生改变)
            int previousBottom = previousRect.bottom;       //上次区域底部位置(记录上次的数值,方便对比)

            //差值
            int offset = currentBottom - previousBottom;

            //3.软键盘显示/隐藏
            if (height - currentBottom > minKeyboardHeight && Math.abs(offset) > minKeyboardHeight) {  //像素判断(最小高度)
                state = STATE_SHOWN;             //设置状态为显示
                KLog.e("zzz", "keyboard=======显示键盘:  mState:" + state);

                // The bottom view is shown only when it holds focus, which showSoftKeyboard
                // arranges by requesting focus before opening the keyboard.
                if (bottomView.hasFocus() && bottomView.getVisibility() != VISIBLE) {
                    bottomView.setVisibility(VISIBLE);
                }

                //获取键盘高度
                boolean isPortrait = getRootView().getHeight() > getRootView().getWidth()  //true=竖屏
                        ? true : false;
                // Saved separately for portrait and landscape; portrait here means the root view
                // is taller than it is wide.
                DeviceInfo.saveKeyboardHeight(getContext(), isPortrait, Math.abs(offset));  //获取键盘高度(px)

                //回调: 软键盘显示
                notifyKeyboardShown();

            } else if (height - currentRect.bottom < minKeyboardHeight
                    && Math.abs(offset) > minKeyboardHeight && state == STATE_SHOWN) {
                // Reached only from SHOWN, so a hide cannot fire twice and a large frame change
                // without an earlier show is ignored.
                state = STATE_HIDDEN;             //设置状态为隐藏
                KLog.e("zzz", "keyboard=======隐藏键盘:  mState:" + state);

                //回调: 软键盘隐藏
                notifyKeyboardHidden();

                //布局: 底部视图可见性控制
                if (hideBottomWhenHidden) {
                    // The requestLayout after this block reruns onMeasure and onLayout so the
                    // visibility change takes effect.
                    if (bottomView.getVisibility() != GONE) {
                        bottomView.setVisibility(GONE);
                    }
                } else {
                    if (bottomView.getVisibility() != VISIBLE) {
                        bottomView.setVisibility(VISIBLE);
                    }
                }

                //重新布局
                requestLayout();
            }

            //输出(对比)
            KLog.i("zzz_soft keyboard" + "--currentRect:" + currentRect + "  previousRect:" + previousRect
                    + "   BottomDiff:" + (currentRect.bottom - previousRect.bottom));
        }

        //4.记录当前的视图位置
        previousRect.set(currentRect);

    }


    private void notifyKeyboardHidden() {
        KLog.i( "zzz_keyboard=======notifyNoneShown");
        if (keyboardListeners == null || keyboardListeners.isEmpty()) {
            return;
        }
        for (KeyboardListener listener : keyboardListeners) {
            listener.onKeyboardHide();
        }
    }

    private void notifyKeyboardShown() {
        KLog.i( "zzz_keyboard=======notifyKeyboardShown");
        if (keyboardListeners == null || keyboardListeners.isEmpty()) {
            return;
        }
        for (KeyboardListener listener : keyboardListeners) {
            listener.onKeyboardShow();
        }
    }

    /**
     * Ignores null and listeners already added; the list is created on first use.
     */
    public void addKeyboardListener(KeyboardListener listener) {
        if (listener == null) {
            return;
        }
        if (keyboardListeners == null) {
            keyboardListeners = new ArrayList<>(3);
        }
        if (!keyboardListeners.contains(listener)) {
            keyboardListeners.add(listener);
        }
    }

    /**
     * Every child gets MarginLayoutParams because measureChildWithMargins casts the child's params
     * to that type.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    /**
     * 获取底部视图
     */
    public View getBottomView() {
        return bottomView;
    }

    /**
     * 获取输入布局状态
     */
    public int getState() {
        return state;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Does nothing unless the keyboard is currently seen as shown. The state itself changes
        // only when the frame check sees the keyboard close.
        if (state == STATE_SHOWN) {
            ((IBottom) bottomView).hideSoftKeyBoard();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键点击
        if (keyCode == KeyEvent.KEYCODE_BACK && state == STATE_SHOWN) {  //键盘显示中
            // Returning true stops a Back press during typing from reaching the default key
            // handling.
            hideKeyboard();
            return true;                                           //消耗了本次事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //设置布局(底部对齐)
        if (bottomView.getVisibility() != GONE) {
            // Example: parent height 1000 and child measured at 300 place the child from 700 to
            // 1000 across the full width.
            bottomView.layout(0, b - t - bottomView.getMeasuredHeight(), r - l, b - t);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec); //根据测量模式设置宽度
        final int height = resolveSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec);  //根据测量模式设置高度

        // The keyboard check runs before the child is measured so the switch below sees the
        // current state.
        setMeasuredDimension(width, height);   //设置测量值

        //键盘状态检测
        checkKeyboardState();

        //底部视图
        switch (state) {
            case STATE_SHOWN:
                // A height spec of 0 means UNSPECIFIED with size 0, so the bottom view picks its
                // own height with no limit from this parent. In SHOWN it is measured even when
                // GONE.
                measureChildWithMargins(bottomView, widthMeasureSpec, 0, 0, 0);
                break;
            case STATE_HIDDEN:
                if (bottomView.getVisibility() != GONE) {
                    measureChildWithMargins(bottomView, widthMeasureSpec, 0, 0, 0);
                }
                break;
        }
    }

    /**
     * 软键盘显示
     */
    public void showSoftKeyboard(int inputType) {
        // Focus comes first so the shown branch of the keyboard check finds focus and makes the
        // bottom view visible.
        bottomView.requestFocus();
        ((IBottom)bottomView).showSoftKeyBoard(inputType);
    }


    /**
     * 自定义监听器
     */
    public interface KeyboardListener {
        void onKeyboardShow();     //键盘显示

        void onKeyboardHide();     //键盘隐藏
    }
}
