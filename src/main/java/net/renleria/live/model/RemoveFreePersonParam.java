package net.renleria.live.model;

/**
 * Names the free person to remove.
 */
public class RemoveFreePersonParam {

    private String id;

    public RemoveFreePersonParam(String id) {
        this.id = id;
    }
}
