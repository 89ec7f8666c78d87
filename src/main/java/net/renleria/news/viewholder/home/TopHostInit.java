/*
 * Fills a host avatar and name from a News item. The user type decides whether the host comes from
 * the user, the team or the league. That choice supplies a display name, a logo path and a
 * matching fallback drawable. The name is then set on the text view and Glide loads the avatar.
 */
package net.renleria.news.viewholder.home;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.renleria.assistant.R;
import net.renleria.live.db.League;
import net.renleria.live.db.Team;
import net.renleria.model.UserBaseInfo;
import net.renleria.network.pojo.News;
import net.renleria.util.LogoUrls;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class TopHostInit {
    public static void initHostData(Context context, CircleImageView imageView, TextView textView, News newsObject) {
        String hostName = "";
        String icon = "";
        int defaultImage;
        // A null user type would throw NullPointerException here, because a switch on a String
        // calls hashCode on it.
        switch (newsObject.getUserType()) {
            case "user":
                defaultImage = R.drawable.head_default_circle;
                UserBaseInfo userBaseInfo = newsObject.getUser();
                hostName = RenleriaNameFormatUtil.userNameFormat(userBaseInfo);
                icon = LogoUrls.logoUrlFormat(userBaseInfo.getHeadPath());
                break;
            // any type other than user or team is shown as a league
            default:
                defaultImage = R.drawable.league_default_circle;
                League league = newsObject.getLeague();
                hostName = league.getLeagueShortName();
                icon = LogoUrls.logoUrlFormat(league.getEmblemUrl());
                break;
            // Label order does not matter in a switch, so "team" still reaches this case even
            // though it follows default.
            case "team":
                defaultImage = R.drawable.team_default_circle;
                Team team = newsObject.getTeam();
                hostName = team.getTeamName();
                icon = LogoUrls.logoUrlFormat(team.getLogoUrl());
                break;
        }
        textView.setText(hostName);
        String iconFinal = "https://api.example/official/140_" + icon;
        // The fallback drawable serves both as the placeholder while loading and as the image on
        // load failure. dontAnimate skips Glide's transition, so reused rows swap images without
        // fading.
        Glide.with(context).load(iconFinal).error(defaultImage).placeholder(defaultImage).dontAnimate().into(imageView);
    }
}
