package net.renleria.model;

import java.io.Serializable;
import java.util.List;

/**
 * A component of a drawn page with its widget items.
 */
public class ComponentEntry implements Serializable {

    private int widgetCode;
    private List<WidgetItemEntry> appPageWidgetItems;

    public List<WidgetItemEntry> getAppPageWidgetItems() {
        return appPageWidgetItems;
    }

    public int getWidgetCode() {
        return widgetCode;
    }
}
