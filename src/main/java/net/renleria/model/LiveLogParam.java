/*
 * Serializable pair of a file name and a JSON text payload; its only constructor takes both, and
 * the setters can replace either later.
 */
package net.renleria.model;

import java.io.Serializable;

public class LiveLogParam implements Serializable {

    private String fileName;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String jsonString;

    public LiveLogParam(String fileName, String jsonString) {
        this.fileName = fileName;
        this.jsonString = jsonString;
    }

    public String getFileName() {
        return fileName;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
