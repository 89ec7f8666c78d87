/*
 * Serializable holder that pairs a String named buff with a length and a timestamp, all three
 * passed to the constructor.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class NarrateRequest implements Serializable {

    private String buff;
    /**
     * Set independently of buff; nothing here compares it with the String's own length.
     */
    private long length;
    private long timestamp;


    public NarrateRequest(String buff, long length, long timestamp) {
        this.buff = buff;
        this.length = length;
        this.timestamp = timestamp;
    }

    public String getBuff() {
        return buff;
    }

    public long getLength() {
        return length;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBuff(String buff) {
        this.buff = buff;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
