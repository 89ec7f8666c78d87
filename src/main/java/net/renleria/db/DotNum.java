/*
 * Row object for the DOT_NUM table, read and written by DotNumDao: numId is the primary key and
 * count the stored number, both boxed so a missing value stays null.
 */
package net.renleria.db;

import java.io.Serializable;

public class DotNum  implements Serializable {

    private Long numId;
  
    private Integer count;

    public DotNum() {
    }

    public Integer getCount() {
        return this.count;
    }

    public Long getNumId() {
        return this.numId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setNumId(Long numId) {
        this.numId = numId;
    }

    public DotNum(Long numId) {
        this.numId = numId;
    }

    public DotNum(Long numId, Integer count) {
        this.numId = numId;
        this.count = count;
    }


}
