/*
 * Declares two Retrofit calls with absolute URLs. One fetches an upload token by posting the app
 * token in the query string. The other posts a RequestBody that the caller builds.
 */
package net.renleria.network.service;

import net.renleria.live.model.ResponseData;
import net.renleria.pojo.RestCodeResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IQiniuPicUploadService {


    /**
     * Has no body, only the query parameter.
     */
    @POST("https://api.app.example/webapi/qiniu/fetchUpToken")
    Observable<ResponseData> fetchUploadToken(@Query("token") String token);

    /**
     * This RestCodeResponse comes from net.renleria.pojo, not from the network.response class used by
     * IPlayerService.
     */
    @POST("https://api.app.example/external-service/qiniu/uploadStream")
    Observable<RestCodeResponse> uploadJsonLog(@Body RequestBody body);

}
