/*
 * One subject option: an id, a name, a dialog hint, a version hint, a version status and a
 * stage-creation flag. Values arrive only through setters. Until then, the strings are null, the
 * status is 0 and the flag is false.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class Subject implements Serializable{
    private String subjectId;
    private String subjectName;
    private String dialogHint;
    private String subjectVersionHint;
    /**
     * An int status code. Nothing in this class ties it to a particular set of values.
     */
    private int subjectVersionStatus;
    /**
     * Read through isCreatStage, the boolean accessor form, not through a get method.
     */
    private boolean creatStage;

    public String getDialogHint() {
        return dialogHint;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectVersionHint() {
        return subjectVersionHint;
    }

    public int getSubjectVersionStatus() {
        return subjectVersionStatus;
    }

    public boolean isCreatStage() {
        return creatStage;
    }

    public void setCreatStage(boolean creatStage) {
        this.creatStage = creatStage;
    }

    public void setDialogHint(String dialogHint) {
        this.dialogHint = dialogHint;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectVersionHint(String subjectVersionHint) {
        this.subjectVersionHint = subjectVersionHint;
    }

    public void setSubjectVersionStatus(int subjectVersionStatus) {
        this.subjectVersionStatus = subjectVersionStatus;
    }
}
