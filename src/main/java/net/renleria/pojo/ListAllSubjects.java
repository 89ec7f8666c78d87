/*
 * Maps one page of the subject list and keeps only its records. Each RecordsBean holds an id, a
 * name and a logo, plus organizationType as a number next to the strings strOrganizationType,
 * strBigType and roleDesc.
 */
package net.renleria.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the organisations (subjects) the user may choose.
 */
public class ListAllSubjects implements Serializable {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * This must be Serializable too, because serializing the page writes every record, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class RecordsBean implements Serializable {

        private long id;
        private String name;
        private String logo;
        private String strBigType;
        private String roleDesc;
        private String strOrganizationType;
        private int organizationType;

        public long getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getOrganizationType() {
            return organizationType;
        }

        public String getRoleDesc() {
            return roleDesc;
        }

        public String getStrBigType() {
            return strBigType;
        }

        public String getStrOrganizationType() {
            return strOrganizationType;
        }
    }
}
