/*
 * Lists data-claim records in a RecyclerView, one row per UserConnectInfo, each with an avatar,
 * user name, league and team summaries and a status badge. The adapter itself is the click
 * listener of every row. onBindViewHolder stores the row position in the view's tag, and onClick
 * reads it back to call the listener set through setOnItemClickListener. The divider below the
 * last row is hidden.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.model.UserConnectInfo;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class ClaimedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    public Context context;
    private ArrayList<UserConnectInfo> userConnectInfos;
    private OnViewItemClickListener itemClickListener;

    public ClaimedAdapter(Context context, ArrayList<UserConnectInfo> userConnectInfos) {

        this.userConnectInfos = userConnectInfos;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return userConnectInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        ViewHolder holder = (ViewHolder) holder1;

        UserConnectInfo info = userConnectInfos.get(position);

        holder.mUserName.setText(info.getUserName());

        // The tag is rewritten on each bind so a recycled row reports its current position, not
        // the one it was first bound at.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(this);

        // The summary depends on the count. A count of 0 gives a fixed "none" text, 1 gives the
        // league name, and more gives the league name followed by the total, such as 3 for three
        // leagues.
        if(info.getLeagueCount() == 0) {
            holder.mAboutLeague.setText("无联赛");
        } else {
            if(info.getLeagueCount() == 1) {
                holder.mAboutLeague.setText("联赛："+info.getLeagueName());
            } else{
                holder.mAboutLeague.setText("联赛："+ info.getLeagueName()+"等"+ info.getLeagueCount()+"个联赛");
            }
        }

        // Team summary follows the same three cases as the league summary, using the team count
        // and name.
        if(info.getTeamCount() == 0) {
            holder.mAboutTeam.setText("无球队");
        } else {
            if(info.getTeamCount() == 1) {
                holder.mAboutTeam.setText("球队："+info.getTeamName());
            } else{
                holder.mAboutTeam.setText("球队："+ info.getTeamName()+"等"+ info.getTeamCount()+"个球队");
            }
        }

        LogoGlide.user(info.getHeadImgUrl()).into(holder.mUserIcon);

        updateClaimStatus(info.getStatus(), holder.mClaimStatus);

        // Only the final row hides its divider. INVISIBLE keeps the divider's space in the layout.
        if(userConnectInfos.size() - 1 == position) {
            holder.mClaimDiverLine.setVisibility(View.INVISIBLE);
        } else {
            // Set explicitly because a row that was last at an earlier point may be reused at
            // another position.
            holder.mClaimDiverLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater. from(parent. getContext()).inflate( R.layout.cliaimed_item, null);
        return new ClaimedAdapter.ViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if( itemClickListener!= null){
            // The tag holds the Integer position set in onBindViewHolder. Clicks are dropped while
            // no listener is set.
            itemClickListener.onItemClick(v, (int) v.getTag()) ;
        }
    }

    public void setOnItemClickListener(OnViewItemClickListener listener){
        itemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        public CircleImageView mUserIcon;
        @BindView(R.id.user_name)
        public TextView mUserName;
        @BindView(R.id.about_league)
        public TextView mAboutLeague;
        @BindView(R.id.about_team)
        public TextView mAboutTeam;
        @BindView(R.id.claim_status)
        public TextView mClaimStatus;
        @BindView(R.id.claim_diver_line)
        public View mClaimDiverLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Status 1 shows the claimed style and 0 the applying style. Any other value leaves the badge
     * as the last bind set it.
     */
    private void updateClaimStatus(int status, TextView mClaimStatus) {
        if (status == 1) {
            mClaimStatus.setBackgroundResource(R.drawable.concern_uploaded);
            mClaimStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
            mClaimStatus.setText(R.string.alread_claim);
        } else if (status == 0) {
            mClaimStatus.setBackgroundResource(R.drawable.concern_red);
            mClaimStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
			mClaimStatus.setText(R.string.league_create_applying);
        }
    }

}
