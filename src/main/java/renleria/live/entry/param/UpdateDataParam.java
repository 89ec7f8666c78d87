/*
 * Carries a serializable batch of per-participant match results. The outer object holds a list of
 * ParticipantDataList entries, and each entry pairs a match participant id and a match id with a
 * score and an abstention flag. Entries take all four values in their constructor and can be
 * changed later through setters.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.List;

public class UpdateDataParam implements Serializable{

    /**
     * Stays null until setParticipantDataList is called, and the getter returns this same
     * reference.
     */
    private List<ParticipantDataList> participantDataList;

    public List<ParticipantDataList> getParticipantDataList() {
        return participantDataList;
    }

    public void setParticipantDataList(List<ParticipantDataList> participantDataList) {
        this.participantDataList = participantDataList;
    }

    /**
     * One participant's entry. The only constructor takes all four values, so there is no empty
     * form, and every field is a primitive.
     */
    public static class ParticipantDataList implements Serializable{
        private long matchParticipantId;

        private int score;

        private long matchId;

        private boolean abstention;

        public ParticipantDataList(long matchParticipantId, int score, long matchId, boolean abstention) {
            this.matchParticipantId = matchParticipantId;
            this.score = score;
            this.matchId = matchId;
            this.abstention = abstention;
        }

        public long getMatchId() {
            return matchId;
        }

        public long getMatchParticipantId() {
            return matchParticipantId;
        }

        public int getScore() {
            return score;
        }

        public boolean isAbstention() {
            return abstention;
        }

        public void setAbstention(boolean abstention) {
            this.abstention = abstention;
        }

        public void setMatchId(long matchId) {
            this.matchId = matchId;
        }

        public void setMatchParticipantId(long matchParticipantId) {
            this.matchParticipantId = matchParticipantId;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
