/*
 * Issues league and team network requests and reports their outcome: paged league lists go to
 * observers through the base model, while delete and pin actions answer with toasts. getLeagues
 * subscribes onLeaguesLoaded and onLoadError to one page of results. A successful delete or pin
 * sets the static pendingRefresh flag on the matching feed fragment so that feed can reload, and a
 * successful delete also posts a user_dynamic_has_changed event.
 */
package net.renleria.mvp.screeningLeague;

import android.app.Activity;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.leaguepage.LeagueFeedFragment;
import net.renleria.mvp.base.BaseModel;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.teampage.TeamFeedFragment;
import net.renleria.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;

public class LeagueModel extends BaseModel {

    public static final String LEAGUE_KEY = "key_league";
    public static final int PAGE_SIZE = 10;
    /**
     * Sent to observers instead of a list when a page comes back empty, so they can tell an empty
     * page apart from an error, which notifies with no argument.
     */
    public static final String EMPTY_MARK = "empty";

    private void onLeaguesLoaded(List leagues) {
        setChange();
        if (!CollectionUtil.isEmpty(leagues)) {
            notifyObserver(leagues);
        } else {
            notifyObserver(EMPTY_MARK);
        }
    }

    private void onLoadError(Throwable throwable) {
        ErrorUtil.toast(throwable);
        notifyObserver();
    }


    @Override
    public String getModelKey() {
        return LEAGUE_KEY;
    }

    /**
     * Asks for PAGE_SIZE items starting at offset, so the third page uses offset 20 when the
     * caller steps by PAGE_SIZE.
     */
    public void getLeagues(String titleType, String id, int offset) {
        LeagueService.getInstance()
                .getLeagues(titleType, id, offset, PAGE_SIZE)
                .subscribe(this::onLeaguesLoaded, this::onLoadError);
    }


    public void deleteMedia(boolean isTeam, long id, long mediaId, String mediaType, Activity
            activity) {
        // isTeam picks TeamService or LeagueService; both take the ids as strings and treat status
        // 1 as success.
        if (isTeam) {
            TeamService.getInstance().deleteMedia("" + id, "" + mediaId, mediaType)
                    .subscribe(data -> {
                        if (data != null && data.getStatus() == 1) {
                            TeamFeedFragment.pendingRefresh = true;
                            Toaster.show("删除成功");
                            EventBus.getDefault().post(new CommonEventBusEvent("user_dynamic_has_changed"));
                        } else {
                            Toaster.show("删除失败");
                        }

                    }, ErrorUtil::toast);
        } else {
            LeagueService.getInstance().deleteMedia("" + id, "" + mediaId, mediaType)
                    .subscribe(
                            data -> {
                                if (data != null && data.getStatus() == 1) {
                                    LeagueFeedFragment.pendingRefresh = true;
                                    Toaster.show("删除成功");
                                    EventBus.getDefault().post(new CommonEventBusEvent("user_dynamic_has_changed"));
                                } else {
                                    Toaster.show("删除失败");
                                }

                            },
                            e -> {
                                // On the league path any error shows the failure toast, whereas
                                // the team path passes errors to ErrorUtil.toast.
                                Toaster.show("删除失败");
                            }
                    );
        }
    }

    public void topModel(boolean teamType, boolean isTop, long feedId,
                         String type, Activity activity, long leagueId) {
        if (teamType) {
            // The flag sent is the inverse of isTop: an item already on top (isTop true) sends 0,
            // otherwise 1; leagueId is sent as the first id on both paths.
            TeamService.getInstance().topMedia("" + leagueId, "" + feedId, type,
                    "" + (isTop ? 0 : 1))
                    .subscribe(
                            data -> {
                                if (data != null && data.getStatus() == 1) {
                                    // Only the feed fragment's refresh flag is set here; unlike
                                    // deleteMedia, no event is posted.
                                    TeamFeedFragment.pendingRefresh = true;
                                    Toaster.show("设置成功");
                                } else {
                                    Toaster.show("设置失败");
                                }

                            },
                            ErrorUtil::toast
                    );
        } else {
            LeagueService.getInstance().topMedia("" + leagueId, "" + feedId, type,
                    "" + (isTop ? 0 : 1))
                    .subscribe(
                            data -> {
                                if (data != null && data.getStatus() == 1) {
                                    LeagueFeedFragment.pendingRefresh = true;
                                    Toaster.show("设置成功");
                                } else {
                                    Toaster.show("设置失败");
                                }

                            },
                            ErrorUtil::toast
                    );
        }

    }
}
