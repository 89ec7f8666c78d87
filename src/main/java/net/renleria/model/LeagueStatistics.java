/*
 * Serializable description of one statistics column: its column name, display name, the parameter
 * name used for sorting, its position, its default sort direction and its result format. Instances
 * are either built empty and filled by the setters, or built in one call through the six-argument
 * constructor.
 */
package net.renleria.model;

import java.io.Serializable;

public class LeagueStatistics implements Serializable {

    /**
     * 列头名称
     */
    private String columnNam;
    /**
     * 统计项目排列顺序
     */
    private int order;
    /**
     * 统计列头显示
     */
    private String showName;
    /**
     * 统计项目排序字段
     */
    private String paramName;
    /**
     * 默认排序方式
     */
    private String orderType;
    /**
     * 统计列头结果格式
     */
    private int resultColumnType;

    /**
     * Leaves order and resultColumnType at 0 and the four strings null.
     */
    public LeagueStatistics() {
    }

    public String getColumnNam() {
        return columnNam;
    }

    public int getOrder() {
        return order;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getParamName() {
        return paramName;
    }

    public int getResultColumnType() {
        return resultColumnType;
    }

    public String getShowName() {
        return showName;
    }

    public void setColumnNam(String columnNam) {
        this.columnNam = columnNam;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setResultColumnType(int resultColumnType) {
        this.resultColumnType = resultColumnType;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Arguments run columnNam, showName, paramName, order, resultColumnType, orderType, which
     * differs from the field order, so check positions when adding a call.
     */
    public LeagueStatistics(String columnNam, String showName, String paramName, int order, int resultColumnType, String orderType) {
        this.columnNam = columnNam;
        this.showName = showName;
        this.paramName = paramName;
        this.order = order;
        this.resultColumnType = resultColumnType;
        this.orderType = orderType;
    }
}
