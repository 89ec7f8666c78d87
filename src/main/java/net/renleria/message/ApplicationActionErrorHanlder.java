/*
 * Routes a Throwable to exactly one of five callbacks by its type: team-count limit, already
 * handled, canceled, player-count limit, or anything else. The checks run in that order, so a
 * throwable that matches more than one type goes to the first that fits. Subclasses supply the
 * callbacks, and ActionMessageAdapter uses an anonymous subclass to turn agree and reject failures
 * into dialogs, row updates or toasts.
 */
package net.renleria.message;

import net.renleria.message.error.ApplicationCanceledException;
import net.renleria.message.error.ApplicationHandledExcetion;
import net.renleria.message.error.OverMaxManagedTeamCountException;
import net.renleria.message.error.PlayerCountLimitException;

public abstract class ApplicationActionErrorHanlder {


    public void handle(Throwable throwable) {
        // The stack trace is printed for every throwable before it is routed.
        throwable.printStackTrace();

        if (throwable instanceof OverMaxManagedTeamCountException) {
            OverMaxManagedTeamCountException e = (OverMaxManagedTeamCountException) throwable;

            onOverMaxManagedTeamCount(e);

        } else if (throwable instanceof ApplicationHandledExcetion) {
            ApplicationHandledExcetion e = (ApplicationHandledExcetion) throwable;

            onApplicationHandled(e);

        } else if (throwable instanceof ApplicationCanceledException){

            onApplicationCanceled((ApplicationCanceledException)throwable);

        } else if (throwable instanceof PlayerCountLimitException){

            onPlayerCountLimitException((PlayerCountLimitException) throwable);
        }
            else {

            // Any type not matched above, including null-free unknown errors, ends up here.
            onElse(throwable);
        }
    }

    public abstract void onOverMaxManagedTeamCount(OverMaxManagedTeamCountException e);

    public abstract void onApplicationHandled(ApplicationHandledExcetion e);

    public abstract void onApplicationCanceled(ApplicationCanceledException e);

    public abstract void onPlayerCountLimitException(PlayerCountLimitException e);

    public abstract void onElse(Throwable e);
}
