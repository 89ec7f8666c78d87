/*
 * Generic page wrapper whose records list stays null unless filled.
 */
package renleria.live.entry;

import java.util.List;

/**
 * 分页数据
 */
public class RecordsBean<T> {

    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
