/*
 * A three-state gate for a deferred UI step: from idle, takeOver marks the hook running and calls
 * the subclass's run(); while running, further calls do nothing; once resumed, each takeOver runs
 * the stored resume action again. reset() returns the hook to idle so that the next takeOver runs
 * it afresh.
 */
package net.renleria.scrollayout;

public abstract class PtrUIHandlerHook implements Runnable {
    private static final byte STATE_IDLE = 0;
    private static final byte STATE_RUNNING = 1;
    private static final byte STATE_RESUMED = 2;

    private byte state = STATE_IDLE;
    private Runnable resumeAction;

    public void reset() {
        this.state = STATE_IDLE;
    }

    public void resume() {
        if (null != resumeAction) {
            resumeAction.run();
        }
        state = STATE_RESUMED;
    }

    public void setResumeAction(Runnable resumeAction) {
        this.resumeAction = resumeAction;
    }

    /*
     * 省去多一个参数的必要。
     * */

    public void takeOver() {
        takeOver(null);
    }

    public void takeOver(Runnable resumeAction) {
        // A null argument keeps the previously stored action instead of clearing it.
        if (null != resumeAction) {
            this.resumeAction = resumeAction;
        }
        switch (state) {
            case STATE_IDLE:
                state = STATE_RUNNING;
                run();
                break;
            case STATE_RUNNING:
                break;
            case STATE_RESUMED:
                resume();
                break;
        }
    }
}
