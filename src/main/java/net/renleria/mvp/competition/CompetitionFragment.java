/*
 * Builds a tabbed screen whose first two pages are fixed and whose further pages come from league
 * albums fetched over the network. onViewCreated starts loadLeagueAlbum, and its offline, success
 * and error paths all end in initFragment, where null means only the two fixed tabs. initFragment
 * fills a title list and a fragment list in the same order. It hands the titles to a
 * MagicIndicator navigator and the fragments to the ViewPager, then keeps the indicator in step
 * with page changes. Tapping a title jumps the pager, and the search control opens SearchActivity.
 */
package net.renleria.mvp.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.renleria.assistant.R;
import net.renleria.fragment.FindFragmentNew;
import net.renleria.fragment.HomeAlbumFragment;
import net.renleria.mvp.scheduleIntro.dynamicWebView.ScheduleListFragment;
import net.renleria.network.pojo.LeagueAlbumData;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.usermainpage.MyFragmentPagerAdapter;
import net.renleria.search.SearchActivity;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.ScaleTransitionPagerTitleView;

public class CompetitionFragment extends Fragment {



    /**
     * Assigned by the view binding during onCreateView, so it is null before that and after
     * unbind; initFragment depends on it being set.
     */
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.magic_indicator2)
    MagicIndicator magic_indicator;

    private ScheduleListFragment scheduleFragment;

    /**
     * Recreated on every initFragment call; moveToTop depends on it and does nothing while it is
     * still null.
     */
    private FindFragmentNew findFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself; the bind call then fills pager and magic_indicator and wires the
        // search click.
        View rootView = inflater.inflate(R.layout.home_main_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are built only once the view exists, because initFragment writes into the bound
        // pager and indicator.
        loadLeagueAlbum();
    }

    private void loadLeagueAlbum() {
        // When offline, no request is made and the screen gets only the two fixed tabs.
        if(!NetWorkAvaliable.isNetworkAvailable(getContext())){
            initFragment(null);
            return;
        }
        // The result and the error are both routed back into this fragment, and each ends in
        // initFragment.
        LeagueService.getInstance()
                .getLeagueAlbum()
                .subscribe(this::onLeagueAlbumResponse,this::onLeagueAlbumError);
    }

    private void onLeagueAlbumResponse(RESTResponse response){
        // The view may be gone by the time the request answers.
        if (getView() == null) {
            return;
        }
        // Any state other than 1 is handled like an error, so only the two fixed tabs are built.
        if(response.getState()!=1){
            initFragment(null);
            return;
        }
        initFragment((List<LeagueAlbumData>) response.getObject());
    }

    private void onLeagueAlbumError(Throwable throwable){
        if (getView() == null) {
            return;
        }
        // A failed request still builds the two fixed tabs, so the pager gets its fixed pages
        // anyway.
        initFragment(null);
    }

    /**
     * Null or empty input gives exactly two tabs. Each call creates a new navigator, new child
     * fragments and a new adapter.
     */
    public void initFragment(List<LeagueAlbumData> leagueAlbumData){

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.league_name_text));
        titles.add(getString(R.string.text_schedule));
        // Albums with null or empty specials are skipped here and again in the fragment loop
        // below, so title index i matches fragment index i. Example: three albums where the second
        // has no specials give titles league, schedule, album1, album3 and four pages.
        if(!CollectionUtil.isEmpty(leagueAlbumData)){
            for(LeagueAlbumData albumData:leagueAlbumData){
                if(albumData.getSpecials()==null||albumData.getSpecials().size()<=0)
                    continue;
                // A fixed word is removed from the album name before it becomes a tab title;
                // getName() must not be null.
                String albumName = albumData.getName().replace("专题","");
                titles.add(albumName);
            }
        }
                /*自定义并设置pagerTitle*/
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title view per entry in titles, so the navigator shows as many tabs as the
                // pager has pages.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context,R.color.renleria_common_color_grey));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.renleria_common_color_black));
                // Tapping a title jumps straight to that page with no smooth scroll; the
                // page-change listener then moves the indicator.
                scaleTransitionPagerTitleView.setOnClickListener(view -> switchToPage(index, view));
                return scaleTransitionPagerTitleView;
            }

            private void switchToPage(int index, View view) {
                pager.setCurrentItem(index,false);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 22dp wide and 2dp tall with a 12dp Y offset; MODE_EXACTLY keeps
                // it at that fixed width whatever the title length.
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setLineHeight(UIUtil.dip2px(context,2));
                indicator.setYOffset(UIUtil.dip2px(context,12));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.renleria_common_color_orange));
                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        // A repeated call replaces all pages, because the new fragments go into a new adapter
        // below.
        findFragment = new FindFragmentNew();

        scheduleFragment = ScheduleListFragment.newInstance();
        fragments.add(findFragment);
        fragments.add(scheduleFragment);

        if(!CollectionUtil.isEmpty(leagueAlbumData)){
            for(LeagueAlbumData albumData : leagueAlbumData){
                if(albumData.getSpecials()==null||albumData.getSpecials().size()<=0){
                    continue;
                }
                fragments.add(HomeAlbumFragment.newInstance(albumData));
            }

        }
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        pager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),fragments,titles));
        pager.setCurrentItem(0);
        // The indicator is set to page 0 directly because the page-change listener is attached
        // only after this point.
        magic_indicator.onPageSelected(0);

        // Without an activity the method stops here and the pager gets no page-change listener.
        if (getActivity() == null) {
            return;
        }
        // Forwards each pager event to the indicator so the underline and title scaling follow
        // swipes as well as taps.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (magic_indicator == null) {
                    return;
                }
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @OnClick(R.id.schedule_search)
    void search() {
        // Called from the debounced click listener that the binding class sets on schedule_search.
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }



    /**
     * Delegates to the first page, and does nothing until initFragment has created it.
     */
    public void moveToTop() {
        if (findFragment == null) {
            return;
        }
        findFragment.moveToTop();
    }

    public void freshFragment() {

    }
}
