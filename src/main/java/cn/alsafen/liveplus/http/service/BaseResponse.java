/*
 * Generic wrapper: an int status and a payload of type T, both read-only.
 */
package cn.alsafen.liveplus.http.service;

/**
 * 直播平台接口返回，status 200 为成功
 */
public class BaseResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
