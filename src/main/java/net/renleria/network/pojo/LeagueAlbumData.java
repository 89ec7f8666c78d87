/*
 * Serializable group of LeagueAlbum entries under a name and an int typeId, set and read through
 * plain accessors.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

public class LeagueAlbumData implements Serializable {
    private String name;

    private int typeId;
    /**
     * The specials list starts null and the class never creates one, so it stays null until set.
     */
    private List<LeagueAlbum> specials;

    public String getName() {
        return name;
    }

    public List<LeagueAlbum> getSpecials() {
        return specials;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecials(List<LeagueAlbum> specials) {
        this.specials = specials;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
