/*
 * Serializable pair of an engine type and a count, both stored as Strings, with a toString that
 * prints both quoted.
 */
package net.renleria.model;

import java.io.Serializable;

public class EngineStatics implements Serializable {
    /**
     * Kept as text, so summing or comparing counts needs parsing by the caller.
     */
    private String count;
    private String engineType;

    public EngineStatics() {
    }

    public EngineStatics(String engineType, String count) {
        this.engineType = engineType;
        this.count = count;
    }

    public String getCount() {
        return this.count;
    }

    public String getEngineType() {
        return this.engineType;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    @Override
    public String toString() {
        // For example, type "x" with count "3" prints EngineStatics{engineType='x', count='3'}; a
        // null field prints as 'null'.
        return "EngineStatics{engineType='" + this.engineType + '\'' + ", count='" + this.count + '\'' + '}';
    }
}
