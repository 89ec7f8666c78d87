/*
 * Binds a list of Schedule records to ListView rows grouped by calendar day. getItemViewType
 * compares the first ten characters of each row's match time with the row above. The first row of
 * each day is a header showing the date, weekday and start time, while later rows of that day hide
 * the date and show a divider line. getView builds a home:away score text, with win/loss marks for
 * forfeited 3VS3 matches, colors one side, then styles the row by match status. Each inflated row
 * keeps its views in a ViewHolder stored as the view's tag, so reused rows skip the lookups.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;

public class AfterLeagueScheduleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so changes to the caller's list show up once the
     * adapter is notified that its data changed.
     */
    private List<Schedule> scheduleList;
    private Context context;
    /**
     * A private final int with a constant initializer is a constant variable, which is what lets
     * the switch in getView use these as case labels.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;

    public AfterLeagueScheduleAdapter(Context context, List<Schedule> scheduleList) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.scheduleList = scheduleList;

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
        // The row id is just the position, so ids do not stay with a schedule when the list is
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a header. substring(0, 10) needs every matchTime to have at least
        // ten characters. When two rows share their first ten characters, the lower row joins the
        // day group of the one above.
        Schedule schedule = scheduleList.get(position);
        if (position > 0) {
            Schedule temp = scheduleList.get(position - 1);
            if (schedule.getMatchTime().substring(0, 10).equals(temp.getMatchTime().substring(0, 10)))
                return VIEW_TYPE_ITEM;
        }

        return VIEW_TYPE_HEADER;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns only 0 and 1, and ListView requires every returned type to be
        // below this count.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Schedule schedule = scheduleList.get(position);

        // General ListView optimization code.
        AfterLeagueScheduleAdapter.ViewHolder holder = null;
        // Both row types inflate the same layout, and the header and item cases below differ only
        // in which of the date and divider they show, so each case sets both views explicitly.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.league_afterschedule_match_item, null);
            holder = new AfterLeagueScheduleAdapter.ViewHolder();

            AfterLeagueScheduleAdapter.ViewHolder.setDateView(holder, (TextView) convertView.findViewById(R.id.match_time));
            AfterLeagueScheduleAdapter.ViewHolder.setTimeView(holder, (TextView) convertView.findViewById(R.id.scheduletime));
            AfterLeagueScheduleAdapter.ViewHolder.setHomeTeamView(holder, (TextView) convertView.findViewById(R.id.home_team));
            AfterLeagueScheduleAdapter.ViewHolder.setAwayTeamView(holder, (TextView) convertView.findViewById(R.id.away_team));
            AfterLeagueScheduleAdapter.ViewHolder.setScoreView(holder, (TextView) convertView.findViewById(R.id.match_score));
            AfterLeagueScheduleAdapter.ViewHolder.setStatusView(holder, (TextView) convertView.findViewById(R.id.match_status));
            AfterLeagueScheduleAdapter.ViewHolder.setDividerLine(holder, (View) convertView.findViewById(R.id.divider_line));
            convertView.setTag(holder);
        } else {
            holder = (AfterLeagueScheduleAdapter.ViewHolder) convertView.getTag();
        }

        if (schedule != null) {
            SpannableString spStr;
            int awayScore = 0;
            int homeScore = 0;
            String awayScoreShow = "0";
            String homeScoreShow = "0";
            String forfeit = schedule.getForfeit();
            String matchFormat = schedule.getMatchFormat();

            // For 3VS3, a forfeit replaces the numbers with marks: HOME gives L(F):W and AWAY
            // gives W :L(F), with a space after W. Every other case shows the scores, with a null
            // score read as 0, so 21 and null give 21:0.
            if (TextUtils.equals(matchFormat, "3VS3")) {
                if (TextUtils.equals(forfeit, "HOME")) {
                    homeScoreShow = "L(F)";
                    awayScoreShow = "W ";
                } else if (TextUtils.equals(forfeit, "AWAY")) {
                    homeScoreShow = "W ";
                    awayScoreShow = "L(F)";
                } else {
                    homeScore = (schedule.getHomeTeamScore() == null ? 0 : schedule.getHomeTeamScore());
                    awayScore = (scheduleList.get(position).getAwayTeamScore() == null ? 0 : scheduleList.get(position).getAwayTeamScore());
                    homeScoreShow = homeScore + "";
                    awayScoreShow = awayScore + "";
                }
            } else {
                homeScore = (schedule.getHomeTeamScore() == null ? 0 : schedule.getHomeTeamScore());
                awayScore = (scheduleList.get(position).getAwayTeamScore() == null ? 0 : scheduleList.get(position).getAwayTeamScore());
                homeScoreShow = homeScore + "";
                awayScoreShow = awayScore + "";
            }
            // The span text is built once, and the forfeit branches below locate each side by
            // searching the same concatenation with indexOf.
            spStr = new SpannableString(homeScoreShow + ":" + awayScoreShow);
            // Only one side is colored. NORMAL or null highlights the higher number, and HOME colors the
            // away text. Any other value, AWAY included, colors the home text.
            if (TextUtils.equals(matchFormat, "3VS3")) {
                if (forfeit == null || forfeit.equals("NORMAL")) {
                    highlightWinningScore(homeScore, awayScore, spStr);
                } else if (forfeit.equals("HOME")) {
                    // In "L(F):W ", indexOf("W ") is 5, so the span covers the two characters from
                    // index 5, the away mark. In the branch below, the home "W " starts at index
                    // 0.
                    spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_add_normal)), (homeScoreShow + ":" + awayScoreShow).indexOf(awayScoreShow), (homeScoreShow + ":" + awayScoreShow).indexOf(awayScoreShow) + awayScoreShow.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_add_normal)), (homeScoreShow + ":" + awayScoreShow).indexOf(homeScoreShow), (homeScoreShow + ":" + awayScoreShow).indexOf(homeScoreShow) + homeScoreShow.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                highlightWinningScore(homeScore, awayScore, spStr);
            }

            // The status branches below run after this, so for an upcoming match the colored score
            // is replaced by VS. setTextColor only sets the base color, and characters under a
            // ForegroundColorSpan keep the span's color.
            AfterLeagueScheduleAdapter.ViewHolder.getScoreView(holder).setText(spStr);
            // Any status other than before or on is styled by the last branch, with the uploaded
            // label.
            if (schedule.getMatchStatus().equals("before")) {

                AfterLeagueScheduleAdapter.ViewHolder.getHomeTeamView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                AfterLeagueScheduleAdapter.ViewHolder.getAwayTeamView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                AfterLeagueScheduleAdapter.ViewHolder.getScoreView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                AfterLeagueScheduleAdapter.ViewHolder.getStatusView(holder).setBackgroundResource(R.drawable.concern_uncom);
                AfterLeagueScheduleAdapter.ViewHolder.getStatusView(holder).setText(R.string.ic_upcoming);
                AfterLeagueScheduleAdapter.ViewHolder.getScoreView(holder).setText("VS");
            } else if (schedule.getMatchStatus().equals("on")) {
                AfterLeagueScheduleAdapter.ViewHolder.getStatusView(holder).setBackgroundResource(R.drawable.concern_red);
                AfterLeagueScheduleAdapter.ViewHolder.getStatusView(holder).setText(R.string.renleria_common_schedule_live_status_on);
                AfterLeagueScheduleAdapter.ViewHolder.getHomeTeamView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_black));
                AfterLeagueScheduleAdapter.ViewHolder.getAwayTeamView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_black));
                AfterLeagueScheduleAdapter.ViewHolder.getScoreView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_black));
            } else {
                AfterLeagueScheduleAdapter.ViewHolder.getScoreView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                AfterLeagueScheduleAdapter.ViewHolder.getHomeTeamView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                AfterLeagueScheduleAdapter.ViewHolder.getAwayTeamView(holder).setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                AfterLeagueScheduleAdapter.ViewHolder.getStatusView(holder).setBackgroundResource(R.drawable.concern_uploaded);
                AfterLeagueScheduleAdapter.ViewHolder.getStatusView(holder).setText(R.string.ic_uploaded);
            }
            AfterLeagueScheduleAdapter.ViewHolder.getHomeTeamView(holder).setText(schedule.getHomeTeamName());
            AfterLeagueScheduleAdapter.ViewHolder.getAwayTeamView(holder).setText(schedule.getAwayTeamName());

            // The view type is computed again here instead of being read from the reused view, so
            // the header decision always follows the current comparison with the row above.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case VIEW_TYPE_ITEM:
                    //如果是同一天的以下所有对战时间，只显示一个时间
                    AfterLeagueScheduleAdapter.ViewHolder.getDateView(holder).setVisibility(View.GONE);
                    AfterLeagueScheduleAdapter.ViewHolder.getDividerLine(holder).setVisibility(View.VISIBLE);

                    break;
                case VIEW_TYPE_HEADER:
                    AfterLeagueScheduleAdapter.ViewHolder.getDividerLine(holder).setVisibility(View.GONE);
                    AfterLeagueScheduleAdapter.ViewHolder.getDateView(holder).setVisibility(View.VISIBLE);
                    //如果是新的一天
                    String tempDate = schedule.getMatchTime().substring(0, 10);
                    String week = AppUtils.getWeek(tempDate);
                    if (week != null)
                        AfterLeagueScheduleAdapter.ViewHolder.getDateView(holder).setText(tempDate + " " + week);
                    else
                        AfterLeagueScheduleAdapter.ViewHolder.getDateView(holder).setText(tempDate);
                    // Characters 11 to 15 are the hour and minute in a yyyy-MM-dd HH:mm layout, so
                    // matchTime needs at least 16 characters. Only header rows set this view.
                    AfterLeagueScheduleAdapter.ViewHolder.getTimeView(holder).setText(schedule.getMatchTime().substring(11, 16));
                    break;
            }
        }
        return convertView;
    }

    /**
     * Each field is reached only through these static accessors, which take the holder as an
     * argument. Every setter returns the view it stored.
     */
    public static class ViewHolder {
        private TextView dateView, timeView, homeTeamView, awayTeamView, scoreView, statusView;
        private View dividerLine;


        public static TextView getDateView(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.dateView;
        }

        public static TextView setDateView(AfterLeagueScheduleAdapter.ViewHolder holder, TextView dateView) {
            holder.dateView = dateView;
            return dateView;
        }

        public static TextView getTimeView(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.timeView;
        }

        public static TextView setTimeView(AfterLeagueScheduleAdapter.ViewHolder holder, TextView timeView) {
            holder.timeView = timeView;
            return timeView;
        }

        public static TextView getHomeTeamView(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.homeTeamView;
        }

        public static TextView setHomeTeamView(AfterLeagueScheduleAdapter.ViewHolder holder, TextView homeTeamView) {
            holder.homeTeamView = homeTeamView;
            return homeTeamView;
        }

        public static TextView getAwayTeamView(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.awayTeamView;
        }

        public static TextView setAwayTeamView(AfterLeagueScheduleAdapter.ViewHolder holder, TextView awayTeamView) {
            holder.awayTeamView = awayTeamView;
            return awayTeamView;
        }

        public static TextView getScoreView(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.scoreView;
        }

        public static TextView setScoreView(AfterLeagueScheduleAdapter.ViewHolder holder, TextView scoreView) {
            holder.scoreView = scoreView;
            return scoreView;
        }

        public static TextView getStatusView(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.statusView;
        }

        public static TextView setStatusView(AfterLeagueScheduleAdapter.ViewHolder holder, TextView statusView) {
            holder.statusView = statusView;
            return statusView;
        }

        public static View getDividerLine(AfterLeagueScheduleAdapter.ViewHolder holder) {
            return holder.dividerLine;
        }

        public static View setDividerLine(AfterLeagueScheduleAdapter.ViewHolder holder, View dividerLine) {
            holder.dividerLine = dividerLine;
            return dividerLine;
        }

    }

    /**
     * Colors the higher score by compiling its digits as a pattern and spanning each match in the
     * text, and equal scores leave the text uncolored. The loser is the smaller number, so its
     * digits can never contain the winner's, and only the winning side matches. For "12:2", the
     * pattern 12 spans indices 0 to 2.
     */
    private void highlightWinningScore(int homeScore, int awayScore, SpannableString spannableString) {
        Pattern p1 = Pattern.compile(String.valueOf(homeScore));
        Pattern p2 = Pattern.compile(String.valueOf(awayScore));
        if (homeScore > awayScore) {
            Matcher m1 = p1.matcher(spannableString.toString());
            while (m1.find()) {
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_normal_tx)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_add_normal)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else if (homeScore < awayScore) {
            Matcher m1 = p2.matcher(spannableString.toString());
            while (m1.find()) {
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_normal_tx)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_add_normal)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }
}
