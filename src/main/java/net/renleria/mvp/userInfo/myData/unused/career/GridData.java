package net.renleria.mvp.userInfo.myData.unused.career;

import java.io.Serializable;

/**
 * One name and value of a data grid.
 */
public class GridData implements Serializable {

    private String content;
    private int count;

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }
}
