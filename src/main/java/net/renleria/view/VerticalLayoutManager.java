/*
 * Vertical LinearLayoutManager laid out in normal order, with the first item at the top, so
 * callers only pass a Context.
 */
package net.renleria.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 纵向列表的 LayoutManager
 */
public class VerticalLayoutManager extends LinearLayoutManager {

    public VerticalLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
