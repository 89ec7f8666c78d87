package net.renleria.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps the user info map of a third-party login so it can travel in an Intent.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
