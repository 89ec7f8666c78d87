package net.renleria.account.event;

/**
 * Posted when another entry of the drawer list is chosen: the name and user id of that entry.
 */
public class UpdateUserViewEvent {

    public String name;
    public long userId;

    private UpdateUserViewEvent(String name, long userId) {
        this.name = name;
        this.userId = userId;
    }

    /**
     * Each call returns a new object, not a shared instance.
     */
    public static UpdateUserViewEvent getInstance(String name, long userId) {
        return new UpdateUserViewEvent(name, userId);
    }
}
