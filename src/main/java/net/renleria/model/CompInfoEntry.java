/*
 * Wraps a single CompInfoDto, which carries an id, a logo string and a name, behind a getter and
 * setter pair. Both the wrapper and the nested class are Serializable, so an entry can be
 * serialized together with its payload.
 */
package net.renleria.model;

import java.io.Serializable;

public class CompInfoEntry implements Serializable {
    /**
     * Stays null until setCompInfoDto runs, so callers of getCompInfoDto must handle a missing
     * payload.
     */
    private CompInfoDto compInfoDto;

    public CompInfoDto getCompInfoDto() {
        return this.compInfoDto;
    }

    public void setCompInfoDto(CompInfoDto compInfoDto) {
        this.compInfoDto = compInfoDto;
    }

    public static class CompInfoDto implements Serializable {
        /**
         * A primitive long, so an unset id reads as 0 while the unset String fields read as null.
         */
        private long compId;
        private String compLogo;
        private String compName;

        public long getCompId() {
            return this.compId;
        }

        public String getCompLogo() {
            return this.compLogo;
        }

        public String getCompName() {
            return this.compName;
        }

        public void setCompId(long compId) {
            this.compId = compId;
        }

        public void setCompLogo(String compLogo) {
            this.compLogo = compLogo;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }
    }
}
