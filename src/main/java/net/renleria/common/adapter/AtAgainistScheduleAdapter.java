/*
 * Lists match schedules as checkable rows grouped by day, and keeps the static checkedSchedules
 * list on AtAgainistScheduleActivity in step with the ticks. Rows share the date grouping and
 * score formatting of the league schedule adapter: a date header appears where the date part of
 * matchTime differs from the previous row, and the higher score is coloured. Selection is limited
 * by canSelect: once one schedule is held, only schedules between the same two teams, in either
 * home and away order, can be added. A tap toggles the model's checked flag, calls
 * notifyDataSetChanged, and adds or removes the schedule in the shared list.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.AtAgainistScheduleActivity;
import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;

public class AtAgainistScheduleAdapter extends BaseAdapter {

    /**
     * View-type values returned by getItemViewType; they must stay below the count that
     * getViewTypeCount returns.
     */
    private final int TYPE_DATE_HEADER = 0;
    private final int TYPE_SAME_DATE = 1;

    private LayoutInflater inflater;
    private List<Schedule> schedules;
    private Context context;

    public AtAgainistScheduleAdapter(Context context, List<Schedule> scheduleDataList) {
        super();
        inflater = LayoutInflater.from(context);
        this.schedules = scheduleDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Object getItem(int position) {
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a header when it is the first row, or when the first ten characters of its
        // matchTime differ from the previous row's. With three rows where only the first two share
        // that prefix, the types are header, same-date, header. matchTime must have at least ten
        // characters.
        Schedule data = schedules.get(position);
        if (position > 0) {
            Schedule preData = schedules.get(position - 1);
            if (data.getMatchTime().substring(0, 10).equals(preData.getMatchTime().substring(0, 10)) ) {
                return TYPE_SAME_DATE;
            }
        }
        return TYPE_DATE_HEADER;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }


    /**
     * Only the first held schedule is compared, with team ids as text. If it is home A against
     * away B, then A against B and B against A pass, and A against C fails. An empty selection
     * accepts any schedule. All four team ids must be non-null.
     */
    private boolean canSelect(Schedule schedule){
        if (AtAgainistScheduleActivity.checkedSchedules.size()>0){
            Schedule select = AtAgainistScheduleActivity.checkedSchedules.get(0);
            if (select.getHomeTeamId().toString().equals(schedule.getHomeTeamId().toString()) && select.getAwayTeamId().toString().equals(schedule.getAwayTeamId().toString())){
               return  true;
            }else if (select.getHomeTeamId().toString().equals(schedule.getAwayTeamId().toString()) && select.getAwayTeamId().toString().equals(schedule.getHomeTeamId().toString())){
                return true;
            }else {
                return false;
            }
        }
        return true;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below captures this row's schedule.
        final Schedule schedule = schedules.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.at_league_afterschedule_match_item, null);
            // holder is the public field at the end of the class. It is reassigned on every call,
            // so it refers only to the row bound most recently.
            holder = new ViewHolder();
            holder.setMatchTime((TextView) convertView.findViewById(R.id.match_time));
            holder.setScheduleTime((TextView) convertView.findViewById(R.id.scheduletime));
            holder.setHomeTeam((TextView) convertView.findViewById(R.id.home_team));
            holder.setAwayTeam((TextView) convertView.findViewById(R.id.away_team));
            holder.setMatchScore((TextView) convertView.findViewById(R.id.match_score));
            holder.setCheckBox((CheckBox) convertView.findViewById(R.id.at_check));
            holder.setDivider(convertView.findViewById(R.id.divider_line));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The checkbox is always reset from the model, because a recycled row would otherwise show
        // the previous schedule's tick.
        holder.getCheckBox().setChecked(schedule.isChecked());

        // A fresh listener per bind makes a recycled row toggle the schedule it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schedule.isChecked()) {
                    schedule.setChecked(false);
                    notifyDataSetChanged();
                    // Every entry whose scheduleId text matches is removed, duplicates included.
                    // Removing the first schedule makes the next remaining entry the one canSelect
                    // compares against. When the list empties, any pairing can be chosen again.
                    Iterator<Schedule> iterator = AtAgainistScheduleActivity.checkedSchedules.iterator();
                    while (iterator.hasNext()) {
                        Schedule next = iterator.next();
                        if (next.getScheduleId().toString().equals(schedule.getScheduleId().toString())){
                            iterator.remove();
                        }
                    }
                } else {
                    // There is no count limit here, only the same-teams rule. A rejected tap shows
                    // a toast and leaves the flag unset.
                    if (canSelect(schedule)){
                        schedule.setChecked(true);
                        notifyDataSetChanged();
                        AtAgainistScheduleActivity.checkedSchedules.add(schedule);
                    }else {
                        Toaster.show("只能选择相同球队的赛程");
                    }
                }
            }
        });
        String matchFormat = schedule.getMatchFormat();
        String forfeit = schedule.getForfeit();

        // Both sides start as "W ". In 3VS3 only the forfeiting side is replaced: HOME gives
        // "L(F):W " and AWAY gives "W :L(F)". Every other case shows numbers, with a null score as
        // 0, so null and 18 give "0:18".
        String homeScore = "W ";
        String awayScore = "W ";
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (TextUtils.equals(forfeit, "HOME")) {
                homeScore = "L(F)";
            } else if (TextUtils.equals(forfeit, "AWAY")) {
                awayScore = "L(F)";

            } else {
                homeScore = (schedule.getHomeTeamScore() == null ? 0 : schedule
                        .getHomeTeamScore())
                        + "";
                awayScore = (schedule.getAwayTeamScore() == null ? 0 : schedule
                        .getAwayTeamScore())
                        + "";

            }
        } else {
            homeScore = (schedule.getHomeTeamScore() == null ? 0 : schedule
                    .getHomeTeamScore())
                    + "";
            awayScore = (schedule.getAwayTeamScore() == null ? 0 : schedule
                    .getAwayTeamScore()) + "";

        }
        String answer = homeScore + ":" + awayScore;
        // Numeric scores for highlighting, with null read as 0. They are computed even when the
        // text shows W or L(F).
        int homeInt = 0;
        if (schedule.getHomeTeamScore() == null) {
            homeInt = 0;
        } else {
            homeInt = schedule.getHomeTeamScore();
        }

        int awayInt = 0;
        if (schedule.getAwayTeamScore() == null) {
            awayInt = 0;
        } else {
            awayInt = schedule.getAwayTeamScore();
        }

        SpannableString spstring = new SpannableString(answer);
        // NORMAL or null highlights the higher score, HOME colours the away part, and any other
        // value colours the home part.
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (forfeit == null || forfeit.equals("NORMAL")) {

                highlightWinnerScore(homeInt, awayInt, spstring);
            } else if (forfeit.equals("HOME")) {

                // With HOME forfeit the text is "L(F):W ". indexOf finds "W " at 5, so characters
                // 5 to 7 are coloured.
                spstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                        (context, R.color.home_add_normal)), answer
                        .indexOf(awayScore), answer.indexOf(awayScore)
                        + awayScore.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {

                // With AWAY forfeit the text is "W :L(F)", and "W " is found at 0, so characters 0
                // to 2 are coloured. A forfeit value other than NORMAL, HOME or AWAY shows
                // numbers, and the first occurrence of the home number is coloured.
                spstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                        (context, R.color.home_add_normal)), answer
                        .indexOf(homeScore), answer.indexOf(homeScore)
                        + homeScore.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {

            highlightWinnerScore(homeInt, awayInt, spstring);
        }

        holder.getMatchScore().setText(spstring);
        holder.getHomeTeam().setText(schedule.getHomeTeamName());
        holder.getAwayTeam().setText(schedule.getAwayTeamName());

        // The type is recomputed from the neighbouring rows, because a recycled view may come from
        // a row of either type.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_DATE_HEADER:
                holder.getMatchTime().setVisibility(View.VISIBLE);
                String matchTime = schedule.getMatchTime().substring(0, 10);
                // If getWeek returns null, the header shows the date alone.
                String week = AppUtils.getWeek(matchTime);
                if (week != null) {
                    holder.getMatchTime().setText(matchTime + " " + week);
                } else {
                    holder.getMatchTime().setText(matchTime);
                }
                // The time text is set on every row. It needs matchTime of
                // at least 16 characters.
                holder.getScheduleTime().setText(schedule.getMatchTime().substring(11, 16));
                break;
            case TYPE_SAME_DATE:
                holder.getMatchTime().setVisibility(View.GONE);
                holder.getScheduleTime().setText(schedule.getMatchTime().substring(11, 16));
                break;
        }
        return convertView;
    }

    /**
     * 标记胜者分数
     */
    private void highlightWinnerScore(int homeInt, int awayInt, SpannableString spstring) {
        // The winning score's digits become a regex, and each place they occur is coloured. With 9
        // to 14 the text is "9:14", pattern 14 matches at 2 to 4, and only the away side is
        // coloured. Equal scores take neither branch, so a tie colours nothing.
        Pattern pHome = Pattern.compile(String.valueOf(homeInt));
        Pattern pAway = Pattern.compile(String.valueOf(awayInt));
        if (homeInt > awayInt) {
            Matcher matcher = pHome.matcher(spstring.toString());
            while (matcher.find()) {
                spstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_normal_tx)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_add_normal)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else if (homeInt < awayInt) {
            Matcher matcher = pAway.matcher(spstring.toString());
            while (matcher.find()) {
                spstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_normal_tx)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_add_normal)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * Caches one row's child views; a holder is filled once per inflated row and kept in the row's
     * tag.
     */
    public static class ViewHolder {
        private TextView matchTime;
        private TextView scheduleTime;
        private TextView homeTeam;
        private TextView awayTeam;
        private TextView matchScore;
        private CheckBox checkBox;
        private View divider;

        public ViewHolder() {
        }

        public TextView getMatchTime() {
            return matchTime;
        }

        public TextView setMatchTime(TextView matchTime) {
            this.matchTime = matchTime;
            return matchTime;
        }

        public TextView getScheduleTime() {
            return scheduleTime;
        }

        public TextView setScheduleTime(TextView scheduleTime) {
            this.scheduleTime = scheduleTime;
            return scheduleTime;
        }

        public TextView getHomeTeam() {
            return homeTeam;
        }

        public TextView setHomeTeam(TextView homeTeam) {
            this.homeTeam = homeTeam;
            return homeTeam;
        }

        public TextView getAwayTeam() {
            return awayTeam;
        }

        public TextView setAwayTeam(TextView awayTeam) {
            this.awayTeam = awayTeam;
            return awayTeam;
        }

        public TextView getMatchScore() {
            return matchScore;
        }

        public TextView setMatchScore(TextView matchScore) {
            this.matchScore = matchScore;
            return matchScore;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public CheckBox setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
            return checkBox;
        }

        public View setDivider(View divider) {
            this.divider = divider;
            return divider;
        }
    }


    /**
     * Shared by all getView calls and overwritten by each one before use.
     */
    public ViewHolder holder;
}
