/*
 * Holds one saved search as a row of the SEARCH_HISTORY table; SearchHistoryDao builds these from
 * cursors and binds their fields into insert statements. All three fields are nullable wrappers,
 * and a null searchHisId lets the database assign the key on insert.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "SEARCH_HISTORY" (see SearchHistoryDao).
 */
public class SearchHistory implements Serializable {

    /**
     * Primary key; SearchHistoryDao.updateKeyAfterInsert overwrites it with the new row id after
     * an insert.
     */
    private Long searchHisId;
    private String searchKey;
    private Integer searchType;

    public SearchHistory(Long searchHisId, String searchKey, Integer searchType) {
        this.searchHisId = searchHisId;
        this.searchKey = searchKey;
        this.searchType = searchType;
    }

    public Long getSearchHisId() {
        return searchHisId;
    }

    public void setSearchHisId(Long searchHisId) {
        this.searchHisId = searchHisId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

}
