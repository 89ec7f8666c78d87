/*
 * Backs a ListView of teams for joining a season, mixing four row kinds: section titles, the
 * user's own teams, an expand or collapse toggle row, and season teams. Each TeamModel's getType
 * value picks the row kind in getItemViewType, and getView inflates or reuses a layout with a
 * matching holder and then fills it. Tapping a season-team row asks PlayerService for that team's
 * claimed players and shows a progress dialog until the answer arrives. An empty answer opens
 * PerfectionInfoActivity and any other answer opens TeamPlayerNotClaimed. Failures get a toast
 * chosen by error kind and connectivity.
 */
package net.renleria.teamjoinleague;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.service.PlayerService;
import net.renleria.teampage.jointeam.TeamPlayerNotClaimed;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;

public class ChoseSeasonTeamAdapter extends BaseAdapter {

    private  LayoutInflater inflater;
    /**
     * Backing rows in display order. The list is held by reference, so the caller's list and this
     * adapter see the same data, and the caller must call notifyDataSetChanged after editing it.
     */
    private  List<TeamModel> teams;
    private Activity context;
    /**
     * Replaced on every showProgress call, so dismissProgress only closes the most recent dialog.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set only in the constructor and read only when binding the toggle row, where it picks that
     * row's label and icon.
     */
    private boolean expanded;
    /**
     * Row-kind codes handed to ListView. They must stay within 0 to getViewTypeCount() minus 1,
     * because ListView uses them as indexes into its pools of recycled views.
     */
    private final int typeTitle=0;
    private final int typeMyTeam=1;
    private final int typeExcl=2;
    private final int typeSeasonTeam=3;


    public ChoseSeasonTeamAdapter(List<TeamModel> teams, Activity c,boolean isexOrcl){
        this.inflater=LayoutInflater.from(c);
        this.teams=teams;
        this.context=c;
        this.expanded=isexOrcl;
    }

    /**
     * Opens a new dialog that a touch outside cannot dismiss, and stores it so the success and
     * error callbacks can close it.
     */
    private void showProgress() {
        progressDialog = CustomProgressDialog.createDialog(context, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Routes after the claimed-player lookup. An empty list opens PerfectionInfoActivity with the
     * ids as decimal strings, so teamId 42 becomes "42". Any players open TeamPlayerNotClaimed
     * with the raw long ids. The dialog closes only after the new screen has been started.
     */
    private void onClaimedPlayersLoaded(long teamId, long seasonId, List players) {
        if (CollectionUtil.isEmpty(players)) {
            Intent intent = new Intent();
            intent.putExtra("teamId", teamId + "");
            intent.putExtra("seasonId", seasonId + "");
            intent.setClass(context, PerfectionInfoActivity.class);
            context.startActivity(intent);
        } else {
            context.startActivity(TeamPlayerNotClaimed.newIntent(context, teamId, seasonId));
        }
        dismissProgress();
    }

    /**
     * Picks the toast text. A BadResponseError shows its own message; any other error shows a
     * data-error string while the device is online and a network-error string while it is offline.
     */
    private void onLoadError(Throwable e) {
        dismissProgress();
        if (e instanceof BadResponseError) {
            Toaster.show(e.getMessage());
        } else if (NetWorkAvaliable.isNetworkAvailable(context)) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Reads both ids before the asynchronous call so the callbacks route with the tapped team's
     * ids. The progress dialog opened here is closed by whichever callback runs.
     */
    private void loadClaimedPlayers(TeamModel team, View v) {
        final long teamId = team.getTeamId();
        final long seasonId = team.getSeasonId();
        showProgress();
        PlayerService.getInstance().getClaimedLeagueTeamPlayer(teamId + "", seasonId + "")
                .subscribe(result -> onClaimedPlayersLoaded(teamId,seasonId, result ),
                        error -> onLoadError(error));

    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int position) {
        return teams.get(position);
    }

    /**
     * The row position doubles as the id, so ids do not follow a team when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must equal the number of distinct codes getItemViewType can return: title, my team, toggle
     * and season team.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * 0:第一个title
     * 1:我带的队伍
     * 2:折叠
     * 3:第二个title
     * 其他:赛季球队
     **/
    @Override
    public int getItemViewType(int position) {
        // Model types 0 and 3 both map to the title row. Any value outside 0 to 3 falls to the
        // season-team row, so type 4 gives typeSeasonTeam.
        int type=teams.get(position).getType();
        switch (type){
            case 0:{
                return typeTitle;
            }
            case 1:{
                return typeMyTeam;
            }
            case 2:{
                return typeExcl;
            }
            case 3:{
                return typeTitle;
            }
            default:{
                return typeSeasonTeam;
            }

        }
    }

    /**
     * Each holder caches its row's child lookups and is stored as the row's tag, so recycled rows
     * skip findViewById.
     */
    public static class TitleViewHolder{
        public TextView title;

        private TitleViewHolder() {}
    }
    public static class MyTeamHolder{
        public LinearLayout layout;
        public CircleImageView logo;
        public TextView name;
        public TextView info;
        public CheckBox check;

        private MyTeamHolder() {}
    }
    public static class ViewHolder{
        public TextView homeRecommend;
        public LinearLayout layout;
        public CircleImageView teamIcon;
        public TextView teamName;
        public TextView gameStatic;

        private ViewHolder() {}
    }
    public static class ExclViewHolder{
        public LinearLayout layout;
        public TextView text;
        public ImageView image;

        private ExclViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView was produced for the same view type, so casting its tag to the
        // matching holder agrees with getItemViewType.
        TeamModel team=teams.get(position);
        int type=getItemViewType(position);

        // New rows inflate the layout for their kind and store a holder. The else branch reuses
        // that holder and only rebinds data.
        if(convertView==null){
            switch (type){
                case typeTitle:{
                    convertView=inflater.inflate(R.layout.title_white,parent,false);
                    TitleViewHolder holder=new TitleViewHolder();
                    holder.title=(TextView) convertView.findViewById(R.id.title_content);
                    // The title text depends on the raw model type. Type 0 gives the chose_my_team
                    // heading, and anything else that reaches here (type 3) gives the
                    // not-in-season heading.
                    if(team.getType()==0){
                        holder.title.setText(context.getString(R.string.chose_my_team));
                    }else{
                        holder.title.setText(context.getString(R.string.tx_team_notInSeason_exist_join));
                    }
                    convertView.setTag(holder);
                }
                break;
                case typeMyTeam:{
                    convertView=inflater.inflate(R.layout.chose_team_item,parent,false);
                    MyTeamHolder holder = new MyTeamHolder();
                    holder.layout=(LinearLayout) convertView.findViewById(R.id.item_lay);
                    holder.logo=(CircleImageView)convertView.findViewById(R.id.team_logo);
                    holder.name=(TextView)convertView.findViewById(R.id.team_name);
                    holder.info=(TextView)convertView.findViewById(R.id.team_info);
                    holder.check=(CheckBox) convertView.findViewById(R.id.chose_team);
                    initMyTeam(team,holder);
                    convertView.setTag(holder);
                }
                break;
                case typeExcl:{
                    convertView=inflater.inflate(R.layout.excl_item,parent,false);
                    ExclViewHolder holder = new ExclViewHolder();
                    holder.layout=(LinearLayout) convertView.findViewById(R.id.excl_layout);
                    holder.text=(TextView)convertView.findViewById(R.id.excl_text);
                    holder.image=(ImageView)convertView.findViewById(R.id.excl_image);
                    // While expanded, the toggle shows the pick-up text with the ic_pick_up icon;
                    // otherwise it shows the expand text with the ic_expan icon.
                    if (expanded) {
                        holder.text.setText("收起");
                        holder.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pick_up));
                    }else{
                        holder.text.setText("展开");
                        holder.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_expan));
                    }
                    convertView.setTag(holder);
                }
                break;
                case  typeSeasonTeam:{
                    convertView = inflater.inflate(R.layout.join_season_team, parent,false);
                    ViewHolder holder = new ViewHolder();
                    holder.homeRecommend = (TextView) convertView.findViewById(R.id.home_recommend);
                    holder.teamIcon = (CircleImageView) convertView.findViewById(R.id.team_icon);
                    holder.teamName = (TextView) convertView.findViewById(R.id.team_name);
                    holder.gameStatic = (TextView) convertView.findViewById(R.id.game_static);
                    holder.layout = (LinearLayout) convertView.findViewById(R.id.join_season_team_lay);
                    initSeasonTeam(holder,team);
                    convertView.setTag(holder);
                }
                break;
            }

        }else{
            // Every kind is rebound on reuse, because a recycled row still shows the data of its
            // previous position.
            switch (type){
                case typeTitle:{
                    TitleViewHolder holder=(TitleViewHolder) convertView.getTag();
                    if(team.getType()==0){
                        holder.title.setText(context.getString(R.string.chose_my_team));
                    }else{
                        holder.title.setText(context.getString(R.string.tx_team_notInSeason_exist_join));
                    }

                }
                break;
                case typeMyTeam:{
                  MyTeamHolder holder = (MyTeamHolder) convertView.getTag();
                    initMyTeam(team,holder);
                }
                break;
                case typeExcl:{
                    ExclViewHolder holder = (ExclViewHolder) convertView.getTag();
                    if (expanded) {
                        holder.text.setText("收起");
                        holder.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pick_up));
                    }else{
                        holder.text.setText("展开");
                        holder.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_expan));
                    }
                }
                break;
                case  typeSeasonTeam:{
                   ViewHolder holder = (ViewHolder) convertView.getTag();
                    initSeasonTeam(holder,team);
                }
                break;
            }
        }
        return convertView;
    }

    /**
     * Builds the info line from the city, a space, the player count and a people suffix. A null
     * city leaves only a leading space and a null count shows 0: city null with 12 players gives "
     * 12人", and city "Paris" with 12 gives "Paris 12人". The checkbox is always hidden in this row.
     */
    public void initMyTeam(TeamModel team,MyTeamHolder holder){
        LogoGlide.team(team.getLogoUrl()).into(holder.logo);
        holder.name.setText(team.getTeamName());
        StringBuilder builder=new StringBuilder();
        builder.append(team.getCity()!=null?team.getCity()+" ":" ");
        builder.append(team.getPlayerCount()!=null?team.getPlayerCount().intValue():0);
        builder.append("人");
        holder.info.setText(builder.toString());
        holder.check.setVisibility(View.GONE);
    }


    /**
     * Sets the click listener again on every bind, so a recycled row loads players for the team
     * now at its position and not for the previous one.
     */
    public void initSeasonTeam(ViewHolder teamHolder,final TeamModel team){
        teamHolder.teamName.setText(team.getSeasonTeamName());
        LogoGlide.team(team.getLogoUrl()).into(teamHolder.teamIcon);
        teamHolder.layout.setOnClickListener(v -> loadClaimedPlayers(team, v));
    }
}
