/*
 * Serializable wrapper around one list of UserAutographModel, built from the list passed in.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

public class UserAutographList implements Serializable {
    /**
     * The field is named data, while the accessors use List.
     */
    private List<UserAutographModel> data;

    public UserAutographList(List<UserAutographModel> list){
        this.data = list;
    }

    public List<UserAutographModel> getList() {
        return data;
    }

    public void setList(List<UserAutographModel> list) {
        this.data = list;
    }
}
