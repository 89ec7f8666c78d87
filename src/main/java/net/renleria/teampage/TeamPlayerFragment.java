/*
 * Shows a team's player ranking for one statistic at a time and lets the user share a team-invite
 * link to WEIXIN through the Umeng share API. newInstance stores the team icon, name, id and a
 * bottom-layout flag as arguments. onCreateView reads them back and requests the team's statistics
 * format. onViewCreated wires the horizontal tab strip so that each tab sets statType and calls
 * reloadRanking, which goes through getPlayerRank to TeamService; onPlayerRankLoaded then prepends
 * a header row and hands the list to showRankList, or falls back to the empty view. The steps
 * share statType, playerStats, showStatColumn and is3vs3, and all four are read when the adapter
 * is built.
 */
package net.renleria.teampage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.live.db.RankPlayerStatistics;
import net.renleria.live.db.TeamPlayerPss;
import net.renleria.model.TeamData;
import net.renleria.network.service.TeamService;
import net.renleria.scrollayout.ScrollAbleFragment;
import net.renleria.teampage.dapter.TeamPlayerRankAdapter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.WoaoEmptyView;

import rx.Subscription;

public class TeamPlayerFragment extends ScrollAbleFragment implements View.OnClickListener {
    /**
     * Set to the instance whose onViewCreated ran most recently, so with several instances it
     * points at the last one.
     */
    public static TeamPlayerFragment currentFragment;
    public int pageNumber = 1;
    public boolean isLoaded = false;
    /**
     * Ranking key shared by the request and the adapter. The tab listener sets it to one of score,
     * rs, a, s, b, y3 or efficiency, and it starts at score.
     */
    public String statType = "score";
    @BindView(R.id.rank_point)
    public RadioButton rankPoint;
    @BindView(R.id.radio_rebound)
    public RadioButton radioRebound;
    @BindView(R.id.radio_assist)
    public RadioButton radioAssist;
    @BindView(R.id.radio_label_steal)
    public RadioButton radioLabelSteal;
    @BindView(R.id.raido_label_blockshot)
    public RadioButton raidoLabelBlockshot;
    @BindView(R.id.raido_label_three)
    public RadioButton raidoLabelThree;
    @BindView(R.id.raido_label_efficiency)
    public RadioButton raidoLabelEfficiency;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.scrollview)
    public HorizontalScrollView scrollview;
    /**
     * Read once from the static bindPhoneHintView when the fragment object is constructed, so a
     * later change to that static field is not seen here.
     */
    private View animatedView = TeamHomeFragmentFragment.bindPhoneHintView;
    /**
     * Static accessor that the animation listener in hideWithAnimation uses to reach the captured
     * view.
     */
    public static View getAnimatedView(TeamPlayerFragment fragment) {
        return fragment.animatedView;
    }

    private String teamId;

    /**
     * Static bridge from the Glide callbacks in onClick to the private shareWeb.
     */
    public static void shareTeamImage(TeamPlayerFragment fragment, String url, UMImage image) {
        fragment.shareWeb(url, image);
    }

    private String teamIcon;

    private String teamName;

    @BindView(R.id.team_data_list)
    public EmptyRecyclerView teamPlayerList;

    /**
     * Shows the share progress dialog when sharing starts and dismisses it on each outcome before
     * toasting the result.
     */
    public UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            disMissDialog();
            Toast.makeText(requireActivity(), " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            disMissDialog();
            Toast.makeText(requireActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            disMissDialog();
            try {
                Toast.makeText(requireActivity(), " 分享取消", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Comes from the is_show_bottom_layout argument; hideWithAnimation animates only when it is
     * true.
     */
    private boolean showBottomLayout;

    /**
     * Looked up again with findViewById in onViewCreated; showRankList checks the one that matches
     * statType.
     */
    private RadioButton pointRadio, reboundRadio, assistRadio, stealRadio, blockRadio, threeRadio, efficiencyRadio;

    /**
     * Assigned in onViewCreated; onActivityResult forwards to it, so it relies on that method
     * having run first.
     */
    private UMShareAPI shareApi=null;

    @BindView(R.id.empty)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.empty_view)
    public WoaoEmptyView mEmptyView;

    /**
     * Holds the last ranking list from the server, with a header row inserted at index 0 when the
     * list is non-empty.
     */
    private List<RankPlayerStatistics> playerStats;
    /**
     * Created in onViewCreated and shown for each ranking request. It is dismissed in
     * showRankList, showNetworkError, the offline branch of getPlayerRank and onDestroyView.
     */
    private CustomProgressDialog loadingDialog;
    /**
     * Keeps only the latest ranking request so onDestroyView can cancel it; the team-format
     * request in loadTeamData is not stored.
     */
    private Subscription rankSubscription;
    /**
     * Created lazily by showDialog on the first share and reused afterwards.
     */
    private CustomProgressDialog shareDialog;
    private HorizontalScrollView tabScroll;
    /**
     * Recomputed for each response in onPlayerRankLoaded and passed to the adapter.
     */
    private boolean showStatColumn = false;
    /**
     * Set by applyTeamFormat when the team format is exactly "3VS3"; it stays false until that
     * response arrives.
     */
    private boolean is3vs3;

    /**
     * The bundle keys written here are the ones onCreateView reads back, so the two methods must
     * use the same keys.
     */
    public static TeamPlayerFragment newInstance(String teamIcon, String teamName, String currentTeamId, boolean showBottom) {
        TeamPlayerFragment fragment = new TeamPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("team_icon", teamIcon);
        bundle.putString("team_name", teamName);
        bundle.putString("team_id", currentTeamId);
        bundle.putBoolean("is_show_bottom_layout", showBottom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return teamPlayerList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share API so it can finish a share flow that returned through
        // this fragment.
        shareApi.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.publish_apply_btn) {
            String link = generateUrlShareContent(teamId);
            final String shareUrl = link;
            Glide.with(getContext()).load(LogoUrls.handleImageUrl(teamIcon)).asBitmap().error(R.drawable.icon_logo_circle).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            final UMImage image = new UMImage(getActivity(), R.drawable.icon_logo_circle);
                            shareTeamImage(TeamPlayerFragment.this, shareUrl,image);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            final UMImage image = new UMImage(getActivity(),resource);
                            shareTeamImage(TeamPlayerFragment.this, shareUrl,image);
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.team_data_item_new, container, false);
        // Fills the @BindView fields through the generated TeamPlayerFragment_ViewBinding.
        ButterKnife.bind(this, view);
        // The values read here may be null if a key was not set when the arguments were built.
        teamId = getArguments().getString("team_id");
        teamIcon = getArguments().getString("team_icon");
        teamName = getArguments().getString("team_name");
        showBottomLayout = getArguments().getBoolean("is_show_bottom_layout");
        loadTeamData();
        return view;
    }

    private void loadTeamData() {
        // Requests the team data once. On success applyTeamFormat adjusts the third tab's label;
        // on failure it is reset to the three-point label. Both handlers write to threeRadio,
        // which onViewCreated assigns.
        TeamService.getInstance().getTeamData(teamId).subscribe(this::applyTeamFormat, this::onTeamDataError);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden)
            return;
        reloadRanking();
    }

    /**
     * Without a network connection this does nothing, so getPlayerRank's offline branch is never
     * reached from here. Each known statType is requested with the "sum" filter and the same key.
     * An unrecognised value falls back to score: "xyz" loads the score ranking while statType
     * itself stays "xyz".
     */
    private void reloadRanking() {
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) return;
        switch (statType) {
            case "score":
                getPlayerRank("sum", "score");
                break;
            case "rs":
                getPlayerRank("sum", "rs");
                break;
            case "a":
                getPlayerRank("sum", "a");
                break;
            case "s":
                getPlayerRank("sum", "s");
                break;
            case "b":
                getPlayerRank("sum", "b");
                break;
            case "y3":
                getPlayerRank("sum", "y3");
                break;
            case "efficiency":
                getPlayerRank("sum", "efficiency");
                break;
            default:
                getPlayerRank("sum", "score");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume so that the analytics start and end events
        // pair up.
        MobclickAgent.onPageEnd("球队成员");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球队成员");
    }

    @Override
    public void onDestroyView() {
        if (rankSubscription != null)
            rankSubscription.unsubscribe();
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentFragment = this;
        ViewConfiguration.get(getActivity());
        shareApi = UMShareAPI.get(getActivity());
        loadingDialog = CustomProgressDialog.createDialog(getActivity(), true);
        loadingDialog.setCanceledOnTouchOutside(false);
        tabScroll= view.findViewById(R.id.scrollview);
        tabScroll.setVisibility(View.VISIBLE);
        Display display = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        DisplayMetrics dis = new DisplayMetrics();
        display.getMetrics(dis);
        // Half the screen width in pixels, used to centre the selected tab.
        final int leftScrollStep = (display.getWidth() / 2);
        pointRadio=view.findViewById(R.id.rank_point);
        reboundRadio=view.findViewById(R.id.radio_rebound);
        assistRadio=view.findViewById(R.id.radio_assist);
        stealRadio=view.findViewById(R.id.radio_label_steal);
        blockRadio=view.findViewById(R.id.raido_label_blockshot);
        threeRadio=view.findViewById(R.id.raido_label_three);
        efficiencyRadio=view.findViewById(R.id.raido_label_efficiency);
        RadioGroup radioGroup=view.findViewById(R.id.radio_group);
        // On a tab change, scrolls the strip so that the chosen tab's left edge lands at
        // mid-screen, then maps the tab to statType and reloads. Example: a width of 1080 gives a
        // step of 540; a tab at left 900 in a strip scrolled by 100 gives tempX 800, so the strip
        // scrolls 260 further and the tab's edge sits at 540.
        radioGroup.setOnCheckedChangeListener((group, checkId) ->{
            int scrollX = tabScroll.getScrollX();
            int tempX=((RadioButton) view.findViewById(checkId)).getLeft()-scrollX;
            tabScroll.smoothScrollBy(tempX - leftScrollStep, 0);
            // An id not listed here leaves statType unchanged, so the reload repeats the previous
            // statistic.
            switch (checkId){
                case R.id.raido_label_efficiency:
                    statType = "efficiency";
                    break;
                case R.id.raido_label_blockshot:
                    statType = "b";
                    break;
                case R.id.radio_label_steal:
                    statType = "s";
                    break;
                case R.id.radio_assist:
                    statType = "a";
                    break;
                case R.id.radio_rebound:
                    statType = "rs";
                    break;
                case R.id.rank_point:
                    statType = "score";
                    break;
                case R.id.raido_label_three:
                    statType = "y3";
                    break;
            }
            reloadRanking();
        });
        // Tapping the empty or error view retries the ranking.
        mEmptyView.setOnClickListener((c)->{
            onEmptyViewClick(c);
        });
    }

    private void onEmptyViewClick(View view) {
        reloadRanking();
    }

    public void disMissDialog() {
        // Does nothing when no share has created the dialog yet or when it is already hidden.
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
    }

    /**
     * A statistic counts as present unless it is null or exactly the string "0". For example, "0"
     * and null give false, while "0.0" and "12" give true.
     */
    private boolean hasValidStat(String fieldValue) {
        if(fieldValue != null && fieldValue.equals("0"))
            return false;
        return fieldValue != null;
    }

    /**
     * A null team leaves is3vs3 and the tab label as they were. An empty format, or any value
     * other than exactly "3VS3", selects the three-point label; the comparison is case-sensitive,
     * so "3vs3" does not match.
     */
    private void applyTeamFormat(TeamData team) {
        if(team != null) {
            String rule = team.getStatisticsFormat();
            if(!TextUtils.isEmpty(rule)) {
                if(rule.equals("3VS3")) {
                    is3vs3 = true;
                    // In the 3-on-3 format the third tab is relabelled as two-point but still
                    // requests key y3.
                    threeRadio.setText(StringUtil.getStringId(R.string.label_2pt));
                } else {
                    is3vs3 = false;
                    threeRadio.setText(StringUtil.getStringId(R.string.label_threepoint));
                }
            }
            else {
                is3vs3 = false;
                threeRadio.setText(StringUtil.getStringId(R.string.label_threepoint));
            }
        }
    }

    private void onTeamDataError(Throwable error) {
        // On failure the tab falls back to the three-point label, while is3vs3 keeps its previous
        // value.
        threeRadio.setText(StringUtil.getStringId(R.string.label_threepoint));
    }

    private void onPlayerRankError(Throwable e) {
        showNetworkError();
    }

    /**
     * Only the first player's value for the current statType decides showStatColumn. For example,
     * ranking by "a" when the first player's assists are "0" sets it to false for the whole list.
     */
    private void onPlayerRankLoaded(String filter, TeamPlayerPss teamPlayerPss) {
        if (teamPlayerPss != null) {
            playerStats = teamPlayerPss.getPss();
            if (!CollectionUtil.isEmpty(playerStats)) {
                if (statType.equals("score"))
                    showStatColumn = hasValidStat(playerStats.get(0).getScore());
                else if (statType.equals("rs"))
                    showStatColumn = hasValidStat(playerStats.get(0).getRs());
                else if (statType.equals("a"))
                    showStatColumn = hasValidStat(playerStats.get(0).getA());
                else if (statType.equals("s"))
                    showStatColumn = hasValidStat(playerStats.get(0).getS());
                else if (statType.equals("b"))
                    showStatColumn = hasValidStat(playerStats.get(0).getB());
                else if (statType.equals("y3"))
                    showStatColumn = hasValidStat(playerStats.get(0).getY3());
                else if (statType.equals("efficiency"))
                    showStatColumn = hasValidStat(playerStats.get(0).getEfficiency());

                // A placeholder row tagged "contenttitle" is inserted at the front of the list
                // returned by the server, so that list must be mutable and the adapter gets one
                // more row than the server sent.
                RankPlayerStatistics rankPlayerStatistics = new RankPlayerStatistics("contenttitle", "");
                playerStats.add(0, rankPlayerStatistics);
            }
            // Reached with either a non-empty or an empty list; showRankList chooses between the
            // list and the empty view.
            showRankList(filter);
        } else {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        // The NullPointerException catch covers calls that arrive after the bound views were
        // cleared.
        try {
            teamPlayerList.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            mEmptyView.setLoadFail();
            loadingDialog.dismiss();
            if(getActivity()!=null)
                Toaster.show(R.string.network_error_try);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter's fourth argument is true only when filter is not "sum"; reloadRanking always
     * passes "sum". An empty list shows the empty view and leaves the list's visibility as it was.
     */
    private void showRankList(String filter) {
        if(loadingDialog!=null)
            loadingDialog.dismiss();
        if (CollectionUtil.isEmpty(playerStats)) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            mEmptyView.reInit(getActivity());
            return;
        }
        mNestedScrollView.setVisibility(View.GONE);
        teamPlayerList.setVisibility(View.VISIBLE);
        TeamPlayerRankAdapter playerRankAdapter = new TeamPlayerRankAdapter(getActivity(),
                playerStats, statType, filter.equals("sum") ? false : true, showStatColumn, is3vs3);
        teamPlayerList.setAdapter(playerRankAdapter);
        // Checks the tab matching statType so the strip agrees with the list shown.
        if(statType.equals("score"))
            pointRadio.setChecked(true);
        else if (statType.equals("rs"))
            reboundRadio.setChecked(true);
        else if(statType.equals("a"))
            assistRadio.setChecked(true);
        else if(statType.equals("s"))
            stealRadio.setChecked(true);
        else if(statType.equals("b"))
            blockRadio.setChecked(true);
        else if(statType.equals("y3"))
            threeRadio.setChecked(true);
        else if(statType.equals("efficiency"))
            efficiencyRadio.setChecked(true);
    }

    /**
     * The title joins the current user's share name, a localized phrase and the team name. The
     * share goes only to WEIXIN and reports its progress through shareListener.
     */
    private void shareWeb(String shareUrl, UMImage imgUrl) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(AccountBiz.queryCurrentShareName() + getString(R.string.join_team_content) + teamName + "队 - 示例运动");
        web.setDescription(getString(R.string.share_join_team_text));
        web.setThumb(imgUrl);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Unlike the loading dialog, this one is created with its second flag false; neither can be
     * dismissed by touching outside.
     */
    public void showDialog() {
        if (shareDialog == null) {
            shareDialog = CustomProgressDialog.createDialog(requireActivity(), false);
            shareDialog.setCanceledOnTouchOutside(false);
        }
        shareDialog.show();
    }

    /**
     * Fills the link template by plain text replacement. Order matters: TARGET_URL is replaced
     * with text containing ##TeamId##, which only the last replace turns into the id, so swapping
     * those two steps leaves the marker in the link. A null id makes String.replace throw a
     * NullPointerException.
     */
    public String generateUrlShareContent(String currenTeamId) {
        String shareTemplate =
                "https://open.weixin.qq.com/connect/oauth2/authorize"
                        + "?appid=APPID"
                        + "&redirect_uri=http://WEB_ROOT/wx/entry/oauth/TARGET_URL/INFO_TYPE"
                        + "&response_type=code"
                        + "&scope=snsapi_userinfo"
                        + "&state=shareState"
                        + "#wechat_redirect";
        String shareContent = shareTemplate.replace("APPID", "YOUR_WECHAT_APP_ID").
                replace("WEB_ROOT", "www.sportsapp.example").replace("INFO_TYPE", "1").
                replace("TARGET_URL", "__wx__inviteUserToTeam__##TeamId##").replace("##TeamId##", currenTeamId);
        return shareContent;
    }

    /**
     * Online, shows the loading dialog and the tab strip, requests page 1 of the ranking and keeps
     * the subscription for onDestroyView. Offline, returns if the list is not bound; otherwise it
     * hides the list and the strip, shows the empty view and toasts. The statType parameter
     * shadows the field: the request uses the parameter, but the result handlers read the field.
     */
    public void getPlayerRank(final String filter, String statType) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            loadingDialog.show();
            scrollview.setVisibility(View.VISIBLE);
            rankSubscription = TeamService.getInstance().getTeamPlayerData(teamId, filter, statType, 1).subscribe(pss -> onPlayerRankLoaded(filter, pss), e -> onPlayerRankError(e));
        } else {
            if(teamPlayerList==null)
                return;
            teamPlayerList.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
            mEmptyView.reInit(getActivity());
            if(loadingDialog!=null)
                loadingDialog.dismiss();
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Slides the view down 30 pixels over 200 ms with a mild overshoot and hides it when the
     * animation ends. It runs only when the view exists, is visible and showBottomLayout is true.
     */
    private void hideWithAnimation() {
        if (animatedView != null && animatedView.getVisibility() == View.VISIBLE && showBottomLayout) {
            Animation hiddenAnimation = new TranslateAnimation(animatedView.getLeft(), animatedView.getLeft(), 0, 30);
            hiddenAnimation.setDuration(200);
            OvershootInterpolator hiddenInterpolator = new OvershootInterpolator(0.6f);
            hiddenAnimation.setInterpolator(hiddenInterpolator);
            animatedView.startAnimation(hiddenAnimation);
            hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    TeamPlayerFragment.getAnimatedView(TeamPlayerFragment.this).setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
}
