/*
 * Holds string keys as public static fields. They are not final, so an assignment anywhere changes
 * the value every reader sees.
 */
package net.renleria.model;

import java.io.Serializable;

public class Content implements Serializable {
    public static String bingSchedules = "bindSchedules";
    public static String content = "content";
    public static String images = "images";
    public static String league = "league";
    public static String relation = "relation";
    public static String schedule = "schedule";
    public static String title = "title";
}
