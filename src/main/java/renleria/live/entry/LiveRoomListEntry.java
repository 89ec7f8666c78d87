/*
 * Holds one row of a live room list and turns its numeric status into display values: a label, a
 * start-time line, background drawables and a colour. It also decides whether the room can be
 * deleted and whether the live time is shown. Every derived method switches on status. Codes 1, 2
 * and 4 are handled, and any other value, 0 included, falls to a default branch.
 */
package renleria.live.entry;

import java.io.Serializable;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;

public class LiveRoomListEntry implements Serializable{
    private long id;//直播间id
    private String leagueLogo;
    /**
     * Boxed Integer, so it can be null when no live plan is running.
     */
    private Integer livePlan;//当前直播间直播中的直播计划id
    private String livedTime;//历史直播间的最后一次直播完成时间
    private String name;
    private String planLiveTime;//计划直播的时间
    private String planLivingTime;//计划直播中的直播计划预计开始时间
    private String shareUrl;
    /**
     * The derived methods below read this code; statusStr treats 0 as pending start.
     */
    private int status;//0代表直播间可以删除,1代表正在直播,4代表直播已中断须完成直播,2代表直播已完成
    private String timestamp;//创建直播间时间

    /**
     * True for status 0, 2 and any unknown code, and false only for 1 and 4. For example, status 2
     * gives true and status 4 gives false.
     */
    public boolean canDelete() {//能否删除0代表直播间可以删除,1代表正在直播,4代表直播已中断须完成直播,2代表直播已完成
        return status != 1 && status != 4;
    }

    public long getId() {
        return id;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public Integer getLivePlan() {
        return livePlan;
    }

    public String getLivedTime() {
        // Never returns null: when StringUtil.isNotEmpty rejects the value, an empty string comes
        // back instead.
        return StringUtil.isNotEmpty(livedTime)?livedTime:"";
    }

    public String getName() {
        return name;
    }

    public String getPlanLiveTime() {
        return planLiveTime;
    }

    public String getPlanLivingTime() {
        return planLivingTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setLivePlan(Integer livePlan) {
        this.livePlan = livePlan;
    }

    public void setLivedTime(String livedTime) {
        this.livedTime = livedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanLiveTime(String planLiveTime) {
        this.planLiveTime = planLiveTime;
    }

    public void setPlanLivingTime(String planLivingTime) {
        this.planLivingTime = planLivingTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String startTimeStr(){
        String str;
        // Uses planLiveTime, not planLivingTime. An empty or null value gives the not-set label
        // without calling the formatter.
        if(StringUtil.isNotEmpty(planLiveTime)){
            // TimeUtil.ymdhmDianFormat receives the raw string, so its parsing rules decide the
            // output.
            str = "开播时间："+TimeUtil.ymdhmDianFormat(planLiveTime);
        }else{
            str = "开播时间：暂未设置";
        }
        return str;
    }
    public int statusBackgroundResource(){
        int res;
        switch (status){
            case 1:
                res = R.drawable.shape_ff6221_2;
                break;
            case 2:
                res = R.drawable.shape_aaaaaa_2;
                break;
            case 4:
                res = R.drawable.shape_fe4848_2;
                break;
            // Status 0 and any unknown code share this drawable.
            default:
                res = R.drawable.shape_0094ff_2;
                break;
        }
        return res;
    }

    /**
     * tips:直播状态0代表待开播,1代表直播中,4代表直播已中断,2代表直播已结束
     */
    public String statusStr(){
        String str;
        switch (status){
            case 1:
                str = "直播中";
                break;
            case 2:
                str = "已结束";
                break;
            case 4:
                str = "已中断";
                break;
            // Any code other than 1, 2 or 4 is shown with the pending label.
            default:
                str = "待开播";
                break;
        }
        return str;
    }
    public int timeBackgroundColor(){
        switch (status){
            case 1:
                return AppUtils.getColor(R.color.color_FF6221);
            case 2:
                return AppUtils.getColor(R.color.color_AAAAAA);
            case 4:
                return AppUtils.getColor(R.color.color_FE4848);
            // Status 0 and unknown codes fall through to return 0 instead of a resolved colour.
            default:
                break;
        }
        return 0;
    }

    public int timeBackgroundResource(){
        switch (status){
            case 1:
                return R.drawable.shape_10ff6221_2;
            case 2:
                return R.drawable.shape_10aaaaaa_2;
            case 4:
                return R.drawable.shape_10fe4848_2;
            // Returns 0 rather than a drawable for status 0 and unknown codes, so callers must
            // handle 0.
            default:
                break;
        }
        return 0;
    }

    public boolean visibleTime() {
        // Both parts must hold. For example, status 2 with a non-empty livedTime gives true, while
        // status 0 gives false whatever livedTime holds.
        if(StringUtil.isNotEmpty(livedTime) && (status==1 || status==2 || status==4)) {
            return true;
        }
        return false;
    }
}
