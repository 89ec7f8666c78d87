/*
 * Click listener base class that drops any click arriving too soon after the last accepted one.
 * When forceEnable is set, it also drops every click after the first accepted one until
 * setForceClickable(false) is called. Clicks that pass both checks go to onFastClick.
 */
package net.renleria.view;

import android.view.View;

/**
 * 通用的控件防抖类，子类都继承此类
 */
public abstract class OnClickFastListener implements View.OnClickListener {
    //上次点击时间；点击间隔时差，默认400毫秒
    private static long lastClickTime = 0;
    private long delayTime = 400;
    //强制允许点击开关
    private boolean forceEnable = false;
    //强制允许点击借口
    private boolean forceClickable = false;

    public OnClickFastListener() {
    }

    public OnClickFastListener(long delay_time) {
        this.delayTime = delay_time;
    }

    /**
     * 构造方法2，指定强制允许点击开关
     *
     * @param forceEnable true
     */
    public OnClickFastListener(boolean forceEnable) {
        this.forceEnable = forceEnable;
    }

    /**
     * 构造方法3，指定强制允许点击开关和指定间隔时间
     *
     * @param forceEnable
     * @param delay_time
     */
    public OnClickFastListener(boolean forceEnable, long delay_time) {
        this.forceEnable = forceEnable;
        this.delayTime = delay_time;
    }

    /**
     * 判断是否快速点击
     *
     * @return true快速点击
     */
    private boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        // lastClickTime is static, so all instances share one window, and a click accepted on one
        // listener blocks clicks on any other within that listener's delay. Example with a 400 ms
        // delay: last accepted at 1000, a click at 1300 gives 300 and is dropped. A click at 1500
        // gives 500, is accepted and becomes the new reference.
        long symbolDelayTime = nowTime - lastClickTime;
        // A difference of zero or below, such as two clicks in the same millisecond or a clock set
        // back, counts as not fast.
        if (0L < symbolDelayTime && symbolDelayTime < delayTime) { //快速点击
            return true;
        } else {
            //更新最后一次点击时间
            lastClickTime = nowTime;
            //强制允许点击接口
            forceClickable = true;
            return false;
        }
    }

    /**
     * 开关打开且已点击过时，不再响应点击
     *
     * @return true拦截
     */
    private boolean isForceClickEnabled() {
        // True here blocks the click: forceEnable is on and a click was already accepted.
        return forceEnable && forceClickable;
    }

    public boolean isForceClickable() {
        return forceClickable;
    }

    public void setForceClickable(boolean forceClickable) {
        this.forceClickable = forceClickable;
    }

    @Override
    public void onClick(View v) {
        //被拦截或快速点击时不响应
        if (!isForceClickEnabled() && !isFastClick()) {
            onFastClick(v);
        }
    }

    /**
     * 子类实现
     *
     * @param v View
     */
    public abstract void onFastClick(View v);
}
