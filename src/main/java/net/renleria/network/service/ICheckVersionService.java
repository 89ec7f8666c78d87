/*
 * Declares one Retrofit call that asks the server to check the local app version, returning an
 * AppVersion in a RestCodeResponse.
 */
package net.renleria.network.service;

import net.renleria.live.model.AppVersion;
import net.renleria.network.response.RestCodeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ICheckVersionService {

    @GET("https://api.example/operation-service/androidVersionControl/checkVersion")
    Observable<RestCodeResponse<AppVersion>> compareVersion(@Query("localVersion") int localVersion, @Query("phoneType") int phoneType);
}
