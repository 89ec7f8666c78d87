/*
 * Loads a user's leagues, teams or homepage profile through service singletons and reports each
 * outcome to observers as one shared map keyed by kind. Every public fetch clears the map, calls
 * setChange and then subscribes. The success callback stores the data or the EMPTY_VALUE marker,
 * the error callback stores ERROR_VALUE, and both then call notifyObserver with the map; errors
 * also show a toast afterwards. Because the map is cleared when each fetch starts, a notification
 * holds only entries stored since the latest fetch call.
 */
package net.renleria.mvp.userInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.util.CollectionUtil;

/**
 * 此Model用于观察的数据有：
 * 联赛
 * 球队
 * 用户信息
 */

public class UserInfoModel extends BaseModel {

    /**
     * USER_INFO_KEY is what getModelKey returns; the other three keys name entries in the result
     * map.
     */
    public static final String USER_INFO_KEY = "user_info";
    public static final String LEAGUE_KEY = "league";
    public static final String TEAM_KEY = "team";
    public static final String USER_KEY = "user";

    /**
     * Markers stored in place of data, so a map value is either the loaded List or UserNewInfo or
     * one of these strings; readers must check the type before casting.
     */
    public static final String EMPTY_VALUE = "empty";
    public static final String ERROR_VALUE = "error";

    /**
     * The same map object is passed to every notifyObserver call and is cleared by the next fetch.
     */
    private Map<String,Object> resultMap = new HashMap<>();

    private void onLeaguesLoaded(List leagueList){
        // A list that CollectionUtil reports as empty is stored as EMPTY_VALUE rather than as the
        // list.
        if (!CollectionUtil.isEmpty(leagueList)) {
            resultMap.put(LEAGUE_KEY,leagueList);
        } else {
            resultMap.put(LEAGUE_KEY,EMPTY_VALUE);
        }
        notifyObserver(resultMap);
    }

    /**
     * Observers are notified before the toast is shown.
     */
    private void onLeaguesError(Throwable e){
        resultMap.put(LEAGUE_KEY,ERROR_VALUE);
        notifyObserver(resultMap);
        ErrorUtil.toast(e);
    }

    private void onTeamsLoaded(List teamList){
        if (!CollectionUtil.isEmpty(teamList)) {
            resultMap.put(TEAM_KEY, teamList);
        } else {
            resultMap.put(TEAM_KEY,EMPTY_VALUE);
        }
        notifyObserver(resultMap);
    }
    private void onTeamsError(Throwable e){
        resultMap.put(TEAM_KEY,ERROR_VALUE);
        notifyObserver(resultMap);
        ErrorUtil.toast(e);
    }

    private void onUserInfoLoaded(UserNewInfo userNewInfo){
        if(userNewInfo != null){
            resultMap.put(USER_KEY,userNewInfo);
        }else{
            resultMap.put(USER_KEY,EMPTY_VALUE);
        }
        notifyObserver(resultMap);
    }
    private void onUserInfoError(Throwable e){
        resultMap.put(USER_KEY,ERROR_VALUE);
        notifyObserver(resultMap);
        ErrorUtil.toast(e);
    }
    /**
     * 获取联赛
     */
    public void getLeagues(String keyword, int offset, String userId, int count) {
        resultMap.clear();
        setChange();
        // The service takes userId, offset, keyword, count, which differs from this method's
        // keyword, offset, userId, count order.
        LeagueService.getInstance().getUserLeague(userId, offset, keyword, count)
                .subscribe(
                        list -> onLeaguesLoaded(list),
                        throwable -> onLeaguesError(throwable)
                );
    }

    /**
     * 获取球队
     */
    public void getTeams(String keyword, int offset, String userId, int pageNum) {
        resultMap.clear();
        setChange();
        TeamService.getInstance().getUserTeams(keyword, offset,
                userId, pageNum)
                .subscribe(
                        list -> onTeamsLoaded(list),
                        throwable -> onTeamsError(throwable)
                );
    }

    public void getUserInfo(String loginId,long userId){
        resultMap.clear();
        setChange();
        // The long id is sent as its decimal string, so 42 becomes "42".
        UserService.getInstance()
                .getHomePageUserInfo(loginId, userId+"")
                .subscribe(
                        userNewInfo -> onUserInfoLoaded(userNewInfo),
                        throwable -> onUserInfoError(throwable)
                );
    }

    @Override
    public String getModelKey() {
        return USER_INFO_KEY;
    }
}
