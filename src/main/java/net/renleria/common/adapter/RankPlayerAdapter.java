/*
 * Backs a list ranking players by one chosen statistic over one period. getView reuses row views
 * through the PlayerRankHolder kept in each view's tag. It fills in the rank, avatar, name, team,
 * the chosen statistic's value with its unit, and a date label on the first row only. The top
 * three rows get a different backdrop and color from the rest, and tapping a row opens that
 * player's home page.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.pojo.PlayerRankStatistics;
import net.renleria.network.service.RankService;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class RankPlayerAdapter extends BaseAdapter {
    /**
     * Rows in display order; index 0 is shown as rank 1.
     */
    private List<PlayerRankStatistics> playerStats;
    private Context context;
    private RankService.STATISTICS statistics;
    /**
     * Read only for the first row's date label: WEEK, MONTH, or anything else.
     */
    private RankService.PERIOD period;


    public RankPlayerAdapter(Context context, List<PlayerRankStatistics> statistics, RankService.STATISTICS selecTedStat, RankService.PERIOD period) {
        this.playerStats = statistics;
        this.context = context;
        this.statistics = selecTedStat;
        this.period = period;
    }

    /**
     * The view argument is not read; the intent carries the row's user id and player name.
     */
    private void openUserHomePage(PlayerRankStatistics item, View view) {
        context.startActivity(UserHomePageActivity.newIntent(context, item.getUserId(), item.getPlayerName(), true));
    }

    @Override
    public int getCount() {
        return playerStats.size();
    }

    @Override
    public PlayerRankStatistics getItem(int position) {
        return playerStats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerRankHolder holder;
        // A row view is inflated only when none is recycled, and the holder goes into its tag so
        // reused views skip the view lookups and the font loading.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.daily_rank_item, parent, false);
            holder = new PlayerRankHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlayerRankHolder) convertView.getTag();
        }
        final PlayerRankStatistics playerRankStatistic = playerStats.get(position);
        // The listener is replaced on every bind so a recycled view opens the player it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(view -> openUserHomePage(playerRankStatistic, view));
        // position + 1 is added as numbers before the string join, so position 4 shows "5", not
        // "41".
        holder.raning_text.setText(position + 1 + "");
        // Positions 0 to 2 (ranks 1 to 3) get ic_backdrop and every later row ic_backdrop_one; the
        // same split picks orange or gray for the score below.
        holder.raning_text.setBackgroundResource(position <= 2 ? R.drawable.ic_backdrop : R.drawable.ic_backdrop_one);
        LogoGlide.player(playerRankStatistic.getHeadPath()).into(holder.user_icon);
        holder.user_name.setText(playerRankStatistic.getPlayerName());
        holder.user_team.setText(playerRankStatistic.getTeamName());
        // Each case writes the matching getter's value and a unit label: 分 for SCORE, 个 for the
        // counted statistics.
        switch (statistics) {
            case SCORE:
                holder.score.setText(playerRankStatistic.getScore() + "");
                holder.unit_text.setText("分");
                break;
            case RS:
                holder.score.setText(playerRankStatistic.getBackBoard() + "");
                holder.unit_text.setText("个");
                break;
            case A:
                holder.score.setText(playerRankStatistic.getAssist() + "");
                holder.unit_text.setText("个");
                break;
            case S:
                holder.score.setText(playerRankStatistic.getSteal() + "");
                holder.unit_text.setText("个");
                break;
            case B:
                holder.score.setText(playerRankStatistic.getBlockCount() + "");
                holder.unit_text.setText("个");
                break;
            case Y3:
                holder.score.setText(playerRankStatistic.getThreePoint() + "");
                holder.unit_text.setText("个");
                break;

        }
        final int color = ContextCompat.getColor(context, position <= 2 ? R.color.cl_renleria_orange : R.color.text_gray);
        holder.score.setTextColor(color);
        holder.unit_text.setTextColor(color);
        String matchTime = playerRankStatistic.getMatchTime();
        // The date shows only on the first row, and only when its match time is non-empty. Every
        // other path sets the view to GONE, which a recycled view that once held the first row
        // needs.
        if (!TextUtils.isEmpty(matchTime)) {
            if (position == 0) {
                holder.time.setVisibility(View.VISIBLE);
                if (period == RankService.PERIOD.WEEK) {
                    matchTime = AppUtils.getWeekly(matchTime);
                    holder.time.setText(matchTime);
                } else if (period == RankService.PERIOD.MONTH) {
                    // The month label comes from AppUtils.getMontly() with 月 appended; matchTime
                    // is not passed in.
                    matchTime = AppUtils.getMontly();
                    holder.time.setText(matchTime + "月");
                } else {
                    // Other periods reformat the date and append a space and the week name when
                    // getWeek returns one.
                    matchTime = AppUtils.ymdTimeFormat(matchTime);
                    String week = AppUtils.getWeek(matchTime);
                    if (week != null) {
                        matchTime += (" " + week);
                    }
                    holder.time.setText(matchTime);
                }
            } else {
                holder.time.setVisibility(View.GONE);
            }
        } else {
            holder.time.setVisibility(View.GONE);
        }
        return convertView;
    }


    public static class PlayerRankHolder {
        /**
         * Asset path of the font applied to score and raning_text.
         */
        public static final String FUTURA_FONT_PATH = "fonts/futura_condensed.otf";
        @BindView(R.id.raning_text)
        public TextView raning_text;
        @BindView(com.lihang.R.id.time)
        public TextView time;
        @BindView(R.id.user_icon)
        public CircleImageView user_icon;
        @BindView(R.id.user_name)
        public TextView user_name;
        @BindView(R.id.user_team)
        public TextView user_team;
        @BindView(R.id.score)
        public TextView score;
        @BindView(R.id.unit_text)
        public TextView unit_text;

        public PlayerRankHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            // The font is read from assets for each new holder, so once per inflated row rather
            // than once per bind.
            final AssetManager assertManager = itemView.getContext().getAssets();
            Typeface robot = Typeface.createFromAsset(assertManager, FUTURA_FONT_PATH);
            score.setTypeface(robot);
            raning_text.setTypeface(robot);
        }
    }
}
