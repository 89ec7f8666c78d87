/*
 * Stores the pull offset. setCurrentPos moves the old current value into lastPosY, keeping one
 * step of history.
 */
package net.renleria.scrollayout;

/**
 * 下拉位置：内容当前和上一次的下移距离（像素）
 */
public class PtrIndicator {

    private int currentPosY;
    private int lastPosY;

    void setCurrentPos(int posY) {
        lastPosY = currentPosY;
        currentPosY = posY;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }
}
