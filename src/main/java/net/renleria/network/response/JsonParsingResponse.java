/*
 * Holds a response whose message payload stays an untyped Gson JsonObject for later field lookups,
 * next to an integer status and a separate string message; the three are independent, unvalidated
 * fields.
 */
package net.renleria.network.response;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 功能：针对 {"message":{...},"status":200} 格式的json解析
 **/
public class JsonParsingResponse implements Serializable{
    private JsonObject message;
    private int status;
    private String strMessage;


    public JsonObject getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setMessage(JsonObject message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }
}
