/*
 * Serializable holder for one training summary: a time, a name, and separate made and missed
 * counts for two-pointers, three-pointers and free throws.
 */
package net.renleria.mvp.train.personal;

import java.io.Serializable;

public class TrainInfo implements Serializable{

    private int time; //时间

    private String name;

    private int twoMiss;//内线投失

    private int twoHit;//内线命中

    private int threeMiss;//外线投失

    private int threeHit;//外线命中

    private int freeThrows;//罚球命中

    private int freeThrowsMissed;//罚球不中

    /**
     * Accessors store and return values as given. Nothing checks ranges or derives totals, so
     * callers work out attempts themselves; for example, two-point attempts are twoHit + twoMiss,
     * and 4 made with 6 missed gives 10.
     */
    public int getFreeThrows() {
        return freeThrows;
    }

    public int getFreeThrowsMissed() {
        return freeThrowsMissed;
    }

    public String getName() {
        return name;
    }

    public int getThreeHit() {
        return threeHit;
    }

    public int getThreeMiss() {
        return threeMiss;
    }

    public int getTime() {
        return time;
    }

    public int getTwoHit() {
        return twoHit;
    }

    public int getTwoMiss() {
        return twoMiss;
    }

    public void setFreeThrows(int freeThrows) {
        this.freeThrows = freeThrows;
    }

    public void setFreeThrowsMissed(int freeThrowsMissed) {
        this.freeThrowsMissed = freeThrowsMissed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThreeHit(int threeHit) {
        this.threeHit = threeHit;
    }

    public void setThreeMiss(int threeMiss) {
        this.threeMiss = threeMiss;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTwoHit(int twoHit) {
        this.twoHit = twoHit;
    }

    public void setTwoMiss(int twoMiss) {
        this.twoMiss = twoMiss;
    }
}
