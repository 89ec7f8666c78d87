/*
 * Retrofit endpoints that talk directly to a big screen on the local network. Each URL is absolute
 * and is built from the given ip on port 8090.
 */
package net.renleria.mvp.dataStatistics.bigScreen;

import net.renleria.live.model.ResponseData;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface IBigScreenService {
    /**
     * 大屏测试
     */
    @POST("http://{ip}:8090/getLocalIp.json")
    Observable<ResponseData> testIp(@Path("ip") String ip);

    /**
     * 大屏数据上传
     */
    @POST("http://{ip}:8090/getLiveData.json")
    @Headers({"Accept: application/json", "Content-type: application/json"})
    Observable<ResponseData> uploadScreenDatas(@Path("ip") String ip, @Body ScreenData screenData);
}
