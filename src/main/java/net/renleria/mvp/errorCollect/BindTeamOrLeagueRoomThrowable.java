/*
 * Checked throwable built straight on Throwable rather than Exception, so catch (Exception e)
 * misses it; the constructors simply pass message, cause and flags up to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class BindTeamOrLeagueRoomThrowable extends Throwable{
    public BindTeamOrLeagueRoomThrowable() {
    }

    public BindTeamOrLeagueRoomThrowable(String message) {
        super(message);
    }

    public BindTeamOrLeagueRoomThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public BindTeamOrLeagueRoomThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * With enableSuppression false, suppressed exceptions added later are dropped.
     */
    public BindTeamOrLeagueRoomThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
