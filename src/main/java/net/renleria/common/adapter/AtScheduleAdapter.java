/*
 * Backs a ListView with Schedule rows, each showing the home and away names, a score and a delete
 * area. getView inflates a row only when no recycled view is offered, keeps its child views in a
 * ViewHolder stored as the row's tag, and rebinds all texts on every call. Tapping a row's delete
 * area removes the entry at that position from ReleaseActivity.schedules, refreshes this adapter,
 * and passes the constructor's ListView to ReleaseActivity so the list's height can be
 * recalculated.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.publicalbum.ReleaseActivity;

public class AtScheduleAdapter extends BaseAdapter {
    /**
     * Shared across rows and overwritten on each getView call, so it refers only to the row bound
     * most recently.
     */
    public ViewHolder holder;
    private List<Schedule> scheduleList;
    /**
     * Kept only so the delete click can hand the list to ReleaseActivity's height recalculation.
     */
    private ListView listView;
    private LayoutInflater inflater;

    public AtScheduleAdapter(Context context, List<Schedule> dataList, ListView listView) {
        inflater = LayoutInflater.from(context);
        this.scheduleList = dataList;
        this.listView = listView;
    }

    /**
     * Accessors are static and take the holder as an argument; each setter returns the view it
     * just stored.
     */
    public static class ViewHolder {
        private TextView homeTeam;
        private TextView awayTeam;
        private TextView score;
        private LinearLayout deleteLayout;

        public static TextView getHomeTeam(ViewHolder viewHolder) {
            return viewHolder.homeTeam;
        }

        public static TextView setHomeTeam(ViewHolder viewHolder, TextView homeTeam) {
            viewHolder.homeTeam = homeTeam;
            return viewHolder.homeTeam;
        }

        public static TextView getAwayTeam(ViewHolder viewHolder) {
            return viewHolder.awayTeam;
        }

        public static TextView setAwayTeam(ViewHolder viewHolder, TextView awayTeam) {
            viewHolder.awayTeam = awayTeam;
            return viewHolder.awayTeam;
        }

        public static TextView getScore(ViewHolder viewHolder) {
            return viewHolder.score;
        }

        public static TextView setScore(ViewHolder viewHolder, TextView score) {
            viewHolder.score = score;
            return viewHolder.score;
        }

        public static LinearLayout getDeleteLayout(ViewHolder viewHolder) {
            return viewHolder.deleteLayout;
        }

        public static LinearLayout setDeleteLayout(ViewHolder viewHolder, LinearLayout deleteLayout) {
            viewHolder.deleteLayout = deleteLayout;
            return viewHolder.deleteLayout;
        }
    }

    public static ListView getListView(AtScheduleAdapter atScheduleAdapter) {
        return atScheduleAdapter.listView;
    }

    @Override
    public int getCount() {
        return scheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return scheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id shifts when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Schedule schedule = scheduleList.get(position);
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the row's root element are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.at_match_item, null);

            holder = new ViewHolder();
            holder.setHomeTeam(holder, (TextView) convertView.findViewById(R.id.home_team));
            holder.setAwayTeam(holder, (TextView) convertView.findViewById(R.id.away_team));
            holder.setScore(holder, (TextView) convertView.findViewById(R.id.match_score));
            holder.setDeleteLayout(holder, (LinearLayout) convertView.findViewById(R.id.delete));

            // Storing the holder as the tag lets the else branch recover the child views without
            // another findViewById.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.getHomeTeam(holder).setText(schedule.getHomeTeamName());
        holder.getAwayTeam(holder).setText(schedule.getAwayTeamName());

        // A null score shows as 0; a null home score with an away score of 2 renders "0:2".
        int homeTeamScore = schedule.getHomeTeamScore() == null ? 0 : schedule.getHomeTeamScore();
        int awayTeamScore = schedule.getAwayTeamScore() == null ? 0 : schedule.getAwayTeamScore();

        holder.getScore(holder).setText(homeTeamScore + ":" + awayTeamScore);
        // A fresh listener is set on every bind, replacing the one from the row's earlier
        // position, so a click acts on the position this row currently shows.
        holder.getDeleteLayout(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReleaseActivity.schedules.remove(position);
                notifyDataSetChanged();

                // Runs after the removal and notify, so the height is measured from the shortened
                // list.
                ReleaseActivity.setListViewHeightBasedOnChildren(getListView(AtScheduleAdapter.this));
            }
        });
        return convertView;
    }
}
