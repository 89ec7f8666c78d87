/*
 * Generic wrapper in which code and message give the outcome and data gives a payload of type T;
 * its fields match network.response.RestCodeResponse.
 */
package net.renleria.pojo;

/**
 * 针对 {"code":200,"message":"success","data":{...}} 格式的json解析. Code 200 is success.
 */
public class RestCodeResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
