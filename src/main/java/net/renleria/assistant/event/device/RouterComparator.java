/*
 * Sorts RouterInfo by mStrength, highest first.
 */
package net.renleria.assistant.event.device;

import java.util.Comparator;

/**
 * 按信号强度从强到弱排序
 */
public class RouterComparator implements Comparator<RouterInfo> {

    @Override
    public int compare(RouterInfo o1, RouterInfo o2) {
        // Swapped arguments give descending order: strengths 4 and 1 sort as 4, 1.
        return Integer.compare(o2.mStrength, o1.mStrength);
    }
}
