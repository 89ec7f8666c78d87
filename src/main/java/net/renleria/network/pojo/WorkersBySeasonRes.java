/*
 * Holds one page of User records with the paging counters current, pages, size and total, plus a
 * search-count flag. It has only the implicit no-argument constructor, so each field stays at
 * zero, false or null until its setter runs.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

public class WorkersBySeasonRes implements Serializable {
    private int current;
    private List<Object> orders;
    private int pages;
    private List<User> records;
    private boolean searchCount;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    /**
     * The list comes back typed as List<?>, so callers can read its elements only as Object and
     * cannot add to it through this getter, while setOrders still takes a List<Object>.
     */
    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<User> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOrders(List<Object> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<User> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
