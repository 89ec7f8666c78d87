/*
 * Presents the league screen's league and season selector and its energy chart data. bindView
 * stores the view's context and starts load, which requests the league and season lists and the
 * energy data from models registered by key in createModels. Results come back through updateData,
 * which fills the selector, or hands the screen back to the base presenter when either list is
 * empty. Choosing a league or season renames the title and reloads energy. The load-state map
 * shared with the fragment decides whether an offline failure resets the screen.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.model.DataPair;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;

public class UserLeaguePresenter extends BasePresenter<UserLeagueView> {

    /**
     * The fragment's presenter; used to reset the screen, hide its empty view and toggle the gray
     * background.
     */
    private RFBasePresenter basePresenter;

    /**
     * Shared with the fragment and its other presenters; hasNoData reads three flags from it and
     * updateData sets the season list flag.
     */
    private Map<String, Boolean> loadStates;

    /**
     * Set by setLeagueInfo; setEnergyData compares it with "5VS5" to choose between two sets of
     * axes.
     */
    private String leagueFormat;

    private Context context;

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put(ScreenLeagueSeasonModel.KEY, ModelFactory.getInstance().getScreenModel());
        map.put(EnergyModel.KEY, ModelFactory.getInstance().getEnergyModel());
        return map;
    }

    private void loadScreenData() {

        // When offline, no request is made. If none of the grid, schedule or honor data has
        // loaded, the base presenter resets the screen. The network error toast shows either way.
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            if (hasNoData()) {
                basePresenter.reInit();
            }
            Toaster.show(R.string.network_error_try);
            return;
        }

        ModelFactory.getInstance()
                .getScreenModel()
                .getData();
    }

    /**
     * True only when all three flags are false. Each key must be present, since a missing entry
     * unboxes null; the fragment seeds all three as false.
     */
    public boolean hasNoData() {
        return !(loadStates.get(UserLeagueFragment.GRID_KEY) || loadStates.get(UserLeagueFragment.SCHEDULE_KEY)
                || loadStates.get(UserLeagueFragment.HONOR_KEY));
    }

    public void setMap(Map<String, Boolean> map) {
        loadStates = map;
    }

    private void loadEnergy() {

        ModelFactory.getInstance()
                .getEnergyModel()
                .getEnergy();
    }

    /**
     * join player energy data
     */
    private void setEnergyData() {

        List<DataPair> data1 = new ArrayList<>();
        data1.add(new DataPair(context.getString(R.string.text_assist), (float) 0.3333333333333333));
        data1.add(new DataPair(context.getString(R.string.text_steal), (float) 0.5));
        data1.add(new DataPair(context.getString(R.string.text_blockshot), (float) 0.2));
        if (leagueFormat.equals("5VS5")) {
            data1.add(new DataPair(context.getString(R.string.label_rebound_defensive), (float) 0.6666666666666666));
            data1.add(new DataPair(context.getString(R.string.label_rebound_offensive), (float) 0.16666666666666666));
        } else {
            data1.add(new DataPair(context.getString(R.string.text_rebound_defensive_3v3), (float) 0.8333333333333333));
            data1.add(new DataPair(context.getString(R.string.text_rebound_offensive_3v3), (float) 0.9));
        }
        data1.add(new DataPair(context.getString(R.string.label_freethrow), 0.2f));
        if (leagueFormat.equals("5VS5")) {
            data1.add(new DataPair(context.getString(R.string.label_fieldgoal), 0.76666665f));
            data1.add(new DataPair(context.getString(R.string.label_threepoint), 0.3f));
        } else {
            data1.add(new DataPair(context.getString(R.string.label_1pt), 0.6f));
            data1.add(new DataPair(context.getString(R.string.label_fieldgoal), 1f));
        }

        List<DataPair> data2 = new ArrayList<>();
        data2.add(new DataPair(context.getString(R.string.text_assist), 0.8f));
        data2.add(new DataPair(context.getString(R.string.text_steal), 0.5f));
        data2.add(new DataPair(context.getString(R.string.text_blockshot), 0.32f));

        if (leagueFormat.equals("5VS5")) {
            data2.add(new DataPair(context.getString(R.string.label_rebound_defensive), 0.4f));
            data2.add(new DataPair(context.getString(R.string.label_rebound_offensive), 0.2f));
        } else {
            data2.add(new DataPair(context.getString(R.string.text_rebound_defensive_3v3), 0.96f));
            data2.add(new DataPair(context.getString(R.string.text_rebound_offensive_3v3), 0.8f));
        }

        data2.add(new DataPair(context.getString(R.string.label_freethrow), 0.96f));

        if (leagueFormat.equals("5VS5")) {
            data2.add(new DataPair(context.getString(R.string.label_fieldgoal), 0.16f));
            data2.add(new DataPair(context.getString(R.string.label_threepoint), 0.7f));
        } else {
            data2.add(new DataPair(context.getString(R.string.label_1pt), 0.92f));
            data2.add(new DataPair(context.getString(R.string.label_fieldgoal), 0.76f));
        }

        // The view reference can be cleared, so every access checks it before use.
        UserLeagueView leagueView = this.view.get();
        if (leagueView == null) {
            return;
        }

        leagueView.setEnergy(data1, data2, leagueFormat);
    }

    @Override
    public void bindView(UserLeagueView view) {
        super.bindView(view);
        if (view != null) {
            context = view.getContext();
            load();
        }
    }

    public void load() {
        loadScreenData();
        loadEnergy();
    }

    @Override
    public void updateData(BaseModel model, Object data) {
        super.updateData(model, data);
        UserLeagueView leagueView = this.view.get();
        if (leagueView == null) {
            return;
        }

        if (TextUtils.equals(model.getModelKey(), ScreenLeagueSeasonModel.KEY)) {//联赛赛季列表
            Map<String, List<ChoicePopupItem>> map = (Map<String, List<ChoicePopupItem>>) data;
            List<ChoicePopupItem> leagueData = map.get(ScreenLeagueSeasonModel.LEAGUE_LIST_KEY);
            List<ChoicePopupItem> seasonData = map.get(ScreenLeagueSeasonModel.SEASON_LIST_KEY);
            if (CollectionUtil.isEmpty(leagueData) || CollectionUtil.isEmpty(seasonData)) {
                basePresenter.reInit();
                return;
            }
            basePresenter.hideEmptyView();
            loadStates.put(UserLeagueFragment.SEASON_LIST_KEY, true);

            leagueView.initList(leagueData, seasonData);
            leagueView.initTitle(leagueData.get(0).getLeagueName());

        } else if (TextUtils.equals(model.getModelKey(), EnergyModel.KEY)) {

        }
    }

    public void showGrayBackground() {
        if (basePresenter != null) {
            basePresenter.showGrayBackground();
        }
    }

    public void hideGrayBackground() {
        if (basePresenter != null) {
            basePresenter.hideGrayBackground();
        }
    }

    public void setLeagueInfo(int leagueId, String leagueName, String leagueFormat) {
        // The format is stored before the view check, so it is kept even when no view is attached.
        this.leagueFormat = leagueFormat;
        UserLeagueView leagueView = this.view.get();
        if (leagueView == null) {
            return;
        }

        leagueView.resetLeagueName(leagueName);
        loadEnergy();
    }

    public void setSeasonInfo(int seasonId, String seasonName) {
        UserLeagueView leagueView = this.view.get();
        if (leagueView == null) {
            return;
        }
        leagueView.resetSeasonName(seasonName);
        loadEnergy();

    }

    /**
     * Repeats the initial load of both the league and season lists and the energy data.
     */
    public void refresh() {
        load();
    }


    public void hideWindow() {
        UserLeagueView leagueView = this.view.get();
        if (leagueView == null) {
            return;
        }
        leagueView.hideWindow();
    }

    public void setBasePresenter(RFBasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

}
