/*
 * Connects UserLeagueView's annotated fields to the views in its layout and routes clicks on both
 * filter bars to choiceType. The constructor looks up each id through Utils, which throws when a
 * required view is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears every field and listener, and a second call throws.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class UserLeagueView_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private UserLeagueView target;
    /**
     * Kept only so unbind can remove the click listener again.
     */
    private View leagueFilterView;
    private View seasonFilterView;

    @UiThread
    public UserLeagueView_ViewBinding(UserLeagueView target)
    {
        // The view is its own layout root, so it serves as both the target and the lookup source.
        this(target, target);
    }

    @UiThread
    public UserLeagueView_ViewBinding(final UserLeagueView target, View source)
    {
        this.target = target;
        target.mLeagueIcon = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'mLeagueIcon'", ImageView.class);
        target.mSeasonIcon = Utils.findRequiredViewAsType(source, R.id.season_icon, "field 'mSeasonIcon'", ImageView.class);
        target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.fragment_user_league_name, "field 'mLeagueName'", TextView.class);
        target.mSeasonName = Utils.findRequiredViewAsType(source, R.id.fragment_user_season_name, "field 'mSeasonName'", TextView.class);
        // The description names both the field and the handler and appears in the exception
        // message if the view is absent.
        View view = Utils.findRequiredView(source, R.id.fragment_user_league_filter_name, "field 'mLeagueNameLayout' and method 'choiceType'");
        target.mLeagueNameLayout = Utils.castView(view, R.id.fragment_user_league_filter_name, "field 'mLeagueNameLayout'", LinearLayout.class);
        leagueFilterView = view;
        // The debouncing listener suppresses taps that arrive in quick succession, so each tap
        // reaches choiceType once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.choiceType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_season_filter_name, "field 'mSeasonNameLayout' and method 'choiceType'");
        target.mSeasonNameLayout = Utils.castView(view, R.id.fragment_user_season_filter_name, "field 'mSeasonNameLayout'", LinearLayout.class);
        seasonFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.choiceType(p0);
            }
        });
        target.mEnergyView = Utils.findRequiredViewAsType(source, R.id.fragment_energy_view, "field 'mEnergyView'", EnergyView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UserLeagueView target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeagueIcon = null;
        target.mSeasonIcon = null;
        target.mLeagueName = null;
        target.mSeasonName = null;
        target.mLeagueNameLayout = null;
        target.mSeasonNameLayout = null;
        target.mEnergyView = null;

        // Removing the listeners drops the anonymous classes' references to the target view.
        leagueFilterView.setOnClickListener(null);
        leagueFilterView = null;
        seasonFilterView.setOnClickListener(null);
        seasonFilterView = null;
    }
}
