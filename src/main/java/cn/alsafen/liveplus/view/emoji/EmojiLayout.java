/*
 * Builds a two-level emoji panel: an outer ViewPager has one page per EmojiGroup, each page is a
 * nested ViewPager whose pages come from EmojiUtil.splitList, and each of those pages is a
 * GridView of square ImageView cells. The top tab view follows the outer pager's scroll, while the
 * group indicator shows how many grid pages the selected group has and which one is visible. Both
 * pager adapters keep detached pages in a LinkedList and reuse them in instantiateItem. Each cell
 * carries its EmojiInfo as a tag and uses the listener set through setOnIconClickListener.
 */
package cn.alsafen.liveplus.view.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.alsafen.liveplus.emoji.EmojiGroup;
import cn.alsafen.liveplus.emoji.EmojiInfo;
import cn.alsafen.liveplus.emoji.EmojiUtil;
import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.DeviceInfo;
import cn.alsafen.liveplus.view.NestViewPager;
import cn.alsafen.liveplus.view.indicator.PagerTabView;
import cn.alsafen.liveplus.view.indicator.ViewPagerIndecator;

import java.util.LinkedList;
import java.util.List;

import net.renleria.assistant.R;

/**
 * 可制定Emoji表情的布局
 */
public class EmojiLayout extends RelativeLayout {
    private ViewPager pager;
    private EmojiTabView tabView;
    private ViewPagerIndecator groupTabView;
    private EmojiPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    private OnClickListener iconClickListener;
    private Drawable[] drawables;
    private int gridHorPadding;
    private int gridVerPadding;
    private View divider;
    private boolean booleanAttr;
    private int selectedIndex = -1;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gridHorPadding = context.getResources().getDimensionPixelOffset(R.dimen.live_tv_emoji_grid_hor_padding);
        gridVerPadding = context.getResources().getDimensionPixelOffset(R.dimen.live_tv_emoji_grid_ver_padding);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveTvAttrsEmoji);
        try {
            // Reads index 0 of LiveTvAttrsEmoji with false as the default; the finally block
            // recycles the TypedArray even if reading throws.
            booleanAttr = ta.getBoolean(0, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null)
                ta.recycle();
        }

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.lp_emoji_layout, this);
        tabView = (EmojiTabView) findViewById(R.id.emoji_tabview);
        divider = findViewById(R.id.div);
        pager = (ViewPager) findViewById(R.id.emoji_pager);
        groupTabView = (ViewPagerIndecator) findViewById(R.id.emoji_group_tabview);

        tabView.setOnTabClickListener(new PagerTabView.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                // A tab click scrolls the outer pager to that group with animation.
                pager.setCurrentItem(index, true);
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // The outer pager's children are the inner pagers that instantiateItem tagged with
                // their group index, so matching the tag finds the one for this position; if none
                // is attached the indicator goes to page 0. For example, selecting group 2 whose
                // inner pager shows page 1 of 3 sets the indicator to three tabs with tab 1
                // marked.
                ViewPager selectedPager = null;
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View sv = pager.getChildAt(i);
                    if ((Integer) sv.getTag() == position) {
                        selectedPager = (ViewPager) sv;
                        break;
                    }
                }

                groupTabView.setTabSize(pagerAdapter.groups.get(position).pages.size());
                groupTabView.setTabIndecatorPosition(selectedPager != null ? selectedPager.getCurrentItem() : 0, 0);
                groupTabView.requestLayout();
            }

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                // The offset moves the top tab indicator smoothly between groups during a swipe.
                tabView.setTabIndecatorPosition(position, positionOffset);

                // A tab size of 0 means the group indicator has not been set up yet; the call is
                // posted so it runs after this scroll callback rather than inside it.
                if (groupTabView.getTabSize() == 0) {
                    pager.post(new Runnable() {
                        @Override
                        public void run() {
                            onPageSelected(position);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void show() {
    }

    public void hide() {
        // GONE alone takes effect at the next layout pass, so setBottom(getTop()) collapses the
        // height to zero right away; isKeyboardShown only checks visibility.
        setVisibility(View.GONE);
        setBottom(getTop());
    }

    public boolean isKeyboardShown() {
        return getVisibility() == VISIBLE;
    }

    public void setOnIconClickListener(OnClickListener l) {
        iconClickListener = l;
    }

    public class EmojiPagerAdapter extends PagerAdapter {
        private List<EmojiGroup> groups;
        private LinkedList<ViewPager> recycledPagers = new LinkedList<>();

        private EmojiPagerAdapter() {
        }

        public void changeDateAndNotify(List<EmojiGroup> groups) {
            // Assigning null also drops the recycled inner pagers; with a non-null list they are
            // kept and refilled with the new groups when reused.
            this.groups = groups;
            notifyDataSetChanged();
            if (groups == null) {
                recycledPagers.clear();
            }
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pager = (ViewPager) object;
            container.removeView(pager);
            // Detached pagers queue at the tail and poll takes from the head, so the
            // longest-detached pager is reused first.
            recycledPagers.addLast(pager);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only a newly built pager gets a listener and a GroupPagerAdapter; a reused one keeps
            // its own, and in both cases its data is replaced with this position's group.
            ViewPager pager = recycledPagers.poll();
            if (pager == null) {
                pager = new NestViewPager(getContext());
                pager.setOverScrollMode(OVER_SCROLL_NEVER);
                GroupPagerAdapter adapter = new GroupPagerAdapter();
                pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Swiping inside a group moves the group indicator along the grid pages.
                        groupTabView.setTabIndecatorPosition(position, positionOffset);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                pager.setAdapter(adapter);
            }
            ((GroupPagerAdapter) pager.getAdapter()).changeDateAndNotify(groups.get(position));
            groupTabView.setTabIndecatorPosition(pager.getCurrentItem(), 0);
            // This tag is the group index that onPageSelected matches.
            pager.setTag(position);
            container.addView(pager);
            return pager;
        }
    }

    public class GroupPagerAdapter extends PagerAdapter {
        private List<List<EmojiInfo>> pages;
        private EmojiGroup group;
        private LinkedList<View> recycledViews = new LinkedList<>();

        private GroupPagerAdapter() {
        }

        public void changeDateAndNotify(EmojiGroup group) {
            this.group = group;
            // Each inner list from splitList becomes one grid page.
            pages = EmojiUtil.splitList(group);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            recycledViews.addLast(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = recycledViews.poll();
            GridView gv;
            // A recycled grid is kept only if its GridAdapter holds the same EmojiGroup object,
            // compared by reference, as this adapter.
            if (v != null && ((GridAdapter) ((GridView) v.findViewById(R.id.gv)).getAdapter()).group != group) {
                // A grid built for another group has that group's layout, so a fresh one is made.
                v = null;
            }
            if (v == null) {
                v = inflater.inflate(R.layout.lp_emoji_group_grid_layout, null);
                gv = (GridView) v.findViewById(R.id.gv);
                // group.rows sets the number of columns, and group.columns is used as the number
                // of grid rows in the height sum below.
                gv.setNumColumns(group.rows);
                gv.setHorizontalSpacing(gridHorPadding);
                gv.setVerticalSpacing(gridVerPadding);
                GridAdapter adapter = new GridAdapter(group);
                // 调整网格的行间距
                int exceptHeight = DeviceInfo.getKeyboardHeight(getContext(), getRootView().getHeight() > getRootView().getWidth())
                        - getResources().getDimensionPixelOffset(R.dimen.live_tv_emoji_tab_height)
                        - DensityUtil.dip2px(17);
                // The grid may take DeviceInfo.getKeyboardHeight, given whether the root view is
                // taller than wide, minus the tab bar and 17dp. If its natural height is larger,
                // row spacing shrinks by the overflow split among the gaps, never below 0, and the
                // result is capped. With itemHeight 100, 3 rows, spacing 20 and 300 available: 340
                // overflows by 40, spacing becomes 20 - 40/2 = 0 and 300 fits. With 250 available
                // the spacing would be -25, is set to 0, and 300 is capped to 250.
                int gvHeight = adapter.itemHeight * group.columns + (group.columns - 1) * gridVerPadding;
                if (gvHeight > exceptHeight) {
                    int diff = gvHeight - exceptHeight;
                    int verPadding = gridVerPadding - diff / (group.columns - 1);
                    gv.setVerticalSpacing(verPadding >= 0 ? verPadding : 0);
                    gvHeight = adapter.itemHeight * group.columns + (group.columns - 1) * (verPadding>=0?verPadding:0);
                    if (gvHeight > exceptHeight) {
                        gvHeight = exceptHeight;
                    }
                }
                gv.getLayoutParams().height = gvHeight;
                gv.setAdapter(adapter);
            } else {
                gv = (GridView) v.findViewById(R.id.gv);
            }
            ((GridAdapter) gv.getAdapter()).changeDateAndNotify(group, pages.get(position));
            container.addView(v);
            return v;
        }
    }

    public class GridAdapter extends BaseAdapter {
        private List<EmojiInfo> emojis;
        private int itemWidth;
        private int itemHeight;
        private EmojiGroup group;

        public GridAdapter(EmojiGroup group) {
            this.group = group;
            // The screen width is split into group.rows cells with gridHorPadding before, between
            // and after them, and cells are square. With 1080px, padding 10 and 7 per row: (1080 -
            // 80) / 7 = 142.86, truncated to 142.
            this.itemWidth = (int) ((DensityUtil.screenWidthPx - 1.0f * gridHorPadding * (this.group.rows + 1)) / this.group.rows);
            itemHeight = itemWidth;
        }

        /**
         * Item size stays as computed in the constructor; only the group and emoji list change,
         * and the group is what GroupPagerAdapter compares before reusing a grid.
         */
        public void changeDateAndNotify(EmojiGroup group, List<EmojiInfo> emojis) {
            this.group = group;
            this.emojis = emojis;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return emojis == null ? 0 : emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            if (convertView == null) {
                // New cells are fixed at itemWidth by itemHeight and take the listener held at
                // this moment, so a listener set later reaches only cells created afterwards.
                ImageView iv = new ImageView(getContext());
                v = iv;
                iv.setLayoutParams(new GridView.LayoutParams(itemWidth, itemHeight));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setBackgroundResource(R.drawable.lp_emoji_icon_selector);
                iv.setOnClickListener(iconClickListener);
            } else {
                v = convertView;
            }

            // The tag is set on reused cells as well, so it always names the emoji at this
            // position for the click listener to read.
            v.setTag(R.id.live_tv_tag_key, emojis.get(position));
            v.setEnabled(true);
            return v;
        }

    }

}
