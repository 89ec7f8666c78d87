/*
 * Finds the logo view inside a given score-watermark container once, then on bindData makes it
 * visible and loads the league logo into it. If the container has no such view, binding does
 * nothing.
 */
package net.renleria.watermark.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.renleria.assistant.R;
import net.renleria.util.LogoGlide;

/**
 * 只显示联赛（或球队）标志的水印，用比分水印容器里的标志位置
 */
public class TeamOrLeagueWaterMarkLayout {

    private final ImageView logoView;

    public TeamOrLeagueWaterMarkLayout(RelativeLayout container) {
        logoView = container.findViewById(R.id.sw_iv_leagueLogo);
    }

    public void bindData(String logo) {
        if (logoView == null) return;
        logoView.setVisibility(View.VISIBLE);
        LogoGlide.league(logo).into(logoView);
    }
}
