/*
 * Hosts the attendance list and a season selector bar. ButterKnife binds the child views once
 * inflation finishes; a tap on the bar toggles a ChoiceSeasonWindow, turning the bar orange with
 * an up arrow while open and back to gray with a down arrow when closed. setChoiceSeasonInfo shows
 * the chosen season, hides the arrow when there is at most one season, which also disables the
 * toggle, and passes the season id to the presenter. setPresenter must come before initSeason,
 * since the window gets the presenter when it is created.
 */
package net.renleria.mvp.leagueSet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.leaguepage.ChoiceSeasonWindow;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;

public class AttendanceView extends LinearLayout implements BaseInterface {

    @BindView(R.id.worker_league)
    public RecyclerView mRecyclerView;
    @BindView(R.id.choice_season_layout)
    public LinearLayout mSeasonLayout;
    @BindView(R.id.choice_all_season)
    public TextView mSeasonName;
    @BindView(R.id.season_icon)
    public ImageView mSeasonIcon;
    private AttendancePresenter presenter;
    private Context context;
    /**
     * Whether the season window is open; reset to false whenever a season is chosen.
     */
    private boolean seasonWindowShown;
    private ChoiceSeasonWindow seasonWindow;

    public AttendanceView(Context context) {
        super(context);
        this.context = context;
    }

    public AttendanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        this.presenter = (AttendancePresenter) basePresenter;
    }

    /**
     * Binding waits until here because the child views exist only after inflation.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.choice_season_layout})
    public void onClick(View v) {
        if (v.getId() == R.id.choice_season_layout) {
            // A hidden arrow means there is nothing to choose between, so taps do nothing.
            if (mSeasonIcon.getVisibility() == GONE) {
                return;
            }
            if (seasonWindowShown) {
                if (seasonWindow != null) {
                    seasonWindow.dismiss();
                    restoreSeasonLayout();
                    seasonWindowShown = false;
                }
            } else {
                mSeasonName.setTextColor(getResources().getColor(R.color.cl_renleria_orange));
                mSeasonIcon.setImageResource(R.drawable.ic_triangle__orange_top);
                if (seasonWindow != null) {
                    seasonWindow.show(mSeasonLayout);
                    seasonWindowShown = true;
                }
            }
        }
    }

    private void setSeasonLayout(String seasonName) {
        mSeasonLayout.setVisibility(VISIBLE);
        mSeasonName.setText(seasonName);
        mSeasonName.setTextColor(getResources().getColor(R.color.text_head2));
        mSeasonIcon.setImageResource(R.drawable.ic_triangle__gray_down);
    }


    /**
     * Example: total 3 shows the arrow, total 1 hides it; seasonId 0 is passed on as null and 12
     * as "12". An empty name hides the whole bar and leaves the presenter's season unchanged.
     */
    public void setChoiceSeasonInfo(String seasonName, int seasonId, int total) {
        seasonWindowShown = false;
        if (!TextUtils.isEmpty(seasonName)) {
            setSeasonLayout(seasonName);
            if (total > 1) {
                mSeasonIcon.setVisibility(VISIBLE);
            } else {
                mSeasonIcon.setVisibility(GONE);
            }
            if (presenter != null) {
                if (seasonId == 0) {
                    presenter.setSeasonId(null);
                } else {
                    presenter.setSeasonId(seasonId + "");
                }
            }
        } else {
            mSeasonLayout.setVisibility(GONE);
        }
    }


    /**
     * Called from the presenter's bindView with the league whose seasons the window loads.
     */
    public void initSeason(String leagueId) {
        seasonWindow = new ChoiceSeasonWindow(context);
        seasonWindow.setPresenter(presenter);
        seasonWindow.initLoadSeasons(leagueId);
    }

    /**
     * Puts back the closed look that setSeasonLayout sets, gray text and a down arrow, without
     * changing seasonWindowShown.
     */
    public void restoreSeasonLayout() {
        mSeasonName.setTextColor(getResources().getColor(R.color.text_head2));
        mSeasonIcon.setImageResource(R.drawable.ic_triangle__gray_down);
    }

}
