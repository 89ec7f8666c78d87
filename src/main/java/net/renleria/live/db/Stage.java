/*
 * Describes one stage of a season: its id, season id, name, match type, data type and whether it
 * counts toward statistics, plus two StageGroup lists and an isChoice flag. StageDao stores only
 * the first six fields, so the lists and isChoice exist only on the object. toString likewise
 * prints only those six stored fields.
 */
package net.renleria.live.db;

import java.io.Serializable;
import java.util.List;

public class Stage implements Serializable{
		private Long stageId;
        private Long seasonId;
        private String stageName;
        private String matchType;
        private String dataType;
        private Boolean isStatistics; //是否参与数据统计
        /**
        * 比赛阶段（热身赛/小组赛/淘汰赛）
        *
        * Stage.Contracts.warmup   //热身赛
        * Stage.Contracts.group   //小组赛
        * Stage.Contracts.knockout   //普通淘汰赛
        * Stage.Contracts.allstar   //全明星赛
        *
        */

        public static class Contracts{
            /**
             * These are String objects, not enum constants, so compare them with equals.
             */
            public static String warmup = "Warmup";
            public static String group = "Group";
            public static String knockout = "Knockout";
            public static String allstar = "Allstar";
        }
        
        /**
         * Set only through setStageGroups or the seven-argument constructor; StageDao neither
         * writes nor reads it.
         */
        private List<StageGroup> stageGroups;
        
        /**
         * A second StageGroup list, separate from stageGroups; setting one does not change the
         * other.
         */
        private List<StageGroup> stageGroupList;
        
        
        
        /**
         * Primitive, so it starts false and cannot be null, unlike isStatistics.
         */
        private boolean isChoice;
        
        
		public String getDataType() {
			return dataType;
		}

        public Boolean getIsStatistics() {
        	return isStatistics;
        }

        public String getMatchType() {
			return matchType;
		}

		public Long getSeasonId() {
			return seasonId;
		}

		public List<StageGroup> getStageGroupList() {
			return stageGroupList;
		}

		public List<StageGroup> getStageGroups() {
			return stageGroups;
		}

		public Long getStageId() {
			return stageId;
		}

		public String getStageName() {
			return stageName;
		}

		public boolean isChoice() {
			return isChoice;
		}

		public void setChoice(boolean isChoice) {
			this.isChoice = isChoice;
		}

		public void setDataType(String dataType) {
			this.dataType = dataType;
		}

        public void setIsStatistics(Boolean isStatistics) {
        	this.isStatistics = isStatistics;
        }

		public void setMatchType(String matchType) {
			this.matchType = matchType;
		}

		public void setSeasonId(Long seasonId) {
			this.seasonId = seasonId;
		}
		
		public void setStageGroupList(List<StageGroup> stageGroupList) {
			this.stageGroupList = stageGroupList;
		}

		public void setStageGroups(List<StageGroup> stageGroups) {
			this.stageGroups = stageGroups;
		}

		public void setStageId(Long stageId) {
			this.stageId = stageId;
		}

		public void setStageName(String stageName) {
			this.stageName = stageName;
		}

		@Override
		public String toString() {
			return "Stage [stageId=" + stageId + ", seasonId=" + seasonId
					+ ", stageName=" + stageName + ", matchType="
					+ matchType + ", dataType=" + dataType + ", isStatistics="
					+ isStatistics + "]";
		}

		public Stage() {}

        public Stage(Long stageId) {
            this.stageId = stageId;
        }

        public Stage(String stageName) {
            this.stageName = stageName;
        }

        /**
         * StageDao.readEntity builds stages with this constructor, passing the six columns in
         * table order, so stageGroups stays null.
         */
        public Stage(Long stageId, Long seasonId, String stageName, String matchType, String dataType, Boolean isStatistics) {
            this.stageId = stageId;
            this.seasonId = seasonId;
            this.stageName = stageName;
            this.matchType = matchType;
            this.dataType = dataType;
            this.isStatistics = isStatistics;
        }

        /**
         * Same as the six-argument form, but also keeps the given list reference in stageGroups;
         * stageGroupList is left null.
         */
        public Stage(Long stageId, Long seasonId, String stageName, String matchType, String dataType, Boolean isStatistics, List<StageGroup> stageGroups) {
            this.stageId = stageId;
            this.seasonId = seasonId;
            this.stageName = stageName;
            this.matchType = matchType;
            this.dataType = dataType;
            this.isStatistics = isStatistics;
            this.stageGroups = stageGroups;
        }

    }
