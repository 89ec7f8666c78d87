/*
 * Declares Retrofit image calls: a single photo upload, a photo upload into a league album, and
 * album creation that sends names, a description, ids and paths as single string form fields.
 */
package net.renleria.network.service;

import net.renleria.live.model.ResponseData;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RESTResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface IPicUploadService {

    /**
     * A multipart request whose only part is the image, with token and type in the query string.
     * The Connection:close header asks the server to close the connection after replying.
     */
    @Multipart
    @Headers("Connection:close")
    @POST("https://api.example/webapi/image/upload.json")
    Observable<RESTResponse<String>> doUploadPhoto(@Query("token") String token,
                                                      @Query("type")  String type,
                                                      @Part MultipartBody.Part picture);


    /**
     * Also multipart, but code and leagueId travel as query parameters and the reply is decoded as
     * JsonParsingResponse instead of RESTResponse.
     */
    @Multipart
    @POST("https://api.example/official/m/league/media/photo/uploadPhoto" )
    Observable<JsonParsingResponse> doUploadAlbum(@Query("code")  String code,
                                                      @Query("leagueId")  String leagueId,
                                                      @Part MultipartBody.Part picture);

    /**
     * Each value is one string form field, so scIds and photoPaths carry whatever encoding the
     * caller builds, and null values are dropped from the form.
     */
    @FormUrlEncoded
    @POST("https://api.example/official/m/league/media/photo/createAlbum" )
    Observable<ResponseData> doCreateAlbum(@Field("code") String code,
                                            @Field("leagueId") String leagueId,
                                            @Field("seasonId") String seasonId,
                                            @Field("albumName") String albumName,
                                            @Field("albumDesc") String albumDesc,
                                            @Field("scIds") String scIds,
                                            @Field("photoPaths") String photoPaths);
}
