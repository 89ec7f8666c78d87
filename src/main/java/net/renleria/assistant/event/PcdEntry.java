/*
 * Read-only id and name pair; id reads 0 and name reads null until filled.
 */
package net.renleria.assistant.event;

/**
 * 省、市、区
 */
public class PcdEntry {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
