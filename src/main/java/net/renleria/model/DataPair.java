/*
 * Serializable pair of a label and a float value, set once by the constructor but stored in public
 * fields.
 */
package net.renleria.model;

import java.io.Serializable;

public class DataPair implements Serializable {
    public String name;
    public float value;

    public DataPair(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
