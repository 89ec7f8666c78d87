/*
 * Declares one Retrofit call that pages through league albums of a given type, optionally filtered
 * by keyword.
 */
package net.renleria.network.service;

import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.network.pojo.LeagueAlbum;
import net.renleria.network.response.RESTResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ILeagueAlbumService {

    /**
     * offset and count are sent as given, and a null keyword makes Retrofit leave the keyword
     * parameter out of the URL.
     */
    @GET("https://api.example/webapi/special/gets.json")
    Observable<RESTResponse<List<LeagueAlbum>>> getTypeAlbumList(
            @Query("type") int type,
            @Query("offset") int offset,
            @Query("count") int count,
            @Query("keyword") @Nullable String keyword);
}
