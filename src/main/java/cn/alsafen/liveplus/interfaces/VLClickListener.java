/*
 * Single-method click callback that receives the View that was clicked.
 */
package cn.alsafen.liveplus.interfaces;

import android.view.View;

/**
 * 点击事件回调
 */
public interface VLClickListener {
    void onClick(View view);
}
