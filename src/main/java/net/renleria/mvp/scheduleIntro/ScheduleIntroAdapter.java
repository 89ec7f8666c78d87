/*
 * Shows a schedule's introduction as one RecyclerView with several row kinds. setData hands in a
 * list of ScheduleIntro rows, and getItemViewType reports each row's type. onCreateViewHolder then
 * inflates the matching layout and holder, and onBindViewHolder fills it from the row's
 * ScheduleIntroItem or history data. Referee and record rows embed their own RecyclerView, fed by
 * one RoleAdapter per kind that is created lazily and kept. The Activity passed in is used only to
 * build those nested layout managers.
 */
package net.renleria.mvp.scheduleIntro;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class ScheduleIntroAdapter extends RecyclerView.Adapter {

    /**
     * Row list held by reference from setData; null means no rows.
     */
    private List<ScheduleIntro> intros;

    private Activity activity;

    /**
     * Created on the first bind of a referee row and reused for every later referee bind, so all
     * referee rows share one RoleAdapter.
     */
    private RoleAdapter refereeAdapter;

    /**
     * Same lazy, shared pattern as refereeAdapter, for record rows.
     */
    private RoleAdapter recordAdapter;

    public ScheduleIntroAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called on each bind, so the nested list gets a fresh layout manager every time while the
     * RoleAdapter instance stays the same.
     */
    private void setupRoleList(List<Role> roles, RecyclerView container, RecyclerView.LayoutManager lm, RoleAdapter roleAdapter) {
        container.setLayoutManager(lm);
        container.setAdapter(roleAdapter);
        roleAdapter.setData(roles);
    }

    @Override
    public int getItemCount() {
        // A null intros list counts as empty, giving zero rows.
        return !CollectionUtil.isEmpty(intros) ? intros.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reports SCHEDULE_INTERO_TITLE when there is no data. With zero rows this branch is not
        // reached during normal binding.
        return !CollectionUtil.isEmpty(intros) ? intros.get(position).getType() : ScheduleIntro.SCHEDULE_INTERO_TITLE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // intros is non-null here because getItemCount returned a positive count; a null row
        // leaves the holder as it was recycled.
        ScheduleIntro currentIntro = intros.get(i);
        if (currentIntro == null) return;
        String titleName;
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            titleName = currentIntro.getTitleName();
            holder.mTextView.setText(titleName);
            // Title rows are tagged 2 and all other rows 3; the row's title text also becomes its
            // accessibility description.
            holder.itemView.setTag(2);
            holder.itemView.setContentDescription(titleName);
        } else {
            viewHolder.itemView.setTag(3);
            viewHolder.itemView.setContentDescription(currentIntro.getTitleName());
            if (viewHolder instanceof ScheduleInfoViewHolder) {
                viewHolder.itemView.setTag(3);
                ScheduleInfoViewHolder holder = (ScheduleInfoViewHolder) viewHolder;
                ScheduleIntroItem item = currentIntro.getItem();
                if (item == null) return;
                NewSchedule schedule = item.getSchedule();
                if (schedule == null) return;
                // A missing match time or venue shows a fixed placeholder string instead of blank
                // text; a present time is formatted by AppUtils.ymdHmTimeFormat.
                String matchTime = schedule.getMatchTime() != null ? AppUtils.ymdHmTimeFormat(schedule.getMatchTime()) : "未设置";
                holder.mScheduleTime.setText(matchTime);
                String location = schedule.getVenueName() != null ? schedule.getVenueName() : "未设置";
                holder.mLocation.setText(location);

                // Schedule type 1 shows the stage name only when it is non-empty, and type 2 hides
                // the block. Any other type leaves the block's visibility as the recycled view had
                // it.
                if (schedule.getScheduleType() == 1) {
                    String scheduleType = schedule.getStageName();
                    if (TextUtils.isEmpty(scheduleType)) {
                        holder.mScheduleTypeLayout.setVisibility(View.GONE);
                    } else {
                        holder.mScheduleType.setText(scheduleType);
                        holder.mScheduleTypeLayout.setVisibility(View.VISIBLE);
                    }
                } else if (schedule.getScheduleType() == 2) {
                    holder.mScheduleTypeLayout.setVisibility(View.GONE);
                }
            } else if (viewHolder instanceof LeagueViewHolder) {
                LeagueViewHolder holder = (LeagueViewHolder) viewHolder;
                ScheduleIntroItem item = currentIntro.getItem();
                if (item == null) return;
                NewSchedule schedule = item.getSchedule();
                if (schedule == null) return;
                // A null league name becomes empty text, so a reused row does not keep an older
                // name; the logo loads through LogoGlide into the round image.
                holder.mLeagueName.setText(schedule.getLeagueName() != null ? schedule.getLeagueName() : "");
                LogoGlide.league(schedule.getLeagueLogo()).into(holder.mCircleImageView);
                holder.itemView.setOnClickListener(v -> {

                });
            } else if (viewHolder instanceof RoleViewHolder) {
                RoleViewHolder holder = (RoleViewHolder) viewHolder;
                ScheduleIntroItem item = currentIntro.getItem();
                if (item == null || CollectionUtil.isEmpty(item.getRepresents())) return;
                // Only the first role is shown. An empty represents list or a null first role
                // leaves the row unbound.
                Role role = item.getRepresents().get(0);
                if (role == null) return;
                holder.setInfo(role, currentIntro.getType());
            } else if (viewHolder instanceof ScheduleListViewHolder) {
                ScheduleListViewHolder holder = (ScheduleListViewHolder) viewHolder;
                ScheduleIntroItem currentItem = currentIntro.getItem();
                // The referee and record types share one holder layout. Referees get a single
                // column, records a two-column grid, and a new layout manager is made on every bind.
                switch (currentIntro.getType()) {
                    // A null item returns before the nested list is touched, so that list keeps
                    // whatever data it showed before.
                    case ScheduleIntro.SCHEDULE_INTERO_referee:
                        if (currentItem == null) return;
                        if (refereeAdapter == null) {
                            refereeAdapter = new RoleAdapter(currentIntro.getType());
                        }
                        setupRoleList(currentItem.getReferees(), holder.mRecyclerView, new LinearLayoutManager(activity), refereeAdapter);
                        break;
                    case ScheduleIntro.SCHEDULE_INTERO_record:
                        if (currentItem == null) return;
                        if (recordAdapter == null)
                            recordAdapter = new RoleAdapter(currentIntro.getType());
                        // Example: six records fill three rows of two columns in the grid.
                        setupRoleList(currentItem.getRecords(), holder.mRecyclerView, new GridLayoutManager(activity, 2), recordAdapter);
                        break;
                }
            } else if (viewHolder instanceof HistoryViewHolder) {
                HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
                if (currentIntro.getNewSchedules() != null) {
                    // The second argument is true only for the final row of the whole list, e.g.
                    // position 9 in a list of 10.
                    holder.setInfo(currentIntro.getNewSchedules(), i == intros.size() - 1);
                }
            }
        }
    }

    /**
     * Maps each row type to a layout and holder. Referee and record rows share one list layout and
     * holder class, and unknown types fall back to a title row, so no type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        switch (type) {
            case ScheduleIntro.SCHEDULE_INTERO_TITLE:
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.common_title, viewGroup, false);
                return new TitleViewHolder(view);
            case ScheduleIntro.SCHEDULE_INTERO_LEAGUE_INFRO:
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.schedule_league_item_layout, viewGroup, false);
                return new LeagueViewHolder(view);

            case ScheduleIntro.SCHEDULE_INTERO_represent:
                // Represent and history holders build their own views through their static
                // instance factories.
                return RoleViewHolder.instance(viewGroup);
            case ScheduleIntro.SCHEDULE_INTERO_referee:
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.schedule_recycler_item_layout, viewGroup, false);
                return new ScheduleListViewHolder(view);
            case ScheduleIntro.SCHEDULE_INTERO_record:
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.schedule_recycler_item_layout, viewGroup, false);
                return new ScheduleListViewHolder(view);
            case ScheduleIntro.SCHEDULE_INTERO_HISTORY:
                return HistoryViewHolder.instance(viewGroup);
            case ScheduleIntro.SCHEDULE_INTERO_BASIC_INFO:
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.schedule_info_item_layout, viewGroup, false);
                return new ScheduleInfoViewHolder(view);
            default:
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.common_title, viewGroup, false);
                return new TitleViewHolder(view);
        }
    }

    public void setData(List<ScheduleIntro> scheduleIntros) {
        this.intros = scheduleIntros;
        // Redraws every row after the swap, since the new list may differ in length and in row
        // types throughout.
        notifyDataSetChanged();
    }

    /**
     * Header row showing a single title string; also used for unknown row types.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.common_title)
        public TextView mTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from itemView; the layout must contain every bound ID or
            // this throws.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * League row with a round logo and the league name.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.schedule_league_icon)
        public CircleImageView mCircleImageView;

        @BindView(R.id.schedule_league_name)
        public TextView mLeagueName;

        public LeagueViewHolder(View leagueView) {
            super(leagueView);
            // Binds from itemView, which the super call has just set to leagueView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Basic info row: match time, venue, and an optional stage-type block that can be hidden as a
     * whole.
     */
    public class ScheduleInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.schedule_time)
        public TextView mScheduleTime;

        @BindView(R.id.schedule_location)
        public TextView mLocation;

        @BindView(R.id.schedule_type_layout)
        public LinearLayout mScheduleTypeLayout;

        @BindView(R.id.schedule_type)
        public TextView mScheduleType;

        public ScheduleInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for referee and record rows; its nested RecyclerView gets a layout manager and a
     * RoleAdapter on each bind.
     */
    public class ScheduleListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.schedule_role_recycler)
        public RecyclerView mRecyclerView;

        public ScheduleListViewHolder(View role) {
            super(role);
            ButterKnife.bind(this, itemView);
        }
    }
}
