/*
 * Holds one row of the award search list. type tells whether the row is a title, a team or a
 * player; id, name, bindName and headPath are plain strings with getters and setters.
 */
package net.renleria.honor;

import java.io.Serializable;

/**
 * One row of the award search list: a title, a team or a player, told apart by type.
 */
public class AwardBean implements Serializable {

    /**
     * Kept as a string; the values that mark each kind are not defined in this class.
     */
    private String type;
    private String id;
    private String name;
    private String bindName;
    private String headPath;

    public String getBindName() {
        return bindName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
