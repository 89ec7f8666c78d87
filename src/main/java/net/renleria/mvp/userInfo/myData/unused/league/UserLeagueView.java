/*
 * Shows a header with a league filter bar and a season filter bar, each opening its own
 * UserLeagueWindow dropdown, plus an EnergyView chart that can be shown or hidden. Views are bound
 * in onFinishInflate and both windows are created in setPresenter, so both must run before a
 * filter bar is tapped. choiceType opens or closes the tapped dropdown and then collapses the
 * other one, tracking state in leagueCollapsed and seasonCollapsed. Only the season dropdown asks
 * the presenter for the gray dim layer. resetLeagueName and resetSeasonName write a chosen name
 * back and return a bar to its closed look.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.DataPair;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.util.StringUtil;

public class UserLeagueView extends LinearLayout implements BaseInterface {

    /**
     * Set through setPresenter and null until then, so the dim helpers skip their presenter calls
     * before that.
     */
    private UserLeaguePresenter presenter;
    private Context context;

    @BindView(R.id.fragment_energy_view)
    public EnergyView mEnergyView;

    @BindView(R.id.league_icon)
    public ImageView mLeagueIcon;

    @BindView(R.id.fragment_user_league_name)
    public TextView mLeagueName;

    @BindView(R.id.fragment_user_season_name)
    public TextView mSeasonName;

    @BindView(R.id.fragment_user_season_filter_name)
    public LinearLayout mSeasonNameLayout;

    @BindView(R.id.season_icon)
    public ImageView mSeasonIcon;

    @BindView(R.id.fragment_user_league_filter_name)
    public LinearLayout mLeagueNameLayout;

    /**
     * True while the matching dropdown is closed; choiceType reads these flags to decide between
     * opening and closing.
     */
    private boolean leagueCollapsed = true;
    private boolean seasonCollapsed = true;
    /**
     * Created once in setPresenter and reused afterwards; both are null before it runs.
     */
    private UserLeagueWindow leagueWindow, seasonWindow;

    public UserLeagueView(Context context) {
        super(context);
        this.context = context;
    }

    public UserLeagueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void hideDimBackground() {
        if (presenter != null) {
            presenter.hideGrayBackground();
        }
    }

    /**
     * Dismisses the league dropdown if it exists and restores the gray text and down arrow. Unlike
     * collapseSeasonWindow it leaves the dim layer alone, so closing the league list while the
     * season list opens keeps the season dimming.
     */
    private void collapseLeagueWindow() {
        if (null != leagueWindow)
            leagueWindow.dismiss();
        mLeagueName.setTextColor(getResources().getColor(R.color.text_head2));
        mLeagueIcon.setImageResource(R.drawable.ic_triangle__gray_down);
        leagueCollapsed = true;
    }

    /**
     * Closes the season dropdown and also removes the dim layer, since only the season dropdown
     * turns it on.
     */
    private void collapseSeasonWindow() {
        if (null != seasonWindow)
            seasonWindow.dismiss();
        mSeasonName.setTextColor(getResources().getColor(R.color.text_head2));
        mSeasonIcon.setImageResource(R.drawable.ic_triangle__gray_down);
        hideDimBackground();
        seasonCollapsed = true;
    }

    private void showDimBackground() {
        if (presenter != null) {
            presenter.showGrayBackground();
        }
    }

    /**
     * Click handler for both filter bars; whichever bar is tapped, the other dropdown is collapsed
     * afterwards, so at most one list stays open. Trace: season closed, tap the season bar, it
     * turns orange, dimming appears and the list opens; then collapseLeagueWindow runs, which does
     * not touch dimming, so it stays. A second tap closes the list and removes the dim layer.
     */
    @OnClick({R.id.fragment_user_league_filter_name, R.id.fragment_user_season_filter_name})
    public void choiceType(final View view) {
        switch (view.getId()) {
            case R.id.fragment_user_league_filter_name:
                // The league list never uses dimming, so any leftover dim layer is cleared before
                // toggling.
                hideDimBackground();
                if (leagueCollapsed) {//未展开状态
                    mLeagueName.setTextColor(getResources().getColor(R.color.cl_renleria_orange));
                    leagueCollapsed = false;
                    mLeagueIcon.setImageResource(R.drawable.ic_triangle__orange_top);
                    // Requires setPresenter to have run, because the window is created there.
                    leagueWindow.show(mLeagueNameLayout);
                } else {//已经展开
                    collapseLeagueWindow();
                }
                // Runs after the toggle and clears the dim layer once more through
                // collapseSeasonWindow.
                collapseSeasonWindow();
                break;
            case R.id.fragment_user_season_filter_name:
                if (seasonCollapsed) {//未展开状态
                    mSeasonName.setTextColor(getResources().getColor(R.color.cl_renleria_orange));
                    mSeasonIcon.setImageResource(R.drawable.ic_triangle__orange_top);
                    seasonCollapsed = false;
                    showDimBackground();
                    seasonWindow.show(mLeagueNameLayout);
                } else {
                    collapseSeasonWindow();
                }
                collapseLeagueWindow();
                break;
        }
    }


    @Override
    public View getView() {
        return this;
    }

    /**
     * Fields annotated with BindView are null until this bind runs, so no other method here may
     * touch the views before inflation finishes.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void showEnergyView() {
        mEnergyView.setVisibility(VISIBLE);
    }

    public void hideEnergyView() {
        mEnergyView.setVisibility(GONE);
    }


    /**
     * Shows the given league name and the all-seasons hint, both in the closed look.
     */
    public void initTitle(String leagueName) {
        resetLeagueName(leagueName);
        resetSeasonName(StringUtil.getStringId(R.string.all_season_hint));
    }

    /**
     * Feeds the pairs into the energy chart. The 3VS3 flag is only switched on here, before the
     * blue data is set; for any other type the earlier setting stays as it was.
     */
    public void setEnergy(List<DataPair> leaguePair, List<DataPair> energyView, String mType) {

        mEnergyView.setData(leaguePair);
        if (TextUtils.equals(mType, "3VS3")) {
            mEnergyView.set3V3(true);
        }
        mEnergyView.setBlueData(energyView);
    }


    /**
     * Hands the item lists to the dropdowns; if setPresenter has not run yet, the windows are null
     * and the lists are dropped.
     */
    public void initList(List<ChoicePopupItem> leagueData, List<ChoicePopupItem> seasonData) {
        if (null != leagueWindow) {
            leagueWindow.setData(leagueData);
        }
        if (null != seasonWindow) {
            seasonData.size();
            seasonWindow.setData(seasonData);
        }
    }

    /**
     * The cast means any presenter other than UserLeaguePresenter fails with ClassCastException.
     * The windows are built only on the first call; later calls change this view's presenter but
     * not the one held by the existing windows.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (UserLeaguePresenter) presenter;
        if (leagueWindow == null) {
            leagueWindow = new UserLeagueWindow(context);
            leagueWindow.setPresenter(this.presenter);
        }
        if (seasonWindow == null) {
            seasonWindow = new UserLeagueWindow(context);
            seasonWindow.setPresenter(this.presenter);
        }
    }

    /**
     * Closes only the dropdowns that are showing, each through its collapse method so colors,
     * arrows and flags are restored too.
     */
    public void hideWindow() {
        if (leagueWindow != null && leagueWindow.isShow()) {
            collapseLeagueWindow();
        }
        if (seasonWindow != null && seasonWindow.isShow()) {
            collapseSeasonWindow();
        }
    }

    /**
     * Puts the league bar back into its closed look and sets the name, but does not dismiss the
     * window itself.
     */
    public void resetLeagueName(String name) {
        mLeagueName.setTextColor(getResources().getColor(R.color.text_head2));
        mLeagueIcon.setImageResource(R.drawable.ic_triangle__gray_down);
        hideDimBackground();
        leagueCollapsed = true;
        mLeagueName.setText(name);
    }

    /**
     * Same reset for the season bar; unlike resetLeagueName it does not clear the dim layer.
     */
    public void resetSeasonName(String name) {
        mSeasonName.setTextColor(getResources().getColor(R.color.text_head2));
        mSeasonIcon.setImageResource(R.drawable.ic_triangle__gray_down);
        seasonCollapsed = true;
        mSeasonName.setText(name);
    }
}
