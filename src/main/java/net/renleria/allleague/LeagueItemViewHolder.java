/*
 * Row view for one league, showing its emblem, short name, location, a status badge and its
 * schedule range; tapping the row opens LeagueActivity for that league. newInstance inflates
 * item_pop_league and the constructor binds the views. bindData must then be called for each
 * LeagueInfo. It sets every bound view on each call, so a recycled row carries nothing over from
 * its previous league.
 */
package net.renleria.allleague;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.renleria.LeagueActivity;
import net.renleria.assistant.R;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class LeagueItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.league_icon)
    public CircleImageView leagueIcon;
    @BindView(R.id.league_name)
    public TextView leagueName;
    @BindView(R.id.league_fan_schedule)
    public TextView leagueFanSchedule;
    @BindView(R.id.game_static)
    public TextView gameStatic;
    @BindView(R.id.match_time)
    public TextView tvTime;

    public LeagueItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public static LeagueItemViewHolder newInstance(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pop_league, parent, false);
        return new LeagueItemViewHolder(view);
    }

    public void bindData(LeagueInfo l,Context context) {
        // The listener captures this league and context and replaces the one from any earlier
        // bind.
        itemView.setOnClickListener(v -> {
            Intent intent = LeagueActivity.newIntent(context, Long.valueOf(l.getLeagueId()));
            context.startActivity(intent);
        });
        // Visibility is set on every bind because a recycled row may have been changed before.
        leagueFanSchedule.setVisibility(View.VISIBLE);
        leagueFanSchedule.setText(RenleriaNameFormatUtil.locationFormat(l.getProvinceName(),l.getCityName(),l.getDistrictName()));

        // A null or empty emblem URL shows the default drawable directly. With a URL, the same
        // drawable shows while loading and when loading fails.
        if (!TextUtils.isEmpty(l.getEmblemUrl())) {
            Glide.with(context)
                    .load(l.getEmblemUrl())
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.league_default)
                    .placeholder(R.drawable.league_default)
                    .into(leagueIcon);
        } else {
            leagueIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.league_default));
        }
        leagueName.setText(l.getLeagueShortName());

        // The dp values go through DisplayUtil.dip2px, so the badge padding scales with screen
        // density.
        int horizontal = DisplayUtil.dip2px(context,3);
        int top = DisplayUtil.dip2px(context,2);
        gameStatic.setPadding(horizontal,top,horizontal,top);
        gameStatic.setTextColor(ContextCompat.getColor(context,R.color.cl_main_bg));
        // Only the four listed status values set the badge's text and background. Any other
        // status, or none, hides the badge.
        gameStatic.setVisibility(View.GONE);
        // Besides keeping the badge hidden, this check is required because a switch on a null
        // String throws NullPointerException.
        if(l.getStatus() != null){
            // The badge is shown first, and the default branch hides it again for an unrecognised
            // status.
            gameStatic.setVisibility(View.VISIBLE);
            switch (l.getStatus()){
                case "before":
                    gameStatic.setBackgroundResource(R.drawable.not_start_status);
                    gameStatic.setText(R.string.coming);
                    break;
                case "on":
                    gameStatic.setBackgroundResource(R.drawable.concern_red);
                    gameStatic.setText(R.string.season_ongoning);
                    break;
                case "after":
                    gameStatic.setBackgroundResource(R.drawable.concern_uploaded);
                    gameStatic.setText(R.string.ic_uploaded);
                    break;
                case "applying":
                    gameStatic.setBackgroundResource(R.drawable.concern_uncom);
                    gameStatic.setText(R.string.applying);
                    break;
                default:
                    gameStatic.setVisibility(View.GONE);
                    break;
            }
        }

        String time;
        // Both times must be non-empty. If either is missing, the unset text is shown rather than
        // half a range; otherwise each end is formatted by AppUtils.ymdDotFormat and the two are
        // joined with " - ".
        if(!TextUtils.isEmpty(l.getScheduleStartTime()) && !TextUtils.isEmpty(l.getScheduleEndTime())){
            time = AppUtils.ymdDotFormat(l.getScheduleStartTime()) + " - " + AppUtils.ymdDotFormat(l.getScheduleEndTime());
        }else
            time = StringUtil.getStringId(R.string.unset);

        tvTime.setText(time);
    }

}
