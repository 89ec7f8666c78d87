/*
 * Builds a four-page team pager with feed, schedule, data and member pages, and sets the bottom
 * action buttons to match the selected page and whether the viewer is an admin. initFragmentPager
 * must run first, because it stores the two button layouts, creates the child pages, wires the
 * adapter, tabs and listeners, and opens the schedule page. Each page selection tells the host
 * fragment which tab is active and starts that page's first load through a flag kept on the page.
 * It then rebuilds the buttons through updateTabWithMember or updateTabForGuest. Guests get a join
 * flow that fetches unclaimed players and opens one of two activities, and admins on the member
 * page can share a join link with the team logo.
 */
package net.renleria.scrollayout;

import net.renleria.usermainpage.MyFragmentPagerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import net.renleria.JoinTeamActivity;
import net.renleria.TeamMemberActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.model.TeamModel;
import net.renleria.fragment.BaseFragment;
import net.renleria.mvp.scheduleIntro.dynamicWebView.ScheduleDataWebFragment;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.PlayerService;
import net.renleria.teampage.TeamDataWithPlayerDataFragment;
import net.renleria.teampage.TeamFeedFragment;
import net.renleria.teampage.TeamHomeFragmentFragment;
import net.renleria.teampage.TeamPlayerArgueFragment;
import net.renleria.teampage.TeamScheduleFragment;
import net.renleria.teampage.jointeam.TeamPlayerNotClaimed;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoUrls;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.OneMessageDialog;

public abstract class TeamBasePagerFragment extends BaseFragment {

    /**
     * These page fields stay null until initFragmentPager creates them, and the tab update methods
     * use them without checks, so those methods depend on that call having run.
     */
    public TeamFeedFragment feedFragment;
    public TeamDataWithPlayerDataFragment dataFragment;
    public TeamPlayerArgueFragment argueFragment;
    public TeamScheduleFragment scheduleFragment;
    /**
     * Created with the other pages but never added to fragments, so the pager has no tab for it.
     */
    public ScheduleDataWebFragment webFragment;
    public OneMessageDialog messageDialog;

    /**
     * Receives the child fragment manager, so the pages are nested inside this fragment.
     */
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Taken from initFragmentPager arguments. The update methods show, hide and rebind these
     * layouts on every page change.
     */
    private LinearLayout paButtonLayout;
    private LinearLayout adminButtonLayout;

    /**
     * Holds the pages in tab order: feed at 0, schedule at 1, data at 2 and members at 3. That
     * index is the position onPageSelected receives.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Last selected pager index. initFragmentPager sets it to 1, so the pager opens on the
     * schedule page.
     */
    public int currentPage = 0;

    /**
     * Admin path. Both layouts are hidden first, so every position starts from an empty bottom
     * bar. Positions 0 and 2 leave it empty, and positions 1 and 3 show their own buttons.
     */
    private void updateTabWithMember(int position, TextView paBtn, String teamId, TeamModel teamModel, TextView adminBtn) {
        paButtonLayout.setVisibility(View.GONE);
        adminButtonLayout.setVisibility(View.GONE);
        if (position == 0) {
            // isLoaded makes the feed fetch happen once through this path: the first selection
            // calls getTeamFeed and sets the flag, and later selections skip the call.
            if (!feedFragment.isLoaded)
                feedFragment.getTeamFeed(true);
            feedFragment.isLoaded = true;
        } else if (position == 1) {
            // isPendingRefresh works here as a has-loaded flag: while it is false initTeamSchedule
            // runs, and after that it stays true, so revisits skip the call.
            if (!scheduleFragment.isPendingRefresh)
                scheduleFragment.initTeamSchedule();
            scheduleFragment.isPendingRefresh = true;
            adminButtonLayout.setVisibility(View.GONE);
            paButtonLayout.setVisibility(View.VISIBLE);
            // On the schedule page only the left button is shown, with the new-match label.
            paBtn.setText(R.string.title_newmach);
            paButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (position == 2) {
            // active plays the same once-only role for the data page.
            if (!dataFragment.active) {
                dataFragment.getTeamDataOrPlayerData();
            }
            dataFragment.active = true;
            // bindPhoneHintView is reached through the class, so it is a static view and this
            // hides it whichever host instance is on screen.
            TeamHomeFragmentFragment.bindPhoneHintView.setVisibility(View.GONE);
        } else if (position == 3) {
            // isRefreshing is set after the first call, so the member list loads only on the first
            // visit through this path.
            if (!argueFragment.isRefreshing) {
                argueFragment.getArguePlayerData();
            }
            argueFragment.isRefreshing = true;
            // On the members page both buttons are shown: the admin button opens member management
            // and the left button shares a join link.
            adminButtonLayout.setVisibility(View.VISIBLE);
            adminBtn.setText(R.string.manage_team_player);
            adminButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The id is turned into text by string concatenation, so a team id of 42 is
                    // passed as "42".
                    intent.putExtra("teamId", "" + teamModel.getTeamId());
                    intent.putExtra("doType", "member");
                    intent.putExtra("logoUrl", teamModel.getLogoUrl());
                    intent.putExtra("teamName", teamModel.getTeamName());
                    intent.setClass(getActivity(), TeamMemberActivity.class);
                    startActivity(intent);
                }
            });
            paButtonLayout.setVisibility(View.VISIBLE);
            paBtn.setText(R.string.label_add_player_btn);

            // Load the team logo, then share the join-team link with it
            paButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is the fixed prefix with the team id appended, so id 42 ends the
                    // path with /42.
                    final String teamUrl = "http://www.team-site.example/mb/team/" + teamId;
                    // Both caches are bypassed, so each tap fetches the logo again. Success and
                    // failure both call shareJoinTeam, so the share goes ahead on either outcome.
                    Glide.with(getContext())
                            .load(LogoUrls.handleImageUrl(teamModel.getLogoUrl()))
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.icon_logo_circle)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onDestroy() {
                                    super.onDestroy();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // On failure the bundled circle logo is used as the share
                                    // thumbnail instead.
                                    UMImage localImage = new UMImage(getContext(), R.drawable.icon_logo_circle);
                                    shareJoinTeam(localImage, teamUrl, teamModel.getTeamName());
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    UMImage localImage = new UMImage(getContext(), resource);
                                    shareJoinTeam(localImage, teamUrl, teamModel.getTeamName());
                                }
                            });
                }
            });

        }
    }


    /**
     * Guest path. It runs the same once-only page loads as the admin path but sets no per-page
     * buttons. The left button gets the apply-to-team label, and the bar is then finished from the
     * player status.
     */
    private void updateTabForGuest(int position, TextView paBtn, String teamId, TeamModel teamModel, Button userPbtn, String playerStatus, LinearLayout checking) {
        paBtn.setText(getString(R.string.apply_to_team));
        if (position == 0) {

            if (!feedFragment.isLoaded)
                feedFragment.getTeamFeed(true);
            feedFragment.isLoaded = true;

        } else if (position == 1) {
            if (!scheduleFragment.isPendingRefresh)
                scheduleFragment.initTeamSchedule();
            scheduleFragment.isPendingRefresh = true;


        } else if (position == 2) {
            if (!dataFragment.active) {
                dataFragment.getTeamDataOrPlayerData();
            }

            dataFragment.active = true;
            TeamHomeFragmentFragment.bindPhoneHintView.setVisibility(View.GONE);


        } else if (position == 3) {
            if (!argueFragment.isRefreshing) {
                argueFragment.getArguePlayerData();

            }
            argueFragment.isRefreshing = true;
        }

        // Runs after every guest page change, so the bottom bar always reflects playerStatus
        // rather than the page.
        UserInTeamBottom(teamId, paBtn, userPbtn, playerStatus, checking);

    }

    /**
     * Sets the bottom bar from playerStatus. "0" hides both buttons and shows the checking layout.
     * "1" and "-2" hide the apply layout and show the joined button. Any other value binds the
     * apply layout to requestJoinTeam without changing visibility. playerStatus must not be null,
     * because equals is called on it.
     */
    public void UserInTeamBottom(final String teamId, TextView paBtn, Button userBtn, String playerStatus, LinearLayout checking) {
        paBtn.setText(getString(R.string.apply_to_team));
        if (playerStatus.equals("0")) {
            paButtonLayout.setVisibility(View.GONE);
            userBtn.setVisibility(View.GONE);
            checking.setVisibility(View.VISIBLE);

        } else if (playerStatus.equals("1")) {
            paButtonLayout.setVisibility(View.GONE);
            userBtn.setVisibility(View.VISIBLE);
            userBtn.setText(getString(R.string.already_inteam));

        } else if (playerStatus.equals("-2")) {
            paButtonLayout.setVisibility(View.GONE);
            userBtn.setVisibility(View.VISIBLE);
            userBtn.setText(getString(R.string.already_inteam));

        } else {

            // setOnClickListener replaces any earlier handler, so repeated page changes leave one
            // listener, not a stack of them.
            paButtonLayout.setOnClickListener(view -> requestJoinTeam(teamId, view));


        }
    }

    /**
     * When checkIfExistCurrentAccountToLogin returns true, only the slide-in transition is applied
     * here. Otherwise the team's unclaimed players are fetched behind a progress dialog.
     */
    private void requestJoinTeam(String teamId, View view) {
        if (AccountBiz.checkIfExistCurrentAccountToLogin(getActivity())) {
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, -1);
        } else {
            CustomProgressDialog progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
            progressDialog.show();
            // Long.valueOf throws NumberFormatException if teamId is not numeric. Both the success
            // and error handlers dismiss the dialog before acting.
            PlayerService.getInstance()
                    .getNotClaimedTeamPlayers(Long.valueOf(teamId))
                    .subscribe(teamPlayerModels -> onNotClaimedPlayersLoaded(progressDialog, teamId, teamPlayerModels),
                            throwable -> {
                                progressDialog.dismiss();
                                ErrorUtil.toast(throwable);
                            });
        }
    }

    /**
     * A non-empty list opens TeamPlayerNotClaimed for the team, and an empty list opens
     * JoinTeamActivity with the id as a string extra. Both branches use the same slide-in
     * transition.
     */
    private void onNotClaimedPlayersLoaded(CustomProgressDialog progressDialog, String teamId, List teamPlayerModels) {
        progressDialog.dismiss();
        if (!CollectionUtil.isEmpty(teamPlayerModels)) {
            startActivity(TeamPlayerNotClaimed.newIntent(getActivity(), Long.parseLong(teamId)));
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, -1);
        } else {
            Intent intent = new Intent(getActivity(), JoinTeamActivity.class);
            intent.putExtra("teamId", teamId + "");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, -1);
        }
    }


    /**
     * Must be called before any page change, because it assigns the button layouts and page fields
     * the other methods use. teamId must parse as a long, and teamModel must be non-null, since
     * its logo and name are read here.
     */
    public void initFragmentPager(ViewPager viewPager, final SwipeRefreshLayout myLeagueSwip,
                                  final String teamId, final TeamModel teamModel, String afterScheduleCount, final boolean isAdmin,
                                  final TextView tvPaButton, final Button joinedPayerBtnContent, final String isMemberValue, final
                                  TeamHomeFragmentFragment teamHomeFragmentFragment, TabLayout tabLayout, final LinearLayout checkLayout,
                                  final TextView adminBtnContent, LinearLayout paBtnClick, LinearLayout adminBtnClick, boolean isShowBottomLayout) {
        paButtonLayout = paBtnClick;
        adminButtonLayout = adminBtnClick;
        fragments = new ArrayList<>();
        feedFragment = TeamFeedFragment.newInstance(teamId, isAdmin);
        scheduleFragment = TeamScheduleFragment.newInstance(teamId, isAdmin, isShowBottomLayout);
        dataFragment = TeamDataWithPlayerDataFragment.newInstance(teamModel.getLogoUrl(),
                teamModel.getTeamName(), teamId, isAdmin, isShowBottomLayout);
        argueFragment = TeamPlayerArgueFragment.newInstance(teamModel.getLogoUrl(),
                teamModel.getTeamName(), teamId, isShowBottomLayout);
        webFragment = ScheduleDataWebFragment.newInstance(Long.valueOf(teamId), ScheduleDataWebFragment.TYPE_TEAM);
        fragments.add(feedFragment);
        fragments.add(scheduleFragment);
        fragments.add(dataFragment);
        fragments.add(argueFragment);
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.label_myaction));
        labels.add(getString(R.string.lable_schedule));
        labels.add(getString(R.string.label_data));
        labels.add(getString(R.string.label_member));
        // Labels are added in the same order as fragments, so each tab title lines up with its
        // page.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, labels);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page alive, so switching tabs does not
        // recreate them and their load flags keep their meaning.
        viewPager.setOffscreenPageLimit(3);
        // Creates the tabs from the adapter's page titles, which come from labels.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored before the host is told, so currentPage already matches
                // the tab when tabNselected runs.
                currentPage = position;
                if (position == 0) {
                    teamHomeFragmentFragment.tab1selected();
                } else if (position == 1) {
                    teamHomeFragmentFragment.tab2selected();
                } else if (position == 2) {
                    teamHomeFragmentFragment.tab3selected();
                } else if (position == 3) {
                    teamHomeFragmentFragment.tab4selected();
                }

                // isAdmin picks the admin button set. Otherwise isMemberValue is passed on as the
                // player status that UserInTeamBottom reads.
                if (isAdmin) {
                    updateTabWithMember(position, tvPaButton, teamId, teamModel, adminBtnContent);
                } else {
                    updateTabForGuest(position, tvPaButton, teamId, teamModel, joinedPayerBtnContent, isMemberValue, checkLayout);
                }
                TeamHomeFragmentFragment.bindPhoneHintView.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Disable pull-to-refresh while the pager is being swiped
        viewPager.setOnTouchListener((v, event) -> {
            // A move disables pull-to-refresh so a sideways drag is not read as a pull, and up or
            // cancel turns it back on. Returning false leaves the event to the ViewPager, so
            // paging still works.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    myLeagueSwip.setEnabled(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    myLeagueSwip.setEnabled(true);
                    break;
            }

            return false;
        });

        //初始化赛程
        currentPage = 1;
        // If this selection reaches onPageSelected, the schedule flag is already set there, so the
        // check below keeps initTeamSchedule from running a second time.
        viewPager.setCurrentItem(currentPage);
        if (!scheduleFragment.isPendingRefresh)
            scheduleFragment.initTeamSchedule();
        scheduleFragment.isPendingRefresh = true;

        // Guests get the status-based bar at once. Admins get the schedule-page button, and the
        // host is told the second tab is selected.
        if (!isAdmin) {
            UserInTeamBottom(teamId, tvPaButton, joinedPayerBtnContent, isMemberValue, checkLayout);
        } else {
            paBtnClick.setVisibility(View.VISIBLE);
            tvPaButton.setText(R.string.title_newmach);
            paBtnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            viewPager.setCurrentItem(currentPage);
            teamHomeFragmentFragment.tab2selected();
        }


    }

    /**
     * The title joins the current share name, the join-team text, the team name and a fixed suffix
     * character. The share goes to WeChat using argueFragment's listener, so argueFragment must
     * already exist.
     */
    private void shareJoinTeam(UMImage localImage, String link, String teamName) {
        UMWeb web = new UMWeb(link);
        web.setTitle(AccountBiz.queryCurrentShareName() + getString(R.string.join_team_content) + teamName + "队");
        web.setDescription(getString(R.string.share_join_team_text));
        web.setThumb(localImage);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(argueFragment.shareListener).withMedia(web)
                .share();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initFragmentPager has created the
        // list.
        if (null != fragments) fragments.clear();

    }
}
