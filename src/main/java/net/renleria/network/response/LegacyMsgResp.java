package net.renleria.network.response;

/**
 * 针对 {"status":1,"message":{...}} 格式的json解析 (older endpoints). Status 1 is success.
 */
public class LegacyMsgResp<T> {
    private int status;
    private T message;

    public int getStatus() {
        return status;
    }

    public T getMessage() {
        return message;
    }
}
