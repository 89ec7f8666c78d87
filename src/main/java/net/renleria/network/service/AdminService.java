/*
 * Gives screens one shared entry point to the team, league and feedback-message admin endpoints
 * declared in IAdminService. Each method reads the current credential from Account.token() at call
 * time and passes it, with its own arguments, to the Retrofit proxy built by HttpHelper. It then
 * returns that Observable after passing it through Obs.uiWorker.
 */
package net.renleria.network.service;

import net.renleria.live.model.ResponseData;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.response.StatusResponse;

import rx.Observable;

public class AdminService {
    /**
     * Stays null until the first getInstance call creates it, and nothing here resets it
     * afterwards.
     */
    private static AdminService instance;

    /**
     * Built once when the instance is constructed and reused for every request.
     */
    private IAdminService adminApi = HttpHelper.createService(IAdminService.class);

    /**
     * Synchronized so two threads racing on the first call cannot both see null and build separate
     * instances.
     */
    public static synchronized AdminService getInstance() {
        if(instance == null) {
            instance = new AdminService();
        }
        return instance;
    }

    /**
     * 同意传送给管理员的反馈
     */
    public Observable<StatusResponse> agreeMessage(String messageId){
        // The token is read on every call rather than cached, so a login or logout between calls
        // shows up in the next request; it travels in the form field named code.
        return Obs.uiWorker(adminApi.agreeMessage(Account.token(),messageId));
    }

    /**
     * 删除主队员/队长
     */
    public Observable<ResponseData> deleteLeader(String leaderId,String teamId){
        return Obs.uiWorker(adminApi.deleteLeader(Account.token(),leaderId,teamId));
    }

    /**
     * 删除联赛管理员
     */
    public Observable<ResponseData> deleteLeagueAdmin(String leagueId,String leagueAdminId){
        return Obs.uiWorker(adminApi.deleteLeagueAdmin(Account.token(),leagueId,leagueAdminId));
    }

    /**
     * 删除球队管理员
     */
    public Observable<ResponseData> deleteTeamAdmin(String teamAdminId,String teamId){
        return Obs.uiWorker(adminApi.deleteTeamAdmin(Account.token(),teamAdminId,teamId));
    }

    /**
     * 删除队员
     */
    public Observable<JsonParsingResponse> deleteTeamPlayerByAdmin(String teamPlayerId,String teamId){
        // The arguments are reordered here: callers pass the player id first, but the API method
        // takes teamId before the player id.
        return Obs.uiWorker(adminApi.deleteTeamPlayerByAdmin(Account.token(),teamId,teamPlayerId));
    }

    /**
     * 拒绝显示传送的反馈信息
     */
    public Observable<ResponseData> denyMessage(String messageId){
        return Obs.uiWorker(adminApi.denyMessage(Account.token(),messageId));
    }

    /**
     * 获取球队管理员
     */
    public Observable<JsonParsingResponse> getTeamAdmin(String teamId){
        return Obs.uiWorker(adminApi.getTeamAdmin(Account.token(),teamId));
    }

    /**
     * 设置为队长
     */
    public Observable<ResponseData> setLeader(String leaderId,String teamId){
        return Obs.uiWorker(adminApi.setLeader(Account.token(),leaderId,teamId));
    }

    /**
     * 设置球队管理员
     */
    public Observable<ResponseData> setTeamAdmin(String userId,String teamId){
        return Obs.uiWorker(adminApi.setTeamAdmin(Account.token(),userId,teamId));
    }

    /**
     * 转移CEO
     */
    public Observable<RestCodeResponse> transferCEO(String newCEO,String leagueId){
        // Unlike the other calls, this endpoint gets the token in a field named token and answers
        // with a RestCodeResponse.
        return Obs.uiWorker(adminApi.transferCEO(Account.token(),newCEO,leagueId));
    }

    /**
     * 反馈信息结束
     */
    public Observable<ResponseData> unbundlingData(String messageId){
        return Obs.uiWorker(adminApi.unbundlingData(Account.token(),messageId));
    }

    /**
     * 修改联赛管理员
     */
    public Observable<ResponseData> updaterLeagueAdmin(String leagueId,String leagueAdminIds,String adminTypes){
        return Obs.uiWorker(adminApi.updaterLeagueAdmin(Account.token(),leagueId,leagueAdminIds,adminTypes));
    }

}
