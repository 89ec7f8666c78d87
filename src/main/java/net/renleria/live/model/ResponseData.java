package net.renleria.live.model;

/**
 * 针对 {"status":1,"state":1,"message":"...","object":"..."} 格式的json解析. Status 1 is success.
 * The message is text: a JSON document the caller parses itself, or a plain value; the object is
 * a plain string.
 */
public class ResponseData {
    private int status;
    private String message;
    private int state;
    private String object;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public String getObject() {
        return object;
    }
}
