/*
 * Generic wrapper in which state and message report the outcome and result carries a payload of
 * the caller's chosen type T; it has no code field.
 */
package net.renleria.network.response;

/**
 * 针对 {"state":1,"message":"","result":[...]} 格式的json解析. State 1 is success.
 */
public class ResultStatusResponse<T> {
    private int state;
    private String message;
    private T result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
