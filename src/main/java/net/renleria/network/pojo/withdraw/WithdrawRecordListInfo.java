/*
 * Serializable wrapper around a list of withdrawal records; the setter stores and the getter
 * returns the same list reference, which is null until set.
 */
package net.renleria.network.pojo.withdraw;

import java.io.Serializable;
import java.util.List;

public class WithdrawRecordListInfo implements Serializable{

    private List<WithdrawRecordItem> records;

    public List<WithdrawRecordItem> getRecords() {
        return records;
    }

    public void setRecords(List<WithdrawRecordItem> records) {
        this.records = records;
    }
}
