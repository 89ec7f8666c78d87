/*
 * Centred dialog for one team's roster in a live statistics session. It lists every stored player
 * row for the team and schedule in a four-column grid and offers a form to create a new player.
 * isHome picks the logo, name, team id and side code 0 or 1. Toggling a grid player goes through
 * pssDao or the BaseDataInterface, and submitting the form goes through the BaseDataInterface.
 * Either way the dialog dismisses after 100 ms and then calls addFinish.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Pss;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import renleria.live.adapter.LiveNotPresentPlayerAdapter;

public abstract class LiveStatisticsAddPlayerPop extends CenterPopupView {
    private Context context;
    private boolean isHome;
    /**
     * Read once in the constructor from dataInterface. When it is null the header and grid stay
     * unfilled, but the add form still works because submitPlayer does not use it.
     */
    private Schedule schedule;
    private BaseDataInterface dataInterface;

    public LiveStatisticsAddPlayerPop(@NonNull Context context, boolean isHome, BaseDataInterface dataInterface) {
        super(context);
        this.context = context;
        this.isHome = isHome;
        this.dataInterface = dataInterface;
        this.schedule = dataInterface.getSchedule();
    }

    /**
     * Static accessor that the anonymous item listener uses to reach the outer instance's
     * dataInterface.
     */
    public static BaseDataInterface getDataInterface(LiveStatisticsAddPlayerPop pop) {
        return pop.dataInterface;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_statistics_add_player;
    }

    @Override
    public int getMaxWidth() {
        // Caps the dialog at 70% of the app width, truncated to an int; for example 1080 px gives
        // 756 px.
        return (int) (XPopupUtils.getAppWidth(context) * .7f);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        CircleImageView popLiveAddPlayerIvTeamLogo = findViewById(R.id.pop_live_add_player_iv_teamLogo);
        TextView popLiveAddPlayerTvTeamName = findViewById(R.id.pop_live_add_player_tv_teamName);
        EditText popLiveAddPlayerEtPlayerName = findViewById(R.id.pop_live_add_player_et_playerName);
        EditText popLiveAddPlayerEtPlayerNumber = findViewById(R.id.pop_live_add_player_et_playerNumber);
        TextView popLiveAddPlayerTvAdd = findViewById(R.id.pop_live_add_player_tv_add);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        popLiveAddPlayerEtPlayerName.setFilters(AppUtils.nameInputFilters);
        popLiveAddPlayerEtPlayerNumber.setFilters(AppUtils.numberInputFilters);
        if (schedule != null) {
            LogoGlide.team(isHome ? schedule.getHomeTeamLogoUrl() : schedule.getAwayTeamLogoUrl())
                    .into(popLiveAddPlayerIvTeamLogo);
            popLiveAddPlayerTvTeamName.setText(isHome ? schedule.getHomeTeamName() : schedule.getAwayTeamName());
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            // Four columns with 8 dp converted to pixels as the horizontal and vertical spacing
            // between cells.
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.dip2px(8.0f), DensityUtil.dip2px(8.0f)));
            LiveNotPresentPlayerAdapter liveNotPresentPlayerAdapter = new LiveNotPresentPlayerAdapter(getPlayerData());
            mRecyclerView.setAdapter(liveNotPresentPlayerAdapter);
            liveNotPresentPlayerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Taps within 300 ms of the previous one are ignored, so one player is not
                    // toggled twice.
                    if (AppUtils.isFastDoubleClick(300)) {
                        return;
                    }
                    PlayerStatistics item = liveNotPresentPlayerAdapter.getItem(i);
                    // Playing players are taken off the court, others are put on it
                    if (item.getIsPlay()) {
                        // Clears both flags, saves the row and records a U_Pss action with
                        // ActionManager, so the table and the action log see the same change.
                        item.setIsPlay(false);
                        item.setIsFirst(false);
                        Daos.pssDao.update(item);
                        ActionManager.getInstance().record(new U_Pss(item));
                    } else {
                        // Putting a player on the court is delegated to the data interface instead
                        // of being written to pssDao here.
                        getDataInterface(LiveStatisticsAddPlayerPop.this).playPlayer(item);
                    }
                    // The grid is not refreshed in place; the dialog closes after 100 ms and
                    // addFinish tells the subclass.
                    delayDismissWith(100, this::notifyFinish);
                }

               private void notifyFinish() {
                    addFinish();
                }
            });
        }
        popLiveAddPlayerTvAdd.setOnClickListener(v -> submitPlayer(popLiveAddPlayerEtPlayerName, popLiveAddPlayerEtPlayerNumber, v));
    }

    private void submitPlayer(EditText etName, EditText etNumber, View v) {
        if (AppUtils.isFastDoubleClick(300)) {
            return;
        }
        // Checks run in order: an empty name is reported first, then an empty number. The player
        // is added only when both fields are filled.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toaster.show("请输入球员姓名");
        } else if (TextUtils.isEmpty(etNumber.getText().toString())){
            Toaster.show("请输入球衣号码");
        } else {
            // Side code 0 marks the home team and 1 the away team. Example: a filled name, number
            // "23" and isHome false give addNewPlayer(name, 23, 1).
            dataInterface.addNewPlayer(etName.getText().toString(), Integer.valueOf(etNumber.getText().toString()), isHome ? 0 : 1);
            delayDismissWith(100, this::addFinish);
        }
    }

    /**
     * Called after the dialog dismisses, following either a grid toggle or an accepted add.
     */
    public abstract void addFinish();

    /**
     * Returns every stored row for this schedule and team, playing or not. It needs a non-null
     * schedule, which initPopupContent() checks before calling.
     */
    private List<PlayerStatistics> getPlayerData() {
        return Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.ScheduleId.eq(schedule.getScheduleId()),
                        PlayerStatisticsDao.Properties.TeamId.eq(isHome ? schedule.getHomeTeamId() : schedule.getAwayTeamId()))
                .list();
    }
}
