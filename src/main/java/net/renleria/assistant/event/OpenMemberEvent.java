/*
 * Reports the outcome of opening a membership as a payment-success flag and a message, exposed as
 * public fields with no accessors.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class OpenMemberEvent implements Serializable {
    public boolean paySuccess;
    public String message;

    public OpenMemberEvent(boolean paySuccess,String message){
        this.paySuccess=paySuccess;
        this.message=message;
    }
}
