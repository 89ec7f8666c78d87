/*
 * Applies the app's refresh colours to a SwipeRefreshLayout: a single spinner colour and the
 * progress circle background.
 */
package net.renleria.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.renleria.assistant.R;

public class SwipeRefreshLayoutStyle {
    public static void  uinify(SwipeRefreshLayout refreshLayout){
        refreshLayout.setColorSchemeResources(R.color.color_FF6221);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.cl_main_bg);
    }
}
