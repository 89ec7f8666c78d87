/*
 * Loads a team's players with their claim status from TeamService and shows them in a list, or
 * shows an empty or load-failed view instead. It also sends each player's claim or appeal button
 * to a binding screen, a confirmation dialog, a reminder dialog or a selection dialog.
 * onCreateView reads the arguments written by newInstance, binds the views and creates
 * loadingDialog, so getArguePlayerData must run after it, since it calls loadingDialog.show()
 * unguarded. A successful fetch goes to onPlayersLoaded, which builds the adapter and its
 * callbacks. A separate share listener shows and hides its own progress dialog around UMShareAPI
 * shares, and onActivityResult forwards results to that API.
 */
package net.renleria.teampage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import net.renleria.BindDataOperationActivity;
import net.renleria.account.dialog.ClaimDataSelectDialog;
import net.renleria.account.dialog.ClaimOrAppealDataRemindDialog;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.network.Account;
import net.renleria.network.pojo.PlayerWithClaimResponse;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.TeamService;
import net.renleria.teampage.dapter.TeamPlayerWithClaimAdapter;
import net.renleria.util.CLog;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;

public class TeamPlayerArgueFragment extends Fragment {

    /**
     * Argument keys written by newInstance; onCreateView reads three of them through matching
     * string literals, so changing a value here also means changing those literals.
     */
    private static final String TEAM_ICON_KEY = "team_icon";

    private static final String TEAM_NAME_KEY = "team_name";

    private static final String SHOW_BOTTOM_LAYOUT_KEY = "isShowBottomLayout";


    private static final String TEAM_ID_KEY = "team_id";


    @BindView(R.id.team_player_aruge_list)
    public EmptyRecyclerView mTeamPlayerArugeList;

    @BindView(R.id.empty)
    public NestedScrollView mEmptyNestedScrollView;

    @BindView(R.id.empty_view)
    public WoaoEmptyView mEmptyView;
    public boolean isRefreshing = false;
    private CustomProgressDialog loadingDialog;
    /**
     * Last fetched list; stays null until a fetch succeeds, which getArguePlayerData uses to tell
     * whether anything was ever loaded.
     */
    private PlayerWithClaimResponse[] players;
    private boolean showBottomLayout;
    private ClaimOrAppealDataRemindDialog claimRemindDialog;

    /**
     * Static accessors used by the adapter callbacks through TeamPlayerArgueFragment.this; the
     * setter returns the dialog it stored.
     */
    public static ClaimOrAppealDataRemindDialog getClaimRemindDialog(TeamPlayerArgueFragment fragment) {
        return fragment.claimRemindDialog;
    }

    public static ClaimOrAppealDataRemindDialog setClaimRemindDialog(TeamPlayerArgueFragment fragment,ClaimOrAppealDataRemindDialog claimRemindDialog) {
        fragment.claimRemindDialog = claimRemindDialog;
        return claimRemindDialog;
    }

    private ClaimDataSelectDialog claimSelectDialog;

    public static ClaimDataSelectDialog getClaimSelectDialog(TeamPlayerArgueFragment fragment) {
        return fragment.claimSelectDialog;
    }

    public static ClaimDataSelectDialog setClaimSelectDialog(TeamPlayerArgueFragment fragment,ClaimDataSelectDialog claimSelectDialog) {
        fragment.claimSelectDialog = claimSelectDialog;
        return claimSelectDialog;
    }

    /**
     * Each success replaces players and builds a new adapter. A null or zero-length array shows
     * the empty view and leaves the list's visibility as it was.
     */
    private void onPlayersLoaded(RESTResponse response) {
        players = (PlayerWithClaimResponse[]) response.getObject();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (players == null || players.length == 0) {
            mEmptyNestedScrollView.setVisibility(View.VISIBLE);
            mEmptyView.reInit(getActivity());
        } else {
            mEmptyNestedScrollView.setVisibility(View.GONE);
            mTeamPlayerArugeList.setVisibility(View.VISIBLE);
            TeamPlayerWithClaimAdapter teamPlayerWithAuthAdapter = new TeamPlayerWithClaimAdapter(getActivity(), players, new TeamPlayerWithClaimAdapter.OnAdapterItemBtnClick() {
                @Override
                public void onOperationBtnClick(String playerName, long playerId, boolean isArgue) {
                    // If the clicked player's name equals the current user's name, the binding
                    // screen opens directly; for any other name the user first confirms in a
                    // dialog.
                    if (TextUtils.equals(AccountBiz.queryCurrentUserName(), playerName)) {
                        if (isArgue) {
                            // Appeal passes the player id as a long, while the auth path at 108
                            // narrows it to int.
                            BindDataOperationActivity.startBindDataAppealActivity(getContext(), (int) Account.uid(), (long) playerId);
                        } else {
                            BindDataOperationActivity.startBindDataAuthActivity(getContext(), (int) Account.uid(), (int) playerId);
                        }
                    } else {
                        String title;
                        String btnText;
                        if (isArgue) {
                            title = getResources().getString(R.string.renleria_authentication_appeal);
                            btnText = getResources().getString(R.string.renleria_player_appeal_data_continue_btn_text);
                        } else {
                            btnText = getResources().getString(R.string.renleria_player_claim_data_continue_btn_text);
                            title = getResources().getString(R.string.claim_text);
                        }
                        // The message is the hint template filled with the action title and then
                        // the button text, in that order.
                        String dialogTitle = String.format(getResources().getString(R.string.renleria_player_bind_data_hint_title), title, btnText);
                        OneMessageDialog dialog = new OneMessageDialog(getContext(), dialogTitle, btnText, getResources().getString(R.string.renleria_common_cancel_text));
                        dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                            @Override
                            public void sureBtnClick() {
                                if (isArgue) {
                                    BindDataOperationActivity.startBindDataAppealActivity(getContext(), (int) Account.uid(), (long) playerId);
                                } else {
                                    BindDataOperationActivity.startBindDataAuthActivity(getContext(), (int) Account.uid(), (int) playerId);
                                }
                            }

                            @Override
                            public void negativeClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }

                @Override
                public void onPopupDoAuthDialog(boolean isArgue) {
                    // An earlier remind dialog that is still showing is dismissed before being
                    // replaced, so only one is on screen.
                    if(getClaimRemindDialog(TeamPlayerArgueFragment.this)!=null
                            &&getClaimRemindDialog(TeamPlayerArgueFragment.this).isShowing()){
                        getClaimRemindDialog(TeamPlayerArgueFragment.this).dismiss();
                    }
                    setClaimRemindDialog(TeamPlayerArgueFragment.this,null);
                    setClaimRemindDialog(TeamPlayerArgueFragment.this,new ClaimOrAppealDataRemindDialog(getContext(), isArgue, new ClaimOrAppealDataRemindDialog.OnDialogBtnClick() {
                        @Override
                        public void onPositiveBtnClick() {
                            HashMap<String,Object> map = new HashMap<>();
                            // The positive button opens the Flutter page named "Authentication"
                            // with an empty argument map.
                            RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    }));
                    getClaimRemindDialog(TeamPlayerArgueFragment.this).show();
                }

                @Override
                public void onPopupMultiChooseDialog(String playerName, long playerId, boolean isTeamAppeal,int teamAuthStatus,AuthenticationAffectionItem item,AuthenticationAffectionItem[] affectionItems) {
                    // Unlike the remind dialog, the field is cleared here only when the old dialog
                    // was showing; either way it is overwritten on the next line.
                    if(getClaimSelectDialog(TeamPlayerArgueFragment.this)!=null
                            &&getClaimSelectDialog(TeamPlayerArgueFragment.this).isShowing()){
                        getClaimSelectDialog(TeamPlayerArgueFragment.this).dismiss();
                        setClaimSelectDialog(TeamPlayerArgueFragment.this,null);
                    }
                    // The player id is narrowed to int, the fourth argument is always 0, and
                    // isTeamAppeal becomes 1 for true and 0 for false.
                    setClaimSelectDialog(TeamPlayerArgueFragment.this,new ClaimDataSelectDialog(getContext(),playerName,(int) playerId, 0,isTeamAppeal?1:0,teamAuthStatus,item,affectionItems));
                    getClaimSelectDialog(TeamPlayerArgueFragment.this).show();
                }
            });
            mTeamPlayerArugeList.setAdapter(teamPlayerWithAuthAdapter);
        }
    }

    /**
     * teamId travels as a String and is parsed to an int only when data is fetched.
     */
    public static TeamPlayerArgueFragment newInstance(String teamIcon, String teamName,
                                                      String teamId, boolean isShowBottomLayout) {
        TeamPlayerArgueFragment fragment = new TeamPlayerArgueFragment();
        Bundle args = new Bundle();
        args.putString(TEAM_ICON_KEY, teamIcon);
        args.putString(TEAM_NAME_KEY, teamName);
        args.putString(TEAM_ID_KEY, teamId);
        args.putBoolean(SHOW_BOTTOM_LAYOUT_KEY, isShowBottomLayout);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tapping the empty view retries the fetch.
     */
    private void onEmptyViewClick(View view) {
        getArguePlayerData();
    }


    private String teamName;
    private String teamIcon;
    private String teamId;
    private UMShareAPI shareApi = null;
    private CustomProgressDialog shareDialog;


    /**
     * Checks for null and for showing first, so the share callbacks can call it even when
     * showDialog never ran.
     */
    public void disMissDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * onStart shows the share progress dialog, and each of the three end events hides it and shows
     * a short toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            disMissDialog();
            Toast.makeText(getActivity(), " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            disMissDialog();
            // requireActivity throws IllegalStateException when the fragment is detached, whereas
            // onResult uses getActivity.
            Toast.makeText(requireActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            disMissDialog();
            // Only NullPointerException is caught around this toast.
            try {
                Toast.makeText(requireActivity(), " 分享取消", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Offline with nothing loaded yet, it returns without touching the UI. Offline with an earlier
     * result, it hides the list, shows the empty view, dismisses loading and shows a network-error
     * toast.
     */
    public void getArguePlayerData() {
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            if (players == null) {
                return;
            }
            mTeamPlayerArugeList.setVisibility(View.GONE);
            mEmptyNestedScrollView.setVisibility(View.VISIBLE);
            mEmptyView.reInit(getActivity());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toaster.show(R.string.network_error_try);
            return;
        }
        loadingDialog.show();
        // A null or empty teamId becomes team 0, and "42" becomes 42. A non-numeric id throws
        // NumberFormatException from parseInt.
        int teamIdInt = 0;
        if (!TextUtils.isEmpty(teamId)) {
            teamIdInt = Integer.parseInt(teamId);
        }
        TeamService.getInstance().fetchPlayerWithClaim(teamIdInt)
                .subscribe(this::onPlayersLoaded, throwable -> {
                    // On failure the error message is logged, loading is dismissed and the fail
                    // state replaces the list.
                    CLog.error("devtest", throwable.getMessage());
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    mTeamPlayerArugeList.setVisibility(View.GONE);
                    mEmptyNestedScrollView.setVisibility(View.VISIBLE);
                    mEmptyView.setLoadFail();
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareApi is assigned in onCreateView, so results arriving before that reach a null
        // field.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_player_argue, container, false);
        ButterKnife.bind(this, view);
        // The keys are read as literals that match TEAM_ID_KEY, TEAM_ICON_KEY and TEAM_NAME_KEY.
        teamId = getArguments().getString("team_id");
        teamIcon = getArguments().getString("team_icon");
        teamName = getArguments().getString("team_name");
        showBottomLayout = getArguments().getBoolean(SHOW_BOTTOM_LAYOUT_KEY);
        shareApi = UMShareAPI.get(getActivity());
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        // A new loading dialog is created for each view creation; setCanceledOnTouchOutside(false)
        // stops outside touches from dismissing it.
        loadingDialog = CustomProgressDialog.createDialog(getActivity(), true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * The share dialog is created on the first call and reused on every later call.
     */
    public void showDialog() {
        if (shareDialog == null && requireActivity() != null) {
            shareDialog = CustomProgressDialog.createDialog(requireActivity(), false);
            shareDialog.setCanceledOnTouchOutside(false);
        }
        shareDialog.show();
    }
}
