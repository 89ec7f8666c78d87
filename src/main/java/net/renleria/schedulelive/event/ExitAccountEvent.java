/*
 * Carries one boolean, fixed at construction and readable through isJump.
 */
package net.renleria.schedulelive.event;

public class ExitAccountEvent {

    private boolean jump ;

    public ExitAccountEvent(boolean jump) {
        this.jump = jump;
    }

    public boolean isJump() {
        return jump;
    }
}
