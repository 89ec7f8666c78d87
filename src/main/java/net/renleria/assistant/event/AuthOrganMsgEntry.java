/*
 * Read-only message plus contact list; nothing in these classes assigns the fields, so message,
 * list and each person's name and phone stay null until filled from outside, such as by
 * deserialization.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

/**
 * 机构认证提示：提示信息与联系人
 */
public class AuthOrganMsgEntry implements Serializable {

    private String message;
    private List<PersonBean> list;

    public String getMessage() {
        return message;
    }

    public List<PersonBean> getList() {
        return list;
    }

    public static class PersonBean implements Serializable {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
