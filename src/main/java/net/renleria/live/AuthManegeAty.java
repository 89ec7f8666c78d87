/*
 * Shows a league's administrators and lets the signed-in user change their roles, hand over the
 * "CEO" role, remove administrators and share invitation links. initData reads leagueId from the
 * intent and wires the title buttons, list listeners and pull-to-refresh, then loadAdmins fetches
 * the list. onAdminsLoaded stores the list in admins and caches its CEO entry in currentAdmin,
 * which the permission checks read. A tap opens a role dialog that leads to updateAdminType or
 * transferCeo. A long press stores the target in fields through prepareDelete, and its confirm
 * dialog calls deleteAdmin, so every permission check depends on a list having loaded first.
 */
package net.renleria.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.common.adapter.LeagueAuthAdapter;
import net.renleria.live.model.LeagueAdmin;
import net.renleria.live.model.LeagueIdParam;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AdminService;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.NetTextView;
import net.renleria.view.dialog.FourMessageDialog;
import net.renleria.view.dialog.NormalDialog;
import net.renleria.view.dialog.ThreeMessageDialog;
import net.renleria.view.dialog.TransferSuperAdminConfirmDialog;

import renleria.live.entry.RecordsBean;

public class AuthManegeAty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.share_lay_inaty)
    public LinearLayout shareLay;

    @BindView(R.id.list)
    public ListView mListView;

    /**
     * Replaced on every successful load by showAdmins; role updates and removals change the
     * wrapped list in place and then call notifyDataSetChanged.
     */
    private LeagueAuthAdapter adapter;

    /**
     * A value of 0 means the extra was missing; initData finishes the activity in that case before
     * any loading starts.
     */
    private Long leagueId;

    /**
     * Null until a load returns a non-empty list; later loads replace it, and a successful delete
     * removes items from it.
     */
    private List<LeagueAdmin> admins;

    // 要删除的管理员的 id
    private String leagueAdminId = "0";

    /**
     * Index into admins removed after a successful delete; set together with leagueAdminId and
     * targetUserId by prepareDelete.
     */
    private int targetPosition;

    /**
     * Compared with the signed-in user's id to decide whether a deletion removes the user
     * themselves.
     */
    private Integer targetUserId;

    /**
     * Retry text shown when loading fails or the device starts offline; clicking it reloads.
     */
    private NetTextView reGet ;

    /**
     * Holds the entry findCeo returns, the league's "CEO", not necessarily the signed-in user; it
     * is recomputed on each load.
     */
    private LeagueAdmin currentAdmin;

    /**
     * Created on the first share click and reused; its listener is set again on every click.
     */
    private ThreeMessageDialog shareDialog;

    /**
     * Supplies the emblem and league name for the share card and may be null, so
     * setAdminFromWeiXin checks each level.
     */
    private LeagueInfoModel leagueInfoModel;

    /**
     * Only reports the outcome of a share with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toaster.show("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toaster.show("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toaster.show("分享取消");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.add_auth_aty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        AppManager.getAppManager().addActivity(this);

        mCommonTitleView.setLeftImageViewClickListener((View view) -> {
            onBackClick(view);
        });

        mCommonTitleView.setRightImageViewClickListener((View v)->{
            onFreePersonClick(v);
        });

        mCommonTitleView.setCenterImageViewClickListener((View v)->{
            onHelpClick(v);
        });


        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);

        // The 0L default turns a missing extra into 0, which the next check rejects.
        leagueId = getIntent().getLongExtra("leagueId", 0L);

        // Returning here skips initViews and loadAdmins, so no list listeners are installed and no
        // request is sent.
        if (leagueId == 0L) {
            Toaster.show(R.string.data_error_try);
            finish();
            return;
        }

        // initViews must run before loadAdmins because both load callbacks touch reGet; the
        // progress dialog shown next is dismissed by onAdminsLoaded or onLoadError.
        initViews();

        showDialog();

        loadAdmins(leagueId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics library counts time spent on this
        // page.
        MobclickAgent.onPageEnd("权限设置");
        MobclickAgent.onPause(AuthManegeAty.this);
    }

    @Override
    public void onRefresh() {
        loadAdmins(leagueId);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("权限设置");
        MobclickAgent.onResume(AuthManegeAty.this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFreePersonClick(View view) {
        if(leagueId == 0L) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        FreePersonActivity.start(this, String.valueOf(leagueId));
    }

    private void onHelpClick(View view) {
        WebBrowserStaticActivity.startWeb(this, "https://help.example/wiki/auth-manage");
    }

    /**
     * Hides the retry text and repeats the initial load, progress dialog included.
     */
    private void onRetryClick(View view) {
        reGet.setVisibility(View.GONE);

        showDialog();

        loadAdmins(leagueId);
    }

    /**
     * position indexes admins directly, so adapter rows must follow the list's order. Rows for the
     * user themselves and for the CEO are refused. Both dialogs are built once in
     * initItemListeners and get a fresh listener on each tap, so the latest tapped admin is the
     * one changed. The role codes "admin", "record" and "refree" go to the server unchanged.
     */
    private void onItemClick(FourMessageDialog fourDialog, ThreeMessageDialog threeDialog, AdapterView<?> parent, View view, int position, long id) {
        LeagueAdmin admin = admins.get(position);
        if (admin == null)
            return;
        // getUserId is turned into a String because queryCurrentUserId is compared as a String.
        if (admin.getUserId().toString().equals(AccountBiz.queryCurrentUserId())) {
            Toaster.show("不能修改本人身份");
            return;
        }
        if (admin.getAdminType().equals("CEO")) {
            Toaster.show("不能修改超级管理员身份");
            return;
        }
        // A CEO tapping an "admin" row sees four options, the first being transfer; a CEO tapping
        // a "record" row, or any non-CEO, sees three.
        if (isCurrentUserCeo() && TextUtils.equals(admin.getAdminType(),"admin")) {
            fourDialog.showDialog();
            fourDialog.setDialogListener(new FourMessageDialog.DialogClickListener() {
                @Override
                public void oneClick() {
                    // Transfer needs a second confirmation; only its confirm button calls
                    // transferCeo.
                    TransferSuperAdminConfirmDialog dialog = new TransferSuperAdminConfirmDialog(AuthManegeAty.this);
                    dialog.show();
                    dialog.setOnDialogClckListener(new TransferSuperAdminConfirmDialog.dialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            transferCeo(admin);
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }

                @Override
                public void twoClick() {
                    updateAdminType("admin", admin);
                }

                @Override
                public void threeClick() {
                    updateAdminType("record", admin);
                }

                @Override
                public void fourClick() {
                    updateAdminType("refree", admin);
                }
            });
        } else {
            threeDialog.showDialog();
            threeDialog.setDialogListener(new ThreeMessageDialog.DialogClickListener() {
                @Override
                public void oneClick() {
                    updateAdminType("admin", admin);
                }

                @Override
                public void twoClick() {
                    updateAdminType("record", admin);
                }

                @Override
                public void threeClick() {
                    updateAdminType("refree", admin);
                }
            });
        }
    }

    /**
     * 改变管理员身份
     */
    private void updateAdminType(String adminType, LeagueAdmin admin) {

        if(null == admin) {

            return;
        }

        // 既不是 CEO 也不是 admin 时, 目标角色与原角色相同则不允许修改
        if(!isCurrentUserCeo() && !isCurrentUserAdmin() && TextUtils.equals(admin.getAdminType(), adminType)) {

            Toaster.show("不能修改自己的角色");
            return;
        }

        // Sends the league id and the row's leagueAdminId as strings; onUpdateAdminResult applies
        // the answer, and a thrown error only shows a toast.
        AdminService.getInstance().updaterLeagueAdmin(String.valueOf(leagueId),
                        String.valueOf(admin.getLeagueAdminId()), adminType)
                .subscribe((ResponseData data)-> {

                    onUpdateAdminResult(admin, adminType, data);

                }, (Throwable err)->{

                    Toaster.show(R.string.network_error_try);
                });
    }

    private void onUpdateAdminResult(LeagueAdmin admin, String adminType, ResponseData data) {

        // Status 1 means success; a null body or any other status shows an error and leaves the
        // row's role unchanged.
        if(null == data || data.getStatus() != 1) {

            Toaster.show(R.string.network_error_try);
        }
        else {

            // Updating the row in place avoids a reload; the adapter wraps this same list, so
            // notifyDataSetChanged redraws it.
            admin.setAdminType(adminType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 转让 CEO. 只有CEO 才有权转让
     *
     * @param admin 被转让的管理员
     */
    private void transferCeo(LeagueAdmin admin) {

        if(null == admin) {

            return;
        }

        // The CEO row cannot receive the role; onItemClick already filters it, so this guards
        // other callers.
        if(TextUtils.equals(admin.getAdminType(), "CEO")) {

            Toaster.show("不能修改自己的角色");
            return;
        }

        // The admin id comes first and the league id second here, unlike the update and delete
        // calls.
        AdminService.getInstance().transferCEO(String.valueOf(admin.getLeagueAdminId()),
                        String.valueOf(leagueId))
                .subscribe((RestCodeResponse response)-> {

                    onTransferResult(response);

                }, (Throwable err)-> Toaster.show("转让失败"));
    }

    private void onTransferResult(RestCodeResponse response) {

        // On code 200 the whole list is reloaded, because two rows change role and currentAdmin
        // must point at the new CEO.
        if(response.getCode() == 200) {

            onRefresh();
        }
        else {

            Toaster.show("转让失败");
        }
    }

    /**
     * Always returns true, so the long press is consumed and no item click follows. A CEO may
     * remove anyone but themselves; a user whose own role is "admin" may remove anyone except the
     * CEO, themselves included; any other user gets no action.
     */
    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Covers both a list not yet loaded and an empty one.
        if (CollectionUtil.isEmpty(admins))
            return true;

        LeagueAdmin admin = admins.get(position);

        if (isCurrentUserCeo()) {

            if (!admin.getUserId().toString().equals(AccountBiz.queryCurrentUserId())) {

                prepareDelete(admin, position);
            }

        }
        else if(isCurrentUserAdmin()) {

            if (!isCeoUserId(admin.getUserId().toString())) {

                prepareDelete(admin, position);
            }
        }

        return true;
    }

    private void showAdmins(List<LeagueAdmin> admins) {
        // A new adapter on each load replaces the old one rather than refreshing it.
        adapter = new LeagueAuthAdapter(admins, this);
        mListView.setAdapter(adapter);
    }

    /**
     * Returns the first entry typed "CEO", or null when none exists, in which case
     * isCurrentUserCeo and isCeoUserId both return false.
     */
    private LeagueAdmin findCeo(List<LeagueAdmin> admins) {
        for (LeagueAdmin admin : admins)
            if (admin.getAdminType().equals("CEO"))
                return admin;
        return null;
    }

    /**
     * 删除管理员确认提示
     */
    private void showDeleteConfirm(String adminTypeName) {
        NormalDialog dialog;

        // Removing oneself shows its own warning text; otherwise the text is built from the
        // target's role display name.
        if (isTargetCurrentUser()) {
            dialog = new NormalDialog(AuthManegeAty.this, StringUtil.getStringId(R.string.sure_to_unmanage_leauge), null);
        }
        else {
            String hint = StringUtil.getStringId(R.string.tx_league_admin_delete_confirm, adminTypeName);
            dialog = new NormalDialog(AuthManegeAty.this, hint, null);
        }

        dialog.showTimeDialog();
        dialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                // deleteAdmin reads leagueAdminId set by prepareDelete, which always runs before
                // this dialog is created.
                deleteAdmin();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * 长按一项, 准备删除这一项
     */
    private void prepareDelete(LeagueAdmin admin, int pos) {

        // Stored in fields rather than passed along because the confirm callback runs later, after
        // the dialog closes.
        leagueAdminId = admin.getLeagueAdminId().toString();
        targetUserId = admin.getUserId();
        targetPosition = pos;

        showDeleteConfirm(StringUtil.getAdminTypeName(admin.getAdminType()));
    }

    private void deleteAdmin() {
        AdminService.getInstance()
                .deleteLeagueAdmin(String.valueOf(leagueId), leagueAdminId)
                .subscribe((ResponseData data)-> {

                    onDeleteResult(data);

                }, (Throwable err)-> Toaster.show(R.string.network_error_try));
    }

    private boolean isTargetCurrentUser() {
        // targetUserId is turned into its decimal string, e.g. 42 becomes "42", to match the
        // String id returned by AccountBiz.
        return AccountBiz.queryCurrentUserId().equals(targetUserId + "");
    }

    private void onDeleteResult(ResponseData data) {

        // A null body shows a generic error; a body with another status shows the server's own
        // message.
        if(null == data || data.getStatus() != 1) {

            if(null == data) {

                Toaster.show(R.string.data_error_try);
            }
            else {
                Toaster.show(data.getMessage());
            }
        }
        else {

            // After removing themselves, the user is sent to ChooseCompActivity instead of having
            // the row removed from this list.
            if(isTargetCurrentUser()) {
                ChooseCompActivity.start(this);
            }
            else {

                // The stored index is valid only while admins is still the list that was
                // long-pressed; a reload in between replaces it.
                admins.remove(targetPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadAdmins(long leagueId) {

        // The request body is the league id wrapped in LeagueIdParam and turned into JSON by Gson.
        LeagueService.getInstance()
                .getLeagueAdmin(GsonUtil.toJson(new LeagueIdParam(leagueId)))
                .subscribe((response)-> {

                    onAdminsLoaded(response);

                }, (Throwable err)-> onLoadError(err));
    }

    private void onLoadError(Throwable err) {

        dismissDialog();

        stopRefreshing();

        // On failure the current list stays on screen and the retry text appears.
        reGet.setVisibility(View.VISIBLE);
    }

    private void onAdminsLoaded(net.renleria.pojo.RestCodeResponse response) {

        // Replacing the list needs code 200, a body and at least one record; otherwise the earlier
        // list, if any, stays shown. The body is cast to RecordsBean.
        if(response.getCode() == 200 && null != response.getData() &&
                !CollectionUtil.isEmpty(((RecordsBean) response.getData()).getRecords())) {

            admins = ((RecordsBean) response.getData()).getRecords();
            currentAdmin = findCeo(admins);

            showAdmins(admins);
        }

        // The retry text is hidden after any answer, even one that did not replace the list.
        reGet.setVisibility(View.GONE);

        dismissDialog();

        stopRefreshing();
    }

    /**
     * 关闭刷新控件
     */
    private void stopRefreshing() {
        // setRefreshing(false) is called only while the spinner runs, so this can be called after
        // every load.
        if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    private void initViews() {
        leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        LinearLayout mRefreshButton = findViewById(R.id.auth_manage_linear);
        reGet = (NetTextView) findViewById(R.id.auth_txt);
        reGet.setOnClickListener((View v)->{
            onRetryClick(v);
        });
        // When offline at start, the layout is hidden and the retry text shown; the load in
        // initData is still sent.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            mRefreshButton.setVisibility(View.GONE);
            reGet.setVisibility(View.VISIBLE);
        }
        initItemListeners();
        // Pull-to-refresh is enabled only when the list sits at its very top: first row at
        // position 0 and its top at or below the padding. An empty list disables it, but the check
        // runs only when the scroll state changes, so it starts enabled.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mSwipeRefreshLayout != null) {
                    if (mListView.getChildCount() > 0
                            && mListView.getFirstVisiblePosition() == 0
                            && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop()) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }


    private void initItemListeners() {

        // The option order matches the callbacks: the first option is "admin", then "record", then
        // "refree"; the four-option dialog puts transfer first.
        final ThreeMessageDialog dialog = new ThreeMessageDialog(this, "联赛管理员", "记录台", "裁判");
        final FourMessageDialog dialog1 = new FourMessageDialog(this, "超级管理员","联赛管理员", "记录台", "裁判");

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(dialog1, dialog, parent, view, position, id);

        });

        mListView.setOnItemLongClickListener((parent, view, position, id) -> {

            return onItemLongClick(parent, view, position, id);
        });

    }

    /**
     * Compares the signed-in user with the cached CEO entry; false before the first load, when no
     * CEO is listed or when the user id is null.
     */
    private boolean isCurrentUserCeo() {

        String currentUserId = AccountBiz.queryCurrentUserId();

        if(null != currentAdmin && null != currentUserId) {

            return currentUserId.equals(String.valueOf(currentAdmin.getUserId()));
        }

        return false;
    }

    /**
     * Scans the loaded list for the signed-in user with type "admin"; a "CEO" entry does not
     * count, so a CEO gets false here.
     */
    private boolean isCurrentUserAdmin() {

        String currentUserId = AccountBiz.queryCurrentUserId();

        if(null != admins && admins.size() != 0) {

            for(LeagueAdmin admin : admins) {

                if(admin.getUserId().toString().equals(currentUserId) && admin.getAdminType().equals("admin")){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * False when no CEO is cached, so admins may then remove anyone but themselves through
     * onItemLongClick.
     */
    private boolean isCeoUserId(String userId) {

        if(currentAdmin != null) {

            return userId.equals(String.valueOf(currentAdmin.getUserId()));
        }
        else {

            return false;
        }
    }

    public static void start(Context context, Long leagueId) {
        Intent intent = new Intent(context, AuthManegeAty.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }

    @OnClick({R.id.share_lay_inaty})
    public void onViewClicked(View view) {
        // Ignores a second tap within 500 ms, on top of the debouncing listener attached by the
        // view binding.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_lay_inaty:
                if(null == shareDialog) {
                    shareDialog = new ThreeMessageDialog(this);
                }
                shareDialog.setDialogListener(new ThreeMessageDialog.DialogClickListener() {
                    @Override
                    public void oneClick() {
                        String url = buildInviteUrl(leagueId, "admin");
                        setAdminFromWeiXin(url, " 联赛管理员");
                    }

                    @Override
                    public void twoClick() {
                        String url = buildInviteUrl(leagueId, "record");
                        setAdminFromWeiXin(url, " 记录台");
                    }

                    @Override
                    public void threeClick() {
                        String url = buildInviteUrl(leagueId, "refree");
                        setAdminFromWeiXin(url, " 裁判");
                    }
                });
                shareDialog.showDialog();
                break;
        }
    }

    private String buildInviteUrl(Long leagueId, String type){
        // Example: user "7", type "record" and league 12 give ASSIST_INVITE_URL +
        // "inviter=7&type=record&leagueId=12"; nothing is put before "inviter", so the constant
        // must already end where a query parameter can start.
        return Constants.ASSIST_INVITE_URL + "inviter=" + AccountBiz.queryCurrentUserId() + "&type=" + type + "&leagueId=" + leagueId;
    }


            /*
             * 权限设置分享
             */

    public void setAdminFromWeiXin(String url, String message) {
        // Stays empty when no league name is known, leaving empty brackets in the title.
        String title = "";
        UMImage image;
        // Uses the league emblem when one is known, otherwise the bundled round logo.
        if(null != leagueInfoModel && null != leagueInfoModel.getLeague() && null != leagueInfoModel.getLeague().getEmblemUrl()) {
            image = new UMImage(this, LogoUrls.handleImageUrl(leagueInfoModel.getLeague().getEmblemUrl()));
        } else {
            image = new UMImage(this, R.drawable.icon_logo_circle);
        }
        if(null != leagueInfoModel && null != leagueInfoModel.getLeague() && null != leagueInfoModel.getLeague().getLeagueName()) {
            title = leagueInfoModel.getLeague().getLeagueName();
        }
        UMWeb web = new UMWeb(url);
        // The title joins the click_auth string, the league name in 「」 and the role label; the
        // role label already starts with a space.
        web.setTitle(getString(R.string.click_auth) + '「' + title + '」' + message + " -分享自星河运动App");

        web.setDescription(AccountBiz.queryCurrentShareName() + " 邀请你成为" + message);
        web.setThumb(image);
        // Shares only to the WEIXIN platform; shareListener reports the result.
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

}
