/*
 * A drop-down menu of up to five rows (add team, add player, WeChat share, QR code, delete team),
 * with the visible rows chosen by setType. Each click starts an activity, shares a link through
 * UMeng, or asks for confirmation and then sends a team-delete request. The setters store ids,
 * rebuild shareUrl and start async lookups that fill in name and emblemUrl for the share card.
 * setLeagueId should run before setTeamId or setSeasonTeamId, because both read leagueId. The
 * progress dialog is shared by the delete request and the share listener.
 */
package net.renleria.mvp.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.renleria.admin.AddTeamActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ShareQRCodeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.common.Constants;
import net.renleria.live.model.ResponseData;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.TeamBaseInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoUrls;
import net.renleria.view.CustomProgressDialog;

public class CategoryPopupWindow {
    private Context context;
    private View rootView;
    /**
     * Chooses which rows setType shows, the share title in shareToWeixin and the QR mode in
     * onClick; a value outside TYPE_1..TYPE_5 leaves the rows as inflated.
     */
    private int type;
    /**
     * These five fields are null until ButterKnife.bind runs in initView, which the constructor
     * calls.
     */
    @BindView(R.id.add_team_lay)
    public LinearLayout mAddTeamLay;
    @BindView(R.id.add_team_player)
    public LinearLayout mAddPlayerLay;
    @BindView(R.id.wei_xin_lay)
    public LinearLayout mWeiXinLay;
    @BindView(R.id.qr_code_lay)
    public LinearLayout mQrCode;
    @BindView(R.id.delete_team_lay)
    public LinearLayout mDeleteTeamLay;
    /**
     * 0L means unset: the delete row closes the menu without asking if either id is still 0.
     */
    private Long leagueId = 0L;
    private Long seasonId = 0L;
    private String teamId;
    private String emblemUrl;
    private String name;
    /**
     * Needed only for deletion; an empty or null value makes the delete row do nothing but close
     * the menu.
     */
    private String seasonTeamId;
    /**
     * setLeagueId, setSeasonTeamId and setTeamId each overwrite this, so the setter called last
     * decides the shared link.
     */
    private String shareUrl;
    private CustomProgressDialog progressDialog;
    private DeleteTeamCallback deleteCallback;
    /**
     * Row sets from setType: 1 add team, WeChat, QR; 2 WeChat, QR, add player, delete; 3 WeChat,
     * QR, add player; 4 add team only; 5 add player only.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    private PopupWindow popupWindow;

    /**
     * Reached only from the confirm dialog in onClick. The progress dialog opened here is closed
     * by onDeleteResult or onDeleteError. Ids go out as strings, so leagueId 12L becomes "12".
     */
    private void deleteTeam() {
        showDialog();
        TeamService.getInstance().deleteTeam(String.valueOf(leagueId), String.valueOf(seasonId), seasonTeamId)
                .subscribe(this::onDeleteResult, this::onDeleteError);
    }

    private void initView(Context context) {
        // Inflated once per instance with no parent; show wraps this same view in the PopupWindow.
        rootView = LayoutInflater.from(context).inflate(R.layout.category_popup_window_layout, null);
        ButterKnife.bind(this, rootView);
    }

    private void onDeleteResult(ResponseData data) {
        disMissDialog();
        // Only status 1 counts as success; a null response or any other status shows the failure
        // toast, and the callback is optional.
        if (data != null && data.getStatus() == 1) {
            if (deleteCallback != null) {
                deleteCallback.deleteFinish();
            }
        } else {
            Toaster.show("移除失败");
        }
    }

    private void onDeleteError(Throwable e) {
        disMissDialog();
        Toaster.show("移除失败");
    }

    private void onLeagueInfoLoaded(LeagueInfo info) {
        if (info != null) {
            // Name can later be replaced by onTeamInfoLoaded, so the share title uses whichever
            // lookup finished last.
            emblemUrl = info.getEmblemUrl();
            name = info.getLeagueName();
        }
    }

    private void onTeamInfoLoaded(TeamBaseInfo info) {
        if (info != null) {
            name = info.getName();
        }
    }

    /**
     * UMeng calls onStart first and then one of the other three callbacks, so the progress dialog
     * opens and closes once per share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            disMissDialog();
            Toaster.show("分享取消");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            disMissDialog();
            Toaster.show("分享失败");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            disMissDialog();
            Toaster.show("分享成功");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // onStart opens the progress dialog. onResult, onError and onCancel close it.
            showDialog();
        }
    };

    private void shareToWeixin() {
        // Falls back to the bundled logo while emblemUrl is empty, e.g. before the league lookup
        // returns or when the league has no emblem.
        UMImage image = TextUtils.isEmpty(emblemUrl)
                ? new UMImage(context, R.drawable.icon_logo_circle) : new UMImage(context, LogoUrls.handleImageUrl(emblemUrl));
        UMWeb web = new UMWeb(shareUrl);
        // Types 1 and 2 get a league invite title; type 3 gets a team invite prefixed with the
        // current share name; other types set no title or description.
        if (type == TYPE_1 || type == TYPE_2) {
            web.setTitle(context.getString(R.string.click_join) + "「" + name + "」");
            web.setDescription(context.getString(R.string.click_content));
        } else if (type == TYPE_3) {
            web.setTitle(AccountBiz.queryCurrentShareName() + context.getString(R.string.join_team_content) + name + context.getString(R.string.team_text));
            web.setDescription(context.getString(R.string.share_join_team_text));
        }
        web.setThumb(image);
        // The cast requires the constructor's context to be an Activity.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Views are bound here, but the PopupWindow itself is not created until the first show call.
     */
    public CategoryPopupWindow(Context context) {
        this.context = context;
        initView(context);
    }

    @OnClick({R.id.add_team_lay, R.id.add_team_player, R.id.wei_xin_lay, R.id.qr_code_lay, R.id.delete_team_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_team_lay:
                Intent intent = new Intent(context, AddTeamActivity.class);
                // Ids are passed as boxed Long extras, so the receiver must read them as Long
                // values.
                intent.putExtra("leagueId", leagueId);
                intent.putExtra("seasonId", seasonId);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.add_team_player:
                context.startActivity(new Intent(context, SetOrAddPlayerActivity.class).putExtra("teamId", teamId)
                        .putExtra("player_path", SetOrAddPlayerActivity.MODE_ADD).putExtra("seasonId", seasonId));
                dismiss();
                break;
            case R.id.wei_xin_lay:
                shareToWeixin();
                dismiss();
                break;
            case R.id.qr_code_lay:
                // League types open QR mode 1 with leagueId; type 3 opens mode 2 and parses
                // teamId, which must then be a numeric string. Other types open nothing but still
                // close the menu.
                if (type == TYPE_1 || type == TYPE_2) {
                    ShareQRCodeActivity.startShareQRCodeActivity(context, 1, leagueId, 0L, "");
                } else if (type == TYPE_3) {
                    ShareQRCodeActivity.startShareQRCodeActivity(context, 2, 0L, Long.parseLong(teamId), "");
                }
                dismiss();
                break;
            case R.id.delete_team_lay:
                // The menu closes before the id check, so a click with missing ids closes it
                // without any message.
                dismiss();
                if (leagueId == 0L || seasonId == 0L || TextUtils.isEmpty(seasonTeamId)) {
                    return;
                }
                // Confirm calls deleteTeam; the cancel lambda is empty, so cancelling only closes
                // the dialog.
                new XPopup.Builder(context).asConfirm("", "确认解散该球队吗？", "取消", "确认", this::deleteTeam, () -> {
                }, false, R.layout.popup_center_impl_confirm).show();
                break;
            default:
                break;
        }
    }

    public void show(View view) {
        // Created on the first call with a width of 139 dp converted to pixels, then reused on
        // later calls so the bound views stay in one window.
        if (popupWindow == null) {
            int width = DisplayUtil.dip2px(context, 139);
            popupWindow = new PopupWindow(rootView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //这里设置背景是为了点击空白地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With focus off and outside touch on, a tap outside the popup closes it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Anchored directly below the given view with no x or y offset.
        popupWindow.showAsDropDown(view, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public boolean isShow() {
        // Valid only after show has run at least once, because popupWindow stays null until then.
        return popupWindow.isShowing();
    }

    /**
     * Only changes row visibility and the stored type; it can be called again to reconfigure the
     * same instance.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_1) {
            mAddTeamLay.setVisibility(View.VISIBLE);
            mWeiXinLay.setVisibility(View.VISIBLE);
            mQrCode.setVisibility(View.VISIBLE);
            mAddPlayerLay.setVisibility(View.GONE);
            mDeleteTeamLay.setVisibility(View.GONE);
        } else if (type == TYPE_2) {
            mAddTeamLay.setVisibility(View.GONE);
            mWeiXinLay.setVisibility(View.VISIBLE);
            mQrCode.setVisibility(View.VISIBLE);
            mAddPlayerLay.setVisibility(View.VISIBLE);
            mDeleteTeamLay.setVisibility(View.VISIBLE);
        } else if (type == TYPE_3) {
            mAddTeamLay.setVisibility(View.GONE);
            mWeiXinLay.setVisibility(View.VISIBLE);
            mQrCode.setVisibility(View.VISIBLE);
            mAddPlayerLay.setVisibility(View.VISIBLE);
            mDeleteTeamLay.setVisibility(View.GONE);
        } else if (type == TYPE_4) {
            mAddTeamLay.setVisibility(View.VISIBLE);
            mWeiXinLay.setVisibility(View.GONE);
            mQrCode.setVisibility(View.GONE);
            mAddPlayerLay.setVisibility(View.GONE);
            mDeleteTeamLay.setVisibility(View.GONE);
        } else if (type == TYPE_5) {
            mAddTeamLay.setVisibility(View.GONE);
            mWeiXinLay.setVisibility(View.GONE);
            mQrCode.setVisibility(View.GONE);
            mAddPlayerLay.setVisibility(View.VISIBLE);
            mDeleteTeamLay.setVisibility(View.GONE);
        }
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
        // Also starts the league lookup; on success onLeagueInfoLoaded fills the share name and
        // emblem, and on failure the error is shown as a toast.
        this.shareUrl = AppUtils.joinLeagueTeamUrl(leagueId);
        LeagueService.getInstance().leagueInfo(this.leagueId).subscribe(this::onLeagueInfoLoaded, ErrorUtil::toast);

    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonTeamId(String seasonTeamId) {
        this.seasonTeamId = seasonTeamId;
        // Replaces the join link with a plain league link; for example, leagueId 42 gives
        // LEAGUE_URL followed by "42". This uses whatever leagueId is set at the time of the call.
        this.shareUrl = Constants.LEAGUE_URL + leagueId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
        this.shareUrl = AppUtils.joinLeagueTeamUrl(leagueId);
        // The team lookup replaces name with the team name for type 3 share titles.
        TeamService.getInstance().getTeamInfo("" + teamId).subscribe(this::onTeamInfoLoaded, ErrorUtil::toast);

    }

    /**
     * Called only after a successful delete response; it is not called on failure or cancel.
     */
    public interface DeleteTeamCallback {
        void deleteFinish();
    }

    public void setOnDeleteListener(DeleteTeamCallback call) {
        this.deleteCallback = call;
    }

    public void showDialog() {
        // Does nothing without a context; the dialog is created once, and a touch outside it does
        // not close it.
        if (context != null) {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createDialog(context, false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.show();
        }
    }

    public void disMissDialog() {
        // Can be called more than once or before showDialog, since it checks that the dialog
        // exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
