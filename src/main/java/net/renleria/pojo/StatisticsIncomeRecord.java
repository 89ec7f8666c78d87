/*
 * Serializable wrapper around one list of income record items, null until setRecords runs and
 * returned by reference.
 */
package net.renleria.pojo;

import java.io.Serializable;
import java.util.List;

public class StatisticsIncomeRecord implements Serializable {
    private List<StatisticsIncomeRecordItem> records;

    public List<StatisticsIncomeRecordItem> getRecords() {
        return this.records;
    }

    public void setRecords(List<StatisticsIncomeRecordItem> records) {
        this.records = records;
    }
}
