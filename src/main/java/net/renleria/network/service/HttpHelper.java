package net.renleria.network.service;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import net.renleria.common.Constants;
import net.renleria.network.Account;
import net.renleria.util.MMKVUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on one shared client. Every service method names its own absolute
 * URL, so the base URL is only a placeholder. Methods are checked when first called, not here.
 * <p>
 * Each request carries the session in a "token" header: the pre-login token kept in MMKV
 * "woao_token" while a login runs, the current account's token otherwise. With
 * Constants.STUB_BASE_URL set, a request to a named host goes to that address instead, with its
 * path and query; a host given as an IP address (a device on the LAN) is left alone.
 */
public class HttpHelper {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(SSLUtil.getDefaultSSLSocketFactory(), SSLUtil.trustAllManager)
            .addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                String token = MMKVUtil.getString(MMKVUtil.tokenKey);
                if (TextUtils.isEmpty(token)) {
                    token = Account.token();
                }
                if (!TextUtils.isEmpty(token)) {
                    builder.header("token", token);
                }
                HttpUrl url = request.url();
                if (!TextUtils.isEmpty(Constants.STUB_BASE_URL) && !url.host().matches("[0-9.]+|.*:.*")) {
                    HttpUrl stub = HttpUrl.get(Constants.STUB_BASE_URL);
                    builder.url(url.newBuilder().scheme(stub.scheme()).host(stub.host()).port(stub.port()).build());
                }
                return chain.proceed(builder.build());
            })
            .build();

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.sportsapp.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
