/*
 * Serializable feed item that can hold several kinds of content: schedule, video, album, blog,
 * live cover or ad. It also holds the related user, team or league and a list of bound schedules.
 * contentType is an int paired with the TYPE constants. Every payload field has its own setter,
 * and nothing here ties the field that is set to the value of contentType.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.allleague.FindLiveCover;
import net.renleria.live.db.League;
import net.renleria.live.db.Team;
import net.renleria.model.AlbumModel;
import net.renleria.model.Blog;
import net.renleria.model.UserBaseInfo;
import net.renleria.model.VideoModel;
import net.renleria.mvp.db.Ad;
import net.renleria.mvp.db.Schedule;

/**
 * 新闻的封装
 */
public class News implements Serializable {

    /**
     * The six content type codes run from 1 to 6; contentType defaults to 0, which matches none of
     * them until set.
     */
    public static final int TYPE_SCHEDULE = 1;

    public static final int TYPE_VIDEO = 2;

    public static final int TYPE_ALBUM = 3;

    public static final int TYPE_BLOG = 4;

    public static final int TYPE_LIVE = 5;

    public static final int TYPE_AD = 6;

    /**
     * Three String labels: user, team and league. userType is a free String, and no check in this
     * class restricts it to these labels.
     */
    public static final String USER_HOST = "user";

    public static final String TEAM_HOST = "team";

    public static final String LEAGUE_HOST = "league";

    private int contentType;

    private Schedule schedule;

    private AlbumModel album;

    private VideoModel video;

    private Blog blog;

    private FindLiveCover live;

    private Ad ad;

    /**
     * relation is a boxed Integer, so it can be null, unlike the primitive contentType, which
     * always holds a number.
     */
    private Integer relation;

    private UserBaseInfo user;

    private Team team;

    private String userType;

    private League league;

    /**
     * Starts null and the class never creates the list, so callers check for null before
     * iterating.
     */
    private List<Schedule> bindSchedules;

    /**
     * Each getter returns its field as stored, or null when it was never set, so a reader should
     * check the one that matches contentType.
     */
    public Ad getAd() {
        return ad;
    }

    public AlbumModel getAlbum() {
        return album;
    }

    public List<Schedule> getBindSchedules() {
        return bindSchedules;
    }

    public Blog getBlog() {
        return blog;
    }

    public int getContentType() {
        return contentType;
    }

    public League getLeague() {
        return league;
    }

    public FindLiveCover getLive() {
        return live;
    }

    public Integer getRelation() {
        return relation;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public Team getTeam() {
        return team;
    }

    public UserBaseInfo getUser() {
        return user;
    }

    public String getUserType() {
        return userType;
    }

    public VideoModel getVideo() {
        return video;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setAlbum(AlbumModel album) {
        this.album = album;
    }

    public void setBindSchedules(List<Schedule> bindSchedules) {
        this.bindSchedules = bindSchedules;
    }

    public void setBlog(Blog blog) {
        this.blog = blog;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public void setLive(FindLiveCover live) {
        this.live = live;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setUser(UserBaseInfo user) {
        this.user = user;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVideo(VideoModel video) {
        this.video = video;
    }
}
