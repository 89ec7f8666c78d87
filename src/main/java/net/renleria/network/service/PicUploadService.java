/*
 * Builds multipart upload requests for album and typed profile images, plus a create-album call.
 * Each request sends the current account token, and the result is returned as an observable
 * through the Obs helpers. doUploadPhoto translates a PhotoType into its wire type string with
 * getPhotoType before sending.
 */
package net.renleria.network.service;

import java.io.File;

import net.renleria.live.model.ResponseData;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.response.JsonParsingResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class PicUploadService {

    private static PicUploadService instance;

    private IPicUploadService service = HttpHelper.createService(IPicUploadService.class);

    /**
     * Lazily creates the single instance. The method is synchronized so that concurrent first
     * calls construct only one.
     */
    public static synchronized PicUploadService getInstance() {
        if (instance == null) {
            instance = new PicUploadService();
        }
        return instance;
    }

    public Observable<ResponseData>  doCreateAlbum(String leagueId, String seasonId, String albumName, String albumDesc, String scIds, String photoPaths) {
        return Obs.uiWorker(service.doCreateAlbum(Account.token(), leagueId, seasonId, albumName, albumDesc, scIds, photoPaths));
    }

    public Observable<JsonParsingResponse> doUploadAlbum(String leagueId, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes under form field "photo" with its own name as the file name, whereas
        // doUploadPhoto uses "image".
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        return Obs.uiWorker(service.doUploadAlbum(Account.token(), leagueId, body));
    }

    public Observable<String> doUploadPhoto(PhotoType picType, File photo) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", photo.getName(), requestFile);
        return Obs.dataOrErrAsync(service.doUploadPhoto(Account.token(), getPhotoType(picType), body));
    }

    public String getPhotoType(PhotoType picType) {
        // Each of the eight constants has a case, so none of them reaches default. A null picType
        // throws NullPointerException at the switch. Example: TEAM is sent as "team_logo".
        switch (picType) {
            case USER:
                return "user_head";
            case PLAYER:
                return "player_head";
            case TEAM:
                return "team_logo";
            case LEAGUE:
                return "league_emblem";
            case LEAGUE_BACK:
                return "league_back";
            case ALBUM_PHOTO:
                return "album_photo";
            case WORKER:
                return "worker_head";
            case LIVE_COVER:
                return "live_cover";
            default:
                return null;
        }
    }

    /**
     * A new constant needs a matching case in getPhotoType, or it maps to null.
     */
    public enum PhotoType {
        USER, PLAYER, TEAM, LEAGUE, LEAGUE_BACK, ALBUM_PHOTO, WORKER, LIVE_COVER;
    }
}
