/*
 * Holds fixed numeric ids for schedule worker roles in two forms: the ROLE enum, which pairs each
 * id with a label, and plain int constants with the same values.
 */
package net.renleria.schedulelive.db;

public class Models {

    public static class ScheduleWorker {
        public enum ROLE {
            CHIFE_REFEREE(3, "主裁"),
            VICE_REFEREE(4, "副裁"),
            STATER(5, "记录台"),
            TECHNICAL_DELEGATE(6, "技术代表");


            public int id;
            public String name;

            private ROLE(int id, String name) {
                this.id = id;
                this.name = name;
            }
        }

        /**
         * No ROLE constant uses id 1, so this default matches none of them.
         */
        public static final int defaultRoleId = 1;

        public static final int chiefRefereeId = 3;
        public static final int viceRefereeId = 4;
        public static final int staterId = 5;
        public static final int technicalDelegateId = 6;

    }
}
