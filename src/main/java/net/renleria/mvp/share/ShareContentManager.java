/*
 * Builds the title, description, link and share text for each kind of shareable screen and hands
 * them to the ShareManager singleton. Most public setters write some of the four shared fields and
 * then call applyShareInfo, which passes the current field values on and bumps a generation
 * counter. The fields persist between calls, so a setter that does not assign one of them passes
 * along whatever the previous setter left there. setNews is the one asynchronous path: it fetches
 * the page on a background thread and uses the generation counter to drop its result if any later
 * setter ran first. The single instance is reached through getInstance.
 */
package net.renleria.mvp.share;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.common.Constants;
import net.renleria.db.MyTeam;
import net.renleria.model.AlbumModel;
import net.renleria.model.Blog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.VideoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.LeagueAlbum;
import net.renleria.network.pojo.News;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ShareContentManager {
    /**
     * These fields hold the pending share content; each setter overwrites some of them and
     * applyShareInfo reads all four, so values outlive the call that wrote them.
     */
    private String description;
    private String title;
    private String link;
    /**
     * Tail of the share text, assigned and read only within setHomePageShareInfo; the schedule
     * case stores its whole title here.
     */
    private String suffix;
    private String shareText;
    /**
     * Reused by the Schedule-based setScheduleShareInfo, which empties it before each build.
     */
    private StringBuilder textBuffer = new StringBuilder();
    /**
     * Counts share requests, so a page loaded by setNews is only applied if nothing newer came.
     */
    private int shareGeneration;

    /**
     * Appends the id to the query string without encoding; used by setUserHomeShareInfo.
     */
    private String buildUserUrl(String userId) {

        return Constants.API_BASE_URL + "user/detail?userId=" + userId;
    }

    /**
     * Delegates to the holder class, whose static field holds the one instance.
     */
    public static ShareContentManager getInstance() {
        return ShareContentHolder.getInstance();
    }

    /**
     * Private so the only instance is the one ShareContentHolder creates.
     */
    private ShareContentManager() {
    }

    /**
     * Synchronized so the counter increment and the handoff cannot interleave with the generation
     * check in setNews's background thread; any call here makes a pending setNews result stale.
     * Fields are passed in the order description, title, link, shareText.
     */
    private synchronized void applyShareInfo() {
        shareGeneration++;
        ShareManager sm = ShareManager.getInstance();
        sm.setShareInfo(description, title, link, shareText);
    }

    /**
     * Reads status, title and live id from the cover and delegates to the three-argument overload.
     */
    public void setFindLiveShareInfo(FindLiveCover findLiveCover) {
        int status = findLiveCover.getStatus();
        setFindLiveShareInfo(findLiveCover.getTitle(), status, findLiveCover.getLiveId());
    }

    public void setFindLiveShareInfo(String title, int status, int liveId) {

        buildLiveShareInfo(title, status, liveId);
        applyShareInfo();
    }

    /**
     * Fills description, title, link and shareText for a live entry without applying them, so
     * setHomePageShareInfo can reuse it. Status 1 means an ongoing stream; every other status gets
     * the replay wording. An empty or null title falls back to the default event name.
     */
    private void buildLiveShareInfo(String title, int status, int liveId) {
        if (status == 1) {
            description = "点击进入视频直播";
            if (!TextUtils.isEmpty(title)) {
                this.title = "视频直播：" + title;
            } else {
                this.title = "视频直播：示例赛事";
            }
        } else {
            description = "点击查看视频回放";
            if (!TextUtils.isEmpty(title)) {
                this.title = "直播回放：" + title;
            } else {
                this.title = "直播回放：示例赛事";
            }
        }
        // The placeholder is replaced by the decimal id; liveId + "" converts the int, so liveId
        // 42 gives a link ending in liveId=42.
        link = "http://www.sportsapp.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", liveId + "");
        shareText = "#示例赛事# " + this.title + "，点击查看动态详情 " + link + " @示例赛事";

    }

    /**
     * Same title and description rules as buildLiveShareInfo, but the link points at the schedule
     * detail URL and shareText keeps whatever the previous setter left.
     */
    public void setNonLiveShareInfo(String title, int status, int liveId) {
        if (status == 1) {
            description = "点击进入视频直播";
            if (!TextUtils.isEmpty(title)) {
                this.title = "视频直播：" + title;
            } else {
                this.title = "视频直播：示例赛事";
            }
        } else {
            description = "点击查看视频回放";
            if (!TextUtils.isEmpty(title)) {
                this.title = "直播回放：" + title;
            } else {
                this.title = "直播回放：示例赛事";
            }
        }
        link = Constants.LIVE_SCHEDULE_DETAIL_URL + liveId;
        applyShareInfo();
    }

    /**
     * An empty title falls back to the live room home label and an empty or null description
     * becomes an empty string; the link is taken as given and shareText is not changed.
     */
    public void setLiveRoomShareInfo(String title, String description, String link) {

        this.title = TextUtils.isEmpty(title) ? "直播间主页" : title;
        this.description = TextUtils.isEmpty(description) ? "" : description;
        this.link = link;
        applyShareInfo();
    }

    public void setCompHomeShareInfo(long competitionId, String competitionName) {

        description = "点击进入赛事主页";
        title = competitionName;
        link = Constants.COMPETITION_URL + competitionId;
        applyShareInfo();
    }

    /**
     * A non-null area id selects the area page, built from both the area id and the competition
     * id; otherwise the league page is used, which needs getLeague() to return the league.
     * Example: areaId 7 with competitionId 3 gives the area URL ending areaId=7&competitionId=3.
     */
    public void setLeagueHomeShareInfo(LeagueInfoModel leagueInfo, String standName) {
        description = leagueInfo.getAreaId() != null ? "点击进入赛区主页" : "点击进入联赛主页";
        title = standName;
        link = leagueInfo.getAreaId() != null ?
                Constants.COMPETITION_AREA_URL + "areaId=" + leagueInfo.getAreaId() +
                        "&competitionId=" + leagueInfo.getCompetitionId() :
                Constants.LEAGUE_URL + leagueInfo.getLeague().getLeagueId();

        applyShareInfo();
    }

    /**
     * Builds the title from the first two participants, so the list must hold at least two
     * entries. Status 1 shows the formatted start time, or the not-started label when the time is
     * empty, then 'A vs B'; other statuses show a label for 2 to 5, none for other values, and the
     * score, e.g. status 5 with A 80 and B 75 gives the ended label then 'A 80:75 B'.
     */
    public void setMatchShareInfo(MatchListEntry event) {
        this.link = Constants.OTHER_SCHEDULE_DETAIL_URL + event.getId();
        description = "点击进入比赛详情";
        StringBuilder sb = new StringBuilder();
        if (event.getScheduleStatus() == 1) {
            sb.append(StringUtil.isNotEmpty(event.getMatchTime()) ? TimeUtil.mdhmFormat(event.getMatchTime()) : "未开始:");
            sb.append(" ");
            sb.append(event.getParticipantList().get(0).getParticipantName());
            sb.append(" ");
            sb.append("vs");
            sb.append(" ");
            sb.append(event.getParticipantList().get(1).getParticipantName());
        } else {
            sb.append(event.getScheduleStatus() == 2 ? "视频直播: " : event.getScheduleStatus() == 3 ? "文字直播: " :
                    event.getScheduleStatus() == 4 ? "直播回放: " : event.getScheduleStatus() == 5 ? "已结束: " : "");
            sb.append(event.getParticipantList().get(0).getParticipantName());
            sb.append(" ");
            sb.append(event.getParticipantList().get(0).getParticipantScore());
            sb.append(":");
            sb.append(event.getParticipantList().get(1).getParticipantScore());
            sb.append(" ");
            sb.append(event.getParticipantList().get(1).getParticipantName());
        }

        title = sb.toString();
        applyShareInfo();
    }

    public void setScheduleShareInfo(Schedule schedule) {
        this.link = Constants.API_BASE_URL + "schedule/detail?scheduleId=" + schedule.getScheduleId();
        description = "点击进入比赛详情";
        String matchTime = "";
        if (!TextUtils.isEmpty(schedule.getMatchTime())) {
            // Times that already contain a dash are used as they are; others go through
            // AppUtils.ymdHmsEngFormat first, and the before case then passes the result to
            // TimeUtil.mdhmFormat.
            if (schedule.getMatchTime().contains("-")) {
                matchTime = schedule.getMatchTime();

            } else {
                matchTime = AppUtils.ymdHmsEngFormat(schedule.getMatchTime());
            }

        }

        // The buffer is a field, so it must be emptied or the previous title would be prepended to
        // this one.
        textBuffer.delete(0, textBuffer.length());
        // Only on, before and after produce text; any other status leaves the buffer empty and the
        // title becomes an empty string. Within on, video status 3 and 1 pick a label and other
        // values none; within after, 0 and 2 do. Example: on, status 1, home A 2, away B 1 gives
        // the video live label then 'A 2:1 B'.
        switch (schedule.getMatchStatus()) {
            case "on":
                if (schedule.getVideoLiveStatus() == 3) {
                    textBuffer.append("文字直播: ");
                } else if (schedule.getVideoLiveStatus() == 1) {
                    textBuffer.append("视频直播: ");
                }

                textBuffer.append(schedule.getHomeTeamName());
                textBuffer.append(" ");
                textBuffer.append(schedule.getHomeTeamScore());
                textBuffer.append(":");
                textBuffer.append(schedule.getAwayTeamScore());
                textBuffer.append(" ");
                textBuffer.append(schedule.getAwayTeamName());
                break;
            case "before":
                textBuffer.append(!TextUtils.isEmpty(matchTime) ? TimeUtil.mdhmFormat(matchTime) : "未开始: ");
                textBuffer.append(" ");
                textBuffer.append(schedule.getHomeTeamName());
                textBuffer.append(" ");
                textBuffer.append("vs");
                textBuffer.append(" ");
                textBuffer.append(schedule.getAwayTeamName());
                break;
            case "after":
                if (schedule.getVideoLiveStatus() == 0) {
                    textBuffer.append("已结束: ");
                } else if (schedule.getVideoLiveStatus() == 2) {
                    textBuffer.append("直播回放: ");
                }
                textBuffer.append(schedule.getHomeTeamName());
                textBuffer.append(" ");
                textBuffer.append(schedule.getHomeTeamScore());
                textBuffer.append(":");
                textBuffer.append(schedule.getAwayTeamScore());
                textBuffer.append(" ");
                textBuffer.append(schedule.getAwayTeamName());
                break;

        }
        title = textBuffer.toString();
        applyShareInfo();
    }

    /**
     * An empty league name is replaced by the default before use; the blog title becomes the
     * description and a fixed sentence naming the league becomes the title.
     */
    public void setBlogShareInfo(Blog blog, String leagueShortName) {
        if (TextUtils.isEmpty(leagueShortName)) {
            leagueShortName = "示例赛事";
        }
        title = "分享" + leagueShortName + "的新闻";
        description = blog.getTitle();
        link = "http://www.sportsapp.example/feed/blog?blogId=" + blog.getBlogId();
        shareText = "#示例赛事# " + ((TextUtils.isEmpty(leagueShortName)) ? "" : leagueShortName) + "，" +
                "点击动态查看详情 " + link + " @示例赛事";
        applyShareInfo();
    }

    /**
     * Same scheme as setBlogShareInfo, with the video title as description and a default video
     * label when that title is empty.
     */
    public void setVideoShareInfo(VideoModel video, String leagueShortName) {
        if (TextUtils.isEmpty(leagueShortName)) {
            leagueShortName = "示例赛事";
        }
        title = "分享" + leagueShortName + "的动态";
        description = TextUtils.isEmpty(video.getTitle()) ? "分享视频" : video.getTitle();
        link = "http://www.sportsapp.example/feed/video/" + video.getVideoId();
        shareText = "#示例赛事# " + ((TextUtils.isEmpty(leagueShortName)) ? "" : leagueShortName) + "，" +
                "点击查看动态详情 " + link + " @示例赛事";
        applyShareInfo();
    }

    /**
     * Same scheme as setVideoShareInfo, with the album name as description and a default picture
     * label when the name is empty.
     */
    public void setAlbumShareInfo(AlbumModel album, String leagueShortName) {
        if (TextUtils.isEmpty(leagueShortName)) {
            leagueShortName = "示例赛事";
        }
        title = "分享" + leagueShortName + "的动态";
        description = TextUtils.isEmpty(album.getAlbumName()) ? "分享图片" : album.getAlbumName();
        link = "http://www.sportsapp.example/feed/album?albumId=" + album.getAlbumId();
        shareText = "#示例赛事# " + ((TextUtils.isEmpty(leagueShortName)) ? "" : leagueShortName) + "，" +
                "点击查看动态详情 " + link + " @示例赛事";
        applyShareInfo();
    }

    /**
     * Assigns default fields and the link, claims a new generation and fetches the page; nothing
     * is applied until the thread finishes, so ShareManager keeps its previous content meanwhile.
     * Example: this call takes generation 5, a blog share then bumps it to 6, and the thread
     * finishing later sees 5 != 6 and discards its result.
     */
    public void setNews(final String url) {

        title = "示例赛事";
        description = "";
        shareText = "示例赛事http://www.sportsapp.example";
        link = url;
        final int request;
        synchronized (this) {
            // Incremented under the same lock that applyShareInfo holds, so each request gets a
            // distinct number.
            request = ++shareGeneration;
        }
        // Load the page in the background to take its title and meta description
        new Thread() {
            @Override
            public void run() {
                super.run();
                String newsTitle = "示例赛事";
                String newsDescription = "";
                String newsShareText = "示例赛事http://www.sportsapp.example";
                Document doc;
                try {
                    // Blocking network call, hence the background thread; an IOException skips the
                    // remaining parsing and leaves the defaults.
                    doc = Jsoup.connect(url).get();
                    ArrayList<Element> titleElements = doc.head().select("title");

                    // Takes the first title element in the head; with none, the default title
                    // stays.
                    if (titleElements.size() > 0) {
                        newsTitle = titleElements.get(0).text();

                    }
                    // The page title doubles as description unless a meta description is found
                    // below.
                    newsDescription = newsTitle;
                    newsShareText = StringUtil.getStringId(R.string.share_weibe_prefix_text) + " " + newsTitle + StringUtil.getStringId(R.string.check_hint) + StringUtil.getStringId(R.string.title_activity_blog_detail) + " " + url + StringUtil.getStringId(R.string.index_renleria);
                    ArrayList<Element> allMetas = doc.head().select("meta");
                    // Stops at the first meta tag whose name attribute is description and uses its
                    // content attribute.
                    for (Element metaElement : allMetas) {
                        ArrayList<Element> descElements = metaElement.getElementsByAttributeValue("name", "description");
                        if (descElements.size() > 0) {
                            newsDescription = descElements.get(0).attr("content");
                            break;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after the catch as well, so a failed fetch still applies the defaults.
                synchronized (ShareContentManager.this) {
                    // Applies through ShareManager directly rather than applyShareInfo, so the
                    // generation is not bumped and the fields are left untouched.
                    if (request == shareGeneration) {
                        ShareManager.getInstance().setShareInfo(newsDescription, newsTitle, url, newsShareText);
                    }
                }
            }
        }.start();


    }

    /**
     * Chooses fields by content type, then builds shareText from a prefix and the suffix set in
     * the switch. The live type reuses buildLiveShareInfo and returns early with that method's
     * shareText; the default type with no video returns without applying anything.
     */
    public void setHomePageShareInfo(News news) {
        switch (news.getContentType()) {
            case News.TYPE_SCHEDULE:
                description = "点击进入，观看比赛视频、数据，参与评论~";
                this.link = Constants.API_BASE_URL + "schedule/detail?scheduleId=" + news.getSchedule().getScheduleId();
                Schedule schedule = news.getSchedule();
                // Status on and any status other than before both give the score title 'A 2 - 1 B'
                // followed by the link; before gives 'A vs B'. The same string then becomes the
                // suffix.
                if (schedule.getMatchStatus().equals("on")) {
                    title = schedule.getHomeTeamName() +
                            " " +
                            schedule.getHomeTeamScore() +
                            " - " +
                            schedule.getAwayTeamScore() +
                            " " +
                            schedule.getAwayTeamName() +
                            "，详细数据戳链接：" +
                            link + "（数据来自@示例赛事）";
                } else if (schedule.getMatchStatus().equals("before")) {
                    title = schedule.getHomeTeamName() +
                            " vs " +
                            schedule.getAwayTeamName() +
                            "，详细数据戳链接：" +
                            link + "（数据来自@示例赛事）";
                } else {
                    title = schedule.getHomeTeamName() +
                            " " +
                            schedule.getHomeTeamScore() +
                            " - " +
                            schedule.getAwayTeamScore() +
                            " " +
                            schedule.getAwayTeamName() +
                            "，详细数据戳链接：" +
                            link + "（数据来自@示例赛事）";
                }

                suffix = title;

                break;
            case News.TYPE_ALBUM:
                // A null or whitespace-only album name falls back to the default picture label.
                description = news.getAlbum().getAlbumName() != null && news.getAlbum().getAlbumName().trim().length() > 0
                        ? news.getAlbum().getAlbumName() : "分享图片";
                title = "分享" + news.getLeague().getLeagueShortName() + "的动态";
                link = "http://www.sportsapp.example/feed/album?albumId=" + news.getAlbum().getAlbumId();
                suffix = "，" +
                        "点击查看动态详情 " + link + StringUtil.getStringId(R.string.index_renleria);
                break;
            case News.TYPE_BLOG:
                description = "分享" + news.getLeague().getLeagueShortName() + "的新闻";
                // Here the roles are swapped: the league sentence is the description and the blog
                // title, or a generic news label when blank, is the title.
                title = news.getBlog().getTitle() != null && news.getBlog().getTitle().trim().length() > 0
                        ? news.getBlog().getTitle() : "新闻";
                link = "http://www.sportsapp.example/feed/blog?blogId=" + news.getBlog().getBlogId();
                suffix = "，" +
                        "点击查看动态详情 " + link + StringUtil.getStringId(R.string.index_renleria);
                break;
            case News.TYPE_LIVE:
                int status = news.getLive().getStatus();
                buildLiveShareInfo(news.getLive().getTitle(), status, news.getLive().getLiveId());
                applyShareInfo();
                return;
            default:
                if (news.getVideo() == null) return;
                description = news.getVideo().getTitle() != null && news.getVideo().getTitle().trim().length() > 0
                        ? news.getVideo().getTitle() : "分享视频";
                title = "分享" + news.getLeague().getLeagueShortName() + "的动态";
                link = "http://www.sportsapp.example/feed/video/" + news.getVideo().getVideoId();
                suffix = "，" +
                        "点击查看动态详情 " + link + StringUtil.getStringId(R.string.index_renleria);
                break;

        }

        // A missing league leaves the name empty, so prefix and suffix are joined directly.
        String leagueName = "";
        if (news.getLeague() != null) {
            leagueName = news.getLeague().getLeagueShortName();
        }
        String prefix = StringUtil.getStringId(R.string.share_weibe_prefix_text);
        // For content type 1 a non-empty league name is wrapped in # marks and replaces the
        // prefix; for other types prefix, name and suffix are joined in that order.
        if (news.getContentType() == 1) {
            if (TextUtils.isEmpty(leagueName)) {
                shareText = prefix + suffix;
            } else {
                shareText = "#" + leagueName + "#" + suffix;
            }

        } else {
            shareText = prefix + leagueName + suffix;
        }


        applyShareInfo();

    }

    /**
     * Fixed description and short share text; title and link are taken as given.
     */
    public void InvitationMember(String info, String Url) {
        title = info;
        description = "邀请您开通联赛会员，开通后回放、集锦、精彩镜头免费观看下载";
        link = Url;
        shareText = "示例赛事";
        applyShareInfo();
    }


    /**
     * The description also serves as the share text.
     */
    public void setH5ShareInfo(String title, String url, String description) {
        this.title = title;
        this.link = url;
        this.shareText = description;
        this.description = description;
        applyShareInfo();
    }

    public void setInviteFriendShareInfo() {
        description = "下载示例赛事，免费创建联赛，轻松记录数据，实时直播比赛";
        title = "示例赛事 - 篮球赛事线上管理平台";
        link = "http://www.sportsapp.example";
        // Title and description are joined with no separator, followed by the mention and the
        // link.
        shareText = title + description + " @示例赛事  " + link;
        applyShareInfo();
    }

    /**
     * The share text is built from the given title and link only; the description is not part of
     * it.
     */
    public void setCommonShareInfo(String title, String description, String link) {
        this.title = title;
        this.description = description;
        this.link = link;
        shareText = "#示例赛事# " + this.title + "，" + this.link + " @示例赛事";
        applyShareInfo();
    }

    /**
     * The link starts from the base returned by AppUtils.getEnvironment; shareText keeps whatever
     * the previous setter left.
     */
    public void setShareInviteMember(String id, String leaguename) {
        title = leaguename + "邀请你一起加入示例大会员";
        description = "开通示例大会员，全平台所有赛事免费观看（不包含付费直播）";
        link = AppUtils.getEnvironment() + "woaoVip?leagueId=" + id;
        applyShareInfo();
    }

    /**
     * teamInfo.getTeam() must return the team for both title and shareText, while the link is
     * built from teamId alone.
     */
    public void setTeamHomeShareInfo(MyTeam teamInfo, String teamId) {
        description = "点击进入球队主页";
        title = teamInfo.getTeam().getTeamName();
        link = "http://www.sportsapp.example/mb/team/" + teamId;
        shareText = teamInfo.getTeam().getTeamName() + "，球队主页戳链接：" + link + "（via @示例赛事）";
        applyShareInfo();
    }

    public void setUserHomeShareInfo(long userId, String standName) {
        link = buildUserUrl(String.valueOf(userId));
        shareText = standName + "的个人主页：" + link + "（via @示例赛事）";
        description = "点击进入 " + standName + " 的个人主页";
        title = standName + " 的个人主页";
        applyShareInfo();
    }

    /**
     * Types 1 and 2 put the league-browse string resource in the description, any other type the
     * team-home resource. The description carries the whole share sentence with the link, and
     * shareText is not assigned.
     */
    public void setQRCShareInfo(int type, String tmpTitle, String tmpLink) {
        link = tmpLink;
        if (type == 1 || type == 2) {
            description = StringUtil.getStringId(R.string.share_weibe_prefix_text) + " " + tmpTitle + StringUtil.getStringId(R.string.check_hint) + StringUtil.getStringId(R.string.text_browse_league) + " " + link + StringUtil.getStringId(R.string.index_renleria);
        } else {
            description = StringUtil.getStringId(R.string.share_weibe_prefix_text) + " " + tmpTitle + StringUtil.getStringId(R.string.check_hint) + StringUtil.getStringId(R.string.team_home) + " " + link + StringUtil.getStringId(R.string.index_renleria);
        }
        title = tmpTitle + " - 示例赛事";
        applyShareInfo();
    }

    /**
     * Empties all four fields and applies them, replacing any earlier content.
     */
    public void setPlayerPosterShareInfo() {
        title = "";
        description = "";
        link = "";
        shareText = "";
        applyShareInfo();
    }


    /**
     * The link is a fixed path with the album id formatted into it.
     */
    public void setLeagueAlbum(LeagueAlbum thisLeagueAlbum) {
        title = thisLeagueAlbum.getName();
        description =  thisLeagueAlbum.getDescription();
        link = "https://m.sportsapp.example/" + String.format("special/wechat/%s.html", thisLeagueAlbum.getId());
        shareText = StringUtil.getStringId(R.string.share_weibe_prefix_text) + " " + thisLeagueAlbum.getName() + StringUtil.getStringId(R.string.check_hint) + StringUtil.getStringId(R.string.league_album) + " " + link + StringUtil.getStringId(R.string.index_renleria);
        applyShareInfo();
    }

    /**
     * Overload taking the schedule as separate values. For status on, video status 0 or -1 gets a
     * generic live label, 3 the text live label and anything else the video live label; before
     * gives the date from AppUtils.getMdHDate then 'A vs B'.
     */
    public void setScheduleShareInfo(int videoLiveStatus, String scheduleId, String matchStatus, String homeTeamName, String awayTeamName, String homeTeamScore, String awayTeamScore, String matchTime, boolean showQRC) {
        this.link = Constants.API_BASE_URL + "schedule/detail?scheduleId=" + scheduleId;
        String mdHDate = AppUtils.getMdHDate(matchTime);
        if(matchStatus.equals("on")){

            if (videoLiveStatus == 0 || videoLiveStatus == -1){

                title = "直播中："+homeTeamName +
                        " " +
                        homeTeamScore +
                        ":" +
                        awayTeamScore +
                        " " +
                        awayTeamName ;

            }else {

                int status = videoLiveStatus;
                title = (status == 3 ? "文字直播：" : "视频直播：") + homeTeamName +
                        " " +
                        homeTeamScore +
                        ":" +
                        awayTeamScore +
                        " " +
                        awayTeamName ;


            }




        }else if ( matchStatus.equals("before")){
            title = mdHDate +
                    " " +
                    homeTeamName +
                    " vs " +
                    awayTeamName ;

        }else {

            // Any status other than on and before lands here: video status 3 gets the ended label,
            // every other value the replay label, e.g. status 2 with A 3:1 B gives the replay
            // label then 'A 3:1 B'.
            int status = videoLiveStatus;
            title = (status == 3?"已结束：":"直播回放：") + homeTeamName +
                    " " +
                    homeTeamScore +
                    ":" +
                    awayTeamScore +
                    " " +
                    awayTeamName ;

        }

        description = "点击进入比赛详情";

        applyShareInfo();


        // The QR content stays empty unless showQRC is set; setPrintInfo is still called with the
        // empty string.
        String qrContent = "";
        if (showQRC) {
            if (TextUtils.isEmpty(matchTime)) {
                qrContent = homeTeamName +
                        " " +
                        homeTeamScore +
                        ":" +
                        awayTeamScore +
                        " " +
                        awayTeamName;
            } else {
                // Dots are stripped from the dotted date, which is then joined to the score line
                // with an underscore.
                qrContent = AppUtils.ymdDianFormat(matchTime).replace(".", "") + "_" + homeTeamName + " " +
                        homeTeamScore +
                        ":" +
                        awayTeamScore +
                        " " +
                        awayTeamName;
            }
        }

        ShareManager.getInstance().setPrintInfo(scheduleId,qrContent);
    }

    /**
     * Holder idiom: the instance is created when this class is first initialized, on the first
     * getInstance call, and class initialization in the JVM runs once.
     */
    public static class ShareContentHolder {
        private static final ShareContentManager instance = new ShareContentManager();

        private ShareContentHolder() {
        }

        public static ShareContentManager getInstance() {

            return instance;
        }
    }
}
