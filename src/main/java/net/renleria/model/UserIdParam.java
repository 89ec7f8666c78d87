package net.renleria.model;

/**
 * Names the user whose competitions are listed.
 */
public class UserIdParam {

    private long userId;

    public UserIdParam(long userId) {
        this.userId = userId;
    }
}
