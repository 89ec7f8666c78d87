/*
 * Serializable holder for a single public teamName string, null until assigned.
 */
package net.renleria.pojo;

import java.io.Serializable;

public class IncomeStaticsResponse implements Serializable {
    public String teamName;
}
