/*
 * Shows a simulated match's setup as a RecyclerView list: rows whose model has no engine get the
 * base settings layout, and the others get one staff-member layout each. onBindViewHolder tags the
 * clickable views with either the Schedule or the row position. It then routes every click through
 * one onClick that switches on the view id. The edit dialogs write the change through MatchBiz
 * DAOs, store the schedule back at list index 0 and redraw the whole list. The schedule with id
 * Long.MAX_VALUE supplies the place name and the server id used when a staff member is deleted.
 * While the stored home step is 0, the adapter also shows first-use guide popups and advances that
 * step.
 */
package net.renleria.simulation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.Engine;
import net.renleria.live.db.ScheduleEngine;
import net.renleria.live.db.ScheduleEngineDao;
import net.renleria.mvp.dataStatistics.customCamera.CameraActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.nearSite.EditSiteActivity;
import net.renleria.util.DirUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.dialog.CutomTimePickerDialog;
import net.renleria.view.dialog.ThreeMessageDialog;

public class SimScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder; viewTypeEngine is the only
     * other value.
     */
    private final int viewTypeBase = 0;
    private String selectedStyle;
    /**
     * Unboxed in onBindViewHolder, so it must not be null when any base row is bound.
     */
    private Boolean isTeam;
    private Activity activity;
    /**
     * Set from ThreeMessageDialog.showDialog, so the style callbacks can close the dialog after a
     * choice.
     */
    private Dialog styleDialog;
    /**
     * Only indexes 0 and 1 are passed to the style dialog; its third option text is a literal in
     * onClick.
     */
    private String[] styleDescriptions;
    /**
     * Indexed by the list dialog's which argument, so item order here decides the stored stage
     * name.
     */
    private String[] stageNames;
    private List<ScheduleSettingModel> scheduleSettings;
    private final int viewTypeEngine = 1;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * Only written and read through setBattle and isBattle.
     */
    private boolean battle = false;
    /**
     * The chosen index in the engine-type dialog selects the string stored on the Engine.
     */
    public String[] engineTypes = new String[]{"主裁", "副裁", "记录台", "技术代表"};
    /**
     * Its textView anchors the staff guide popup shown after the statistics mode is picked.
     */
    private ScheduleSettingFragment fragment;
    /**
     * Guide popups kept across binds so they can be reused, re-anchored and closed by dismissAll.
     */
    public AddPopWindow statModePopWindow;
    public AddPopWindow staffPopWindow;

    /**
     * Holds the views of the single settings row; ButterKnife.bind fills the annotated fields from
     * itemView.
     */
    public static class BaseSettingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Unlike every other id here, this one comes from com.lihang.R.
         */
        @BindView(com.lihang.R.id.line1)
        public TextView line1;
        @BindView(R.id.gamesetting_title)
        public TextView gamesettingTitle;
        @BindView(R.id.gamesetting_date)
        public TextView gamesettingDate;
        @BindView(R.id.time_layout)
        public RelativeLayout timeLayout;
        @BindView(R.id.gamesetting_stage)
        public TextView gamesettingStage;
        @BindView(R.id.gamesetting_stagename)
        public TextView gamesettingStagename;
        @BindView(R.id.stage_layout)
        public RelativeLayout stageLayout;
        @BindView(R.id.stage_line)
        public View stageLine;
        @BindView(R.id.gamesetting_placetitle)
        public TextView gamesettingPlacetitle;
        @BindView(R.id.gamesetting_place)
        public TextView gamesettingPlace;
        @BindView(R.id.place_layout)
        public RelativeLayout placeLayout;
        @BindView(R.id.text_style)
        public TextView textStyle;
        @BindView(R.id.style_name)
        public TextView styleName;
        @BindView(R.id.style_layout)
        public RelativeLayout styleLayout;
        @BindView(R.id.live_layout)
        public LinearLayout liveLayout;
        @BindView(R.id.line)
        public LinearLayout line;
        @BindView(R.id.pull_layout)
        public RelativeLayout pullLayout;
        @BindView(R.id.toast_ten_text_lay)
        public LinearLayout toast_ten_text_lay;

        public BaseSettingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one staff member's views; the tvDelet and engineType views carry the row position as
     * their tag.
     */
    public static class EngineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDelet)
        public TextView tvDelet;
        @BindView(R.id.engine_portrait)
        public CircleImageView enginePortrait;
        @BindView(R.id.engine_userName)
        public TextView engineUserName;
        @BindView(R.id.engine_type)
        public TextView engineType;
        @BindView(R.id.ivDivider)
        public ImageView ivDivider;

        public EngineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    /**
     * The list is kept by reference, so the removals done by tvDelet also change the caller's
     * list.
     */
    public SimScheduleAdapter(Activity context, List<ScheduleSettingModel> scheduleSettings, Boolean isTeam, ScheduleSettingFragment fragment) {
        this.scheduleSettings = scheduleSettings;
        this.activity = context;
        this.isTeam = isTeam;
        this.fragment = fragment;
        stageNames = new String[]{"常规赛", "季后赛"};
        styleDescriptions = new String[]{"标准版:记录得分、犯规", "专业版:记录更全面的数据"};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any view type other than viewTypeBase gets the engine layout; inflating with
        // attachToRoot false leaves attaching to RecyclerView.
        if (viewType == viewTypeBase) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.base_setting_item, parent, false);
            vh = new BaseSettingViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.engine_item, parent, false);
            vh = new EngineViewHolder(v);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return scheduleSettings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the model holds an Engine: null gives the settings row.
        if (scheduleSettings.get(position).getEngine() == null) {
            return viewTypeBase;
        }
        return viewTypeEngine;
    }

    public void setBattle(boolean battle) {
        this.battle = battle;
    }

    public boolean isBattle() {
        return battle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model at position must exist; RecyclerView passes only positions below getItemCount.
        ScheduleSettingModel ss = scheduleSettings.get(position);
        if (holder instanceof BaseSettingViewHolder) {
            BaseSettingViewHolder viewHolder = (BaseSettingViewHolder) holder;
            // Each clickable layout carries the row's Schedule as its tag, so onClick can cast
            // getTag back to a Schedule.
            viewHolder.timeLayout.setTag(ss.getSimSchedule());
            viewHolder.timeLayout.setOnClickListener(this);
            viewHolder.stageLayout.setTag(ss.getSimSchedule());
            viewHolder.stageLayout.setOnClickListener(this);
            viewHolder.placeLayout.setTag(ss.getSimSchedule());
            viewHolder.placeLayout.setOnClickListener(this);
            viewHolder.styleLayout.setTag(ss.getSimSchedule());
            viewHolder.styleLayout.setOnClickListener(this);
            viewHolder.liveLayout.setTag(ss.getSimSchedule());
            viewHolder.liveLayout.setOnClickListener(this);
            // Team schedules hide the stage picker; the else branch must reset visibility because
            // a recycled holder may still be GONE.
            if (isTeam) {
                viewHolder.stageLayout.setVisibility(View.GONE);
            } else {
                viewHolder.stageLayout.setVisibility(View.VISIBLE);
            }
            Schedule schedule = ss.getSimSchedule();
            viewHolder.gamesettingDate.setText(schedule.getMatchTime());
            viewHolder.gamesettingStagename.setText(schedule.getStageName());
            // The place text comes from the schedule with id Long.MAX_VALUE, not from this row's
            // schedule, and shows the fallback text when that name is null.
            viewHolder.gamesettingPlace.setText(MatchBiz.scheduleDao.load(Long.MAX_VALUE).getSportsCenterName() != null ? MatchBiz.scheduleDao.load(Long.MAX_VALUE).getSportsCenterName() : "未设置");
            // "detail" shows the professional label and "simple" the standard one; any other
            // value, including the "PROFESSION" written by threeClick, shows the career label.
            // getStatisticsType must not be null here.
            if (schedule.getStatisticsType().equals("detail")) {
                viewHolder.styleName.setText(activity.getString(R.string.profession_version));
            } else if (schedule.getStatisticsType().equals("simple")) {
                viewHolder.styleName.setText(activity.getString(R.string.standard_version));
            } else {
                viewHolder.styleName.setText(activity.getString(R.string.profession_career_version));
            }
            // Home step 0 means the first-use guide is active; each bind dismisses and re-shows
            // the popup so it stays anchored to the current styleName view, 12 dp below.
            if (SharedPreferencesUtil.getHomeStep(activity) == 0) {
                // 新手指引步骤
                if (statModePopWindow != null) {
                    statModePopWindow.dismiss();
                    statModePopWindow.setRight("点击选择统计模式");
                    statModePopWindow.showPopupWindowDropPlus(viewHolder.styleName, DisplayUtil.dip2px(activity, 12));
                } else {
                    statModePopWindow = new AddPopWindow(activity, "点击选择统计模式", 1, true);
                    statModePopWindow.showPopupWindowDropPlus(viewHolder.styleName, DisplayUtil.dip2px(activity, 12));
                }
            }
        } else if (holder instanceof EngineViewHolder) {
            Engine engine = ss.getEngine();
            EngineViewHolder viewHolder = (EngineViewHolder) holder;
            viewHolder.engineUserName.setText((engine.getUserName()));
            viewHolder.engineType.setText(engine.getEngineType());
            // Only the last row hides its divider: with 3 items, position 2 hides it and positions
            // 0 and 1 show it.
            if (position == scheduleSettings.size() - 1) {
                viewHolder.ivDivider.setVisibility(View.GONE);
            } else {
                viewHolder.ivDivider.setVisibility(View.VISIBLE);
            }
            // The position is stored rather than the Engine; every change redraws the whole list,
            // which rebinds and refreshes these tags.
            viewHolder.tvDelet.setTag(position);
            viewHolder.tvDelet.setOnClickListener(this);
            viewHolder.engineType.setTag(position);
            viewHolder.engineType.setOnClickListener(this);
            String enginePortraitDir = DirUtil.getEnginePortraitDir(engine);
            // The lambda captures this row's engine, so a tap opens the camera for that member's
            // portrait file.
            viewHolder.enginePortrait.setOnClickListener(view -> openPortraitCamera(engine, view));
            // Loads the same file path that openPortraitCamera passes to the camera, with
            // portrait_bg as the image used meanwhile or on failure.
            LogoGlide.load("file://" + enginePortraitDir + engine.getEngineId() + ".png", R.drawable.portrait_bg)
                    .into(viewHolder.enginePortrait);
        }
    }

    @Override
    public void onClick(final View view) {
        // Each case reads the tag type that onBindViewHolder set for that id: a Schedule for
        // base-row layouts, an Integer position for engine-row views.
        switch (view.getId()) {

            case R.id.time_layout:
                final Schedule schedule = (Schedule) view.getTag();
                CutomTimePickerDialog cutomTimePickerDialog = new CutomTimePickerDialog(activity);
                cutomTimePickerDialog.showTimeDialog();
                cutomTimePickerDialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick(String time) {
                        // Only the confirm button persists; negativeClick leaves the schedule
                        // unchanged.
                        schedule.setMatchTime(time);
                        MatchBiz.scheduleDao.update(schedule);
                        // Index 0 is taken to hold the base settings row; every schedule edit
                        // writes back there before the full refresh.
                        scheduleSettings.get(0).setSimSchedule(schedule);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
                break;
            case R.id.stage_layout:
                final Schedule schedule2 = (Schedule) view.getTag();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity).setItems(stageNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index into stageNames, e.g. 1 selects the
                        // second entry.
                        String stageName = stageNames[which];
                        schedule2.setStageName(stageName);
                        MatchBiz.scheduleDao.update(schedule2);
                        scheduleSettings.get(0).setSimSchedule(schedule2);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

                builder2.show();
                break;
            case R.id.place_layout:
                // The place is edited in EditSiteActivity with the Long.MAX_VALUE schedule id; the
                // new name appears the next time this row binds.
                Intent intent = new Intent(activity, EditSiteActivity.class);
                intent.putExtra("scheduleId", Long.MAX_VALUE);
                intent.putExtra("isSim",true);
                activity.startActivity(intent);
                break;
            case R.id.style_layout:
                // Picking the mode is guide step 0, so it sets step 1 and moves the guide to the
                // add-staff prompt before the dialog opens.
                if (SharedPreferencesUtil.getHomeStep(activity) == 0) {
                    if (statModePopWindow != null) {
                        statModePopWindow.dismiss();
                    }
                    SharedPreferencesUtil.setHomeStep(activity, 1);
                    // 新手指引步骤
                    if (staffPopWindow != null) {
                        staffPopWindow.dismiss();
                        staffPopWindow.setSwipClick("点击添加工作人员");
                        staffPopWindow.showTop(fragment.textView);
                    } else {
                        staffPopWindow = new AddPopWindow(activity, "点击添加工作人员", 4, false);
                        staffPopWindow.showTop(fragment.textView);
                    }
                }
                // The dialog opens whether or not the guide was active.
                final Schedule schedule3 = (Schedule) view.getTag();
                ThreeMessageDialog threeMessageDialog = new ThreeMessageDialog(activity, styleDescriptions[0], styleDescriptions[1],"职业版:记录更多高阶数据");
                threeMessageDialog.setDialogListener(new ThreeMessageDialog.DialogClickListener() {
                    @Override
                    public void oneClick() {
                        selectedStyle = activity.getString(R.string.standard_version);
                        schedule3.setStatisticsType("simple");
                        MatchBiz.scheduleDao.update(schedule3);
                        scheduleSettings.get(0).setSimSchedule(schedule3);
                        notifyDataSetChanged();
                        if (styleDialog != null) {
                            styleDialog.dismiss();
                        }
                    }

                    @Override
                    public void threeClick() {
                        selectedStyle = activity.getString(R.string.profession_career_version);
                        schedule3.setStatisticsType("PROFESSION");
                        MatchBiz.scheduleDao.update(schedule3);
                        scheduleSettings.get(0).setSimSchedule(schedule3);
                        notifyDataSetChanged();
                        if (styleDialog != null) {
                            styleDialog.dismiss();
                        }
                    }

                    @Override
                    public void twoClick() {
                        selectedStyle = activity.getString(R.string.profession_version);
                        schedule3.setStatisticsType("detail");
                        MatchBiz.scheduleDao.update(schedule3);
                        scheduleSettings.get(0).setSimSchedule(schedule3);
                        notifyDataSetChanged();
                        if (styleDialog != null) {
                            styleDialog.dismiss();
                        }
                    }
                });
                styleDialog = threeMessageDialog.showDialog();
                break;
            case R.id.live_layout:
                // Live video is refused for simulated data with a toast; nothing else happens.
                Toaster.show("模拟数据不能进行视频直播");
                break;
            case R.id.engine_type:
                final int position = (int) view.getTag();
                // The tag holds the row position from the last bind; the Engine is looked up from
                // the list at that position.
                final Engine engine = scheduleSettings.get(position).getEngine();
                new AlertDialog.Builder(activity).setItems(engineTypes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int which) {
                        engine.setEngineType(engineTypes[which]);
                        // insertOrReplace stores the edited engine whether or not a row for it
                        // already exists.
                        MatchBiz.engineDao.insertOrReplace(engine);
                        scheduleSettings.get(position).setEngine(engine);
                        notifyDataSetChanged();
                    }
                }).show();
                break;
            case R.id.tvDelet:
                int position0 = (int) view.getTag();
                // The Engine is read before the list removal, since afterwards position0 would
                // point at the next row.
                Engine engine0 = scheduleSettings.get(position0).getEngine();
                // Looks up at most one link row for this engine under the server id of the
                // Long.MAX_VALUE schedule.
                List<ScheduleEngine> engineList = MatchBiz.scheduleEngineDao.queryBuilder().where(ScheduleEngineDao.Properties.ScheduleId.eq(MatchBiz.getServerScheduleId(Long.MAX_VALUE)),
                        ScheduleEngineDao.Properties.EngineId.eq(engine0.getEngineId())).limit(1).list();
                scheduleSettings.remove(position0);
                notifyDataSetChanged();
                // When no link row exists, only the list entry is removed, and nothing is deleted
                // from the database.
                if (!engineList.isEmpty()) {
                    MatchBiz.scheduleEngineDao.delete(engineList.get(0));
                }
                break;

        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The view argument is not read; the portrait path is the engine's portrait directory plus its
     * id plus .png, matching the path loaded in onBindViewHolder.
     */
    private void openPortraitCamera(Engine engine, View view) {
        String enginePortraitDir = DirUtil.getEnginePortraitDir(engine);
        String pathname = enginePortraitDir + engine.getEngineId() + ".png";
        // The camera opens only when NetWorkAvaliable.IsCameraUseable reports true; otherwise the
        // tap does nothing.
        if (NetWorkAvaliable.IsCameraUseable()) {
            activity.startActivity(CameraActivity.instance(activity, 0, pathname, 0L, 0L));
        }
    }
    /**
     * Closes whichever guide popups have been created; either may still be null if its guide step
     * was never reached.
     */
    public void dismissAll(){
        if (statModePopWindow != null){
            statModePopWindow.dismiss();
        }
        if (staffPopWindow != null){
            staffPopWindow.dismiss();
        }
    }

}
