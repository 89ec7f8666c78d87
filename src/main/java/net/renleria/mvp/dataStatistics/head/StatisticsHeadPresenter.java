/*
 * Presenter for the statistics panel head. It forwards actions to the parent StatisticsPresenter,
 * to the statistics model from ModelFactory, or back to the bound StatisticsHeadView.
 * setDataInterface must be called before bindView, because bindView reads the schedule, the match
 * rules and the schedule id from it. The model registered under "data_statistics" pushes
 * TeamStatisticsInfo through updateData, which applies it to the view together with the cached
 * matchRules. Methods aimed at the view return early when view.get() is null, and methods aimed at
 * the parent do nothing until setParentPresenter has run.
 */
package net.renleria.mvp.dataStatistics.head;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.StatisticsPresenter;
import net.renleria.mvp.dataStatistics.gameResult.GameResultActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.MMKVUtil;

public class StatisticsHeadPresenter extends BasePresenter<StatisticsHeadView> {

    private StatisticsPresenter parentPresenter;

    private Activity activity;

    private Schedule schedule;

    private long scheduleId;

    private MatchRules matchRules;

    /**
     * Calls the parent's showPanelView with false; does nothing until a parent is set.
     */
    public void choiceContent() {
        if (parentPresenter == null)
            return;
        parentPresenter.showPanelView(false);
    }

    private BaseDataInterface dataInterface;

    /**
     * change player item background color
     */
    public void changePlayerItemColor(boolean flag) {

        if (this.parentPresenter != null) {
            // The second argument is always false from this presenter.
            this.parentPresenter.changePlayerItemColor(flag, false);
        }
    }

    public void setDataInterface(BaseDataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }

    public void toGameResult() {
        // Needs bindView to have run first, because activity and scheduleId are filled there. The
        // result screen is opened with the "score" argument.
        activity.startActivity(GameResultActivity.newIntent(activity, scheduleId, "score"));
    }

    public void updateTeamBall(Boolean ballIsOnHomeTeam) {
        StatisticsHeadView v;
        if ((v = view.get()) == null) return;
        v.updateTeamBall(ballIsOnHomeTeam);
    }

    public void recordPart() {
        StatisticsHeadView v;
        if ((v = view.get()) == null) return;
        v.recordSchedulePart();
    }

    public void stopTime() {
        if (parentPresenter == null)
            return;
        parentPresenter.stopTime();
    }


    public void setParentPresenter(StatisticsPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    public void setChoiceId(long choicePsId) {
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(choicePsId);
    }


    public void updateSchedulePart(Integer nowPart) {
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePart(nowPart);

    }

    public void setTeamNameStyle(Boolean choiceFlag) {
        StatisticsHeadView v;
        if ((v = view.get()) == null) return;
        v.teamNameStyle(choiceFlag);
    }

    /**
     * the team name color change default
     */
    public void changeTeamNameColor() {
        StatisticsHeadView v;
        if ((v = view.get()) == null) return;
        v.unSelect(false);
    }

    @Override
    public void bindView(StatisticsHeadView view) {
        super.bindView(view);
        if (view == null) return;
        // The cast requires the head view to sit in an Activity context.
        activity = (Activity) view.getContext();
        BaseDataInterface h = dataInterface;
        if (h == null) return;
        schedule = h.getSchedule();
        matchRules = h.getMatchRules();
        scheduleId = h.getScheduleId();
        view.setSchedule(schedule);
        // The format and team names are written only while the MMKV flag "data_model_t" is false;
        // initPart runs in both cases.
        if (!MMKVUtil.getBoolean("data_model_t")) {
            view.writeFormat();
            view.writeTeamName();
        }
        view.initPart();

    }


    public void refreshData(int nowPart) {
        // Renders the head for the given part first, then asks the player-action model for that
        // part's last record.
        ModelFactory.getInstance().getStatisticsModel().renderPanelHeadView(nowPart);
        ModelFactory.getInstance().getPlayerAction().queryLastRecord(nowPart);
    }


    public void leftPart(Integer nowPart) {
        ModelFactory.getInstance().getStatisticsModel().leftPart(nowPart);
    }


    public void dealWithNowTime(int nowPart) {
        ModelFactory.getInstance().getStatisticsModel().dealWithNowTime(nowPart);
    }

    public void updateHead(TeamStatisticsInfo entry) {
        StatisticsHeadView v;
        if ((v = view.get()) == null) return;
        v.setTeamInfo(entry, matchRules);
    }


    private void applyTeamInfo(Object data, StatisticsHeadView view) {
        // Ignores any payload that is not a TeamStatisticsInfo, so other notifications from the
        // same model leave the head unchanged.
        if (data != null && data instanceof TeamStatisticsInfo) {
            view.setTeamInfo((TeamStatisticsInfo) data, matchRules);
        }
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        // updateData filters on the model key "data_statistics", which is the same string used
        // here to register the statistics model.
        map.put("data_statistics", ModelFactory.getInstance().getStatisticsModel());
        return map;
    }



    @Override
    public void updateData(BaseModel sender, Object data) {
        // super runs first, even when the view has already gone.
        super.updateData(sender, data);
        StatisticsHeadView v;
        if ((v = view.get()) == null) return;
        if (TextUtils.equals(sender.getModelKey(), "data_statistics")) {
            applyTeamInfo(data, v);
        }
    }

    public void updatePartFinishState(Integer nowPart, int finish) {
        if (parentPresenter == null)
            return;
        // finish is passed through unchanged together with the part number.
        parentPresenter.finishPartSchedule(nowPart, finish);
    }

    public void updateCurrentPart(Integer nowPart) {
        ModelFactory.getInstance().getStatisticsModel().updateCurrentPart(nowPart);
    }

}
