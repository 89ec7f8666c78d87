/*
 * Declares two form-encoded Retrofit POSTs that follow and unfollow a user by id; both send the
 * token in a code field and decode the reply as ResponseData.
 */
package net.renleria.network.service;

import net.renleria.live.model.ResponseData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IFocusService {

    /**
     * 关注用户
     *
     * @param code token
     */
    @FormUrlEncoded
    @POST("https://api.example/official/m/relation/addFriend")
    Observable<ResponseData> focusOn(@Field("userId") String userId, @Field("code") String code);

    /**
     * 取消关注用户
     *
     * @param code token
     */
    @FormUrlEncoded
    @POST("https://api.example/official/m/relation/removeFriend")
    Observable<ResponseData> cancleFocusOn(@Field("userId") /*关注对象的userId*/ String userId, @Field("code")/*token*/ String code);
}
