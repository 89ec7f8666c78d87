/*
 * Lists leagues as rows for a list view. An entry with a nonzero league id becomes a league card
 * with icon, name, location, status badge and schedule dates. An entry with id 0 becomes a "more"
 * footer that opens the league screening screen. Each row is built once per view type and keeps
 * its holder as a tag, so a recycled row is only rebound.
 */
package net.renleria.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.mvp.screeningLeague.ScreeningLeagueActivity;
import net.renleria.util.AppUtils;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class RecommendAdapter extends BaseAdapter {
    public Context context;
    public List<LeagueInfo> leagues;

    /**
     * One shared footer holder is overwritten each time a footer row is built or reused, and
     * bindBottomHolder reads it. It must therefore be set just before that call.
     */
    public RankBottomHolder bottomHolder;
    public final int TYPE_ITEM = 0;
    public final int TYPE_BOTTOM = 1;

    public LayoutInflater inflater;

    public RecommendAdapter(Context context, List<LeagueInfo> data) {
        super();
        this.context = context;
        this.leagues = data;
        try {
            this.inflater = LayoutInflater.from(context);
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The list must not be null; the adapter keeps the caller's list instead of copying it.
        return leagues.size();
    }

    @Override
    public Object getItem(int position) {
        return leagues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position > getCount() - 1)
            return 3;
        // A league with id 7 gives TYPE_ITEM, and a placeholder entry with id 0 gives TYPE_BOTTOM.
        return leagues.get(position).getLeagueId() != 0 ? TYPE_ITEM : TYPE_BOTTOM;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = null;
        ViewHolder holder;
        int type = getItemViewType(position);
        // A new view is inflated only when the list gives no view to reuse. getItemViewType makes
        // sure a reused view was built for the same type, so the tag cast below matches.
        if (view == null) {
            switch (type) {
                case TYPE_ITEM:
                    v = inflater.inflate(R.layout.item_pop_league, parent, false);
                    holder = new ViewHolder();
                    holder.icon = (CircleImageView) v.findViewById(R.id.league_icon);
                    holder.leagueName = (TextView) v.findViewById(R.id.league_name);
                    holder.gameStatus = (TextView) v.findViewById(R.id.game_static);
                    holder.scheduleText = (TextView) v.findViewById(R.id.league_fan_schedule);
                    holder.matchTime = (TextView) v.findViewById(R.id.match_time);
                    bindLeagueItem(position, holder);
                    v.setTag(holder);
                    break;
                case TYPE_BOTTOM:
                    v = inflater.inflate(R.layout.rank_more_item, null);
                    bottomHolder = new RankBottomHolder();
                    bottomHolder.layout = (LinearLayout) v.findViewById(R.id.bottom_layout);
                    bottomHolder.moreText = (TextView) v.findViewById(R.id.more);
                    bindBottomHolder();
                    v.setTag(bottomHolder);
                    break;
                default:
                    break;
            }
        } else {
            v = view;
            switch (type) {
                case TYPE_ITEM:
                    holder = (ViewHolder) v.getTag();
                    bindLeagueItem(position, holder);
                    break;
                case TYPE_BOTTOM:
                    bottomHolder = (RankBottomHolder) v.getTag();
                    bindBottomHolder();
                    break;
                default:
                    break;
            }
        }
        return v;
    }

    private void bindBottomHolder() {
        // Sets the footer hint text. A tap opens the league screening screen using the adapter's
        // context.
        bottomHolder.moreText.setText(context.getString(R.string.xlistview_footer_hint_normal));
        bottomHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ScreeningLeagueActivity.class));
            }
        });
    }


    private void bindLeagueItem(int position, ViewHolder holder) {
        // Each bind resets the visibility and text of every field, so a reused row shows nothing
        // left over from the league it showed before.
        holder.scheduleText.setVisibility(View.VISIBLE);
        LeagueInfo popLeague = leagues.get(position);
        holder.scheduleText.setText(RenleriaNameFormatUtil.locationFormat(popLeague.getProvinceName(),popLeague.getCityName(),popLeague.getDistrictName()));
        // A league with no emblem URL gets the default image set directly, replacing whatever
        // image the reused view last loaded. Otherwise Glide shows the default while loading and
        // on error.
        if (!TextUtils.isEmpty(popLeague.getEmblemUrl()))
            Glide.with(context).load(popLeague.getEmblemUrl()).dontAnimate().centerCrop()
                    .error(R.drawable.league_default).placeholder(R.drawable.league_default).into(holder.icon);
        else
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.league_default));
        holder.leagueName.setText(popLeague.getLeagueShortName());
        // Only the four known values show the badge with its background and text. A null or
        // unknown status hides the badge.
        holder.gameStatus.setVisibility(View.GONE);
        if (popLeague.getStatus() != null) {
            holder.gameStatus.setVisibility(View.VISIBLE);
            switch (popLeague.getStatus()) {
                case "on":
                    holder.gameStatus.setBackgroundResource(R.drawable.concern_red);
                    holder.gameStatus.setText(R.string.season_ongoning);
                    break;
                case "applying":
                    holder.gameStatus.setBackgroundResource(R.drawable.concern_uncom);
                    holder.gameStatus.setText(R.string.applying);
                    break;
                case "before":
                    holder.gameStatus.setBackgroundResource(R.drawable.not_start_status);
                    holder.gameStatus.setText(R.string.coming);
                    break;
                case "after":
                    holder.gameStatus.setBackgroundResource(R.drawable.concern_uploaded);
                    holder.gameStatus.setText(R.string.ic_uploaded);
                    break;
                default:
                    holder.gameStatus.setVisibility(View.GONE);
                    break;
            }
        }
        String schedultTime;
        // Dates are shown only when both ends are present. For example, a start and an end each go
        // through ymdSlashFormat and are joined as "start - end". If either is empty, the row
        // shows the unset text.
        if (!TextUtils.isEmpty(popLeague.getScheduleStartTime()) && !TextUtils.isEmpty(popLeague.getScheduleEndTime())){
            schedultTime = AppUtils.ymdSlashFormat(popLeague.getScheduleStartTime()) + " - " + AppUtils.ymdSlashFormat(popLeague.getScheduleEndTime());
        }else {
            schedultTime = context.getString(R.string.unset);
        }
        holder.matchTime.setText(schedultTime);
    }


    /**
     * Holds a league row's views so rebinding skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView leagueName;
        public TextView matchTime;
        public CircleImageView icon;
        public TextView scheduleText;
        public TextView gameStatus;
    }

    /**
     * The private constructor limits creation to this adapter.
     */
    public class RankBottomHolder {
        public LinearLayout layout;
        public TextView moreText;

        private RankBottomHolder() {}
    }
}
