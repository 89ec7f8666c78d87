/*
 * One home-page service entry, read through getters only; no code here sets the fields, so they
 * stay 0 or null unless a deserializer fills them.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * One service entry of the home page.
 */
public class ServerInfo implements Serializable {

    private int id;
    private int type;
    private String name;
    private String logo;
    private String content;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
