package net.renleria.network.response;

/**
 * 针对 {"status":1,"message":{...},"strMessage":"","data":...} 格式的json解析. Status 1 is success,
 * and the payload is the message; a failure may carry its text in strMessage instead.
 */
public class StatusResponse<T> {
    private int status;
    private T message;
    private String strMessage;
    private Object data;

    public int getStatus() {
        return status;
    }

    public T getMessage() {
        return message;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public Object getData() {
        return data;
    }
}
