/*
 * Pairs a long schedule value with an int part; the only constructor needs both, and the setters
 * can change either later.
 */
package net.renleria.model;

import java.io.Serializable;

public class ChangePartParam implements Serializable {

	private long schedule;

	private int part;

	public ChangePartParam(long schedule, int part) {
		super();
		this.schedule = schedule;
		this.part = part;
	}

	public int getPart() {
		return part;
	}

	public long getSchedule() {
		return schedule;
	}

	public void setPart(int part) {
		this.part = part;
	}

	public void setSchedule(long schedule) {
		this.schedule = schedule;
	}

}
