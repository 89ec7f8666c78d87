/*
 * Pairs an int user id with a head path in public fields, which its only constructor sets.
 */
package net.renleria.model;

import java.io.Serializable;

public class UpadteWorkerHeadParam implements Serializable {
    public int userId;
    public String workerHeadpath;

    public UpadteWorkerHeadParam(int userId, String workerHeadpath) {
        this.userId = userId;
        this.workerHeadpath = workerHeadpath;
    }
}
