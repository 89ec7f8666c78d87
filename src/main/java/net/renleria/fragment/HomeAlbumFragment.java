/*
 * Shows one album type as a paged two-column grid. newInstance stores the type as a serialized
 * argument, and the first resume with no albums held reads it and requests page one. loadAlbums
 * always asks for PAGE_SIZE items starting at the current album count, so the list size acts as
 * the paging cursor. onAlbumsLoaded appends each page and decides isLastPage, then updateAlbumList
 * pushes the list to the adapter and the footer. Scrolling to the bottom requests the next page,
 * while pull-to-refresh clears the list and flags so the next request starts at 0.
 */
package net.renleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.fragment.adapter.LeagueAlbumAdapter;
import net.renleria.network.pojo.LeagueAlbum;
import net.renleria.network.pojo.LeagueAlbumData;
import net.renleria.network.service.LeagueAlbumService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.SwipeRefreshLayoutStyle;

public class HomeAlbumFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both the request size and the threshold below which a page is treated as the last one.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.home_album_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.home_album_swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.home_album_empty_view)
    public View mEmptyView;
    private static final String ALBUM_DATA_KEY = "league_album_data";
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private LeagueAlbumAdapter albumAdapter;
    /**
     * Set from the size of each returned page. When it is true, onBottom shows the end footer
     * instead of loading.
     */
    private boolean isLastPage;
    /**
     * Set only by onRefresh, so stopRefreshing touches the spinner only for pull-triggered loads.
     */
    private boolean refreshing;
    /**
     * True while a bottom-of-list load is running. showNetworkError uses it to decide whether the
     * footer shows the retry state.
     */
    private boolean loadingMore;
    private LeagueAlbumData albumData;
    private List<LeagueAlbum> albums = new ArrayList<>();
    /**
     * Puts the footer back into Loading and requests again. Because the offset is still the album
     * count, the page that failed is the one retried.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
            HomeAlbumFragment.reloadAlbums(HomeAlbumFragment.this);
        }
    };
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            // When offline, bottom events only show a toast and stop the spinner; nothing is
            // requested.
            if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                Toaster.show(R.string.network_error_try);
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            boolean lastPage = HomeAlbumFragment.isLastPageOf(HomeAlbumFragment.this);
            if (!lastPage) {
                LoadingFooter.State currentState = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A footer already in Loading means a page is in flight, so repeated bottom events
                // do not send duplicate requests.
                if (currentState == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                        PAGE_SIZE, LoadingFooter.State.Loading, null);
                HomeAlbumFragment.setLoadingMore(HomeAlbumFragment.this, true);
                reloadAlbums(HomeAlbumFragment.this);
            } else {
                showTheEnd(HomeAlbumFragment.this);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public static void reloadAlbums(HomeAlbumFragment fragment) {
        fragment.loadAlbums();
    }

    public static boolean isLastPageOf(HomeAlbumFragment fragment) {
        return fragment.isLastPage;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setLoadingMore(HomeAlbumFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
        return loadingMore;
    }

    public static void showTheEnd(HomeAlbumFragment fragment) {
        fragment.showFooterTheEnd();
    }

    private void loadAlbums() {
        // A null albumData takes the same branch as a lost network, so it also shows the empty
        // view and the network toast.
        if (NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context()) && albumData != null) {
            mEmptyView.setVisibility(View.INVISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // The held count is the offset. After two full pages it is 40, so the request asks for
            // 20 items from offset 40.
            int startIndex = albums.size();
            LeagueAlbumService.getInstance()
                    .getTypeAlbumList(albumData.getTypeId(), startIndex, PAGE_SIZE)
                    .subscribe(this::onAlbumsLoaded, this::onLoadError);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
            Toaster.show(R.string.network_error_try);
        }

    }

    private void loadArgumentsAndAlbums() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // albumData stays null when there are no arguments or the key is missing, and then
            // nothing is requested or shown.
            albumData = (LeagueAlbumData) arguments.getSerializable(ALBUM_DATA_KEY);
        }
        if (albumData == null) {
            return;
        }
        loadAlbums();
    }

    private void onAlbumsLoaded(List<LeagueAlbum> leagueAlbums) {
        // An empty or null page adds nothing and marks the last page.
        if (!CollectionUtil.isEmpty(leagueAlbums)) {
            // For example, a page of 20 leaves more to load, while a page of 7 marks the end,
            // after which the next bottom event shows the end footer.
            if (leagueAlbums.size() < PAGE_SIZE) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            albums.addAll(leagueAlbums);
        } else {
            isLastPage = true;
        }
        updateAlbumList();
    }

    private void onLoadError(Throwable throwable) {
        // The footer error only appears when albums are already shown and a load-more was in
        // progress (see showNetworkError). Otherwise the empty view and the network toast are shown.
        if (!CollectionUtil.isEmpty(albums)) {
            showNetworkError();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
            Toaster.show(R.string.network_error_try);
        }
        // Runs after both error branches so that a pull-to-refresh spinner does not stay on after
        // a failure.
        stopRefreshing();
    }

    private void onEmptyViewClick(View view) {
        loadAlbums();
    }

    private void showFooterTheEnd() {
        // Reached only from onBottom once isLastPage is true; updateAlbumList never sets this
        // state.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                PAGE_SIZE, LoadingFooter.State.TheEnd, null);
        headerFooterAdapter.notifyDataSetChanged();
    }

    private void updateAlbumList() {
        // The list and the swipe layout are made visible again by loadAlbums before each request,
        // so this method never sets them visible.
        stopRefreshing();
        if (CollectionUtil.isEmpty(albums)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
        } else {
            if (albumAdapter != null) {
                albumAdapter.setData(albums);
                loadingMore = false;
            }
            // On the last page the footer is left as it is. The end state appears only when a
            // later bottom event reaches showTheEnd.
            if (!isLastPage) {
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                headerFooterAdapter.notifyDataSetChanged();
                loadingMore = false;
            }
        }
    }

    public static HomeAlbumFragment newInstance(LeagueAlbumData data) {
        HomeAlbumFragment fragment = new HomeAlbumFragment();
        final Bundle argument = new Bundle();
        argument.putSerializable(ALBUM_DATA_KEY, data);
        fragment.setArguments(argument);
        return fragment;
    }

    private void showNetworkError() {
        if (loadingMore) {
            // Outside a load-more the error shows nothing here, so stopRefreshing in onLoadError
            // is the only visible change.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                    PAGE_SIZE, LoadingFooter.State.NetWorkError, retryClickListener);
        }
    }


    private void stopRefreshing() {
        // Also skips when the view is not bound.
        if (refreshing && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.home_league_album_fragment, container, false);
        ButterKnife.bind(this, view);
        SwipeRefreshLayoutStyle.uinify(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two columns, with the divider header added below sitting above the albums.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(scrollListener);
        albumAdapter = new LeagueAlbumAdapter(getActivity());
        final View divider = new View(getActivity());
        divider.setBackgroundResource(R.drawable.divider_home_list);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(albumAdapter);
        headerFooterAdapter.addHeaderView(divider);
        mRecyclerView.setAdapter(headerFooterAdapter);
        // Tapping the empty view retries with the current offset, which is 0 when no albums are
        // held.
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        return view;
    }

    @Override
    public void onRefresh() {
        // Replacing the list resets the offset to 0, and resetting the flags makes the reloaded
        // first page behave like the initial one.
        refreshing = true;
        loadingMore = false;
        albums = new ArrayList<>();
        isLastPage = false;
        loadAlbums();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A resume with no albums held reads the arguments and requests the first page; otherwise
        // the held albums are shown again.
        if (CollectionUtil.isEmpty(albums)) {
            loadArgumentsAndAlbums();
        } else {
            updateAlbumList();
        }
    }


}
