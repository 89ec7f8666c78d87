/*
 * Serializable holder for one int passwordFlag, which defaults to 0 until set. This class gives
 * its values no meaning.
 */
package net.renleria.pojo;

import java.io.Serializable;

public class PasswordStatusResponse implements Serializable {
    private int passwordFlag;

    public int getPasswordFlag() {
        return this.passwordFlag;
    }

    public void setPasswordFlag(int passwordFlag) {
        this.passwordFlag = passwordFlag;
    }
}
