/*
 * Serializable holder for a WebUrlData and three strings named record, train and worker. Plain
 * getters and setters expose them, so the object can be filled by reflection-based mappers and
 * passed where Serializable values are accepted.
 */
package net.renleria.usermainpage;

import java.io.Serializable;

public class LinkData implements Serializable{
    private WebUrlData data;
    private String record;
    private String train;
    private String worker;

    public WebUrlData getData() {
        return data;
    }

    public void setData(WebUrlData data) {
        this.data = data;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getTrain() {
        return train;
    }

    public void setTrain(String train) {
        this.train = train;
    }

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }
}
