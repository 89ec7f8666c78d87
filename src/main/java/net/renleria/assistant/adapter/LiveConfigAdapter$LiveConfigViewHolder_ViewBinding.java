/*
 * Wires a LiveConfigViewHolder to the views of one inflated list item and to the resources it
 * reads, then releases those views again. The constructor looks up each view by id inside the
 * source view and writes it into the holder's public fields. It then loads a string array, two
 * colors and two strings from the item's context. unbind may be called at most once; it detaches
 * the holder and nulls its view fields.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

/**
 * Holds the bound holder only until unbind runs; a null here means the bindings have been cleared.
 */
public class LiveConfigAdapter$LiveConfigViewHolder_ViewBinding implements Unbinder {
    private LiveConfigAdapter.LiveConfigViewHolder holder;

    @UiThread
    public LiveConfigAdapter$LiveConfigViewHolder_ViewBinding(LiveConfigAdapter.LiveConfigViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup searches the source view's tree for the id, and ButterKnife's Utils throws
        // an exception naming the quoted field if the view is absent or of another type. The item
        // layout must therefore contain every id listed below.
        holder.mScheduleDateTextView = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_date,
                "field 'mScheduleDateTextView'", TextView.class);
        holder.mScheduleStageTextView = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_match_stage,
                "field 'mScheduleStageTextView'", TextView.class);
        holder.mScheduleHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_home_team_icon,
                "field 'mScheduleHomeTeamIcon'", CircleImageView.class);
        holder.mScheduleHomeTeamName = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_home_team_name,
                "field 'mScheduleHomeTeamName'", TextView.class);
        holder.mScheduleHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_home_team_score,
                "field 'mScheduleHomeTeamScore'", TextView.class);
        // The two triangle markers are kept as plain Views, so no type check applies to them.
        holder.mScheduleHomeTriangle = Utils.findRequiredView(source, R.id.live_config_league_schedule_item_home_left_triangel,
                "field 'mScheduleHomeTriangle'");
        holder.mScheduleAwayTriangle = Utils.findRequiredView(source, R.id.live_config_league_schedule_item_away_left_triangel,
                "field 'mScheduleAwayTriangle'");
        holder.mScheduleAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_away_team_icon,
                "field 'mScheduleAwayTeamIcon'", CircleImageView.class);
        holder.mScheduleAwayTeamName = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_away_team_name,
                "field 'mScheduleAwayTeamName'", TextView.class);
        holder.mScheduleAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_away_team_score,
                "field 'mScheduleAwayTeamScore'", TextView.class);
        holder.mScheduleTimeTextView = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_time_textview,
                "field 'mScheduleTimeTextView'", TextView.class);
        holder.mScheduleStatusTextView = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_live_status_textview,
                "field 'mScheduleStatusTextView'", TextView.class);
        holder.mSchedulePositionTextView = Utils.findRequiredViewAsType(source, R.id.live_config_league_schedule_item_position,
                "field 'mSchedulePositionTextView'", TextView.class);
        holder.mScheduleSetMoneyTextView = Utils.findRequiredViewAsType(source, R.id.live_config_schedule_set_money_btn,
                "field 'mScheduleSetMoneyTextView'", TextView.class);
        holder.mScheduleItemTopDividerLine = Utils.findRequiredView(source, R.id.live_config_schedule_item_top_divider,
                "field 'mScheduleItemTopDividerLine'");

        // Colors and strings are resolved through the item view's own context, so they follow that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        holder.mConfigMoneyOptionArray = res.getStringArray(R.array.renleria_live_config_money);
        holder.mCommonColorGray = ContextCompat.getColor(context, R.color.renleria_common_color_gray);
        holder.mCommonColorWhite = ContextCompat.getColor(context, R.color.renleria_common_color_white);
        holder.mJoinBattleStr = res.getString(R.string.renleria_common_schedule_type_join_battles);
        holder.mSetMoneyFormatString = res.getString(R.string.renleria_common_set_money_format_text);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and then nulled, so the holder can still be cleared below
        // after this binding has let go of it. A second call finds null and throws.
        LiveConfigAdapter.LiveConfigViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Only view references are cleared; the array, colors and strings loaded in the
        // constructor stay on the holder.
        holder.mScheduleDateTextView = null;
        holder.mScheduleStageTextView = null;
        holder.mScheduleHomeTeamIcon = null;
        holder.mScheduleHomeTeamName = null;
        holder.mScheduleHomeTeamScore = null;
        holder.mScheduleHomeTriangle = null;
        holder.mScheduleAwayTriangle = null;
        holder.mScheduleAwayTeamIcon = null;
        holder.mScheduleAwayTeamName = null;
        holder.mScheduleAwayTeamScore = null;
        holder.mScheduleTimeTextView = null;
        holder.mScheduleStatusTextView = null;
        holder.mSchedulePositionTextView = null;

        holder.mScheduleSetMoneyTextView = null;
        holder.mScheduleItemTopDividerLine = null;
    }
}
