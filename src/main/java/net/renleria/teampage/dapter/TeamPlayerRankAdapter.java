/*
 * Feeds a RecyclerView with a ranked list of player statistics, mixing header rows and player rows
 * in one list. getItemViewType marks a row as a header when its pct1 value is "contenttitle", and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills each row by the
 * statistic key in rankType, and by whether isAverage asks for per-game figures or totals. Header
 * cells call into TeamPlayerFragment.currentFragment to reload the list as averages or sums, and
 * player rows open that player's home page. The list, flags and typeface are set once in the
 * constructor.
 */
package net.renleria.teampage.dapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.RankPlayerStatistics;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.teampage.TeamPlayerFragment;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class TeamPlayerRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * When false, both player and header rows hide their two number cells and skip all value
     * formatting.
     */
    private final Boolean hasData;
    public static final int TYPE_TITLE = 0;
    /**
     * Headers are type 0 and player rows type 1. onCreateViewHolder treats any type other than
     * TYPE_TITLE as a player row.
     */
    public static final int TYPE_ITEM = TYPE_TITLE + 1;

    /**
     * Click handler for one player row. It keeps the adapter position given at bind time and reads
     * the row from rankList only when clicked, so it sees the list as it is at that moment.
     */
    public class btClick implements View.OnClickListener {
        private int position;

        public btClick(int pos) {
            this.position = pos;

        }

        @Override
        public void onClick(View view) {
            view.getId();
            // Opens UserHomePageActivity for the clicked player with the extras userId, userName
            // and have=true, started from the adapter's context.
            Intent intent = new Intent();
            intent.setClass(context, UserHomePageActivity.class);
            intent.putExtra("userId", rankList.get(position).getUserId());
            intent.putExtra("userName", rankList.get(position).getPlayerName());
            intent.putExtra("have", true);
            context.startActivity(intent);
        }
    }

    /**
     * Statistic key for this list. One of score, rs, a, s, b, y3 or efficiency picks which getter
     * fills the cells and which header label shows; other keys set no text.
     */
    private String rankType;
    private final Boolean isAverage;// true 则为平均数,否则为总数
    private List<RankPlayerStatistics> rankList;//返回值

    private Context context;

    /**
     * Loaded from the app assets in the constructor and applied to the jersey number and both
     * value cells of every player row.
     */
    private Typeface typeface;
    private final String fontPath = "fonts/futura_condensed.otf";

    public TeamPlayerRankAdapter(Context context, List<RankPlayerStatistics> teamRank, String rankType, Boolean isAverage, Boolean hasData, boolean is3v3) {
        this.rankList = teamRank;
        this.rankType = rankType;
        this.isAverage = isAverage;
        this.context = context;
        this.hasData = hasData;
        this.is3v3 = is3v3;
        this.typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    /**
     * Highlights the totals header in orange and greys the averages header. setPercentTitleColors
     * below is its mirror image, and the header listeners call one of the two after asking for a
     * reload.
     */
    private void setPointTitleColors(TeamRankTitleHolder teamTitleHolder) {
        teamTitleHolder.pointText.setTextColor(context.getResources().getColor(R.color.cl_renleria_orange));
        teamTitleHolder.percentText.setTextColor(context.getResources().getColor(R.color.text_gray));
    }

    private void setPercentTitleColors(TeamRankTitleHolder teamTitleHolder) {
        teamTitleHolder.percentText.setTextColor(context.getResources().getColor(R.color.cl_renleria_orange));
        teamTitleHolder.pointText.setTextColor(context.getResources().getColor(R.color.text_gray));
    }

    /**
     * Colors the total cell with the first resource id and the average cell with the second. The
     * bind code passes orange first for totals and grey first for averages, so the highlighted
     * cell matches the highlighted header.
     */
    private void setItemTextColors(TeamRankHolder holder, int white2, int orange2) {
        holder.point_text.setTextColor(ContextCompat.getColor(context, white2));
        holder.average_text.setTextColor(ContextCompat.getColor(context, orange2));
    }

    /**
     * Rounds a decimal string half up to one place: "12.35" gives 12.4 and "7" gives 7.0. A null
     * cell counts as "0"; any other cell must be a numeric string, as BigDecimal rejects
     * non-numeric text.
     */
    public BigDecimal getAvgValue(String cell) {
        return new BigDecimal(cell != null ? cell : "0").setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Player row holder whose view fields are filled by ButterKnife.bind in the constructor,
     * before onBindViewHolder reads them.
     */
    public static class TeamRankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_icon)
        public CircleImageView team_icon;
        @BindView(R.id.team_name)
        public TextView team_name;
        @BindView(R.id.average_text)
        public TextView average_text;
        @BindView(R.id.total_point)
        public TextView point_text;
        @BindView(R.id.ran_content)
        public LinearLayout ran_content;
        @BindView(R.id.player_number)
        public TextView playerNumber;

        public TeamRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Header row holder, bound the same way as TeamRankHolder.
     */
    public static class TeamRankTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_name)
        public TextView teamName;
        @BindView(R.id.margin_points)
        public TextView percentText;
        @BindView(R.id.total_point)
        public TextView pointText;
        @BindView(R.id.full_lay)
        public View fullLay;
        @BindView(R.id.ran_content)
        public LinearLayout ranContent;

        public TeamRankTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only TYPE_TITLE gets the team_player_title layout; every other view type gets
     * team_player_rank. Inflating with attachToRoot false leaves it to the RecyclerView to add the
     * view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View title = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.team_player_title, parent, false);
            TeamRankTitleHolder teamTitle = new TeamRankTitleHolder(title);
            return teamTitle;
        }
        View item_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_player_rank, parent, false);
        TeamRankHolder myHolder = new TeamRankHolder(item_view);
        return myHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a header only when pct1 is exactly the string contenttitle; a null pct1 or any
        // other value makes it a player row. position must lie inside rankList.
        RankPlayerStatistics rankPlayerStatistics = rankList.get(position);
        if (rankPlayerStatistics.getPct1() != null) {
            if (rankPlayerStatistics.getPct1().equals("contenttitle")) {
                return TYPE_TITLE;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankPlayerStatistics rankPlayerStatistics = rankList.get(position);
        // The type is computed from the same row as in getItemViewType, so it matches the holder
        // class created for this position and the casts below hold.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            TeamRankHolder viewHolder = (TeamRankHolder) holder;
            // Loads the player's head image into the round icon through the LogoGlide helper.
            LogoGlide.user(rankPlayerStatistics.getHeadPath()).into(viewHolder.team_icon);
            viewHolder.team_name.setText(rankPlayerStatistics.getPlayerName());

            viewHolder.playerNumber.setVisibility(View.VISIBLE);
            viewHolder.playerNumber.setTypeface(typeface);
            // A null jersey number shows as 0, followed by a fixed suffix character.
            viewHolder.playerNumber
                    .setText(
                            (rankPlayerStatistics.getJerseyNumber() != null ? rankPlayerStatistics.getJerseyNumber() : "0") + "号"
                    );

            if (hasData) {
                viewHolder.point_text.setVisibility(View.VISIBLE);
                viewHolder.point_text.setTypeface(typeface);
                viewHolder.average_text.setVisibility(View.VISIBLE);
                viewHolder.average_text.setTypeface(typeface);
                // Totals mode: the total cell is highlighted and shows the raw statistic string.
                // The average cell shows DisplayUtil.average of the integer total and the
                // games-played count, with a null count passed as 0.
                if (!isAverage) {
                    setItemTextColors(viewHolder, R.color.cl_renleria_orange, R.color.text_gray);
                    switch (rankType) {
                        case "score":
                            // A null statistic counts as 0. Otherwise the value must be an integer
                            // string, since Integer.parseInt throws NumberFormatException on text
                            // such as 12.5.
                            int scoreValue = Integer.parseInt(rankPlayerStatistics.getScore() != null ? rankPlayerStatistics.getScore() : "0");
                            String scoreAverage = DisplayUtil.average(scoreValue, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(scoreAverage);
                            viewHolder.point_text.setText(rankPlayerStatistics.getScore() != null ? "" + rankPlayerStatistics.getScore() : "0");
                            break;
                        case "rs":
                            int rsValue = Integer.parseInt(rankPlayerStatistics.getRs() != null ? rankPlayerStatistics.getRs() : "0");
                            String rsAverage = DisplayUtil.average(rsValue, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(rsAverage);
                            viewHolder.point_text.setText(rankPlayerStatistics.getRs() != null ? "" + rankPlayerStatistics.getRs() : "0");
                            break;
                        case "a":
                            int aValue = Integer.parseInt(rankPlayerStatistics.getA() != null ? rankPlayerStatistics.getA() : "0");
                            String aAverage = DisplayUtil.average(aValue, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(aAverage);
                            viewHolder.point_text.setText(rankPlayerStatistics.getA() != null ? "" + rankPlayerStatistics.getA() : "0");
                            break;
                        case "s":
                            int sValue = Integer.parseInt(rankPlayerStatistics.getS() != null ? rankPlayerStatistics.getS() : "0");
                            String sAverage = DisplayUtil.average(sValue, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(sAverage);
                            viewHolder.point_text.setText(rankPlayerStatistics.getS() != null ? "" + rankPlayerStatistics.getS() : "0");
                            break;
                        case "b":
                            int bValue = Integer.parseInt(rankPlayerStatistics.getB() != null ? rankPlayerStatistics.getB() : "0");
                            String bAverage = DisplayUtil.average(bValue, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(bAverage);
                            viewHolder.point_text.setText(rankPlayerStatistics.getB() != null ? "" + rankPlayerStatistics.getB() : "0");
                            break;
                        case "y3":
                            int y3Value = Integer.parseInt(rankPlayerStatistics.getY3() != null ? rankPlayerStatistics.getY3() : "0");
                            String y3Average = DisplayUtil.average(y3Value, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(y3Average);
                            viewHolder.point_text.setText(rankPlayerStatistics.getY3() != null ? "" + rankPlayerStatistics.getY3() : "0");
                            break;
                        case "efficiency":
                            int effValue = Integer.parseInt(rankPlayerStatistics.getEfficiency() != null ? rankPlayerStatistics.getEfficiency() : "0");
                            String effectAverage = DisplayUtil.average(effValue, rankPlayerStatistics.getIsPlay() != null ? rankPlayerStatistics.getIsPlay() : 0);
                            viewHolder.average_text.setText(effectAverage);
                            viewHolder.point_text.setText(rankPlayerStatistics.getEfficiency() != null ? "" + rankPlayerStatistics.getEfficiency() : "0");
                            break;
                    }
                } else {
                    // Averages mode: the average cell is highlighted and shows the statistic
                    // rounded half up to one decimal. The total cell shows that statistic times
                    // the games-played count, rounded to a whole number.
                    setItemTextColors(viewHolder, R.color.text_gray, R.color.cl_renleria_orange);
                    BigDecimal value = null;
                    BigDecimal serValue = null;
                    if (rankType.equals("score")) {
                        value = getAvgValue(rankPlayerStatistics.getScore());
                        viewHolder.average_text.setText(value.toString());
                        // Only the total is inside the try. A null statistic, a null games count
                        // or text that is not a number makes sulatAll throw, and the total cell
                        // then shows 0 while the average cell keeps its value. Example: score
                        // 12.35 with isPlay 4 shows 12.4 and 49.
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getScore(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    } else if (rankType.equals("rs")) {
                        value = getAvgValue(rankPlayerStatistics.getRs());
                        viewHolder.average_text.setText(value.toString());
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getRs(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    } else if (rankType.equals("a")) {
                        value = getAvgValue(rankPlayerStatistics.getA());
                        viewHolder.average_text.setText(value.toString());
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getA(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    } else if (rankType.equals("s")) {
                        value = getAvgValue(rankPlayerStatistics.getS());
                        viewHolder.average_text.setText(value.toString());
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getS(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    } else if (rankType.equals("b")) {
                        value = getAvgValue(rankPlayerStatistics.getB());
                        viewHolder.average_text.setText(value.toString());
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getB(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    } else if (rankType.equals("y3")) {
                        value = getAvgValue(rankPlayerStatistics.getY3());
                        viewHolder.average_text.setText(value.toString());
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getY3(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    } else if (rankType.equals("efficiency")) {
                        value = getAvgValue(rankPlayerStatistics.getEfficiency());
                        viewHolder.average_text.setText(value.toString());
                        try {
                            serValue = sulatAll(rankPlayerStatistics.getEfficiency(), rankPlayerStatistics.getIsPlay());
                            viewHolder.point_text.setText(serValue.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.point_text.setText("0");
                        }
                    }
                }
            } else {
                // Without data both value cells are set to GONE, leaving only the icon, name and
                // jersey number.
                viewHolder.point_text.setVisibility(View.GONE);
                viewHolder.average_text.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind. It replaces the one from the row this
            // recycled holder showed before.
            viewHolder.ran_content.setOnClickListener(new TeamPlayerRankAdapter.btClick(position));

        } else {
            // Header row: the point cell's label depends on rankType, and the two cells act as a
            // toggle between sum and average ranking.
            final TeamRankTitleHolder teamTitleHolder = (TeamRankTitleHolder) holder;

            if (hasData) {
                teamTitleHolder.pointText.setVisibility(View.VISIBLE);
                teamTitleHolder.percentText.setVisibility(View.VISIBLE);
                switch (rankType) {
                    case "score":
                        teamTitleHolder.pointText.setText(context.getString(R.string.all_score));
                        break;
                    case "rs":
                        teamTitleHolder.pointText.setText(context.getString(R.string.text_rebound));
                        break;
                    case "a":
                        teamTitleHolder.pointText.setText(context.getString(R.string.text_assist));
                        break;
                    case "s":
                        teamTitleHolder.pointText.setText(context.getString(R.string.text_steal));
                        break;
                    case "b":
                        teamTitleHolder.pointText.setText(context.getString(R.string.text_blockshot));
                        break;
                    case "y3":
                        // For the y3 key the label is field goals when the list is for 3v3 play,
                        // and three-pointers otherwise.
                        if (is3v3) {
                            teamTitleHolder.pointText.setText(context.getString(R.string.label_fieldgoal));

                        } else {
                            teamTitleHolder.pointText.setText(context.getString(R.string.label_threepoint));

                        }
                        break;
                    case "efficiency":
                        teamTitleHolder.pointText.setText(context.getString(R.string.label_efficiency_short));
                        break;
                }
                context.getResources().getDrawable(R.drawable.ic_rank_selected);
                // The initial highlight follows the mode the adapter was built with.
                if (isAverage) {
                    setPercentTitleColors(teamTitleHolder);
                } else {
                    setPointTitleColors(teamTitleHolder);
                }

                // Tapping a header cell asks the fragment held in
                // TeamPlayerFragment.currentFragment to fetch the ranking for the same statistic
                // as avg or sum, then recolors the header at once. currentFragment must be set
                // when the tap happens. isAverage is final, so this adapter's player rows keep
                // their mode.
                teamTitleHolder.percentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TeamPlayerFragment.currentFragment.getPlayerRank("avg", rankType);
                        setPercentTitleColors(teamTitleHolder);

                    }
                });
                teamTitleHolder.pointText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TeamPlayerFragment.currentFragment.getPlayerRank("sum", rankType);
                        setPointTitleColors(teamTitleHolder);
                    }
                });
            } else {
                // Without data the header shows neither cell, so it offers no toggle.
                teamTitleHolder.pointText.setVisibility(View.GONE);
                teamTitleHolder.percentText.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Multiplies a numeric string by isPlay in float arithmetic and rounds half up to a whole
     * number; for example, "1.5" and 3 give 4.5, which becomes 5. Float.valueOf rejects null and
     * non-numeric text, and a null isPlay fails on unboxing. Both reach the caller as exceptions.
     */
    public BigDecimal sulatAll(String scores, Integer isPlay) {
        float unitValue = Float.valueOf(scores) * isPlay;
        BigDecimal serValue = new BigDecimal(unitValue).setScale(0, BigDecimal.ROUND_HALF_UP);
        return serValue;
    }

    /**
     * Chooses the y3 header label; it is set only in the constructor.
     */
    private boolean is3v3;

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public int getItemCount() {
        // Counts header and player rows together, since both live in rankList.
        return rankList.size();
    }
}
