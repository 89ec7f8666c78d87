/*
 * Loads the data for a schedule's intro screen and pushes it to the observers of the base model.
 * getScheduleIntro fetches the intro and the first history page together. onIntroLoaded then turns
 * them into one list of rows, where each section is a title row followed by a content row.
 * getMoreScheduleHistory fetches later pages and passes observers the raw ScheduleHistory instead,
 * so observers tell the two kinds of update apart by payload type.
 */
package net.renleria.mvp.scheduleIntro;

import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

import rx.Observable;

public class ScheduleModel extends BaseModel {
    public static final String MODEL_KEY = "schedule_model_key";
    /**
     * Number of history entries requested per call, both for the first page fetched with the intro
     * and for each later page.
     */
    public static final int HISTORY_PAGE_SIZE = 15;
    private boolean introLoaded;
    /**
     * Reused across intro loads. onIntroLoaded clears and refills it, so a reload does not append
     * a second copy of each section, and observers receive this same list instance each time.
     */
    private List<ScheduleIntro> introItems;

    public void getScheduleIntro(long scheduleId) {

        // zip emits once, only after both requests have produced a value, pairing intro with
        // history. If either request fails, the handler toasts and no rows are built. The history
        // call starts at position 0.
        Observable.zip(ScheduleService.getInstance().getScheduleIntro(scheduleId),
                ScheduleService.getInstance().getScheduleHistory(scheduleId, 0, HISTORY_PAGE_SIZE),
                Pair::create).subscribe(pair -> {

            onIntroLoaded(pair);

        }, ErrorUtil::toast);
    }

    private void onIntroLoaded(Pair<ScheduleIntroItem, ScheduleHistory> pair) {

        ScheduleIntroItem introItem = pair.first;
        ScheduleHistory history = pair.second;

        // Without an intro nothing is rebuilt or notified, so observers keep their previous rows
        // even if history arrived.
        if (introItem == null) return;

        if (introItems == null) introItems = new ArrayList<>();

        introItems.clear();

        if (introItem.getSchedule() != null) {
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_TITLE, null,
                    StringUtil.getStringId(R.string.match_info), null));
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_BASIC_INFO, introItem,
                    StringUtil.getStringId(R.string.match_info), null));
            // The league section is added only for schedule type 1; other types show just the
            // match info section.
            if (introItem.getSchedule().getScheduleType() == 1){
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_TITLE, null,
                    StringUtil.getStringId(R.string.league_info), null));
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_LEAGUE_INFRO, introItem,
                    StringUtil.getStringId(R.string.league_info), null));
            }
        }
        if (!CollectionUtil.isEmpty(introItem.getRepresents())) {
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_TITLE, null,
                    StringUtil.getStringId(R.string.represent), null));
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_represent, introItem,
                    StringUtil.getStringId(R.string.represent), null));
        }

        if (!CollectionUtil.isEmpty(introItem.getReferees())) {
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_TITLE, null,
                    StringUtil.getStringId(R.string.label_referee), null));
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_referee, introItem,
                    StringUtil.getStringId(R.string.label_referee), null));
        }

        if (!CollectionUtil.isEmpty(introItem.getRecords())) {
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_TITLE, null,
                    StringUtil.getStringId(R.string.title_mytech), null));
            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_record, introItem,
                    StringUtil.getStringId(R.string.title_mytech), null));
        }

        if (history != null && !CollectionUtil.isEmpty(history.getSchedules())) {

            Standings standings = history.getStandings();

            // With no standings the title stays the plain history label. With standings and a home
            // team name, the name plus win and loss counts are appended, and the tie count is
            // added only when nonzero (3 wins, 2 losses, 0 ties gives no tie part). With standings
            // but an empty name the title becomes empty.
            String teamName2v2Title = StringUtil.getStringId(R.string.history_beat);

            if (standings != null) {
                String curHomeTeamName = history.getCurHomeTeamName();
                if (!TextUtils.isEmpty(curHomeTeamName)) {
                    teamName2v2Title += ("( " + curHomeTeamName + " " + standings.getWinCount() + "胜" + standings.getLoseCount() + "负" + (standings.getTieCount() == 0 ? "" : (standings.getTieCount() + "平")) + ")");
                } else {
                    teamName2v2Title = "";
                }
            }

            introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_TITLE, null, teamName2v2Title, null));

            for (NewSchedule newSchedule : history.getSchedules()) {
                // Every history row is stamped with this page's list size before being added, e.g.
                // 15 for a full first page.
                newSchedule.setHistoryCount(history.getSchedules().size());
                introItems.add(new ScheduleIntro(ScheduleIntro.SCHEDULE_INTERO_HISTORY, null, teamName2v2Title, newSchedule));
            }
        }

        setChange();
        notifyObserver(introItems);
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }

    /**
     * Fetches a later history page; startPage goes straight to the service with the same page
     * size, and results are not merged into introItems.
     */
    public void getMoreScheduleHistory(long scheduleId, int startPage) {
        ScheduleService.getInstance().getScheduleHistory(scheduleId, startPage, HISTORY_PAGE_SIZE)
                .subscribe(newScheduleHistory -> {

                    onHistoryLoaded(newScheduleHistory);

                }, ErrorUtil::toast);
    }

    private void onHistoryLoaded(ScheduleHistory newScheduleHistory) {
        // A null or empty page notifies nobody, so observers get no separate end-of-list signal.
        if (newScheduleHistory == null || CollectionUtil.isEmpty(newScheduleHistory.getSchedules())
                ) {
            return;
        }

        setChange();
        notifyObserver(newScheduleHistory);
    }
}
