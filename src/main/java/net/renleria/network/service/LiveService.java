/*
 * Wraps the live-broadcast endpoints in an eagerly created singleton: each method reads
 * Account.token() when called and passes it with its arguments to the generated service. Methods
 * that return the payload type go through Obs.dataOrErrAsync. Methods that return the full
 * RESTResponse, RestCodeResponse or ResponseData go through Obs.uiWorker.
 */
package net.renleria.network.service;

import java.util.List;
import java.util.Map;

import net.renleria.allleague.FindLiveCover;
import net.renleria.chinaSportLive.bean.FindLiveCoverForChinaSportsLive;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.pojo.PlayBackResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.watermark.LiveShare;

import org.json.JSONObject;

import rx.Observable;

public class LiveService {

    /**
     * Created when the class loads, so getInstance needs no locking; the private constructor
     * blocks other instances.
     */
    private static LiveService instance = new LiveService();
    private static ILiveService service = HttpHelper.createService(ILiveService.class);

    private LiveService() {

    }

    public static LiveService getInstance() {
        return instance;
    }

    /**
     * The token is read when this method runs, not when the Observable is subscribed, so a later
     * token change does not reach a request already built.
     */
    public Observable<String> uploadLiveRecord(LiveRecord liveRecord) {
        return Obs.dataOrErrAsync(service.uploadLiveRecord(Account.token(), liveRecord));
    }

    /**
     * The payload is a map from String keys to Long values.
     */
    public Observable<Map<String, Long>> uploadLiveMessages(List<LiveMessage> liveMessages) {
        return Obs.dataOrErrAsync(service.uploadLiveMessages(Account.token(), liveMessages));
    }

    /**
     * Sends a list of records like uploadScheduleComplete, but without a scheduleId, and returns
     * the whole RESTResponse.
     */
    public Observable<RESTResponse> uploadLiveRecords(List<LiveRecord> liveRecords) {
        return Obs.uiWorker(service.uploadLiveRecords(Account.token(), liveRecords));
    }

    public Observable<String> uploadLiveMessage(LiveMessage liveMessage) {
        return Obs.dataOrErrAsync(service.uploadLiveMessage(Account.token(), liveMessage));
    }

    public Observable<String> uploadScheduleComplete(long scheduleId, List<LiveRecord> liveRecords) {
        return Obs.dataOrErrAsync(service.uploadScheduleComplete(Account.token(), scheduleId,
                liveRecords));
    }

    public Observable<String> liveRecordError(long scheduleId, JSONObject liveRecords) {
        return Obs.dataOrErrAsync(service.liveRecordError(Account.token(), scheduleId,
                liveRecords));
    }

    public Observable<List<FindLiveCover>> getFindLiveList(int offset, int count) {
        return Obs.dataOrErrAsync(service.getFindLiveList(offset, count));
    }

    /**
     * Two overloads take the record id as a long or a String, and each calls the matching service
     * overload.
     */
    public Observable<String> deleteRecord(long scheduleId, long deleteRecordId) {
        return Obs.dataOrErrAsync(service.deleteRecord(Account.token(), scheduleId,
                deleteRecordId));
    }

    public Observable<String> deleteRecord(long scheduleId, String deleteRecordId) {
        return Obs.dataOrErrAsync(service.deleteRecord(Account.token(), scheduleId,
                deleteRecordId));
    }

    public Observable<String> deleteLiveMessage(long scheduleId, long deleteMessageId) {
        return Obs.dataOrErrAsync(service.deleteLiveMessage(Account.token(), scheduleId,
                deleteMessageId));
    }

    public Observable<FindLiveCover> getLiveInfo(String mediaId) {
        return Obs.dataOrErrAsync(service.getLiveInfo(mediaId));
    }

    public Observable<RESTResponse> endLive(String mediaId) {
        return Obs.uiWorker(service.endLive(mediaId, Account.token()));
    }

    public Observable<RESTResponse> checkLive(String scheduleId) {
        return Obs.uiWorker(service.checkLive(scheduleId, Account.token()));
    }

    /**
     * Converts the id to decimal text (for example, 305 becomes "305"), so both overloads reach
     * one request.
     */
    public Observable<RESTResponse> checkLive(long scheduleId) {
        return checkLive(String.valueOf(scheduleId));
    }

    /**
     * Sent at once; the result is not reported back.
     */
    public void updateStatus(String liveId, int status) {
        // Subscription starts here, on what Obs.io sets up. A success is dropped and a failure
        // only prints its stack trace, so the caller never learns the outcome.
        Obs.io(service.updateStatus(liveId, status, Account.token())).subscribe(response -> {
        }, Throwable::printStackTrace);
    }

    public Observable<RESTResponse<Integer>> uploadLiveInfoForChinaSportsLive(FindLiveCoverForChinaSportsLive live) {
        return Obs.uiWorker(service.uploadLiveInfoForChinaSportsLive(Account.token(), live));
    }

    public Observable<RestCodeResponse> livePushStreamAdd(long scheduleId) {
        return Obs.uiWorker(service.livePushStreamAdd(Account.token(), scheduleId));
    }

    public Observable<LiveShare> getLiveShareInfo(String scheduleId) {
        return Obs.dataOrErrAsync(service.getLiveShareInfo(scheduleId));
    }

    /**
     * 查询回放列表
     */
    public Observable<RESTResponse<PlayBackResponse>> fetchHjPlaybackList(Map<String,String> fetchPlayBackMap){
        // Passes the caller's map whole to the service, so its entries decide what is sent; no
        // token is added.
        return Obs.uiWorker(service.fetchHjPlaybackList(fetchPlayBackMap));
    }

    /**
     * Unlike most methods here, the token goes last, after the device serial and the capture path.
     */
    public Observable<ResponseData> uploadDirty(String deviceSN,String videoCapturePath) {
        return Obs.uiWorker(service.uploadDirty(deviceSN,videoCapturePath,Account.token()));
    }
}
