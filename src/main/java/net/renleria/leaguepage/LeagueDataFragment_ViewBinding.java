/*
 * Binds a LeagueDataFragment's view fields from its inflated layout and attaches click handling
 * through ButterKnife. The constructor looks up each required view by id, assigns it to the
 * target's field and, for the three tab layouts, installs a debounced listener that forwards
 * clicks to target.onClick. unbind reverses this by nulling every field and detaching the three
 * listeners, and it can succeed only once.
 */
package net.renleria.leaguepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class LeagueDataFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	private LeagueDataFragment target;

	/**
	 * Kept only so unbind can detach the click listeners it installed.
	 */
	private View tab1LayView;
	private View tab2LayView;
	private View tab3LayView;

	@UiThread
	public LeagueDataFragment_ViewBinding(final LeagueDataFragment target, View source) {
		this.target = target;

		// Reused for each clickable layout before it is cast to LinearLayout.
		View views;
		target.mIdTab1 = Utils.findRequiredViewAsType(source, R.id.id_tab1, "field 'mIdTab1'", RadioButton.class);
		views = Utils.findRequiredView(source, R.id.id_tab1_lay, "field 'mIdTab1Lay' and method 'onClick'");
		target.mIdTab1Lay = Utils.castView(views, R.id.id_tab1_lay, "field 'mIdTab1Lay'", LinearLayout.class);
		tab1LayView = views;
		// DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
		// onClick once.
		views.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIdTab2 = Utils.findRequiredViewAsType(source, R.id.id_tab2, "field 'mIdTab2'", RadioButton.class);
		views = Utils.findRequiredView(source, R.id.id_tab2_lay, "field 'mIdTab2Lay' and method 'onClick'");
		target.mIdTab2Lay = Utils.castView(views, R.id.id_tab2_lay, "field 'mIdTab2Lay'", LinearLayout.class);
		tab2LayView = views;
		views.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The third tab binds only its layout; no RadioButton field is set for it.
		views = Utils.findRequiredView(source, R.id.id_tab3_lay, "field 'mIdTab3Lay' and method 'onClick'");
		target.mIdTab3Lay = Utils.castView(views, R.id.id_tab3_lay, "field 'mIdTab3Lay'", LinearLayout.class);
		tab3LayView = views;
		views.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mRadioLay = Utils.findRequiredViewAsType(source, R.id.radio_lay, "field 'mRadioLay'", LinearLayout.class);
		target.mLeftListview = Utils.findRequiredViewAsType(source, R.id.left_listview, "field 'mLeftListview'", ListView.class);
		target.mRightListview = Utils.findRequiredViewAsType(source, R.id.right_listview, "field 'mRightListview'", ListView.class);
		target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", LinearLayout.class);
		// Bound as a plain View with no type cast.
		target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
		target.mDataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'mDataEmpty'", WoaoEmptyView.class);
		target.mSccheduleEmpty = Utils.findRequiredViewAsType(source, R.id.schedule_empty, "field 'mSccheduleEmpty'", WoaoEmptyView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LeagueDataFragment target = this.target;
		// A second unbind call throws IllegalStateException.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mIdTab1 = null;
		target.mIdTab1Lay = null;
		target.mIdTab2 = null;
		target.mIdTab2Lay = null;
		target.mIdTab3Lay = null;
		target.mRadioLay = null;
		target.mLeftListview = null;
		target.mRightListview = null;
		target.mContentView = null;
		target.mGrayLayout = null;
		target.mDataEmpty = null;
		target.mSccheduleEmpty = null;

		// Listeners are detached through the views held here, which remain referenced after the
		// target's fields are cleared.
		tab1LayView.setOnClickListener(null);
		tab1LayView = null;
		tab2LayView.setOnClickListener(null);
		tab2LayView = null;
		tab3LayView.setOnClickListener(null);
		tab3LayView = null;
	}
}
