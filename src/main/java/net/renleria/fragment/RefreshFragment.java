/*
 * Abstract fragment base that leaves the swipe-refresh onRefresh callback for subclasses to
 * implement.
 */
package net.renleria.fragment;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RefreshFragment() {
    }


}
