/*
 * The bottom bar of the statistics screen, showing the last live record with delete, edit and
 * add/play-player buttons. Clicks are forwarded to StatisticsBottomPresenter, which pushes content
 * back through showNoRecord, setLiveRecord and setAction. setAction depends on setLiveRecord
 * having just cleared the player-number text, because that empty text decides where the action
 * label goes. The add-player row is hidden for data type 3.
 */
package net.renleria.mvp.dataStatistics.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.StringUtil;
import net.renleria.util.TypefaceUtil;

public class StatisticsBottomView extends LinearLayout implements BaseInterface {

    /**
     * These fields are filled by ButterKnife in onFinishInflate and are null before that.
     */
    @BindView(R.id.ll_record_delete)
    public FrameLayout mBottomRecordDelete;
    @BindView(R.id.tv_last_record)
    public RelativeLayout mBottomRecordLay;
    @BindView(R.id.tv_record_team_name)
    public TextView mTeamName;
    @BindView(R.id.tv_record_player_num)
    public TextView mPlayerNum;
    @BindView(R.id.tv_record_content_name)
    public TextView mActionName;
    @BindView(R.id.tv_record_play_name)
    public TextView mPlayerName;
    @BindView(R.id.tv_record_happen_time)
    public TextView mPlayTime;
    @BindView(R.id.tv_noRecord)
    public TextView mTvNoRecord;
    @BindView(R.id.data_statistics_add_player_layout)
    public LinearLayout mAddPlayerLayout;

    private Context context;
    /**
     * Set through setPresenter; while it is null, every click is ignored.
     */
    private StatisticsBottomPresenter presenter;

    public StatisticsBottomView(Context context) {
        super(context);
        this.context = context;
    }

    public StatisticsBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen before initViews, which touches mPlayTime and mAddPlayerLayout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mPlayTime.setTypeface(TypefaceUtil.get(context, "futura_condensed.otf"));

        if (DataStatisticsActivity.dataType == 3) {
            mAddPlayerLayout.setVisibility(GONE);
        } else {
            mAddPlayerLayout.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.btn_add_new_away_player, R.id.ll_record_delete, R.id.tv_last_record,
            R.id.btn_add_away_player, R.id.btn_add_new_home_player, R.id.btn_add_home_player})
    public void onClick(View view){

        if (presenter == null) return;

        switch (view.getId()){
            case R.id.ll_record_delete:
                CLog.d("raytest","onRecord Delete~~");
                // A second delete tap within 700 ms is dropped, so one gesture cannot remove two
                // records.
                if (AppUtils.isFastDoubleClick(700)) {
                    return;
                }
                presenter.deleteCurrentAction();
                break;
            case R.id.btn_add_new_home_player:
                presenter.addNewHomePlayer();
                break;
            case R.id.btn_add_home_player:
                presenter.playHomePlayer();
                break;
            case R.id.btn_add_new_away_player:
                presenter.addNewAwayPlayer();
                break;
            case R.id.btn_add_away_player:
                presenter.playWayPlayer();
                break;
            case R.id.tv_last_record:
                presenter.editLiveRecord();
                break;
                default:break;
        }
    }

    /**
     * 刚进页面或者开始到后台没有记录显示一个提示
     */
    public void showNoRecord() {
        // Swaps the record layout out for the hint text; setLiveRecord reverses this.
        mTvNoRecord.setVisibility(View.VISIBLE);
        mBottomRecordLay.setVisibility(View.GONE);
    }

    /**
     * The end label always goes into the player-number slot. Otherwise, if that slot is empty or
     * already shows the same label, the label goes there and the delete button is toggled. Any
     * other label goes into mActionName. For example, with "7" plus the player suffix showing, a
     * shot label lands in mActionName and the delete button keeps its current state.
     */
    public void setAction(String action) {
        if ("结束".equals(action)) {
            mPlayerNum.setText(action);
            return;
        }
        if (TextUtils.isEmpty(mPlayerNum.getText().toString())
                || TextUtils.equals(action, mPlayerNum.getText().toString())) {
            mPlayerNum.setText(action);
            // The match-start and official-timeout records cannot be deleted from here, so the
            // button is hidden and disabled.
            if ("比赛开始".equals(action) || "官方暂停".equals(action)) {
                mBottomRecordDelete.setVisibility(INVISIBLE);
                mBottomRecordDelete.setEnabled(false);
            } else {
                mBottomRecordDelete.setVisibility(VISIBLE);
                mBottomRecordDelete.setEnabled(true);
            }
        } else {
            mActionName.setText(action);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setLiveRecord(LiveRecord liveRecord, String matchFormat) {
        mTvNoRecord.setVisibility(View.GONE);
        mBottomRecordLay.setVisibility(View.VISIBLE);
        // Clearing every text first stops values from the previous record lingering and gives
        // setAction its empty-slot signal.
        mTeamName.setText("");
        mPlayerName.setText("");
        mPlayerNum.setText("");
        mActionName.setText("");
        mPlayTime.setText(AppUtils.getTimeString(liveRecord.getTime()));
        // For an end record, the team-name slot shows a period numeral instead. Part 1 shows 1,
        // and a later part shows the one before it, so part 3 shows 2.
        if ("end".equals(liveRecord.getAction())) {
            if (liveRecord.getPart() == 1) {
                mTeamName.setText(StringUtil.getChineNum(liveRecord.getPart(), false));
            } else {
                mTeamName.setText(StringUtil.getChineNum(liveRecord.getPart() - 1, matchFormat.equals("3VS3")));//获取上一记录的节数
            }
            KLog.e(">>>  StatisticsBottomView  >>" + liveRecord.getPart());
        } else {
            if (liveRecord.getTeamName() != null) {
                mTeamName.setText(liveRecord.getTeamName());//获取上条记录的队名
            }
            // Records without a user id leave the player fields empty, so the following setAction
            // writes its label into the player-number slot.
            if (liveRecord.getUserId() != null) {
                mPlayerNum.setText(liveRecord.getJerseyNum() + context.getString(R.string.text_player_number));//获取上条记录的球衣号
                mPlayerName.setText(liveRecord.getPlayerName());//获取上条记录的球员名
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter other than StatisticsBottomPresenter fails this cast.
        this.presenter = (StatisticsBottomPresenter) presenter;
    }
}
