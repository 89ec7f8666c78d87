/*
 * Holds the colour-picker header row of the team player list. setInfo links the holder to its
 * adapter, loads the schedule stored under id Long.MAX_VALUE and pre-checks the radio button for
 * the colour saved on the side whose id matches teamId. It then registers the holder as the click
 * listener for all seven colour buttons and asks the adapter to show any guide hint. A click maps
 * the button id to a lowercase colour name and passes it to the adapter's setTeamColor, which
 * saves it.
 */
package net.renleria.simulation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.db.Schedule;

public class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_grabber)
    public ImageView ivGrabber;

    @BindView(R.id.bt_schedule_setting_white)
    public RadioButton btScheduleSettingWhite;

    @BindView(R.id.bt_schedule_setting_blue)
    public RadioButton btScheduleSettingBlue ;

    @BindView(R.id.bt_schedule_setting_yellow)
    public RadioButton btScheduleSettingYellow;

    @BindView(R.id.bt_schedule_setting_red)
    public RadioButton btScheduleSettingRed ;

    @BindView(R.id.bt_schedule_setting_green)
    public RadioButton btScheduleSettingGreen;

    @BindView(R.id.bt_schedule_setting_purple)
    public RadioButton btScheduleSettingPurple ;

    @BindView(R.id.bt_schedule_setting_black)
    public RadioButton btScheduleSettingBlack ;

    private TeamPlayerAdapter adapter;

    public TopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Matching ignores case, so "Blue" checks the blue button. An empty or unknown name changes no
     * button.
     */
    private void checkColorButton(String uColor) {

        if ("white".equalsIgnoreCase(uColor)) {
            btScheduleSettingWhite.setChecked(true);
        } else if ("blue".equalsIgnoreCase(uColor)) {
            btScheduleSettingBlue.setChecked(true);
        } else if ("yellow".equalsIgnoreCase(uColor)) {
            btScheduleSettingYellow.setChecked(true);
        } else if ("red".equalsIgnoreCase(uColor)) {
            btScheduleSettingRed.setChecked(true);
        } else if ("green".equalsIgnoreCase(uColor)) {
            btScheduleSettingGreen.setChecked(true);
        } else if ("purple".equalsIgnoreCase(uColor)) {
            btScheduleSettingPurple.setChecked(true);
        } else if ("black".equalsIgnoreCase(uColor)) {
            btScheduleSettingBlack.setChecked(true);
        }

    }

    @Override
    public void onClick(View view) {

        // Clicks before setInfo has run have no adapter to report to, so they are ignored.
        if (adapter == null) {
            return;
        }

        // The lowercase names written here are the same strings checkColorButton matches when the
        // row is bound again, so a saved colour is shown as checked.
        switch (view.getId()) {
            case R.id.bt_schedule_setting_black:
                adapter.setTeamColor("black");
                break;
            case R.id.bt_schedule_setting_blue:
                adapter.setTeamColor("blue");
                break;
            case R.id.bt_schedule_setting_green:
                adapter.setTeamColor("green");
                break;
            case R.id.bt_schedule_setting_purple:
                adapter.setTeamColor("purple");
                break;
            case R.id.bt_schedule_setting_red:
                adapter.setTeamColor("red");
                break;
            case R.id.bt_schedule_setting_white:
                adapter.setTeamColor("white");
                break;
            case R.id.bt_schedule_setting_yellow:
                adapter.setTeamColor("yellow");
                break;
            default:

                break;
        }

    }

    public void setInfo(TeamPlayerAdapter adapter, Long teamId) {

        this.adapter = adapter;
        Schedule schedule = MatchBiz.scheduleDao.load(Long.MAX_VALUE);

        // Each side's colour is applied only when its team id equals teamId and a colour is
        // stored. If both sides match, the away colour is applied last.
        if (schedule.getHomeTeamId().equals(teamId) && !TextUtils.isEmpty(schedule.getHomeTeamColor())) {
            String uColor = schedule.getHomeTeamColor();
            checkColorButton(uColor);
        }

        if (schedule.getAwayTeamId().equals(teamId) && !TextUtils.isEmpty(schedule.getAwayTeamColor())) {
            String uColor = schedule.getAwayTeamColor();
            checkColorButton(uColor);
        }

        btScheduleSettingBlack.setOnClickListener(this);
        btScheduleSettingWhite.setOnClickListener(this);
        btScheduleSettingBlue.setOnClickListener(this);
        btScheduleSettingYellow.setOnClickListener(this);
        btScheduleSettingRed.setOnClickListener(this);
        btScheduleSettingGreen.setOnClickListener(this);
        btScheduleSettingPurple.setOnClickListener(this);
        // Called last, because navigation anchors its colour hint on the blue button, and this
        // holder has just been stored as the adapter's header.
        adapter.navigation();
    }
}
