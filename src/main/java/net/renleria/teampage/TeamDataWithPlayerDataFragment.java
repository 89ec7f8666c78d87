/*
 * Hosts two child fragments, team statistics and player rankings, in one container. It switches
 * between them with two tabs by hiding one and showing the other instead of replacing them.
 * onCreateView reads the arguments, then adds the children or reuses them by tag, colours the tabs
 * and shows the team tab first. Tab clicks set currentTab and repeat the colour and visibility
 * steps; getTeamDataOrPlayerData reloads whichever child the current tab points to.
 */
package net.renleria.teampage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renleria.assistant.R;

public class TeamDataWithPlayerDataFragment extends Fragment {

    @BindView(R.id.radio_tab_player)
    public RadioButton mTabPlayerRadioButton;

    @BindView(R.id.radio_tab_team)
    public RadioButton mTabTeamRadioButton;

    /**
     * These strings serve as both tab ids and fragment tags. addFragments looks the children up by
     * these tags, so restored children are reused rather than added twice.
     */
    private static final String TEAM_TAB = "team";
    private static final String PLAYER_TAB = "player";
    public static final String TEAM_ICON_KEY = "team_icon";
    public static final String TEAM_NAME_KEY = "team_name";
    public static final String TEAM_ID_KEY = "team_id";
    public static final String IS_ADMIN_KEY = "is_admin";
    public static final String IS_SHOW_BOTTOM_LAYOUT_KEY = "is_show_bottom_layout";
    private String teamIcon;
    private String teamName;
    private String teamId;
    private boolean isAdmin;
    private boolean showBottomLayout;
    private TeamPlayerFragment teamPlayerFragment;
    private TeamDataFragment teamDataFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds TEAM_TAB or PLAYER_TAB. onCreateView sets it to TEAM_TAB, and after that only the tab
     * clicks change it.
     */
    private String currentTab;


    /**
     * Both children go into the same container in one transaction. After recreation, the child
     * fragment manager already holds them under their tags, so only missing children are created;
     * switchFragment relies on both fields being non-null afterwards.
     */
    private void addFragments() {
        teamDataFragment = (TeamDataFragment) fragmentManager.findFragmentByTag(TEAM_TAB);
        teamPlayerFragment = (TeamPlayerFragment) fragmentManager.findFragmentByTag(PLAYER_TAB);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (teamDataFragment == null) {
            teamDataFragment = TeamDataFragment.newInstance(teamId, isAdmin, showBottomLayout);
            ft.add(R.id.frame_content_container, teamDataFragment, TEAM_TAB);
        }
        if (teamPlayerFragment == null) {
            teamPlayerFragment = TeamPlayerFragment.newInstance(teamIcon, teamName, teamId, showBottomLayout);
            ft.add(R.id.frame_content_container, teamPlayerFragment, PLAYER_TAB);
        }
        // commit schedules the transaction rather than running it at once. The hide/show
        // transaction that switchFragment commits next is executed after this one.
        ft.commit();
    }


    /**
     * Any value other than PLAYER_TAB, null included, colours the team tab as selected.
     */
    private void updateTabColors() {
        if (PLAYER_TAB.equals(currentTab)) {
            mTabTeamRadioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            mTabPlayerRadioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
        } else {
            mTabTeamRadioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
            mTabPlayerRadioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        }
    }

    /**
     * Queues a hide or show only for a child whose hidden state differs from the one wanted, so a
     * child already in place is left alone. A child that becomes shown receives
     * onHiddenChanged(false), which makes TeamDataFragment reload its data.
     */
    private void switchFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (TextUtils.equals(PLAYER_TAB, currentTab)) {
            if (!teamDataFragment.isHidden()) {
                ft.hide(teamDataFragment);
            }
            if (teamPlayerFragment.isHidden()) {
                ft.show(teamPlayerFragment);
            }

        } else {
            if (teamDataFragment.isHidden()) {
                ft.show(teamDataFragment);
            }
            if (!teamPlayerFragment.isHidden()) {
                ft.hide(teamPlayerFragment);
            }
        }
        ft.commit();
    }

    /**
     * onCreateView reads these arguments back. isAdmin goes only to the team data child, while
     * teamIcon and teamName go only to the player child.
     */
    public static TeamDataWithPlayerDataFragment newInstance(String teamIcon, String teamName, String teamId, boolean isAdmin, boolean isShowBottomLayout) {
        TeamDataWithPlayerDataFragment teamDataWithPlayerDataFragment = new TeamDataWithPlayerDataFragment();
        Bundle args = new Bundle();
        args.putString(TEAM_ICON_KEY, teamIcon);
        args.putString(TEAM_NAME_KEY, teamName);
        args.putString(TEAM_ID_KEY, teamId);
        args.putBoolean(IS_ADMIN_KEY, isAdmin);
        args.putBoolean(IS_SHOW_BOTTOM_LAYOUT_KEY, isShowBottomLayout);
        teamDataWithPlayerDataFragment.setArguments(args);
        return teamDataWithPlayerDataFragment;
    }

    public boolean active = false;

    /**
     * Reloads only the child behind the current tab, passing the fixed arguments "sum" and "score"
     * for the player child. The null checks cover a call made before onCreateView has created the
     * children.
     */
    public void getTeamDataOrPlayerData() {
        if (PLAYER_TAB.equals(currentTab)) {
            if (teamPlayerFragment != null) {
                teamPlayerFragment.getPlayerRank("sum", "score");
            }
        } else {
            if (teamDataFragment != null) {
                teamDataFragment.getTeamData();
            }
        }
    }

    @OnClick(R.id.layout_tab_player)
    public void onClickPlayerTab() {
        currentTab = PLAYER_TAB;
        updateTabColors();
        switchFragment();
    }

    @OnClick(R.id.layout_tab_team)
    public void onClickTeamTab() {
        currentTab = TEAM_TAB;
        updateTabColors();
        switchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_with_player_data, container, false);
        ButterKnife.bind(this, view);
        // The child fragment manager is used so that both children live and are restored together
        // with this fragment.
        fragmentManager = getChildFragmentManager();
        teamIcon = getArguments().getString(TEAM_ICON_KEY);
        teamName = getArguments().getString(TEAM_NAME_KEY);
        teamId = getArguments().getString(TEAM_ID_KEY);
        isAdmin = getArguments().getBoolean(IS_ADMIN_KEY);
        showBottomLayout = getArguments().getBoolean(IS_SHOW_BOTTOM_LAYOUT_KEY);
        // The team tab is the default; the switchFragment call below hides the player fragment
        // that was just added or restored.
        currentTab = TEAM_TAB;
        addFragments();
        updateTabColors();
        switchFragment();
        return view;
    }
}
