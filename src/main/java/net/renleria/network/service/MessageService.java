/*
 * Wraps the message HTTP interface in Rx observables that attach the current account token and
 * hand each call to an Obs helper. For message actions, the response state becomes either a single
 * Nothing or a typed error. agree, cancel and reject all go through processAction with a fixed
 * action string, and commitApplicationEdit reuses the same resultMapper, so one state table
 * decides all their outcomes. Reads either pass through an Obs helper unchanged or, for
 * getTeamApplicationInfo, apply their own state table.
 */
package net.renleria.network.service;

import java.util.ArrayList;
import java.util.List;

import net.renleria.live.model.ResponseData;
import net.renleria.message.Message;
import net.renleria.message.error.ApplicationCanceledException;
import net.renleria.message.error.ApplicationHandledExcetion;
import net.renleria.message.error.OverMaxManagedTeamCountException;
import net.renleria.message.error.PlayerCountLimitException;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.message.ApplicationAcceptedException;
import net.renleria.network.error.message.ApplicationRejectedException;
import net.renleria.network.pojo.LeagueMessageCount;
import net.renleria.network.pojo.MessageSummery;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.network.pojo.TeamInfo;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;

import rx.Observable;
import rx.functions.Func1;

public class MessageService {

    /**
     * Shared by every action call. State 1 emits one Nothing and completes, and each listed
     * non-success state becomes an onError carrying a specific exception. Any other state,
     * including 0 or a negative value, ends in BadResponseError, so an unlisted state is never
     * treated as success.
     */
    private static final Func1<RESTResponse, Observable<? extends Nothing>> resultMapper = rest -> {
        int state = rest.getState();
        switch (state){
            case 1:
                return Observable.just(new Nothing());
            case 40114:
                return Observable.error(new OverMaxManagedTeamCountException(rest, -1));
            case 40113:
            case 40115:
                // 服务端在 object 中返回人数上限
                int playerCountLimit = -1;
                try {
                    // String.valueOf turns a null object into the text "null", so a missing limit
                    // is caught below and leaves -1. So is any text that is not a plain integer,
                    // such as "12.0". An object of 12 gives a limit of 12.
                    playerCountLimit = Integer.valueOf(String.valueOf(rest.getObject()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return Observable.error(new PlayerCountLimitException(rest, playerCountLimit));
            case 41000:
                // 41000 and 41001 share one exception type and are told apart only by the second
                // argument, 1 or 2.
                return Observable.error(new ApplicationHandledExcetion(rest, 1));
            case 41001:
                return Observable.error(new ApplicationHandledExcetion(rest, 2));
            case 41002:
                return Observable.error(new ApplicationCanceledException(rest));
            default:
                return Observable.error(new BadResponseError(rest));
        }
    };

    private static MessageService instance = new MessageService();

    private static IMessageService service = HttpHelper.createService(IMessageService.class);

    private MessageService() {
    }

    /**
     * The mapper is attached to the raw call before Obs.uiWorker wraps it. The action text is sent
     * as given, and the public callers pass "agree", "cancel" or "refuse".
     */
    private Observable<Nothing> processAction(long messageId, String action){
        return Obs.uiWorker(service.process(Account.token(), messageId, action).switchMap(resultMapper));
    }

    public static MessageService getInstance() {
        return instance;
    }

    public Observable<Nothing> agree(long messageId){
        return processAction(messageId, "agree");
    }

    public Observable<Nothing> cancel(long messageId){
        return processAction(messageId, "cancel");
    }

    /**
     * 提交修改后的申请结果
     *
     * @param messageId       messageId
     * @param updatedTeamInfo 修改后的申请信息
     * @return messages
     */
    public Observable<Nothing> commitApplicationEdit(long messageId, TeamApplicationInfo updatedTeamInfo) {
        // Precondition: updatedTeamInfo and its players list are non-null. Only players flagged by
        // getIsapply are sent, and userIds and jerseyNumbers grow together, so index i in both
        // refers to the same player. Example: three players flagged true, false, true send two ids
        // and their two lucky numbers. If none is flagged, both lists are sent empty.
        List<TeamApplicationInfo.Player> users = updatedTeamInfo.getPlayers();
        TeamInfo team = new TeamInfo();
        List<Long> userIds = new ArrayList<>(users.size());
        List<Integer> jerseyNumbers = new ArrayList<>(users.size());
        for (TeamApplicationInfo.Player player : users) {
            if (player.getIsapply()) {
                userIds.add(player.getUserId());
                jerseyNumbers.add(player.getLuckyNumber());
            }
        }
        team.setUserIds(userIds);
        team.setJerseyNumbers(jerseyNumbers);
        // Here resultMapper is attached after Obs.uiWorker, the reverse of the order in
        // processAction.
        return Obs.uiWorker(service.commitApplicationInfoEdit(Account.token(), messageId, team)).switchMap(resultMapper);
    }

    public Observable<ResponseData> downAdminMessAges(String type, String page, String length) {
        return Obs.uiWorker(service.downAdminMessAges(type, page, Account.token(), length));
    }

    /**
     * 获取联赛消息数量
     *
     * @return messages
     */
    public Observable<RESTResponse<LeagueMessageCount>> fetchLeagueMessageCount(long leagueId) {
        return Obs.uiWorker(service.fetchLeagueMessageCount(Account.token(), leagueId));
    }

    public Observable<TeamApplicationInfo> getFullTeamApplicationInfo(long messageId){
        return Obs.dataOrErrAsync(service.getFullTeamApplicationInfo(Account.token(), messageId));
    }

    /**
     * 获取联赛消息
     *
     * @param currentPage 页码
     * @param pageSize    数量
     * @return messages
     */
    public Observable<List<Message>> getLeagueMessage(int currentPage, int pageSize) {
        // Sends type 1, where getTeamMessage sends 2 and getUserMessage sends 4. No token argument
        // is passed.
        return Obs.dataOrErrAsyncRestCode(service.getMessage(1, currentPage, pageSize));
    }

    /**
     * 所有消息总结
     *
     * @return summeries
     */
    public Observable<List<MessageSummery>> getMessageSummery() {
        return Obs.dataOrErrAsync(service.getMessageSummery(Account.token()));
    }

    /**
     * 获取完整的球队申请信息
     *
     * @param messageId 消息id
     * @return application info
     */
    public Observable<TeamApplicationInfo> getTeamApplicationInfo(long messageId) {
        // Uses its own state table. Codes 41000 and 41001, which resultMapper turns into
        // ApplicationHandledExcetion, here become ApplicationAcceptedException (carrying the
        // response object) and ApplicationRejectedException. 41002 maps the same way in both
        // tables, and only state 1 emits the application info.
        return Obs.uiWorker(service.getTeamApplicationInfo(Account.token(), messageId)).switchMap(rest -> {
            int state = rest.getState();
            switch (state){
                case 41000:
                    return Observable.error(new ApplicationAcceptedException(rest, rest.getObject()));
                case 41001:
                    return Observable.error(new ApplicationRejectedException(rest));
                case 41002:
                    return Observable.error(new ApplicationCanceledException(rest));
                case 1:
                    return Observable.just(rest.getObject());
                default:
                    return  Observable.error(new BadResponseError(rest));
            }
        });
    }

    /**
     * 获取球队消息
     *
     * @param currentPage 页码
     * @param pageSize    数量
     * @return messages
     */
    public Observable<List<Message>> getTeamMessage(int currentPage, int pageSize) {
        return Obs.dataOrErrAsyncRestCode(service.getMessage(2, currentPage, pageSize));
    }

    public Observable<Integer> getUnreadMsgCount() {
        return Obs.dataOrErrAsync(service.getUnreadMsgCount(Account.token()));
    }

    /**
     * 获取个人消息
     *
     * @param currentPage 页码
     * @param pageSize    数量
     * @return messages
     */
    public Observable<List<Message>> getUserMessage(int currentPage, int pageSize) {
        return Obs.dataOrErrAsyncRestCode(service.getMessage(4, currentPage, pageSize));
    }

    /**
     * 是否有新的关注
     */
    public Observable<Boolean> hasNewAttention(String userId, String contentId) {
        return Obs.dataOrErrAsync(service.hasNewAttention(userId, contentId));
    }

    public Observable<RESTResponse> hasReadMessage(String mid) {
        return Obs.uiWorker(service.hasReadMessage(Account.token(), mid));
    }

    public Observable<ResponseData> loadAdminMessDetail(String messId) {
       return Obs.uiWorker(service.loadAdminMessDetail(Account.token(), messId));
    }

    /**
     * The action text sent is "refuse".
     */
    public Observable<Nothing> reject(long messageId) {
        return processAction(messageId, "refuse");
    }


}
