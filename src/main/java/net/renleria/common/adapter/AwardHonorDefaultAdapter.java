/*
 * RecyclerView adapter for a ranked list of AwardDefaultBean, mixing title rows (beans whose
 * getType is non-null) with ranked content rows. getItemViewType picks the layout,
 * onCreateViewHolder inflates it into a holder that ButterKnife binds, and onBindViewHolder fills
 * it. Title rows get captions chosen by the type string given to the constructor, and content rows
 * get a rank, avatar, name with groups and a statistic. Tapping a content row reports the player's
 * id and name through callback.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.manager.CallManager;
import net.renleria.model.AwardDefaultBean;
import net.renleria.model.PlayerBaseInfo;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class AwardHonorDefaultAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private List<AwardDefaultBean> beans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Selects the captions in initTeamRnakTitle; the same value applies to every title row.
     */
    private String type;
    /**
     * May be null; onItemClick checks before calling it.
     */
    public CallManager.MultipleParamInterface callback;

    public AwardHonorDefaultAdapter(Context context, List<AwardDefaultBean> beans, String type, CallManager.MultipleParamInterface listener) {
        this.beans = beans;
        this.type = type;

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback=listener;
    }
    /**
     * Beans without player info ignore the click; the first callback argument is always 1 here.
     */
    private void onItemClick(AwardDefaultBean bean, View view) {
        PlayerBaseInfo  playerBaseInfo = bean.getPlayerBaseInfo();
        if (playerBaseInfo != null) {
            String name = playerBaseInfo.getPlayerName();
            String playerId = playerBaseInfo.getUserId();
            if (callback != null) {
                callback.callBack(1, playerId, name);
            }
        }
    }
    @Override
    public int getItemCount() {
        // Zero rows whenever CollectionUtil reports the list empty.
        if (!CollectionUtil.isEmpty(beans)) {
            return beans.size();
        } else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null type marks a title row, whatever its value.
        if (beans.get(position).getType() != null) return TYPE_TITLE;
        return TYPE_CONTENT;
    }

    public void initTeamRank(int pos, AwardDefaultBean data, TeamRankHolder holder) {
        // The adapter position itself is the displayed rank: position 3 shows "3" on orange,
        // position 6 shows "6" on gray, and positions up to 5 are orange.
        if (pos > 5) {
            holder.rank_text.setBackgroundColor(ContextCompat.getColor(context, R.color.text_gray));
        } else {
            holder.rank_text.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
        }
        holder.rank_text.setText(String.valueOf(pos));
        PlayerBaseInfo playerBaseInfo = data.getPlayerBaseInfo();
        // Without player info the name is empty and the avatar is cleared, so a recycled holder
        // does not keep the previous row's image.
        String playerName = playerBaseInfo != null ? playerBaseInfo.getPlayerName() : "";
        if (playerBaseInfo != null) {
            LogoGlide.player(playerBaseInfo.getHeadPath()).into(holder.team_icon);
        } else {
            holder.team_icon.setImageDrawable(null);
        }
        // Joins the groups with "、": groups A and B give "A、B", and the label becomes the name
        // followed by "(A、B)". An empty group list leaves the plain name.
        String groups = "";
        for (int i = 0; i < data.getGroups().size(); i++) {
            if (i == data.getGroups().size() - 1) {
                groups += data.getGroups().get(i);
            } else {
                groups += data.getGroups().get(i) + "、";
            }
        }
        if (groups.equals("")) {
            holder.team_name.setText(playerName);
        } else {
            holder.team_name.setText(playerName + "(" + groups + ")");
        }
        // A null statistic is shown as "0".
        holder.point_text.setText(data.getStatistics() != null ? data.getStatistics() : "0");
    }

    public void initTeamRnakTitle( TeamRankTitleHolder holder) {
        // Each recognised type code sets a board title and a column label from a string resource.
        // Any other code leaves both texts untouched, which on a recycled holder means the earlier
        // captions stay.
        switch (this.type) {
            case "y3":
                holder.type_name.setText("三分榜");
                holder.point_text.setText(context.getString(R.string.label_threepoint));
                break;
            case "rs":
                holder.type_name.setText("篮板榜");
                holder.point_text.setText(context.getString(R.string.text_rebound));
                break;
            case "a":
                holder.type_name.setText("助攻榜");
                holder.point_text.setText(context.getString(R.string.text_assist));
                break;
            case "s":
                holder.type_name.setText("抢断榜");
                holder.point_text.setText(context.getString(R.string.text_steal));
                break;
            case "b":
                holder.type_name.setText("盖帽榜");
                holder.point_text.setText(context.getString(R.string.text_blockshot));
                break;
            case "score":
                holder.type_name.setText("得分榜");
                holder.point_text.setText(context.getString(R.string.all_score));
                break;
            case "efficiency":
                holder.type_name.setText("效率榜");
                holder.point_text.setText(context.getString(R.string.label_efficiency_short));
                break;


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null bean binds nothing, so its holder keeps whatever it showed before.
        AwardDefaultBean bean = beans.get(position);
        if (bean != null) {
            if (holder instanceof TeamRankTitleHolder) {
                initTeamRnakTitle( (TeamRankTitleHolder) holder);
            } else if (holder instanceof TeamRankHolder) {
                TeamRankHolder temp = (TeamRankHolder) holder;
                // The divider is hidden only under the last row and must be restored elsewhere,
                // because holders are reused across positions.
                if (position == beans.size() - 1)
                    temp.mView.setVisibility(View.GONE);
                else
                    temp.mView.setVisibility(View.VISIBLE);
                initTeamRank(position, bean, (TeamRankHolder) holder);
                // Reset on every bind so the click reports this position's bean, not one the
                // holder showed earlier.
                holder.itemView.setOnClickListener(v -> onItemClick(bean , v));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_TITLE gets the title layout; every other view type gets the content layout.
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.player_rank_honor_title, parent, false);
            return new TeamRankTitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.player_rank_honor, parent, false);
            return new TeamRankHolder(view);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the ids in the
     * annotations.
     */
    public class TeamRankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ran_content)
        public LinearLayout ran_content;
        @BindView(R.id.rank_text)
        public TextView rank_text;
        @BindView(R.id.team_icon)
        public CircleImageView team_icon;
        @BindView(R.id.team_name)
        public TextView team_name;
        @BindView(R.id.total_point)
        public TextView point_text;
        @BindView(R.id.award_divider_line)
        public View mView;

        public TeamRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the caption, column label and divider of a title row, bound the same way.
     */
    public class TeamRankTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.total_point)
        public TextView point_text;
        @BindView(R.id.type_name)
        public TextView type_name;
        @BindView(R.id.title_diver)
        public View title_diver;
        public TeamRankTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
