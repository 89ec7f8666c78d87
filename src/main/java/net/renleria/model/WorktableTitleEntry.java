/*
 * Row item for a sectioned list built on JSectionEntity. Each instance is either a header carrying
 * a title or an ordinary entry carrying one WorktableEntry, and the overridden isHeader() reports
 * which kind it is.
 */
package net.renleria.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;
import java.util.List;

public class WorktableTitleEntry extends JSectionEntity implements Serializable {
    private boolean isHeader;
    private String superiorLabelTitle;
    private WorktableEntry icon;
    /**
     * Neither constructor sets this list, so it stays null until setIcons is called.
     */
    private List<WorktableEntry> icons;

    public WorktableTitleEntry(boolean isHeader, WorktableEntry icon) {
        this.isHeader = isHeader;
        this.icon = icon;
    }

    /**
     * Header-form constructor that leaves icon null; isHeader takes whatever the caller passes and
     * is not forced to true.
     */
    public WorktableTitleEntry(boolean isHeader, String superiorLabelTitle) {
        this.isHeader = isHeader;
        this.superiorLabelTitle = superiorLabelTitle;
    }

    public WorktableEntry getIcon() {
        return icon;
    }

    public List<WorktableEntry> getIcons() {
        return icons;
    }

    public String getSuperiorLabelTitle() {
        return superiorLabelTitle;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setIcon(WorktableEntry icon) {
        this.icon = icon;
    }

    public void setIcons(List<WorktableEntry> icons) {
        this.icons = icons;
    }

    public void setSuperiorLabelTitle(String superiorLabelTitle) {
        this.superiorLabelTitle = superiorLabelTitle;
    }
}
