/*
 * Shows ranking pages for one period. newInstance stores the period in the arguments bundle,
 * onCreate reads it back, and onViewCreated builds six RankDetailFragment pages, one per
 * statistic, in a ViewPager under a tab strip. Tab titles and pages are paired by list index, so
 * both lists must keep the same order. The fragment has to be created through newInstance, or
 * onCreate fails.
 */
package net.renleria.ranklist;

import net.renleria.usermainpage.MyFragmentPagerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.network.service.RankService;

public class PeriodRankFragment extends Fragment {
    public static final String ARG_PERIOD = "period";




    /**
     * The period goes into the arguments rather than a field, so the system keeps it when it
     * recreates the fragment.
     */
    public static PeriodRankFragment newInstance(RankService.PERIOD pt) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PERIOD, pt);
        PeriodRankFragment fragment = new PeriodRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreate and null before it; onViewCreated relies on it being filled.
     */
    public RankService.PERIOD period;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null if the fragment was not made by newInstance, and a missing key
        // yields null, which the check below turns into an exception.
        period = (RankService.PERIOD) getArguments().getSerializable(ARG_PERIOD);
        if (null == period) {
            throw new IllegalStateException("null ARG_PERIOD found");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.rank_list_fragment, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.mode_tab);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);

        // Index order matters: title 0 labels the SCORE page, title 1 the RS page, and so on to
        // title 5 for the Y3 page.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.aver_score));
        titles.add(getString(R.string.text_rebound));
        titles.add(getString(R.string.text_assist));
        titles.add(getString(R.string.text_steal));
        titles.add(getString(R.string.text_blockshot));
        titles.add(getString(R.string.label_threepoint));

        // Every page gets the same period and a different statistic.
        RankDetailFragment rankDetailFragment1 = RankDetailFragment.newInstance(period, RankService.STATISTICS.SCORE);
        RankDetailFragment rankDetailFragment2 = RankDetailFragment.newInstance(period, RankService.STATISTICS.RS);
        RankDetailFragment rankDetailFragment3 = RankDetailFragment.newInstance(period, RankService.STATISTICS.A);
        RankDetailFragment rankDetailFragment4 = RankDetailFragment.newInstance(period, RankService.STATISTICS.S);
        RankDetailFragment rankDetailFragment5 = RankDetailFragment.newInstance(period, RankService.STATISTICS.B);
        RankDetailFragment rankDetailFragment6 = RankDetailFragment.newInstance(period, RankService.STATISTICS.Y3);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(rankDetailFragment1);
        fragments.add(rankDetailFragment2);
        fragments.add(rankDetailFragment3);
        fragments.add(rankDetailFragment4);
        fragments.add(rankDetailFragment5);
        fragments.add(rankDetailFragment6);


        // The child fragment manager ties the six pages to this fragment's lifecycle instead of
        // the activity's.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),fragments,titles));
        // The adapter is set before the strip is attached, so the pager already has its pages and
        // titles when the tabs are built.
        tabStrip.setViewPager(viewPager);

        // The first page, average score, is selected.
        viewPager.setCurrentItem(0);
        tabStrip.setFadeEnabled(false);
        tabStrip.setZoomMax(0f);
        tabStrip.setSmoothScrollWhenClickTab(true);
    }
}
