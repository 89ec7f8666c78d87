/*
 * Exposes each live-related endpoint of ILiveService as a method on one shared instance. A method
 * either passes ids and paging numbers straight to the service, or first wraps a JSON string in an
 * okhttp3 RequestBody typed application/json with UTF-8. Every method except
 * uploadScheduleComplete then passes the service's Observable through Obs.uiWorker; that one uses
 * Obs.dataOrErrAsync and adds the account token itself. Nothing here keeps state between calls
 * beyond the two static fields.
 */
package renleria.live.manager;

import java.util.List;
import net.renleria.assistant.event.CustomWatermarkEntry;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.TimePatchEntry;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.HttpHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import renleria.live.entry.AdvertEntry;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.DevicePreparePictureEntry;
import renleria.live.entry.DeviceStreamInfoEntry;
import renleria.live.entry.DisableMsgEntry;
import renleria.live.entry.GiftInfoEntry;
import renleria.live.entry.LiveAdminEntry;
import renleria.live.entry.LiveDataEntry;
import renleria.live.entry.LiveDynamicEntry;
import renleria.live.entry.LiveHeartEntry;
import renleria.live.entry.LiveHistoryEntry;
import renleria.live.entry.LiveMonitorEntry;
import renleria.live.entry.LiveReviewEntry;
import renleria.live.entry.LiveRoomCountEntry;
import renleria.live.entry.LiveRoomEntry;
import renleria.live.entry.LiveRoomStreamInfoEntry;
import renleria.live.entry.LiveSettingEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.RoomInfoEntry;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.entry.StarLiveEntry;
import renleria.live.entry.UserStatusEntry;
import rx.Observable;

/**
 * 直播接口：包装 ILiveService，JSON 参数转成请求体，结果回到主线程
 */
public class LiveService {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static LiveService instance = new LiveService();
    /**
     * Built once at class load by HttpHelper and shared by every method; if creation throws, the
     * class fails to initialize and no method is usable.
     */
    private static ILiveService service = HttpHelper.createService(ILiveService.class);

    private LiveService() {
    }

    public static LiveService getInstance() {
        return instance;
    }

    /**
     * Sends only the content id as a plain argument; no JSON body is built, and the result carries
     * no typed data.
     */
    public Observable<RestCodeResponse> replaceOtherLive(int liveContentId) {
        return Obs.uiWorker(service.replaceOtherLive(liveContentId));
    }

    /**
     * 返回类型不带泛型：调用方按 CreateRoomEntry 或 Object 读取 data
     */
    public Observable<RestCodeResponse> createLiveRoom(String json) {
        // The pattern every JSON method repeats: the string is turned into UTF-8 body bytes right
        // in this call, before anything subscribes, so a null json throws here rather than
        // reaching the Observable. Each call builds its own body; none is reused.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker((Observable) service.createLiveRoom(body));
    }

    /**
     * Paging travels as separate arguments and the filters in the body; the page's rooms come back
     * typed as LiveRoomEntry inside RecordsBean.records.
     */
    public Observable<RestCodeResponse<RecordsBean<LiveRoomEntry>>> getLiveRoom(int currentPage, int pageSize, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getLiveRoom(currentPage, pageSize, body));
    }

    public Observable<RestCodeResponse<LiveStreamInfoEntry>> getLiveStudioStreamInfo(int liveStudioId) {
        return Obs.uiWorker(service.getLiveStudioStreamInfo(liveStudioId));
    }

    public Observable<RestCodeResponse<LiveRoomStreamInfoEntry>> getLiveRoomStreamInfo(int liveStudioId) {
        return Obs.uiWorker(service.getLiveRoomStreamInfo(liveStudioId));
    }

    public Observable<RestCodeResponse<LiveRoomEntry>> getRoomDetail(int studioId) {
        return Obs.uiWorker(service.getRoomDetail(studioId));
    }

    /**
     * Same endpoint that actionMonitor calls when the user is not yet a monitor; both paths build
     * an identical body from the JSON.
     */
    public Observable<RestCodeResponse> addMonitor(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.addMonitor(body));
    }

    public Observable<RestCodeResponse<RecordsBean>> getLiveRoomList(int currentPage, int pageSize, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The raw cast yields a raw RecordsBean, so the records arrive without an element type and
        // callers must treat each one as a plain Object.
        return Obs.uiWorker((Observable) service.getLiveRoomList(currentPage, pageSize, body));
    }

    /**
     * Returns the finished and unfinished room counts for one league id.
     */
    public Observable<RestCodeResponse<LiveRoomCountEntry>> getLiveRoomCount(long leagueId) {
        return Obs.uiWorker(service.getLiveRoomCount(leagueId));
    }

    /**
     * Paged the same way as getLiveRoom, but each record is a LiveHistoryEntry.
     */
    public Observable<RestCodeResponse<RecordsBean<LiveHistoryEntry>>> getLiveHistory(int currentPage, int pageSize, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getLiveHistory(currentPage, pageSize, body));
    }

    /**
     * Takes both an int plan id and a separate string id; the result pairs content items with
     * operation logs.
     */
    public Observable<RestCodeResponse<LiveReviewEntry>> getLivePlanDetail(int livePlanId, String id) {
        return Obs.uiWorker(service.getLivePlanDetail(livePlanId, id));
    }

    /**
     * Settings are fetched with a JSON body rather than an id argument; updateLiveSetting sends
     * changes the same way.
     */
    public Observable<RestCodeResponse<LiveSettingEntry>> getLiveSetting(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getLiveSetting(body));
    }

    /**
     * Also reached through actionMonitor when isMonitor is true.
     */
    public Observable<RestCodeResponse> removeLiveMonitor(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.removeLiveMonitor(body));
    }

    public Observable<RestCodeResponse<RoomInfoEntry>> getRoomInfo(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getRoomInfo(body));
    }

    public Observable<RestCodeResponse> removeRoom(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.removeRoom(body));
    }

    /**
     * The int version is passed through unchanged; the whole gift list arrives in one response,
     * without paging.
     */
    public Observable<RestCodeResponse<List<GiftInfoEntry>>> getGiftListInfo(int version) {
        return Obs.uiWorker(service.getGiftListInfo(version));
    }

    /**
     * Returns a typed StarLiveEntry, unlike endLive, whose response carries no typed data.
     */
    public Observable<RestCodeResponse<StarLiveEntry>> startLive(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.startLive(body));
    }

    /**
     * Both content ids are plain strings passed straight through; the reply has the same
     * RoomInfoEntry shape as getRoomInfo.
     */
    public Observable<RestCodeResponse<RoomInfoEntry>> exchangeMatch(String oldContentId, String newContentId) {
        return Obs.uiWorker(service.exchangeMatch(oldContentId, newContentId));
    }

    /**
     * Returns the full list of DisableMsgEntry items at once, not a RecordsBean page.
     */
    public Observable<RestCodeResponse<List<DisableMsgEntry>>> getDisableList(int studioId, int type) {
        return Obs.uiWorker(service.getDisableList(studioId, type));
    }

    /**
     * Heartbeat keyed by live id alone; liveHeartbeat is the variant that also sends the user id.
     */
    public Observable<RestCodeResponse<LiveHeartEntry>> sendHeartBeat(String live_id) {
        return Obs.uiWorker(service.sendHeartBeat(live_id));
    }

    public Observable<RestCodeResponse> liveLater(String liveId) {
        return Obs.uiWorker(service.liveLater(liveId));
    }

    public Observable<RestCodeResponse<UserStatusEntry>> getUserStatus(String userId, String Id) {
        return Obs.uiWorker(service.getUserStatus(userId, Id));
    }

    /**
     * Also reached through actionUser when disabled is false.
     */
    public Observable<RestCodeResponse> disableUser(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.disableUser(body));
    }

    public Observable<RestCodeResponse> creatorTransfer(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.creatorTransfer(body));
    }

    /**
     * Also reached through actionUser when disabled is true.
     */
    public Observable<RestCodeResponse> ableUser(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.ableUser(body));
    }

    public Observable<RestCodeResponse> endLive(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.endLive(body));
    }

    /**
     * endType is forwarded as an int and the content id as a string, with no body; endLive takes a
     * JSON body instead.
     */
    public Observable<RestCodeResponse> endLiveContent(String liveContentId, int endType) {
        return Obs.uiWorker(service.endLiveContent(liveContentId, endType));
    }

    /**
     * Unlike getAdminList, monitors come back as one full list rather than a RecordsBean page.
     */
    public Observable<RestCodeResponse<List<LiveMonitorEntry>>> getLiveMonitor(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getLiveMonitor(body));
    }

    public Observable<RestCodeResponse<RecordsBean<LiveAdminEntry>>> getAdminList(int page, int pageSize, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getAdminList(page, pageSize, body));
    }

    /**
     * Returns the saved plan items as a list of SaveLivePlanEntry.
     */
    public Observable<RestCodeResponse<List<SaveLivePlanEntry>>> saveLivePlan(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.saveLivePlan(body));
    }

    public Observable<RestCodeResponse<List<AdvertEntry>>> getAdvert(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getAdvert(body));
    }

    public Observable<RestCodeResponse> clickAdvert(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.clickAdvert(body));
    }

    public Observable<RestCodeResponse<LiveDataEntry>> getLiveData(int studio) {
        return Obs.uiWorker(service.getLiveData(studio));
    }

    public Observable<RestCodeResponse<RecordsBean>> getMatchList(int page, int pageSize, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Same raw cast as getLiveRoomList, so these records also arrive as plain Objects.
        return Obs.uiWorker((Observable) service.getMatchList(page, pageSize, body));
    }

    public Observable<RestCodeResponse<LiveDynamicEntry>> getLiveHotNews(int studio, int lastLiveRecordId) {
        // The int record id is sent as its decimal string, so 125 becomes "125".
        return Obs.uiWorker(service.getLiveHotNews(studio, String.valueOf(lastLiveRecordId)));
    }

    public Observable<RestCodeResponse<List<MatchListEntry>>> getTeamMatch(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getTeamMatch(body));
    }

    public Observable<RestCodeResponse> reportBarrage(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.reportBarrage(body));
    }

    public Observable<RestCodeResponse> feedbackRoom(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.feedbackRoom(body));
    }

    /**
     * Deletes by studio id alone, while markUpload sends its data as a JSON body.
     */
    public Observable<RestCodeResponse> markDelete(int liveStudioId) {
        return Obs.uiWorker(service.markDelete(liveStudioId));
    }

    public Observable<RestCodeResponse> markUpload(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.markUpload(body));
    }

    public Observable<RestCodeResponse> startLiveUnBasket(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.startLiveUnBasket(body));
    }

    /**
     * Starting sends a JSON body, but stopping needs only the studio id.
     */
    public Observable<RestCodeResponse> stopLiveUnBasket(int liveStudioId) {
        return Obs.uiWorker(service.stopLiveUnBasket(liveStudioId));
    }

    public Observable<RestCodeResponse> updateLiveSetting(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.updateLiveSetting(body));
    }

    public Observable<RestCodeResponse> allSwitchSpeak(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.allSwitchSpeak(body));
    }

    public Observable<RestCodeResponse> stopLastLive(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.stopLastLive(body));
    }

    /**
     * Takes no arguments; the maximum bitrate arrives as an Integer inside the response data.
     */
    public Observable<RestCodeResponse<Integer>> getMaxBitrate() {
        return Obs.uiWorker(service.getMaxBitrate());
    }

    public Observable<RestCodeResponse> addDevice(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.addDevice(body));
    }

    /**
     * Looked up by a long league id; every matching device comes back in one list.
     */
    public Observable<RestCodeResponse<List<CameraDeviceEntry>>> getCameraDeviceList(long leagueId) {
        return Obs.uiWorker(service.getCameraDeviceList(leagueId));
    }

    /**
     * Looked up by device serial number rather than by a numeric id.
     */
    public Observable<RestCodeResponse<CameraDeviceEntry>> getRYDeviceInfo(String serialNumber) {
        return Obs.uiWorker(service.getRYDeviceInfo(serialNumber));
    }

    public Observable<RestCodeResponse> checkDeviceUse(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.checkDeviceUse(body));
    }

    /**
     * The only method here whose typed result is a BaseSocketResponse.
     */
    public Observable<RestCodeResponse<BaseSocketResponse>> ryDeviceCmd(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.ryDeviceCmd(body));
    }

    public Observable<RestCodeResponse> startDevicePushRY(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.startDevicePushRY(body));
    }

    public Observable<RestCodeResponse> startPreLive(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.startPreLive(body));
    }

    public Observable<RestCodeResponse<CameraDeviceEntry>> getLivingCameraDevice(long scheduleId, int sportType) {
        return Obs.uiWorker(service.getLivingCameraDevice(scheduleId, sportType));
    }

    public Observable<RestCodeResponse> stopDevicePushRY(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.stopDevicePushRY(body));
    }

    /**
     * Same LiveRoomCountEntry result as getLiveRoomCount, but keyed by competition, season and
     * project type instead of a league id.
     */
    public Observable<RestCodeResponse<LiveRoomCountEntry>> getStudioCount(long competitionId, long compSeasonId, int projectType) {
        return Obs.uiWorker(service.getStudioCount(competitionId, compSeasonId, projectType));
    }

    public Observable<RestCodeResponse<DeviceStreamInfoEntry>> getPreUrl(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getPreUrl(body));
    }

    /**
     * Sends no sportType; getStreamInfoByBasket is the variant that adds one.
     */
    public Observable<RestCodeResponse<LiveStreamInfoEntry>> getStreamInfo(String sourceId, int sourceType) {
        return Obs.uiWorker(service.getStreamInfo(sourceId, sourceType));
    }

    /**
     * The result is a Boolean in data, as with stopPreLive, while stopDevicePush returns no typed
     * data.
     */
    public Observable<RestCodeResponse<Boolean>> startDevicePush(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.startDevicePush(body));
    }

    public Observable<RestCodeResponse> stopDevicePush(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.stopDevicePush(body));
    }

    public Observable<RestCodeResponse<Boolean>> stopPreLive(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.stopPreLive(body));
    }

    /**
     * Reads time patch info with a JSON body; updateDeviceTimePatchInfo writes it back the same
     * way.
     */
    public Observable<RestCodeResponse<TimePatchEntry>> getDeviceTimePatchInfo(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getDeviceTimePatchInfo(body));
    }

    public Observable<RestCodeResponse> updateDeviceTimePatchInfo(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.updateDeviceTimePatchInfo(body));
    }

    public Observable<RestCodeResponse<List<CustomWatermarkEntry>>> getCustomWatermark(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(service.getCustomWatermark(body));
    }

    /**
     * Both the serial number and the type are passed as strings, with no body.
     */
    public Observable<RestCodeResponse<DevicePreparePictureEntry>> getDevicePreparePicture(String serialNumber, String type) {
        return Obs.uiWorker(service.getDevicePreparePicture(serialNumber, type));
    }

    /**
     * 篮球赛程（true）走原接口，其他项目的比赛按 sportType 2 查询
     */
    public Observable<RestCodeResponse<ScdStudioInfoEntry>> getScdStudioInfo(long scheduleId, boolean isBasketball) {
        // The ternary evaluates only the chosen branch, so only one service request is built;
        // isBasketball false calls getScdStudioInfoNoBasket(scheduleId, 2).
        return Obs.uiWorker(isBasketball ? service.getScdStudioInfo(scheduleId)
                : service.getScdStudioInfoNoBasket(scheduleId, 2));
    }

    /**
     * sportType 1 为篮球赛程，2 为其他项目的比赛
     */
    public Observable<RestCodeResponse<LiveStreamInfoEntry>> getStreamInfoByBasket(String sourceId, int sourceType, boolean isBasketball) {
        // One endpoint serves both cases and only the third argument changes: isBasketball true
        // sends 1, with sourceId and sourceType unchanged.
        return Obs.uiWorker(service.getStreamInfoByBasket(sourceId, sourceType, isBasketball ? 1 : 2));
    }

    public Observable<RestCodeResponse<LiveHeartEntry>> liveHeartbeat(String studioId, String contentId) {
        // Account.uid() is read on each call, so the id sent is whoever is logged in at that
        // moment, not a value the caller supplies.
        return Obs.uiWorker(service.liveHeartbeat(studioId, Account.uid(), contentId));
    }

    /**
     * isMonitor 为操作前的状态：已是监测员则解除，否则设为监测员
     */
    public Observable<RestCodeResponse> actionMonitor(boolean isMonitor, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Both endpoints receive the same body: isMonitor true calls removeLiveMonitor, and false
        // calls addMonitor.
        return Obs.uiWorker(isMonitor ? service.removeLiveMonitor(body) : service.addMonitor(body));
    }

    /**
     * disabled 为操作前的状态（已踢出/已禁言）：为 true 时解除，否则执行
     */
    public Observable<RestCodeResponse> actionUser(boolean disabled, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Both endpoints receive the same body: disabled true calls ableUser, and false calls
        // disableUser.
        return Obs.uiWorker(disabled ? service.ableUser(body) : service.disableUser(body));
    }

    public Observable<String> uploadScheduleComplete(long scheduleId, List<LiveRecord> liveRecords) {
        // Unlike every other method here, this returns Observable<String> through
        // Obs.dataOrErrAsync, sends Account.token() as an explicit argument, and passes the
        // LiveRecord list as is rather than a JSON string.
        return Obs.dataOrErrAsync(service.uploadScheduleComplete(Account.token(), scheduleId, liveRecords));
    }
}
