/*
 * Holds an int invalidType and a message; invalidType defaults to 0, which equals NO, and is never
 * checked against the four constants.
 */
package net.renleria.model;

import java.io.Serializable;

public class CheckScheduleEntry implements Serializable {

	public static final int NO = 0;

	public static final int HAS_STATISTICS = 1;

	public static final int HAS_LIVE = 2;

	public static final int HAS = 3;

	private int invalidType;

	private String message;

	public int getInvalidType() {
		return invalidType;
	}

	public String getMessage() {
		return message;
	}

	public void setInvalidType(int invalidType) {
		this.invalidType = invalidType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
