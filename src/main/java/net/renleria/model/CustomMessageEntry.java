/*
 * Serializable holder for a single showLogo flag, which is false until set.
 */
package net.renleria.model;

import java.io.Serializable;

public class CustomMessageEntry implements Serializable {
    private boolean showLogo;

    public boolean isShowLogo() {
        return this.showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }
}
