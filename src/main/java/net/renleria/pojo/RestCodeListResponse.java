package net.renleria.pojo;

/**
 * One page of a paged query, the data of a RestCodeResponse: the records of the page.
 */
public class RestCodeListResponse<T> {
    private T records;

    public T getRecords() {
        return records;
    }
}
