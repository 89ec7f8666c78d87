/*
 * A two-level area tree. The top level is a list of areas, each with an id, a name and a typed
 * list of child areas. Each child keeps its own children only as an untyped Object. The classes
 * hold no logic beyond plain getters and setters.
 */
package net.renleria.mvp.login.country;

import java.util.List;

public class CityResponse {

    /**
     * Stays null until setData is called, so callers must check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String areaId;
        private String name;
        /**
         * Typed list of direct child areas. Deeper levels are not typed here.
         */
        private List<SonsBean> sons;

        public String getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public List<SonsBean> getSons() {
            return sons;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSons(List<SonsBean> sons) {
            this.sons = sons;
        }

        public static class SonsBean {

            private String areaId;
            private String name;
            /**
             * Typed as Object, so any grandchild data has no fixed shape; code reading it must
             * inspect or cast it itself.
             */
            private Object sons;

            public String getAreaId() {
                return areaId;
            }

            public String getName() {
                return name;
            }

            public Object getSons() {
                return sons;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSons(Object sons) {
                this.sons = sons;
            }
        }
    }
}
