/*
 * Implements both callbacks of the time picker dialog with empty bodies, so the confirmed date
 * string and negative clicks are ignored.
 */
package net.renleria.schedulelive.defaultlistener;

import net.renleria.view.dialog.CutomTimePickerDialog;

public class TimePickerListener implements CutomTimePickerDialog.dialogClickListener {
    @Override
    public void sureBtnClick(String date) {

    }

    @Override
    public void negativeClick() {

    }
}
