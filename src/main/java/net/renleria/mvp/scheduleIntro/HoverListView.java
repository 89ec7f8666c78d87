/*
 * A RelativeLayout for a schedule's introduction list: a title bar pinned over a
 * MoveDeRecyclerView, plus an empty view and a back-to-top button. After inflation,
 * onFinishInflate binds the child views through ButterKnife and sends empty-view taps to the
 * presenter. The presenter given through setPresenter receives the reload and move-to-top
 * requests, and both are dropped while it is null. onScrolled reads the rows under the title bar
 * to update the bar's text and vertical offset, and showTopView and hideTopView toggle the button.
 */
package net.renleria.mvp.scheduleIntro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.view.MoveDeRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class HoverListView extends RelativeLayout implements BaseInterface {


    @BindView(R.id.schedule_intro_recycler)
    public MoveDeRecyclerView mRecyclerView;
    @BindView(R.id.common_title)
    public TextView mHoverTitle;
    @BindView(R.id.schedule_intro_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.common_title_layout)
    public LinearLayout mTitleLayout;
    @BindView(R.id.schedule_intro_fab)
    public FloatingActionButton mImageView;
    private ScheduleIntroPresenter presenter;


    private Context context;

    public HoverListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HoverListView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here rather than in the constructors because the children from the
        // layout exist only once inflation finishes; every field is null before this.
        ButterKnife.bind(this);
        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);
    }

    private void onEmptyViewClick(View v) {
        if (presenter != null) {
            presenter.reLoad();
        }
    }

    /**
     * Asks the presenter to scroll to the top and hides the button; showTopView shows it again.
     */
    @OnClick(R.id.schedule_intro_fab)
    public void onClick(View view) {
        moveToTop();
        mImageView.setVisibility(View.GONE);
    }

    public void showTopView() {
        mImageView.setVisibility(View.VISIBLE);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // ScheduleIntroPresenter.
        this.presenter = (ScheduleIntroPresenter) basePresenter;
    }

    public void onScrolled() {

        mTitleLayout.setVisibility(View.VISIBLE);

        // Probes the row 5 pixels below the top of the list, at the horizontal centre of the title
        // bar; that row's content description, when it has one, becomes the pinned title.
        View topView = mRecyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, 5);
        if (topView != null && topView.getContentDescription() != null) {
            mHoverTitle.setText(String.valueOf(topView.getContentDescription()));
        }

        // A second probe one pixel below the bottom of the title bar finds the row about to reach
        // the bar, and that row's integer tag decides how the bar moves. A tag that is not an
        // Integer throws ClassCastException on the unboxing cast.
        View view = mRecyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, mTitleLayout.getMeasuredHeight() + 1);
        if (view != null && view.getTag() != null) {
            int tag = (int) view.getTag();
            // Negative while the row's top is inside the bar. With a 40-pixel bar and a row top at
            // 25, the bar moves up by 15 pixels, so the incoming row appears to push it away.
            int dealtHeight = view.getTop() - mTitleLayout.getMeasuredHeight();
            if (tag == 2) {
                // Once the row's top reaches or passes the top of the list, the bar goes back to
                // offset 0.
                if (view.getTop() > 0) {
                    mTitleLayout.setTranslationY(dealtHeight);
                    if (topView != null) {
                        mHoverTitle.setText(String.valueOf(topView.getContentDescription()));
                    }
                } else {
                    mTitleLayout.setTranslationY(0);
                }
            } else if (tag == 3) {
                mTitleLayout.setTranslationY(0);
                if (topView != null) {
                    mHoverTitle.setText(String.valueOf(topView.getContentDescription()));
                }
            }
        }
    }

    public void moveToTop() {
        if (presenter != null) {
            presenter.moveTop();
        }
    }

    public void hideTopView() {
        mImageView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        mWoaoEmptyView.reInit(context);
    }
}
