/*
 * Serializable entry combining a career record, prize winners, a type string, a league, a season
 * and an int position; every object field may be null.
 */
package net.renleria.model;

import java.io.Serializable;

import net.renleria.live.db.League;
import net.renleria.live.db.Season;

public class CareerListModel implements Serializable {

    private UserCareerModel ucm;

    private PrizeWinnerUsers pwus;

    private String type;

    private League league;

    private Season season;

    public CareerListModel() {
		super();
	}

	public League getLeague() {
		return league;
	}

	public int getPostion() {
		return postion;
	}

	public PrizeWinnerUsers getPwus() {
		return pwus;
	}

	public Season getSeason() {
		return season;
	}

	public String getType() {
		return type;
	}

	public UserCareerModel getUcm() {
		return ucm;
	}

	public void setLeague(League league) {
		this.league = league;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public void setPwus(PrizeWinnerUsers pwus) {
		this.pwus = pwus;
	}

	public void setSeason(Season season) {
		this.season = season;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUcm(UserCareerModel ucm) {
		this.ucm = ucm;
	}

	/**
	 * Stores the five objects as given, without null checks.
	 */
	public CareerListModel(UserCareerModel ucm, PrizeWinnerUsers pwus, String type, League league, Season season) {
		super();
		this.ucm = ucm;
		this.pwus = pwus;
		this.type = type;
		this.league = league;
		this.season = season;
	}

	/**
	 * Declared after the methods but still an ordinary field; neither constructor sets it, so it
	 * is 0 until setPostion runs.
	 */
	private int postion;

}
