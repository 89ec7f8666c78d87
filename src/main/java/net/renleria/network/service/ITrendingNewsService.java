/*
 * A Retrofit interface of two form-encoded POST calls that fetch a page of News items for a user.
 * Each call sends userId, offset and count as form fields and returns an RxJava Observable of a
 * RESTResponse that wraps the list.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.network.pojo.News;
import net.renleria.network.response.RESTResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ITrendingNewsService {

    @FormUrlEncoded
    @POST("https://api.example/webapi/app/user/contents.json")
    Observable<RESTResponse<List<News>>> getTrendingNews(@Field("userId") long userId, @Field("offset") int offset, @Field("count") int count);

    /**
     * The Java parameters pageIndex and curSize go out as the offset and count form fields, the
     * same as in the call above.
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/content/recommends.json")
    Observable<RESTResponse<List<News>>> getRecomenedTrendingNews(@Field("userId") long userId, @Field("offset") int pageIndex, @Field("count") int curSize);

}
