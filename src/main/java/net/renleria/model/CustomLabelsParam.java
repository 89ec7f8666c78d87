package net.renleria.model;

import java.io.Serializable;

/**
 * A custom label of a league: the field name and its content.
 */
public class CustomLabelsParam implements Serializable {

    private String field;
    private String content;

    public CustomLabelsParam(String field, String content) {
        this.field = field;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getField() {
        return field;
    }
}
