/*
 * A general message passed between components: an int code, a text message and an untyped data
 * payload. Every constructor sets the code. The one- and two-argument forms leave data null, and
 * the one-argument form keeps the message as an empty string.
 */
package net.renleria.assistant.event;

public class MessageEvent {

    private int code =-1;
    private String message="";
    /**
     * Untyped payload. A receiver must cast it and allow for null.
     */
    private Object data;

    public MessageEvent(int code){
        this.code=code;
    }

    public int getCode(){
        return code;
    }

    public Object getData(){
        return data;
    }

    public String getMessage(){
        return message;
    }

    public void setCode(int code){
        this.code=code;
    }

    public void setData(Object data){
        this.data=data;
    }

    public void setMessage(String message){
        this.message=message;
    }

    public MessageEvent(int code,String message){
        this.code=code;
        this.message=message;
    }

    public MessageEvent(int code,Object data,String message){
        this.code=code;
        this.data=data;
        this.message=message;
    }
}
