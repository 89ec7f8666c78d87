package net.renleria.network.response;

/**
 * 针对 {"state":1,"code":200,"message":"","object":{...}} 格式的json解析.
 * State 1 is success; SwitchMapUtil also accepts code 200.
 */
public class RESTResponse<T> {
    private int state;
    private int code;
    private String message;
    private T object;

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
