/*
 * Shows a list of match schedules, one inflated item per entry, with a day header wherever the day
 * changes and a button for choosing a price per match. getItemViewType compares the first ten
 * characters of each item's match time with the item above to choose a header or a plain type.
 * onBindViewHolder passes that type to the holder's bindData, which fills the date header, stage
 * label, scores, status, logos, names, time, venue and price button. The price list and the
 * listener are shared by all rows. Choosing a price in the popup relabels the button and reports
 * the match and the chosen coin value to the listener.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.Constants;
import net.renleria.mvp.db.Schedule;
import net.renleria.pojo.LivePriceListEntry;
import net.renleria.pojo.ScheduleResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;
import net.renleria.view.popup.PricePop;

public class LiveConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values that updateDateHeader puts into itemView's tag: 2 for a row that shows the day
     * header, 3 for a row that shows the divider line instead.
     */
    public final static int TAG_DATE_HEADER = 2;
    public final static int TAG_DIVIDER_ITEM = 3;

    /**
     * View types returned by getItemViewType. onCreateViewHolder inflates the same layout for
     * both, and the type only decides how updateDateHeader shows the row.
     */
    private final int headerViewType = 0;
    private final int normalViewType = 1;

    private List<ScheduleResponse> scheduleList;
    private List<LivePriceListEntry> priceList;
    /**
     * Scratch list of price labels, rebuilt from priceList on each button click and handed to the
     * popup; one list serves every row.
     */
    private List<String> priceStrings = new ArrayList<>();

    /**
     * When false, rows hide the date header and stage label entirely. It is set true in the
     * constructor and is not changed elsewhere in this class.
     */
    private boolean showDateHeaders;
    private LiveConfigAdapterListener listener;
    private Context context;

    /**
     * The lists are stored as given rather than copied, so later changes to them show up on the
     * next bind.
     */
    public LiveConfigAdapter(Context context, List<ScheduleResponse> scheduleList, List<LivePriceListEntry> priceListData, LiveConfigAdapterListener listener) {
        this.context = context;
        this.scheduleList = scheduleList;
        this.priceList = priceListData;
        this.listener = listener;
        showDateHeaders = true;
    }

    @Override
    public int getItemCount() {
        // Rows are counted from scheduleList; when CollectionUtil.isEmpty reports it empty, the
        // count is 0.
        return CollectionUtil.isEmpty(scheduleList) ? 0 : scheduleList.size();
    }

    // An item on the same day as the one above it gets no date header
    @Override
    public int getItemViewType(int position) {
        // A null entry returns 0, which is the header type, and bindData later skips that entry.
        ScheduleResponse currentSchedule = scheduleList.get(position);
        if (currentSchedule == null)
            return 0;
        // The first row always starts a day, and a null entry above also forces a header.
        if (position == 0)
            return headerViewType;
        ScheduleResponse topSchedule = scheduleList.get(position - 1);
        if (topSchedule == null)
            return headerViewType;
        // Only the first ten characters of matchTime are compared. For example, if rows 4 and 5
        // begin with the same ten characters, row 5 gets normalViewType and shows the divider
        // instead of the date.
        String topScheduleDate = topSchedule.getMatchTime().substring(0, 10);
        String currentDate = currentSchedule.getMatchTime().substring(0, 10);
        if (currentDate.equals(topScheduleDate)) {
            return normalViewType;
        } else {
            return headerViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LiveConfigViewHolder holder = (LiveConfigViewHolder) viewHolder;
        // The type is recomputed from the position here rather than read from the holder, so it
        // reflects the row's current neighbour.
        holder.bindData(position, getItemViewType(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout; header and plain rows differ only in the
        // visibility set during binding.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.renleria_layout_live_config_item, parent, false);
        LiveConfigViewHolder holder = new LiveConfigViewHolder(view);
        return holder;
    }

    /**
     * Called when the user picks a price in the popup; number carries the chosen priceList entry's
     * coin value.
     */
    public interface LiveConfigAdapterListener {
        void onConfigMoneyBtnClick(Schedule schedule, String number);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are only usable after
     * construction.
     */
    public class LiveConfigViewHolder extends RecyclerView.ViewHolder {
        @BindArray(R.array.renleria_live_config_money)
        public String[] mConfigMoneyOptionArray;

        @BindColor(R.color.renleria_common_color_gray)
        public int mCommonColorGray;
        @BindColor(R.color.renleria_common_color_white)
        public int mCommonColorWhite;

        @BindString(R.string.renleria_common_schedule_type_join_battles)
        public String mJoinBattleStr;
        @BindString(R.string.renleria_common_set_money_format_text)
        public String mSetMoneyFormatString;

        @BindView(R.id.live_config_league_schedule_item_date)
        public TextView mScheduleDateTextView;

        @BindView(R.id.live_config_league_schedule_item_match_stage)
        public TextView mScheduleStageTextView;

        @BindView(R.id.live_config_league_schedule_item_home_team_icon)
        public CircleImageView mScheduleHomeTeamIcon;

        @BindView(R.id.live_config_league_schedule_item_home_team_name)
        public TextView mScheduleHomeTeamName;

        @BindView(R.id.live_config_league_schedule_item_home_team_score)
        public TextView mScheduleHomeTeamScore;

        @BindView(R.id.live_config_league_schedule_item_home_left_triangel)
        public View mScheduleHomeTriangle;

        @BindView(R.id.live_config_league_schedule_item_away_left_triangel)
        public View mScheduleAwayTriangle;

        @BindView(R.id.live_config_league_schedule_item_away_team_icon)
        public CircleImageView mScheduleAwayTeamIcon;

        @BindView(R.id.live_config_league_schedule_item_away_team_name)
        public TextView mScheduleAwayTeamName;

        @BindView(R.id.live_config_league_schedule_item_away_team_score)
        public TextView mScheduleAwayTeamScore;

        @BindView(R.id.live_config_league_schedule_item_time_textview)
        public TextView mScheduleTimeTextView;

        @BindView(R.id.live_config_league_schedule_item_live_status_textview)
        public TextView mScheduleStatusTextView;

        @BindView(R.id.live_config_league_schedule_item_position)
        public TextView mSchedulePositionTextView;

        @BindView(R.id.live_config_schedule_set_money_btn)
        public TextView mScheduleSetMoneyTextView;

        @BindView(R.id.live_config_schedule_item_top_divider)
        public View mScheduleItemTopDividerLine;

        public LiveConfigViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * With headers on, a header row shows the day text, plus the weekday when AppUtils.getWeek
         * returns one, and hides the divider; a plain row does the reverse. Both kinds set the
         * item's content description to the day, so the date is available to accessibility even
         * where it is not drawn. Both also tag the item with TAG_DATE_HEADER or TAG_DIVIDER_ITEM.
         */
        private void updateDateHeader(Schedule schedule, int viewType) {
            if (!showDateHeaders) {
                mScheduleDateTextView.setVisibility(View.GONE);
                mScheduleItemTopDividerLine.setVisibility(View.VISIBLE);
                return;
            }
            if (viewType == headerViewType) {
                mScheduleDateTextView.setVisibility(View.VISIBLE);
                mScheduleItemTopDividerLine.setVisibility(View.GONE);
                String currentDate = schedule.getMatchTime().substring(0, 10);

                String week = AppUtils.getWeek(currentDate);
                if (week != null) {
                    mScheduleDateTextView.setText(currentDate + " " + week);
                    itemView.setContentDescription(currentDate + " " + week);
                } else {
                    mScheduleDateTextView.setText(currentDate);
                    itemView.setContentDescription(currentDate);
                }
                itemView.setTag(TAG_DATE_HEADER);
            } else {
                mScheduleDateTextView.setVisibility(View.GONE);
                mScheduleItemTopDividerLine.setVisibility(View.VISIBLE);
                itemView.setTag(TAG_DIVIDER_ITEM);
                String date = schedule.getMatchTime().substring(0, 10);
                String week = AppUtils.getWeek(date);
                if (week != null) {
                    itemView.setContentDescription(date + " " + week);
                } else {
                    itemView.setContentDescription(date);
                }
            }

        }

        /**
         * Scores stay hidden while matchStatus is "before". Otherwise the higher side is shown in
         * light red with its triangle and the lower side in gray. For example, home 3 and away 1
         * gives a red home score and the home triangle; 2 to 2 gives two gray scores and no
         * triangle.
         */
        private void updateScore(Schedule schedule) {
            mScheduleAwayTeamScore.setVisibility(View.INVISIBLE);
            mScheduleHomeTeamScore.setVisibility(View.INVISIBLE);

            String matchStatus = schedule.getMatchStatus();

            if (!"before".equals(matchStatus)) {
                int homeTeamScore = schedule.getHomeTeamScore();
                int aawayTeamScore = schedule.getAwayTeamScore();
                String forfeit = schedule.getForfeit();
                String matchFormat = schedule.getMatchFormat();

                mScheduleAwayTeamScore.setVisibility(View.VISIBLE);
                mScheduleHomeTeamScore.setVisibility(View.VISIBLE);

                // Both triangles are reset first because the view may be recycled from a row that
                // showed one.
                mScheduleHomeTriangle.setVisibility(View.INVISIBLE);
                mScheduleAwayTriangle.setVisibility(View.INVISIBLE);


                if (homeTeamScore > aawayTeamScore) {
                    updateScoreText(String.valueOf(homeTeamScore), String.valueOf(schedule.getAwayTeamScore()),
                            R.color.renleria_common_color_light_red, R.color.renleria_common_color_gray, forfeit, matchFormat);
                    mScheduleHomeTriangle.setVisibility(View.VISIBLE);
                } else if (schedule.getHomeTeamScore().intValue() < schedule.getAwayTeamScore().intValue()) {
                    updateScoreText(String.valueOf(homeTeamScore), String.valueOf(schedule.getAwayTeamScore()),
                            R.color.renleria_common_color_gray, R.color.renleria_common_color_light_red, forfeit, matchFormat);
                    mScheduleAwayTriangle.setVisibility(View.VISIBLE);
                } else {
                    updateScoreText(String.valueOf(homeTeamScore), String.valueOf(schedule.getAwayTeamScore()),
                            R.color.renleria_common_color_gray, R.color.renleria_common_color_gray, forfeit, matchFormat);
                }

            } else {
                mScheduleAwayTeamScore.setVisibility(View.INVISIBLE);
                mScheduleHomeTeamScore.setVisibility(View.INVISIBLE);
                mScheduleHomeTriangle.setVisibility(View.INVISIBLE);
                mScheduleAwayTriangle.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Chooses the stage label by comparing leagueId with the row above. With headers on, a row
         * with leagueId 0 always shows mJoinBattleStr. A row with a nonzero leagueId shows its
         * stage text, except when the row above also has a nonzero leagueId and the same non-empty
         * stage name. In that case the label is hidden, so a run of one stage shows it only once.
         */
        private void updateStage(Schedule currentSchedule, @Nullable Schedule topSchedule) {
            if (!showDateHeaders) {
                mScheduleStageTextView.setVisibility(View.GONE);
                return;
            }
            if (topSchedule != null) {
                if (currentSchedule.getLeagueId().longValue() != 0L && topSchedule.getLeagueId().longValue() == 0L) {
                    updateStageText(currentSchedule);
                } else if (currentSchedule.getLeagueId().longValue() == 0L && topSchedule.getLeagueId().longValue() == 0L) {
                    mScheduleStageTextView.setVisibility(View.VISIBLE);
                    mScheduleStageTextView.setText(mJoinBattleStr);
                } else if (currentSchedule.getLeagueId().longValue() == 0L && topSchedule.getLeagueId().longValue() != 0L) {
                    mScheduleStageTextView.setVisibility(View.VISIBLE);
                    mScheduleStageTextView.setText(mJoinBattleStr);
                } else {
                    if (!TextUtils.isEmpty(currentSchedule.getStageName()) && currentSchedule.getStageName().equals(topSchedule.getStageName())) {
                        mScheduleStageTextView.setVisibility(View.GONE);
                    } else {
                        updateStageText(currentSchedule);
                    }
                }
            } else {
                if (currentSchedule.getLeagueId().longValue() != 0L) {
                    updateStageText(currentSchedule);
                } else {
                    mScheduleStageTextView.setVisibility(View.VISIBLE);
                    mScheduleStageTextView.setText(mJoinBattleStr);
                }
            }
        }

        /**
         * Maps the display status, worked out from the schedule and its video live status, to a
         * label and a color. A status not listed here leaves the label as it was last set on this
         * view.
         */
        private void updateStatus(Schedule schedule) {
            Constants.ScheduleStatus.DISPLAY_MATCH_STATUS status =
                    Constants.ScheduleStatus.getDisplayMatchStatus(schedule, schedule.getVideoLiveStatus());
            switch (status) {
                case LIVE:
                    mScheduleStatusTextView.setText(R.string.renleria_common_schedule_status_text_live);
                    mScheduleStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_light_red));
                    break;
                case END:
                    mScheduleStatusTextView.setText(R.string.renleria_common_schedule_status_has_end);
                    mScheduleStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_gray));
                    break;
                case VIDEO_LIVE:
                    mScheduleStatusTextView.setText(R.string.renleria_common_schedule_status_video_live);
                    mScheduleStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_light_red));
                    break;
                case COMING:
                    mScheduleStatusTextView.setText(R.string.renleria_common_schedule_status_start);
                    mScheduleStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_black));
                    break;
                case PLAYBACK:
                case MULTIPLE_PLAYBACK:
                    mScheduleStatusTextView.setText(R.string.renleria_common_schedule_status_video_playback);
                    mScheduleStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_light_green));
                    break;
                default:
                    break;
            }
        }

        /**
         * A match with status "after" gets a gray, non-clickable button; any other status gets an
         * orange, clickable one whose click opens the price popup. In both cases the label is
         * mSetMoneyFormatString filled with mCurrentMoneyStr, or with a fixed default when
         * mCurrentMoneyStr is empty.
         */
        private void updateMoneyButton(Schedule schedule, TextView setMoneyTextView, String mCurrentMoneyStr) {
            if ("after".equals(schedule.getMatchStatus())) {
                setMoneyTextView.setBackgroundResource(R.drawable.renleria_common_dark_white_btn);
                setMoneyTextView.setTextColor(mCommonColorGray);
                setMoneyTextView.setClickable(false);
            } else {
                setMoneyTextView.setBackgroundResource(R.drawable.renleria_common_orange_btn_selector);
                setMoneyTextView.setTextColor(mCommonColorWhite);
                setMoneyTextView.setClickable(true);
                setMoneyTextView.setOnClickListener(null);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared label list is refilled from priceList on every click, so it
                        // follows changes to priceList. With no prices, the popup is not shown.
                        priceStrings.clear();
                        if (priceList == null || priceList.size() == 0) {
                            return;
                        } else {
                            for (LivePriceListEntry priceString : priceList) {
                                priceStrings.add(priceString.getPriceString());
                            }
                        }

                        new XPopup.Builder(context).hasShadowBg(true).asCustom(
                                new PricePop(context, priceStrings) {
                                    @Override
                                    public void itemClick(int index, String selectedPrice) {
                                        if (listener != null) {
                                            // The button is relabelled with the picked price
                                            // before the listener is notified, so the row shows
                                            // the choice at once.
                                            updateMoneyButton(schedule, mScheduleSetMoneyTextView, selectedPrice);
                                            listener.onConfigMoneyBtnClick(schedule, priceList.get(index).getPriceCoin());
                                        }
                                    }
                                }
                        ).show();
                    }
                };
                setMoneyTextView.setOnClickListener(onClickListener);


            }
            String moneyStr = String.format(mSetMoneyFormatString,
                    (TextUtils.isEmpty(mCurrentMoneyStr) ? "0个星点币" : mCurrentMoneyStr));
            setMoneyTextView.setText(moneyStr);
        }


        /**
         * For the 3VS3 format, a forfeit replaces the numbers: forfeit HOME shows L(F) for home
         * and W for away, and AWAY shows the reverse. The color arguments are resource ids,
         * resolved against the item's context.
         */
        private void updateScoreText(String partyAScore, String partyBScore, int partAColor, int partbColor,
                                     String forfeit, String matchFormat) {

            if (TextUtils.equals(matchFormat, "3VS3")) {
                if (TextUtils.equals(forfeit, "HOME")) {
                    mScheduleHomeTeamScore.setText("L(F)");
                    mScheduleAwayTeamScore.setText("W ");
                } else if (TextUtils.equals(forfeit, "AWAY")) {
                    mScheduleHomeTeamScore.setText("W ");
                    mScheduleAwayTeamScore.setText("L(F)");
                } else {
                    mScheduleHomeTeamScore.setText(partyAScore);
                    mScheduleAwayTeamScore.setText(partyBScore);
                }
            } else {
                mScheduleHomeTeamScore.setText(partyAScore);
                mScheduleAwayTeamScore.setText(partyBScore);
            }

            mScheduleHomeTeamScore.setTextColor(ContextCompat.getColor(itemView.getContext(), partAColor));
            mScheduleAwayTeamScore.setTextColor(ContextCompat.getColor(itemView.getContext(), partbColor));
        }

        /**
         * An empty stage name hides the label. When seasonStatus is 3 and a season name exists,
         * the label reads the season name, a dash and the stage name; otherwise it shows the stage
         * name alone.
         */
        private void updateStageText(@NonNull Schedule schedule) {
            if (TextUtils.isEmpty(schedule.getStageName())) {
                mScheduleStageTextView.setVisibility(View.GONE);
                return;
            }
            mScheduleStageTextView.setVisibility(View.VISIBLE);
            if (schedule.getSeasonStatus() == 3) {
                String seasonDes = schedule.getSeasonName();
                if (TextUtils.isEmpty(seasonDes)) {
                    mScheduleStageTextView.setText(schedule.getStageName());
                } else {
                    mScheduleStageTextView.setText(seasonDes + " - " + schedule.getStageName());
                }
            } else {
                mScheduleStageTextView.setText(schedule.getStageName());
            }
        }


        /**
         * A null entry is skipped, leaving the recycled views as they were. ScheduleResponse
         * entries are passed where a Schedule is expected. The row above is given to updateStage
         * so that consecutive rows can share one stage label.
         */
        public void bindData(int position, int itemViewType) {
            ScheduleResponse currentSchedule = scheduleList.get(position);
            if (currentSchedule == null) {
                return;
            }
            updateDateHeader(currentSchedule, itemViewType);
            if (position == 0) {
                // The first row has no neighbour, so updateStage gets null and treats the row as
                // the start of a new group.
                updateStage(scheduleList.get(position), null);
            } else {
                updateStage(scheduleList.get(position), scheduleList.get(position - 1));
            }
            updateScore(currentSchedule);
            updateStatus(currentSchedule);

            // icon
            LogoGlide.team(currentSchedule.getHomeTeamLogoUrl()).into(mScheduleHomeTeamIcon);
            LogoGlide.team(currentSchedule.getAwayTeamLogoUrl()).into(mScheduleAwayTeamIcon);

            // team name
            mScheduleHomeTeamName.setText(currentSchedule.getHomeTeamName());
            mScheduleAwayTeamName.setText(currentSchedule.getAwayTeamName());

            String matchTime = currentSchedule.getMatchTime();
            // Characters 11 to 15 of matchTime are shown as the time of day, so matchTime must be
            // at least 16 characters long or substring throws.
            String subTime = matchTime.substring(11, 16);
            mScheduleTimeTextView.setText(subTime);

            // position
            if (TextUtils.isEmpty(currentSchedule.getSportsCenterName())) {
                mSchedulePositionTextView.setVisibility(View.GONE);
            } else {
                mSchedulePositionTextView.setVisibility(View.VISIBLE);
                mSchedulePositionTextView.setText(currentSchedule.getSportsCenterName());
            }

            // The button label starts from the entry's own price string; a popup choice later
            // relabels this view directly.
            updateMoneyButton(currentSchedule, mScheduleSetMoneyTextView, currentSchedule.getPriceString());
        }
    }
}
