/*
 * Shows a list of leagues in a RecyclerView for ChooseLeagueActivity, either for picking the
 * current league or for managing leagues. The activity supplies the list and an optional search
 * keyword through setters. Each row's holder reads them from the adapter when bound and highlights
 * the first case-insensitive match of the keyword in the league name. It then shows either a check
 * marker for the stored selected league or a colored status label. Tapping a row saves its league
 * id to shared preferences, then either posts a change event and closes the activity or opens the
 * home screen; a long press asks the activity to delete that row.
 */
package net.renleria.assistant.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseLeagueActivity;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.live.db.League;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;

import org.greenrobot.eventbus.EventBus;

public class LeagueSelectedAdapter extends RecyclerView.Adapter<LeagueSelectedAdapter.LeagueItemViewHolder> {

    /**
     * Backing list, read by position in bindData; it may be null, which getItemCount treats as
     * empty.
     */
    private List<League> leagues;
    private ChooseLeagueActivity activity;
    private String searchKeyword;
    /**
     * Fixed at construction: true shows the selected marker and closes the screen on tap, false
     * shows the status label and opens the home screen.
     */
    private boolean pickMode;
    /**
     * Read once from shared preferences when the adapter is built; later saves do not update it,
     * so the marker reflects the selection as it was at that time.
     */
    private long selectedLeagueId;

    public LeagueSelectedAdapter(ChooseLeagueActivity activity, boolean pickMode) {
        this.activity = activity;
        this.selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(activity);
        this.pickMode = pickMode;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setLeagueList(List<League> leagueList) {
        this.leagues = leagueList;
    }

    /**
     * Like setLeagueList, takes effect only on rows bound after the next refresh.
     */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the RecyclerView never asks bindData for a row of
        // a missing list.
        return CollectionUtil.isEmpty(leagues) ? 0 : leagues.size();
    }

    @NonNull
    @Override
    public LeagueItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the XML apply.
        View itemView = inflater.inflate(R.layout.renleria_layout_choose_league_list_item, parent, false);
        return new LeagueItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueItemViewHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * Inner rather than static, so it can read leagues, searchKeyword, pickMode, selectedLeagueId
     * and activity from the enclosing adapter.
     */
    class LeagueItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.choose_league_item_league_icon)
        ImageView mLeagueIcon;

        @BindView(R.id.choose_league_item_league_name)
        TextView mLeagueName;

        @BindView(R.id.choose_league_item_league_status)
        TextView mLeagueStatus;

        @BindView(R.id.choose_league_item_selected_icon)
        View mSelectedIcon;

        /**
         * Orange serves both as the keyword highlight and as the "on" status color.
         */
        @BindColor(R.color.renleria_common_color_orange)
        int mKeywordColor;

        @BindColor(R.color.renleria_common_color_black)
        int mNormalTextColor;

        @BindColor(R.color.renleria_common_color_small_black)
        int mSmallBlackColor;

        @BindColor(R.color.renleria_common_color_dark_blue)
        int mDarkBlueColor;

        @BindColor(R.color.renleria_common_color_light_green)
        int mLightGreenColor;

        @BindColor(R.color.renleria_common_color_gray)
        int mGrayColor;

        @BindString(R.string.renleria_comomn_league_status_ongoing)
        String mOngoingStr;

        @BindString(R.string.renleria_common_league_status_applying)
        String mApplyingStr;

        @BindString(R.string.renleria_comomn_league_status_enrollment)
        String mEnrollmentStr;

        @BindString(R.string.renleria_common_league_status_not_started)
        String mNotStarted;

        @BindString(R.string.renleria_comomn_league_status_has_ended)
        String mHasEnded;

        LeagueItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class; this must run
            // before bindData uses any of them.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            League league = LeagueSelectedAdapter.this.leagues.get(position);
            LogoGlide.league(league.getEmblemUrl()).into(mLeagueIcon);
            // Sets the base color for the whole name, so characters outside the highlight span
            // keep it when a keyword matches.
            mLeagueName.setTextColor(mNormalTextColor);
            mLeagueName.setText(highlightKeyword(league.getLeagueName(), LeagueSelectedAdapter.this.searchKeyword));

            // Each branch sets the visibility of the status label and the marker, so a recycled
            // row never keeps the other mode's state.
            if (pickMode) {
                bindSelectedState(league.getLeagueId());
            } else {
                bindStatus(mLeagueStatus, league.getStatus(), league.getIsPass());
            }

            // Listeners are replaced on every bind, so a recycled view acts on its new league and
            // not on the one it showed before.
            itemView.setOnClickListener(v -> onLeagueClick(league, v));
            // Captures the bind-time position, which is what handleDeleteLeague receives.
            itemView.setOnLongClickListener(v -> onLeagueLongClick(position, v));
        }

        private void onLeagueClick(League league, View v) {

            if (pickMode) {
                //选择联赛模式
                AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(activity, league.getLeagueId());
                // Both modes persist the tapped league as the user's selection first; here,
                // listeners can react by this event name, and the activity then closes to return
                // to its caller.
                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
                activity.finish();
            } else {
                //管理联赛模式
                AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(activity, league.getLeagueId());
                HomeActivity.startHomeActivity(activity);
            }
        }

        private boolean onLeagueLongClick(int position, View v) {
            activity.handleDeleteLeague(position);
            // Returning true consumes the long press, so the click listener does not also run.
            return true;
        }

        /**
         * Builds a copy of the name with at most one colored range, the first case-insensitive
         * occurrence of key. Example: for "Premier League" and key "league", the lowercased name
         * gives index 8, so characters 8 to 14 turn orange.
         */
        private SpannableString highlightKeyword(String original, String key) {
            SpannableString result = new SpannableString(original);

            // No keyword and no match both color the whole name with the normal color.
            if (TextUtils.isEmpty(key)) {
                result.setSpan(new ForegroundColorSpan(mNormalTextColor), 0, original.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int index = original.toLowerCase().indexOf(key.toLowerCase());
                if (index == -1) {
                    result.setSpan(new ForegroundColorSpan(mNormalTextColor), 0, original.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Only the match gets a span; the rest falls back to the text view color set
                    // in bindData.
                    result.setSpan(new ForegroundColorSpan(mKeywordColor), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return result;
        }

        private void bindSelectedState(long leagueId) {
            mLeagueStatus.setVisibility(View.GONE);
            // Compares against the id loaded in the constructor.
            if (LeagueSelectedAdapter.this.selectedLeagueId == leagueId) {
                mSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                mSelectedIcon.setVisibility(View.GONE);
            }
        }

        /**
         * isPass false wins over any status: an unapproved league always reads as applying, in
         * dark blue.
         */
        private void bindStatus(TextView view, String status, boolean isPass) {
            mLeagueStatus.setVisibility(View.VISIBLE);
            mSelectedIcon.setVisibility(View.GONE);

            if (!isPass) {
                view.setText(mApplyingStr);
                view.setTextColor(mDarkBlueColor);
                return;
            }
            // "after" and "ended" share the ended label in gray; any other value also shows the
            // ended label but in dark blue, which keeps unknown states visually apart.
            switch (status) {
                case "on":
                    view.setText(mOngoingStr);
                    view.setTextColor(mKeywordColor);
                    break;
                case "applying":
                    view.setText(mEnrollmentStr);
                    view.setTextColor(mLightGreenColor);
                    break;
                case "before":
                    view.setText(mNotStarted);
                    view.setTextColor(mSmallBlackColor);
                    break;
                case "after":
                case "ended":
                    view.setText(mHasEnded);
                    view.setTextColor(mGrayColor);
                    break;
                default:
                    view.setText(mHasEnded);
                    view.setTextColor(mDarkBlueColor);
                    break;
            }
        }
    }
}
