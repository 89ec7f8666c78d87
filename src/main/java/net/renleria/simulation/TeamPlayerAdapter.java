/*
 * Drives a RecyclerView over one list of PlayerStatistics rows, where each row's null fields
 * decide whether it renders as the colour-picker header, an editable player row or the forfeit
 * footer. Binding the header stores its holder and triggers navigation, which reads the stored
 * guide step and shows hint popups anchored on header views. Colour clicks in the header come back
 * through setTeamColor, which saves the colour on the schedule and may advance the guide step.
 * Text watchers write jersey numbers and names straight to the database as the user types. The
 * footer's forfeit button checks existing live records, then confirms with a dialog and closes the
 * activity.
 */
package net.renleria.simulation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.UpDownMessageDialog;

public class TeamPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * These three values must match between getItemViewType and onCreateViewHolder, which picks
     * the layout from them.
     */
    private final int titleViewType = 0;
    private final int playerViewType = 1;
    private final int bottomViewType = 2;
    public CustomProgressDialog progressDialog;
    /**
     * Each popup is created only when its guide step first needs it and is reused afterwards, so
     * every dismiss path null-checks it.
     */
    public AddPopWindow colorPopWindow;
    public AddPopWindow swipPopWindow;
    public AddPopWindow playerPopWindow;
    private List<PlayerStatistics> players;
    /**
     * Long.MAX_VALUE here makes isHomeTeam true. Any other id is handled as the away team in the
     * labels, colour saving and forfeit dialog.
     */
    private Long teamId;
    private Context context;
    /**
     * Assigned when the header row is bound. showSwip and navigation anchor popups on its views,
     * so they need the header bound first.
     */
    private TopViewHolder topViewHolder;
    private ScheduleTeamFragment scheduleFragment;
    public TeamPlayerAdapter(Context c, List<PlayerStatistics> list, Long teamId, ScheduleTeamFragment scheduleFragment) {
        this.players = list;
        context = c;
        this.teamId = teamId;
        this.scheduleFragment = scheduleFragment;
    }

    /**
     * An existing swipe popup is dismissed and relabelled rather than rebuilt; otherwise one is
     * created with mode 2. In both cases it is anchored on the header's grabber icon.
     */
    public void showSwip() {
        if (swipPopWindow != null) {
            swipPopWindow.dismiss();
            swipPopWindow.setSwip("\u5de6\u6ed1\u6b64\u5904\u5220\u9664\u7403\u5458");
        } else {
            swipPopWindow = new AddPopWindow((Activity) context, "\u5de6\u6ed1\u6b64\u5904\u5220\u9664\u7403\u5458", 2, true);
        }
        swipPopWindow.showSwip(topViewHolder.ivGrabber);
    }

    public void dismissAll() {
        if (colorPopWindow != null) {
            colorPopWindow.dismiss();
        }

        if (playerPopWindow != null) {
            playerPopWindow.dismiss();
        }

        if (swipPopWindow != null) {
            swipPopWindow.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: a row with a team id is a player row even if it has a name. For
        // example, team id null with name "A" gives the header, and both null gives the footer.
        if (players.get(position).getTeamId() != null) {
            return playerViewType;
        }
        if (players.get(position).getPlayerName() != null) {
            return titleViewType;
        }
        return bottomViewType;
    }

    /**
     * Hands the guide flow back to the owning fragment through setPortital.
     */
    public void guideSetp(int type, int step) {
        scheduleFragment.setPortital();
    }

    public void hideAddPopWindow() {
        if (colorPopWindow != null) {
            colorPopWindow.dismiss();
        }

        if (playerPopWindow != null) {
            playerPopWindow.dismiss();
        }

        if (swipPopWindow != null) {
            swipPopWindow.dismiss();
        }
    }

    /**
     * Shows guide hints according to the step saved in SharedPreferences. Step 1 on the home team
     * points at the blue colour button. Step 5 closes the colour and player hints and, for the
     * home team, shows a fresh swipe hint. Other steps show nothing.
     */
    public void navigation() {
        //如果没有设置队服颜色且是主队球员
        if (SharedPreferencesUtil.getStep(context) == 1 && isHomeTeam()) {
            if (colorPopWindow != null) {
                colorPopWindow.dismiss();
                colorPopWindow.setLeft("\u70b9\u51fb\u9009\u62e9\u961f\u670d\u989c\u8272");
            } else {
                colorPopWindow = new AddPopWindow((Activity) context, "\u70b9\u51fb\u9009\u62e9\u961f\u670d\u989c\u8272", 0, false);
            }
            colorPopWindow.showPopupWindow(topViewHolder.btScheduleSettingBlue);
        }
        if (SharedPreferencesUtil.getStep(context) == 5) {
            if (colorPopWindow != null) {
                colorPopWindow.dismiss();
            }

            if (playerPopWindow != null) {
                playerPopWindow.dismiss();
            }
            //在主队球员管理界面显示左滑删除球员
            if (isHomeTeam()) {
                // The old swipe popup is dismissed before the field is replaced, so it is not left
                // on screen with no reference to close it.
                if (swipPopWindow != null) {
                    swipPopWindow.dismiss();
                }
                swipPopWindow = new AddPopWindow((Activity) context, "\u5de6\u6ed1\u6b64\u5904\u5220\u9664\u7403\u5458", 2, true);
                swipPopWindow.showSwip(topViewHolder.ivGrabber);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The row is fetched for every view type, but only player rows use it.
        PlayerStatistics player = players.get(position);

        if (viewHolder instanceof TopViewHolder) {
            // Kept so later guide calls can anchor popups on this header's views.
            topViewHolder = (TopViewHolder) viewHolder;
            ((TopViewHolder) viewHolder).setInfo(this, teamId);

        } else if (viewHolder instanceof PlayerViewHolder) {
            ((PlayerViewHolder) viewHolder).setPlayerInfo(position, player, colorPopWindow, playerPopWindow, context,
                    isHomeTeam(), players, this);

        } else {
            ((BottomViewHolder) viewHolder).btnWaiver.setOnClickListener(this);
            // The same footer layout serves both teams, so the button label is chosen here from
            // the home/away test.
            if(teamId==Long.MAX_VALUE){
                ((BottomViewHolder) viewHolder).btnWaiver.setText("\u4e3b\u961f\u5f03\u6743");
            }else {
                ((BottomViewHolder) viewHolder).btnWaiver.setText("\u5ba2\u961f\u5f03\u6743");
            }
        }
    }

    private boolean isHomeTeam() {
        if (teamId == Long.MAX_VALUE) {
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == titleViewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.team_player_setting_title, viewGroup, false);
            holder = new TopViewHolder(view);

        } else if (viewType == playerViewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_scd_setting_player, viewGroup, false);

            // Each player holder gets its own pair of watchers, so edits in one holder's fields
            // write only to the row position that holder's watchers carry.
            MyCustomEditTextListener numberListener = new MyCustomEditTextListener();
            MyCustomEditTextListener2 nameListener = new MyCustomEditTextListener2();

            holder = new PlayerViewHolder(view, numberListener, nameListener);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.team_player_setting_bottom, viewGroup, false);
            holder = new BottomViewHolder(view);
        }
        return holder;
    }

    /**
     * Replaces the list reference and redraws every row. Row types are recomputed from the new
     * list.
     */
    public void setData(List<PlayerStatistics> list) {
        this.players = list;
        notifyDataSetChanged();
    }

    /**
     * Saves the colour on the schedule stored under id Long.MAX_VALUE, as the home colour when
     * teamId is Long.MAX_VALUE and as the away colour otherwise. If no schedule is found, nothing
     * is saved, but the guide can still move from step 1 to step 2 for the home team.
     */
    public void setTeamColor(String color) {

        Schedule schedule = MatchBiz.queryScheduleById(Long.MAX_VALUE);

        if (schedule != null) {
            if (teamId.equals(Long.MAX_VALUE)) {
                schedule.setHomeTeamColor(color);
            } else {
                schedule.setAwayTeamColor(color);
            }
            MatchBiz.scheduleDao.update(schedule);
        }

        if (isHomeTeam() && SharedPreferencesUtil.getStep(context) == 1) {
            SharedPreferencesUtil.setStep(context, 2);
            guideSetp(0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the forfeit button is handled; any other id falls through.
        switch (view.getId()) {
            case R.id.btn_waiver:
                Schedule schedule = MatchBiz.scheduleDao.load(Long.MAX_VALUE);
                if(teamId.equals(Long.MAX_VALUE)){
                    // Looks for live records of this schedule whose action is not one of the four
                    // listed. If any exist, the forfeit is refused with a toast.
                    List<LiveRecord> liveRecords = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(schedule.getScheduleId()), LiveRecordDao.Properties.actionProperty.notIn("retired", "fuchu", "delete", "join")).list();
                    if(liveRecords!=null&&liveRecords.size()>0){
                        Toaster.show(R.string.can_not_araiver);
                        return;
                    }
                    //主队弃权
                    final UpDownMessageDialog dialog = new UpDownMessageDialog(context, schedule.getHomeTeamName(), schedule.getAwayTeamName(), true, context.getString(R.string.text_finish_game),
                            context.getString(R.string.renleria_common_cancel_text));
                    // The home and away branches differ only in the boolean passed to the dialog,
                    // which is true for the home team.
                    dialog.showOneMessageDialog();
                    dialog.setOnDialogClckListener(new UpDownMessageDialog.dialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            //弃权
                            progressDialog = CustomProgressDialog.createDialog(context, false);
                            progressDialog.setMessage(context.getString(R.string.title_alert_upload));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // A Handler built with no arguments posts to the calling thread's
                            // looper, which is the UI thread inside this dialog callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }, 1000);
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }else {
                    List<LiveRecord> liveRecords = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(schedule.getScheduleId()), LiveRecordDao.Properties.actionProperty.notIn("retired", "fuchu", "delete", "join")).list();
                    if(liveRecords!=null&&liveRecords.size()>0){
                        Toaster.show(R.string.can_not_araiver);
                        return;
                    }

                    final UpDownMessageDialog dialog = new UpDownMessageDialog(context, schedule.getHomeTeamName(), schedule.getAwayTeamName(), false, context.getString(R.string.text_finish_game),
                            context.getString(R.string.renleria_common_cancel_text));
                    dialog.showOneMessageDialog();
                    dialog.setOnDialogClckListener(new UpDownMessageDialog.dialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            //弃权
                            progressDialog = CustomProgressDialog.createDialog(context, false);
                            progressDialog.setMessage(context.getString(R.string.title_alert_upload));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }, 1000);
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }

                break;
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_schedule_setting)
        public LinearLayout llScheduleSetting;

        @BindView(R.id.btn_waiver)
        public Button btnWaiver;

        @BindView(R.id.waiver_text)
        public TextView waiverText;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Watches the jersey number field of the row whose position was last set through
     * updatePosition. Each edit is saved to the database immediately.
     */
    public class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            Integer number = 0;

            // Text that does not parse leaves the number at 0. For example, "07" saves 7, while
            // "", "7a" or a value past the int range saves 0.
            try {
                number = Integer.parseInt(editable.toString());
            } catch (Exception e) {
            }

            PlayerStatistics curPlayer = players.get(position);
            curPlayer.setJerseyNumber(number);
            MatchBiz.playerStatisticsDao.update(curPlayer);
        }
    }

    /**
     * Watches the name field of the row at the stored position and saves each non-empty edit to
     * the database immediately.
     */
    public class MyCustomEditTextListener2 implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            String name = editable.toString();


            // Empty text is skipped, so clearing the field keeps the last saved name. For example,
            // deleting "Li" one character at a time saves "L", and then the empty text leaves "L"
            // stored.
            if (name == null || name.length() <= 0) {
                return;
            }

            PlayerStatistics curPlayer = players.get(position);
            curPlayer.setPlayerName(name);
            MatchBiz.playerStatisticsDao.update(curPlayer);
        }
    }
}
