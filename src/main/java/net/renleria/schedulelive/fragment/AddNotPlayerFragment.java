/*
 * Shows a bottom-anchored dialog listing one team's players for a schedule whose statistics rows
 * are not marked as playing, and reports the tapped row to a listener. The constructor with
 * arguments loads the rows at once through setupAdapter, before any view exists. onCreateView then
 * attaches that adapter to the list and sizes the dialog window. A tap passes the row and the
 * stored team side to the listener and closes the dialog. setPlayerList reloads the rows from one
 * of two DAOs, chosen by DataStatisticsActivity.dataType, and refreshes the same adapter in place.
 */
package net.renleria.schedulelive.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.util.AppUtils;
import net.renleria.watermark.WaterMarkUtil;

public class AddNotPlayerFragment extends DialogFragment {

    /**
     * Side codes passed to the listener. handleItemClick sends HOME_TEAM only when team equals 0,
     * and AWAY_TEAM for every other value, including the default -1.
     */
    public static final int HOME_TEAM=0;
    public static final int AWAY_TEAM=1;

    public ListView listView;

    public MyAdapter adapter;

    /**
     * Only setupAdapter assigns this. If it is never called, a tap reports AWAY_TEAM.
     */
    public int team =-1;

    public onPSItemClickListener listener;

    /**
     * Kept so setPlayerList can repeat the same schedule and team query later.
     */
    private long teamId;
    private long scheduleId;

    /**
     * With this constructor setupAdapter never runs, so team, teamId, scheduleId and adapter keep
     * their default values.
     */
    public AddNotPlayerFragment() {

    }

    /**
     * Rows match this schedule and team with IsPlay false, so players already in the game never appear.
     * The list is read once here; setPlayerList re-reads it later.
     */
    private void setupAdapter(int team,long sclId,long teamId,String color,Context context){
        this.team = team;
        this.teamId = teamId;
        scheduleId = sclId;
        adapter = new MyAdapter(context, Daos.pssDao.queryBuilder().where(
                PlayerStatisticsDao.
                        Properties.ScheduleId
                        .eq(sclId),
                PlayerStatisticsDao.
                        Properties.TeamId
                        .eq(teamId),
                PlayerStatisticsDao.
                        Properties.IsPlay
                        .eq(false))

                .list(),color);

    }

    /**
     * Uses the application context, since the fragment has no host context while it is being
     * constructed.
     */
    @SuppressLint("ValidFragment")
    public AddNotPlayerFragment(int team ,long sclId,long teamId,String color){
        setupAdapter(team,sclId,teamId,color, RenleriaApplication.context());
    }

    /**
     * Maps a list of statistics rows to quick_add_item_layout rows that show the name and jersey
     * number. setData swaps in the list reference given to it.
     */
    public class MyAdapter extends BaseAdapter{


        public Context context;

        public List<PlayerStatistics> players;
        public String color;
        public LayoutInflater inflater ;
        /**
         * color is a key passed to WaterMarkUtil.getTeamColorResInt, which tints every jersey
         * number in the list the same way.
         */
        public MyAdapter(Context context, List<PlayerStatistics> pss, String color) {
            this.context = context;
            this.players = pss;
            this.color = color;
            inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return players.size();
        }

        @Override
        public PlayerStatistics getItem(int position) {
            return players.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids follow row order and not the player.
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when the ListView has no recycled row to reuse. Passing a null
                // parent means the root layout parameters of the item layout are not applied.
                convertView = inflater.inflate(R.layout.quick_add_item_layout, null);
            }
            TextView tvplayerName = (TextView) convertView.findViewById(R.id.tv_playerName);
            TextView tvjeseyNum = (TextView) convertView.findViewById(R.id.tv_jerseyNum);

            PlayerStatistics playerStatistics = players.get(position);
            if(playerStatistics != null){
                tvplayerName.setText(players.get(position).getPlayerName());
                tvjeseyNum.setText(String.valueOf(players.get(position).getJerseyNumber()));
                tvjeseyNum.setTextColor(AppUtils.getColor(WaterMarkUtil.getTeamColorResInt(color)));
            }
            return convertView;
        }

        /**
         * Callers must follow this with notifyDataSetChanged, as setPlayerList does, before the
         * list redraws.
         */
        public void setData(List<PlayerStatistics> playerStatistics){
            players = playerStatistics;
        }
    }

    public void setListener(onPSItemClickListener listener){
        this.listener = listener;
    }

    public interface onPSItemClickListener{
        void onPSItemClick(PlayerStatistics playerStatistics,int team);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the dialog's container. The root is cast to RelativeLayout, so the
        // layout's root view must be one.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.quick_add_notplaying_frag, container);
        listView = (ListView) view.findViewById(R.id.list_player);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> handleItemClick(parent,view1,position,id));
        // Called in onCreateView, before DialogFragment sets the dialog's content.
        // requestWindowFeature is only accepted before that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = this.getDialog()
                .getWindow().getAttributes();
        // Wraps the window to its content and anchors it to the bottom edge of the screen.
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        return view;
    }

    /**
     * Only position is used, to index adapter.getItem. The listener is called without a null
     * check, so setListener must run before any tap.
     */
    private void handleItemClick(AdapterView parent, View view1, int position, long id) {
        if(team == HOME_TEAM){
            listener.onPSItemClick(adapter.getItem(position),HOME_TEAM);
        }else {
            listener.onPSItemClick(adapter.getItem(position),AWAY_TEAM);
        }
        dismiss();
    }

    /**
     * Re-reads the not-playing rows for the stored schedule and team. A dataType of 1 selects the
     * schedulelive DAO and any other value selects the mvp DAO; both queries use the same three
     * conditions.
     */
    public void setPlayerList(){
        List<PlayerStatistics> pss;
        if (DataStatisticsActivity.dataType == 1) {
            pss = Daos
                    .pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                            PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                            PlayerStatisticsDao.Properties.IsPlay.eq(false))
                    .list();
        } else {
            pss = MatchBiz.playerStatisticsDao.queryBuilder().where(
                            net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                            net.renleria.mvp.db.PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                            net.renleria.mvp.db.PlayerStatisticsDao.Properties.IsPlay.eq(false))
                    .list();
        }
        adapter.setData(pss);
        adapter.notifyDataSetChanged();
    }
}
