package net.renleria.mvp.train.team.choicePlayer;

import java.io.Serializable;

/**
 * A member of a training squad.
 */
public class SquadMember implements Serializable {

    private Long userId;

    public SquadMember(Long userId) {
        this.userId = userId;
    }
}
