/*
 * Holds one sports center's id, name and league id as a Serializable value object that
 * SportsCenterDao writes to and reads from its table, with no logic beyond field access.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class SportsCenter implements Serializable{
		private Long sportCenterId;
        private String sportsCenterName;
        private Long leagueId;

        /**
         * Leaves all three fields null.
         */
        public SportsCenter(){}

        public Long getLeagueId() {
			return leagueId;
		}

		public Long getSportCenterId() {
			return sportCenterId;
		}

		public String getSportsCenterName() {
			return sportsCenterName;
		}

		public void setLeagueId(Long leagueId) {
			this.leagueId = leagueId;
		}

		public void setSportCenterId(Long sportCenterId) {
			this.sportCenterId = sportCenterId;
		}

		public void setSportsCenterName(String sportsCenterName) {
			this.sportsCenterName = sportsCenterName;
		}

		@Override
		public String toString() {
			return "SportsCenter [sportCenterId=" + sportCenterId
					+ ", sportsCenterName=" + sportsCenterName + ", leagueId="
					+ leagueId + "]";
		}

		public SportsCenter(String sportsCenterName){
            this.sportsCenterName = sportsCenterName;
        }

        public SportsCenter(Long sportCenterId) {
            this.sportCenterId = sportCenterId;
        }

        /**
         * SportsCenterDao.readEntity calls this constructor with the id, name and league id
         * columns in that order. Any of them may be null when the column holds NULL.
         */
        public SportsCenter(Long sportCenterId, String sportsCenterName, Long leagueId) {
            this.sportCenterId = sportCenterId;
            this.sportsCenterName = sportsCenterName;
            this.leagueId = leagueId;
        }

    }
