/*
 * Wraps the Retrofit API interface for the live-room backend in an eagerly created singleton. Each
 * method shapes its arguments into the form fields or multipart parts its endpoint expects. The
 * API proxy is built once when the class loads, and every call passes the interface's Observable
 * through Obs.uiWorker before returning it.
 */
package cn.alsafen.liveplus.http.service;

import android.text.TextUtils;

import cn.alsafen.liveplus.bean.AssLiveLogin;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.renleria.network.Obs;
import net.renleria.network.pojo.PlayBackResponse;
import net.renleria.network.service.HttpHelper;
import net.renleria.util.CLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ChinaSportsService {

    private static ChinaSportsService instance = new ChinaSportsService();
    private static IChinaSportsService apiService = HttpHelper.createService(IChinaSportsService.class);

    private ChinaSportsService() {
    }

    public static ChinaSportsService getInstance() {
        return instance;
    }

    /**
     * Sends the three values as form fields with no local checks.
     */
    public Observable<BaseResponse<ThirdLoginUserinfo>> loginLiveRoom(String uid, String sign, String appId) {
        return Obs.uiWorker(apiService.loginLiveRoom(uid, sign, appId));
    }

    public Observable<BaseResponse<AssLiveLogin>> fetchLiveInfo(String liveId,String server,String sign,String appid) {
        // token and roomNum are left out entirely when null or empty, while app and liveId are
        // always sent.
        HashMap<String ,String> map = new HashMap<String,String>();
        if(!TextUtils.isEmpty(liveId))
            map.put("token",liveId);
        if(!TextUtils.isEmpty(server))
            map.put("roomNum", server);
        map.put("app", sign);
        map.put("liveId", appid);
        return Obs.uiWorker(apiService.fetchLiveInfo(map));
    }
    public Observable<BaseResponse<String>> fetchLiveTypeInfo(String roomNum,String uuid) {
        // roomId is always sent; token is sent only when uuid is non-empty.
        HashMap<String ,String> map = new HashMap<String, String>();
        map.put("roomId",roomNum);
        if(!TextUtils.isEmpty(uuid)){
            map.put("token",uuid);
        }
        return Obs.uiWorker(apiService.fetchLiveTypeInfo(map));
    }

    public Observable<BaseResponse<FetchLiveInfoResponse>> fetchUserInfoByRoomId(String roomUserId) {
        return Obs.uiWorker(apiService.fetchUserInfoByRoomId(roomUserId));
    }

    public Observable<BaseResponse<PlayBackResponse>> fetchPlayBackInfo(String liveId,String serverType,String sign,String appid) {
        return Obs.uiWorker(apiService.fetchPlaybackInfo(liveId,serverType,sign,appid));
    }

    public Observable<NotifyLiveResponse<String>> startNotifyLive(String uuid, String act
            , String orientation, String equipment, String roomId) {
        return Obs.uiWorker(apiService.startNotifyLive(uuid, act, orientation, equipment, roomId));
    }

    public Observable<NotifyLiveResponse<NotifyLiveDescResponse>> stopNotifyLive(String uuid, String act
            , String orientation, String equipment, String roomId) {
        return Obs.uiWorker(apiService.stopNotifyLive(uuid, act, orientation, equipment, roomId));
    }

    public Observable<EditRoomTitleResponse> editRoomTitle(String token, String title, String coverUrl) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        // Each map key becomes a multipart part name, and text values go as text/plain parts.
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        params.put("roomTitle", RequestBody.create(MediaType.parse("text/plain"), title));
        // The file at coverUrl is only wrapped here; OkHttp reads it when the request body is
        // written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), new File(coverUrl));
        // falls back to the raw path when encoding fails
        String fileName = coverUrl;
        try {
        	// Only the last path segment is sent, URL-encoded, so pics/my cover.jpg becomes
        	// my+cover.jpg.
        	fileName = URLEncoder.encode(new File(coverUrl).getName(), "utf-8");
        } catch (Exception e) {
        	CLog.error("raytest", "upload cover error");
        }
        // Retrofit writes the key into the Content-Disposition header as name="key". This key
        // closes the name after img and appends a filename attribute, giving name="img";
        // filename="my+cover.jpg".
        params.put("img\"; filename=\"" + fileName,requestBody);
        return Obs.uiWorker(apiService.editRoomTitle(params));
    }

}
