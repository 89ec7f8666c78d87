/*
 * Binds one player row of a team roster. It loads the portrait, fills the name and jersey fields,
 * mirrors the playing and starter flags, and enables or disables editing from the player's join
 * state. Checkbox changes and deletes write through to the player statistics DAO, and deleting a
 * player or clearing playing is refused once the player has live records. For the row at position
 * 1 in simulation mode it also drives a step counter kept in shared preferences, showing guide
 * popups and moving from step 2 to 3 on a starter tap, 3 to 4 on a portrait tap, 4 to 5 on jersey
 * focus and 5 to 6 when the swipe menu opens.
 */
package net.renleria.simulation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.customInteface.OpenOrCloseListener;
import net.renleria.mvp.dataStatistics.customCamera.CameraActivity;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.util.AppUtils;
import net.renleria.util.DirUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.SwipeMenu;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_player_delete)
    public TextView mTvDelet;
    @BindView(R.id.is_play)
    public CheckBox mIsPlay;
    @BindView(R.id.cb_is_first)
    public CheckBox mCbIsFirst;
    @BindView(R.id.portrait)
    public CircleImageView mPortrait;
    @BindView(R.id.et_player_name)
    public EditText mEtPlayerName;
    @BindView(R.id.et_jersey_num)
    public EditText mEtJerseyNum;
    @BindView(R.id.iv_grabber_left)
    public ImageView mIvGrabberLeft;
    @BindView(R.id.iv_grabber_right)
    public ImageView mIvGrabberRight;
    @BindView(R.id.swipe)
    public SwipeMenu mSwipe;
    @BindView(R.id.diver_line)
    public TextView mDiverLine;
    /**
     * Text watchers from the adapter; they are attached once in the constructor and pointed at the
     * current row on each bind through updatePosition.
     */
    public TeamPlayerAdapter.MyCustomEditTextListener jerseyWatcher;
    public TeamPlayerAdapter.MyCustomEditTextListener2 nameWatcher;
    /**
     * Static, so it holds the id of the last portrait tapped in any row; it is set before the
     * camera screen opens.
     */
    public static Long selectedPlayerId;

    @NonNull
    private Boolean isJoined(PlayerStatistics pss) {
        // Only joinState "join" counts; a null joinState is not joined.
        return pss.getJoinState() != null && pss.getJoinState().equals("join");
    }

    private void selectNameEnd() {
        mEtPlayerName.setSelection(mEtPlayerName.length());
    }

    /**
     * Posting defers the cursor move until the current focus event has been handled, so the cursor
     * lands at the end of the text.
     */
    private void onNameFocusChange(View v, boolean hasFocus) {
        if (hasFocus )
            mEtPlayerName.post(() -> selectNameEnd());
    }

    private void selectJerseyEnd() {
        mEtJerseyNum.setSelection(mEtJerseyNum.length());
    }

    private void onJerseyFocusChange(View v, boolean hasFocus) {
        if (hasFocus )
            mEtJerseyNum.post(() -> selectJerseyEnd());
    }

    /**
     * Deletion goes ahead only when the player has no live records: it removes the database row,
     * closes the swipe menu, removes the item at position and refreshes the list. Any exception is
     * printed, and the row stays.
     */
    private void deletePlayer(PlayerStatistics pss, List<PlayerStatistics> mValues, int position, TeamPlayerAdapter teamPlayerAdapter, View view) {
        try {
            if (getLiveRecords(pss).isEmpty()) {
                    MatchBiz.playerStatisticsDao.delete(pss);
                    mSwipe.closeMenus();
                    mValues.remove(position);
                    teamPlayerAdapter.notifyDataSetChanged();
            } else {
                Toaster.show("该球员有数据，不可移除");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the playing box changes. If the player has live records, the box is set back and a
     * toast is shown. Otherwise the flag is saved and the fields are restyled.
     */
    private void onPlayingToggled(PlayerStatistics pss,Context context, CompoundButton buttonView, boolean check) {
        // A lookup that throws IllegalArgumentException leaves the list null, which counts as
        // having no records, so the toggle goes ahead.
        List<LiveRecord> liveRecords = null;
        try {
            liveRecords = getLiveRecords( pss);
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        }
        if (liveRecords != null && !liveRecords.isEmpty()) {
            mIsPlay.setChecked(!check);
            Toaster.show("该球员有数据");
            return;
        }
        pss.setIsPlay(check);
        // Unchecking also clears the starter flag and greys out and disables both fields. Checking
        // always enables the jersey field, but enables the name field only for joined players.
        if (!check) {
            mCbIsFirst.setChecked(false);
            mEtPlayerName.setEnabled(false);
            mEtPlayerName.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            pss.setIsFirst(false);
            mEtJerseyNum.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            mEtJerseyNum.setEnabled(false);

        } else {
            if (isJoined(pss)) {
                mEtPlayerName.setEnabled(true);
                mEtPlayerName.setTextColor(Color.parseColor("#000000"));
                mEtJerseyNum.setTextColor(Color.parseColor("#FF6633"));
            } else {
                mEtPlayerName.setEnabled(false);
                mEtPlayerName.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
            mEtJerseyNum.setTextColor(Color.parseColor("#FF6633"));
            mEtJerseyNum.setEnabled(true);
        }
        // The portrait is clickable only while the player is playing; the flags are saved after
        // the views are updated.
        mPortrait.setEnabled(check);
        MatchBiz.playerStatisticsDao.update(pss);
    }

    /**
     * Views are bound first because the watchers are attached to edit texts that binding fills in;
     * before binding those fields are null.
     */
    public PlayerViewHolder(View itemView, TeamPlayerAdapter.MyCustomEditTextListener jerseyWatcher, TeamPlayerAdapter.MyCustomEditTextListener2 nameWatcher) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.jerseyWatcher = jerseyWatcher;
        this.nameWatcher = nameWatcher;
        mEtJerseyNum.addTextChangedListener(jerseyWatcher);
        mEtPlayerName.addTextChangedListener(nameWatcher);
    }

    /**
     * Returns at most one record for this user with schedule id Long.MAX_VALUE whose action is not
     * one of the excluded ones, so callers only test for emptiness.
     */
    public List<LiveRecord> getLiveRecords( PlayerStatistics pss) {
        return Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(Long.MAX_VALUE), LiveRecordDao
                        .Properties.actionProperty.notIn("join", "delete", "retired","fuchu"),
                LiveRecordDao.Properties.userIdProperty.eq(pss.getUserId())).limit(1).list();
    }

    /**
     * Runs on every bind and replaces each listener, so a recycled holder acts only for the
     * current position and player.
     */
    public void setPlayerInfo(int position, PlayerStatistics pss, AddPopWindow mAddPopWindow, AddPopWindow jerseyPopWin,
                              Context context, boolean isSimulate, List<PlayerStatistics> mValues, TeamPlayerAdapter teamPlayerAdapter) {

        AddPopWindow tmpApwLeft = mAddPopWindow;
        AddPopWindow tmpApwRight = jerseyPopWin;
        // Guide popups appear only on the row at position 1, at steps 2 to 4. Steps 2 and 3 reuse
        // the given left popup when there is one and otherwise create one. Step 4 closes both
        // given popups and creates a new right popup, which the adapter keeps.
        if (position == 1) {
            if (SharedPreferencesUtil.getStep(context) == 2) {
                if (mAddPopWindow != null && isSimulate) {
                    mAddPopWindow.dismiss();
                    mAddPopWindow.setLeft("点击选择首发      ");
                    mAddPopWindow.showPopupWindow(mCbIsFirst);
                }else if(isSimulate){

                    // The context must be an Activity here because the popup constructor takes
                    // one; any other context type throws ClassCastException.
                    tmpApwLeft = new AddPopWindow((Activity)context, "点击选择首发      ",0,false);

                    tmpApwLeft.showPopupWindow(mCbIsFirst);
                }
            } else if (SharedPreferencesUtil.getStep(context) == 3) {
                if (mAddPopWindow != null && isSimulate) {
                    mAddPopWindow.dismiss();
                    mAddPopWindow.setLeft("点击拍摄球员头像");
                    mAddPopWindow.showPopupWindow(mPortrait);
                }else if(isSimulate){
                    tmpApwLeft = new AddPopWindow((Activity)context, "点击拍摄球员头像",0,false); 
                    tmpApwLeft.showPopupWindow(mPortrait);
                }
            } else if (SharedPreferencesUtil.getStep(context) == 4) {
                if(mAddPopWindow!=null){
                    mAddPopWindow.dismiss();
                }
                if(jerseyPopWin!=null){
                    jerseyPopWin.dismiss();
                }
                if (isSimulate) {
                    tmpApwRight = new AddPopWindow((Activity)context, "点击编辑球员号码",1,false);
                    tmpApwRight.showPopupWindow(mEtJerseyNum);
                    teamPlayerAdapter.playerPopWindow = tmpApwRight;
                }
            }
        }
        // The portrait path is built from the player's portrait directory and user id, and
        // portrait_bg is passed as the fallback drawable.
        LogoGlide.load("file://" + DirUtil.getSTPPortraitDir(pss) + pss.getUserId() + ".png", R.drawable.portrait_bg)
                .into(mPortrait);
        if (isJoined(pss)) {
            mEtPlayerName.setEnabled(true);
            mEtPlayerName.setTextColor(AppUtils.getColor(R.color.text_black));
        } else {
            mEtPlayerName.setEnabled(false);
            mEtPlayerName.setTextColor(AppUtils.getColor(R.color.text_gray));
        }
        // Effectively final copies, so the lambdas below can capture whichever popup was chosen
        // above.
        AddPopWindow leftPopWindow = tmpApwLeft;
        mPortrait.setOnClickListener(view -> {
            // The id is read from mValues at the bound position, and the player is then reloaded
            // from the DAO to build the portrait path for the camera.
            selectedPlayerId = mValues.get(position).getPlayerStatisticsId();
            if (isSimulate && position == 1 && SharedPreferencesUtil.getStep(context) == 3) {
                SharedPreferencesUtil.setStep(context,4);
                if (leftPopWindow != null) {
                    leftPopWindow.dismiss();
                }
            }
            PlayerStatistics playerStatistics = MatchBiz.playerStatisticsDao.load(selectedPlayerId);
            String originPortraitPath = DirUtil.getSTPPortraitDir(playerStatistics) + playerStatistics.getUserId() + ".png";
            // The camera screen opens only when the camera check passes; otherwise the tap only
            // records the id and may advance the step.
            if (NetWorkAvaliable.IsCameraUseable())
                context.startActivity(CameraActivity.instance(context, -1, originPortraitPath, 0L, 0L));
        });
        mEtPlayerName.setOnFocusChangeListener((v, hasFocus) -> {
            onNameFocusChange(v, hasFocus);
        });
        mEtJerseyNum.setOnFocusChangeListener((v, hasFocus) -> {
            onJerseyFocusChange(v, hasFocus);
        });
        mTvDelet.setOnClickListener(view -> {
            deletePlayer(pss, mValues, position, teamPlayerAdapter, view);
        });
        // A starter tap sets or clears the starter and playing flags together, so a starter is
        // always marked as playing. Syncing the playing box afterwards fires the playing listener
        // set below, which checks live records again.
        mCbIsFirst.setOnClickListener(view -> {
            if (pss.getIsFirst() == false) {
                pss.setIsPlay(true);
                pss.setIsFirst(true);
            } else {
                pss.setIsFirst(false);
                pss.setIsPlay(false);
            }
            MatchBiz.playerStatisticsDao.update(pss);
            mIsPlay.setChecked(pss.getIsPlay());
            if (isSimulate && position == 1 && SharedPreferencesUtil.getStep(context) == 2) {
                SharedPreferencesUtil.setStep(context,3);
                teamPlayerAdapter.guideSetp(1,1);
            }
        });
        // Positions are updated before setText so the watchers credit this row with the text set
        // in code.
        nameWatcher.updatePosition(position);
        mEtPlayerName.setText(pss.getPlayerName());
        jerseyWatcher.updatePosition(position);
        mEtJerseyNum.setText(String.valueOf(pss.getJerseyNumber()));
        AddPopWindow rightPopWindow = tmpApwRight;
        // Replaces the focus listener set above. It keeps the cursor move and adds the step 4 to 5
        // advance, which closes both guide popups and asks the adapter to show the swipe hint.
        mEtJerseyNum.setOnFocusChangeListener((v, hasFocus) -> {
            onJerseyFocusChange(v, hasFocus);
            if (hasFocus) {
                if(SharedPreferencesUtil.getStep(context)==4&&isSimulate) {
                    SharedPreferencesUtil.setStep(context,5);
                    if (leftPopWindow != null) {
                        leftPopWindow.dismiss();
                    }
                    if (rightPopWindow != null) {
                        rightPopWindow.dismiss();
                    }
                    teamPlayerAdapter.showSwip();
                }
            }
        });
        // The listener is removed before the checked states are restored, so binding does not run
        // onPlayingToggled or write to the DAO.
        mIsPlay.setOnCheckedChangeListener(null);
        mCbIsFirst.setChecked(pss.getIsFirst());
        mIsPlay.setChecked(pss.getIsPlay());
        mIsPlay.setOnCheckedChangeListener((buttonView, check) -> {
            onPlayingToggled(pss,context,buttonView, check);
        });
     
        List<LiveRecord> list;
        // If the lookup throws, binding stops here, and the delete colour, swipe listener and
        // divider keep their settings from the holder's previous use.
        try {
            list = getLiveRecords(pss);
        } catch (Exception ee) {
            return;
        }
        // When records exist, the delete button gets the disabled colour, matching deletePlayer's
        // refusal.
        if (list != null && !list.isEmpty()) {
            mTvDelet.setBackgroundColor(ContextCompat.getColor(context, R.color.disable));
        } else {
            mTvDelet.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        }
        // The grabber icons swap on open and close. Opening the menu on row 1 at step 5 moves to
        // step 6, closes the adapter's popups and starts the next guide through the settings
        // activity's static instance.
        mSwipe.setOpenOrCloseListener(new OpenOrCloseListener() {
            @Override
            public void close() {
                mIvGrabberRight.setVisibility(View.GONE);
                mIvGrabberLeft.setVisibility(View.VISIBLE);
            }

            @Override
            public void open() {
                mIvGrabberRight.setVisibility(View.VISIBLE);
                mIvGrabberLeft.setVisibility(View.GONE);
                if (isSimulate && position == 1 && SharedPreferencesUtil.getStep(context) == 5) {
                    SharedPreferencesUtil.setStep(context,6);
                    teamPlayerAdapter.dismissAll();
                   SimulationSettingActivity.instance.guideSis();
                }
            }
        });
        // The divider is hidden only on the second-to-last item: with 5 values, position 3 shows
        // none.
        if (position == mValues.size() - 2) {
            mDiverLine.setVisibility(View.GONE);
        } else {
            mDiverLine.setVisibility(View.VISIBLE);
        }
    }
}
