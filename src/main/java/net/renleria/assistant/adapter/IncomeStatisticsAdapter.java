/*
 * Shows income records as one list in which the first record of each month carries a month header.
 * getItemViewType derives one of six types from the record's type code and from whether its month
 * differs from the previous record's. Every type inflates the same row layout, and
 * IncomeViewHolder.bindData shows or hides the header, match block and league block to fit the
 * type. Row clicks either open a detail activity or hand a parsed month to the callback. leagueId,
 * set through setLeagueIdAndMonth, is read when league rows are clicked, so it must be set before
 * those rows are tapped.
 */
package net.renleria.assistant.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.AssistantLiveInComeDetailActivity;
import net.renleria.assistant.activity.MemberOrderDetailActivity;
import net.renleria.assistant.activity.OrderDetailActivity;
import net.renleria.pojo.StatisticsIncomeRecordItem;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

public class IncomeStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The *_HEAD types mark the first record of a month and show the month header. The plain types
     * are follow-on rows that show a divider line instead.
     */
    private static final int TYPE_MATCH_HEAD = 1;
    private static final int TYPE_LEAGUE_HEAD = 2;
    private static final int TYPE_MATCH = 3;
    private static final int TYPE_LEAGUE = 4;
    private static final int TYPE_MEMBER_HEAD = 5;
    private static final int TYPE_MEMBER = 6;
    private Activity activity;
    /**
     * Records are read by position and held as the caller's list, so the caller's later edits show
     * only after the adapter is notified.
     */
    private List<StatisticsIncomeRecordItem> items;
    /**
     * May be null; date taps are then ignored.
     */
    private IIncomeStatisticsAdapterCallback callback;
    /**
     * Passed to the order detail screen when a league row is clicked. It is null until
     * setLeagueIdAndMonth runs.
     */
    private String leagueId;


    public IncomeStatisticsAdapter(Activity activity, List<StatisticsIncomeRecordItem> items, IIncomeStatisticsAdapterCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so no row is bound.
        return CollectionUtil.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        //type1:赛程账单 type2:订单账单
        if (0 == position) {
            // Position 0 is always a header because there is no previous month to compare with.
            // Type code 1 maps to match rows, 2 to league rows, and any other code, unknown ones
            // included, to member rows.
            if (items.get(position).getType() == 1) {
                return TYPE_MATCH_HEAD;
            } else if (items.get(position).getType() == 2) {
                return TYPE_LEAGUE_HEAD;
            } else return TYPE_MEMBER_HEAD;
        } else {
            StatisticsIncomeRecordItem lastItem = items.get(position - 1);
            StatisticsIncomeRecordItem currentItem = items.get(position);
            // A record whose month equals the previous record's continues that month's group. For
            // example, months [A, A, B] with type codes [1, 2, 1] give TYPE_MATCH_HEAD,
            // TYPE_LEAGUE, TYPE_MATCH_HEAD. TextUtils.equals also treats two null months as equal.
            if (TextUtils.equals(lastItem.getMonth(), currentItem.getMonth())) {
                if (currentItem.getType() == 1) {
                    return TYPE_MATCH;
                } else if (currentItem.getType() == 2) {
                    return TYPE_LEAGUE;
                } else return TYPE_MEMBER;

            } else {
                if (currentItem.getType() == 1) {
                    return TYPE_MATCH_HEAD;
                } else if (currentItem.getType() == 2) {
                    return TYPE_LEAGUE_HEAD;
                } else return TYPE_MEMBER_HEAD;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves all six types and viewType is not used here; bindData later switches
        // which sections are visible.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.renleria_layout_income_statistics_item, parent, false);
        return new IncomeViewHolder(itemView);
    }

    /**
     * Recomputes the type from the position rather than reading it from the holder. Both values
     * come from getItemViewType, so they agree as long as items is unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((IncomeViewHolder) holder).bindData(getItemViewType(position), position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the record; inserting a record
        // shifts the ids of every later row.
        return position;
    }

    /**
     * leagueId set here is what league row clicks pass to OrderDetailActivity.
     */
    public void setLeagueIdAndMonth(String leagueId, String month) {
        this.leagueId = leagueId;
        this.month = month;
    }

    private String month;

    /**
     * Receives the month whose header date was tapped, as parsed by TimeUtil; the Date can be null
     * when the month string does not parse.
     */
    public interface IIncomeStatisticsAdapterCallback {
        void incomeStatisticsRecordFilterDate(Date date);
    }

    /**
     * Holds every section of the shared row layout; bindData decides which of them are visible for
     * the row's type.
     */
    public class IncomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.income_statistics_head_layout)
        public View mHeadContainerView;
        @BindView(R.id.income_statistics_head_data_view)
        public TextView mHeadDataView;
        @BindView(R.id.income_statistics_head_total_amount_view)
        public TextView mHeadTotalAmountView;
        @BindView(R.id.income_statistics_head_divider_line_view)
        public View mHeadDividerLine;
        @BindView(R.id.income_statistics_home_team_icon)
        public CircleImageView mHomeTeamIcon;
        @BindView(R.id.income_statistics_home_team_name)
        public TextView mHomeTeamName;
        @BindView(R.id.income_statistics_away_team_icon)
        public CircleImageView mAwayTeamIcon;
        @BindView(R.id.income_statistics_away_team_name)
        public TextView mAwayTeamName;
        @BindView(R.id.item_statistics_money_info)
        public TextView mMoneyInfoView;
        @BindView(R.id.tv_orderType)
        public TextView mTvOrderType;
        @BindView(R.id.ic_image)
        public ImageView mIvIcon;
        @BindView(R.id.leagueText)
        public TextView leagueText;
        @BindView(R.id.leagueLayout)
        public RelativeLayout leagueLayout;
        @BindView(R.id.matchLayout)
        public LinearLayout matchLayout;


        /**
         * Format pattern applied to a record's total amount in the month header.
         */
        @BindString(R.string.renleria_common_income_money_info_label)
        public String mTotalIncomeMoneyInfoFormatLabel;

        public IncomeViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView and @BindString field; bindData relies on them being non-null.
            ButterKnife.bind(this, itemView);
        }


        /**
         * bindHeadText runs first for every type, so the header text is refreshed even on
         * follow-on rows where the header is hidden. Its return value becomes the row's content
         * description at the end.
         */
        public void bindData(int itemType, int position) {

            String headText = bindHeadText(position);

            switch (itemType) {
                case TYPE_MATCH_HEAD:
                    // Header rows show the month header and hide the divider; follow-on rows do
                    // the reverse, so the rows of one month read as one group.
                    mHeadContainerView.setVisibility(View.VISIBLE);
                    mHeadDividerLine.setVisibility(View.GONE);
                    matchLayout.setVisibility(View.VISIBLE);
                    leagueLayout.setVisibility(View.GONE);
                    final StatisticsIncomeRecordItem headMatchItem = items.get(position);
                    // Each bind overwrites the logos and names of the match block, so a recycled
                    // holder does not keep a previous record's teams.
                    LogoGlide.team(headMatchItem.getHomeTeamLogo()).into(mHomeTeamIcon);
                    LogoGlide.team(headMatchItem.getAwayTeamLogo()).into(mAwayTeamIcon);
                    mHomeTeamName.setText(headMatchItem.getHomeTeamName());
                    mAwayTeamName.setText(headMatchItem.getAwayTeamName());


                    // The money value is put into the resource pattern, then shrinkFirstCharacter
                    // draws the first character at 76% size.
                    mMoneyInfoView.setText(shrinkFirstCharacter(String.format(activity.getResources().getString(R.string.renleria_common_money_info_with_cny_unit),
                            headMatchItem.getMoney())));
                    // Tapping the header month sends that month to the callback, while tapping
                    // elsewhere on the row opens the live income detail for the record's schedule
                    // id.
                    mHeadDataView.setOnClickListener(v -> onHeadDateClick(headMatchItem, v));
                    itemView.setOnClickListener(v -> onMatchScheduleClick(headMatchItem, v));

                    break;
                case TYPE_LEAGUE_HEAD:
                    mHeadContainerView.setVisibility(View.VISIBLE);
                    mHeadDividerLine.setVisibility(View.GONE);
                    matchLayout.setVisibility(View.GONE);
                    leagueLayout.setVisibility(View.VISIBLE);
                    final StatisticsIncomeRecordItem headItem = items.get(position);
                    // League rows show the league block with a fixed label and icon. The amount
                    // comes from getLeagueAccountIncome().toString(), which throws if that value
                    // is null.
                    mTvOrderType.setText("联赛会员");
                    mIvIcon.setImageResource(R.drawable.ic_league_c);
                    leagueText.setText(shrinkFirstCharacter(String.format(RenleriaApplication.context().getResources()
                            .getString(R.string.renleria_common_money_info_with_cny_unit), headItem.getLeagueAccountIncome().toString())));
                    // Opens the order detail for the adapter-wide leagueId and this record's
                    // month.
                    itemView.setOnClickListener(v -> onLeagueOrderClick(headItem, v));

                    break;
                case TYPE_MEMBER_HEAD:
                    mHeadContainerView.setVisibility(View.VISIBLE);
                    mHeadDividerLine.setVisibility(View.GONE);
                    matchLayout.setVisibility(View.GONE);
                    leagueLayout.setVisibility(View.VISIBLE);
                    StatisticsIncomeRecordItem headMemberItem = items.get(position);
                    // Member rows reuse the league block with a different fixed label and icon,
                    // and use the preformatted getMoneyStr() value.
                    mTvOrderType.setText("我奥大会员");
                    mIvIcon.setImageResource(R.drawable.icon_wa_member);
                    leagueText.setText(shrinkFirstCharacter(String.format(activity.getResources()
                            .getString(R.string.renleria_common_money_info_with_cny_unit), headMemberItem.getMoneyStr())));
                    // Member clicks pass the record's own league id rather than the adapter field.
                    itemView.setOnClickListener(v -> onMemberOrderClick(headMemberItem, v));
                    break;
                case TYPE_MEMBER:
                    mHeadContainerView.setVisibility(View.GONE);
                    mHeadDividerLine.setVisibility(View.VISIBLE);
                    matchLayout.setVisibility(View.GONE);
                    leagueLayout.setVisibility(View.VISIBLE);
                    StatisticsIncomeRecordItem dividerMemberItem = items.get(position);
                    mTvOrderType.setText("我奥大会员");
                    mIvIcon.setImageResource(R.drawable.icon_wa_member);
                    leagueText.setText(shrinkFirstCharacter(String.format(activity.getResources()
                            .getString(R.string.renleria_common_money_info_with_cny_unit), dividerMemberItem.getMoneyStr())));
                    itemView.setOnClickListener(v -> onDividerMemberOrderClick(dividerMemberItem, v));
                    break;
                case TYPE_MATCH:
                    mHeadContainerView.setVisibility(View.GONE);
                    mHeadDividerLine.setVisibility(View.VISIBLE);
                    matchLayout.setVisibility(View.VISIBLE);
                    leagueLayout.setVisibility(View.GONE);
                    final StatisticsIncomeRecordItem dividerMatchItem = items.get(position);
                    LogoGlide.team(dividerMatchItem.getHomeTeamLogo()).into(mHomeTeamIcon);
                    LogoGlide.team(dividerMatchItem.getAwayTeamLogo()).into(mAwayTeamIcon);
                    mHomeTeamName.setText(dividerMatchItem.getHomeTeamName());
                    mAwayTeamName.setText(dividerMatchItem.getAwayTeamName());

                    mMoneyInfoView.setText(shrinkFirstCharacter(String.format(activity.getResources().getString(R.string.renleria_common_money_info_with_cny_unit),
                            dividerMatchItem.getMoney())));
                    // Same handlers as the header variant; only the header and divider visibility
                    // differ.
                    mHeadDataView.setOnClickListener(v -> onDividerDateClick(dividerMatchItem, v));
                    itemView.setOnClickListener(v -> onDividerMatchClick(dividerMatchItem, v));
                    break;
                case TYPE_LEAGUE:
                    mHeadContainerView.setVisibility(View.GONE);
                    mHeadDividerLine.setVisibility(View.VISIBLE);
                    matchLayout.setVisibility(View.GONE);
                    leagueLayout.setVisibility(View.VISIBLE);

                    final StatisticsIncomeRecordItem dividerItem = items.get(position);

                    // Same content as TYPE_LEAGUE_HEAD, read through the activity's resources.
                    mTvOrderType.setText("联赛会员");
                    mIvIcon.setImageResource(R.drawable.ic_league_c);
                    leagueText.setText(shrinkFirstCharacter(String.format(activity.getResources()
                            .getString(R.string.renleria_common_money_info_with_cny_unit), dividerItem.getLeagueAccountIncome().toString())));
                    itemView.setOnClickListener(v -> onDividerOrderClick(dividerItem, v));

                    break;
                default:
            }
            // The description is the month and total joined by '#': a formatted month M and total
            // T give "M#T".
            itemView.setContentDescription(headText);
        }


        /**
         * 重排字符串数据以及显示在view上
         *
         * @param position 当前条目的下标
         * @return 当前条目的内容描述
         */
        private String bindHeadText(int position) {
            // Reads the month and total of the record at position, writes them into the header
            // views, and returns both joined for the content description.
            StatisticsIncomeRecordItem item = items.get(position);
            String month = formatMonth(item.getMonth());
            String totalAmount = String.format(mTotalIncomeMoneyInfoFormatLabel, item.getTotalAmount());
            mHeadDataView.setText(month);
            mHeadTotalAmountView.setText(totalAmount);
            return month + "#" + totalAmount;
        }

        /**
         * 格式化数据
         *
         * @param originMonthStr 月份数据字符串
         * @return 格式化的数据结果（“yyyy年MM月”），无法解析时返回原字符串
         */
        private String formatMonth(final String originMonthStr) {
            // TimeUtil returns null for a month string it cannot parse, and the raw string is then
            // shown unchanged.
            Date date = TimeUtil.getFormatDateByMonthString(originMonthStr);
            String result = originMonthStr;
            if (null != date) {
                // Locale.CHINA keeps the output the same whatever the device locale. The pattern
                // yields a four-digit year, the year character, a two-digit month and the month
                // character.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                result = simpleDateFormat.format(date);
            }
            return result;
        }

        /**
         * 将字符串第一个字符的字体调小
         *
         * @param origin 原始的字符文字
         * @return 可变大小的字符
         */
        private SpannableString shrinkFirstCharacter(String origin) {
            // The span covers index 0 to 1 only, so origin must be at least one character long; on
            // an empty string setSpan throws. The rest of the text keeps its normal size.
            SpannableString spannableString = new SpannableString(origin);
            spannableString.setSpan(new RelativeSizeSpan(0.76f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        private void onHeadDateClick(final StatisticsIncomeRecordItem dateItem, final View v) {
            // Without a callback the tap does nothing.
            if (null == callback) {
                return;
            }
            callback.incomeStatisticsRecordFilterDate(TimeUtil.getFormatDateByMonthString(dateItem.getMonth()));
        }

        private void onMatchScheduleClick(StatisticsIncomeRecordItem item, View v) {

            // Only the record's schedule id is used; the clicked view is ignored.
            AssistantLiveInComeDetailActivity.startAssistantLiveInComeDetailActivity(activity, item.getScheduleId());
        }

        private void onLeagueOrderClick(StatisticsIncomeRecordItem item, View v) {

            // Uses the adapter's leagueId field, not the record's own league id as the member
            // handlers do.
            OrderDetailActivity.startOrderDetailActivity(activity, leagueId, item.getMonth());
        }

        /**
         * Behaves like onHeadDateClick; TYPE_MATCH rows register this one.
         */
        private void onDividerDateClick(final StatisticsIncomeRecordItem dateItem, final View v) {
            if (null == callback) {
                return;
            }
            callback.incomeStatisticsRecordFilterDate(TimeUtil.getFormatDateByMonthString(dateItem.getMonth()));
        }

        private void onDividerMatchClick(StatisticsIncomeRecordItem item, View v) {
            AssistantLiveInComeDetailActivity.startAssistantLiveInComeDetailActivity(activity, item.getScheduleId());
        }

        private void onDividerOrderClick(StatisticsIncomeRecordItem item, View v) {
            OrderDetailActivity.startOrderDetailActivity(activity, leagueId, item.getMonth());
        }

        /**
         * Passes the record's own league id and month to the member order detail.
         */
        private void onMemberOrderClick(StatisticsIncomeRecordItem item, View v) {
            MemberOrderDetailActivity.startMemberOrderDetailActivity(activity, item.getLeagueId(), item.getMonth());

        }

        private void onDividerMemberOrderClick(StatisticsIncomeRecordItem item, View v) {
            MemberOrderDetailActivity.startMemberOrderDetailActivity(activity, item.getLeagueId(), item.getMonth());
        }


    }
}
