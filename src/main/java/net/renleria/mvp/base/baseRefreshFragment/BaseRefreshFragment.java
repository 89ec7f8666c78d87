/*
 * Base fragment that inflates a shared refresh layout, gives its RefreshFragmentView to a new
 * RFBasePresenter, and inflates the subclass's content layout into it. The presenter calls back
 * into refresh, moveToTop and hideBackground, which do nothing here, so subclasses override only
 * the ones they need.
 */
package net.renleria.mvp.base.baseRefreshFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.renleria.assistant.R;

public abstract class BaseRefreshFragment extends Fragment {
    /**
     * Assigned in onCreateView, so addMoreHint and getPresenter depend on the view having been
     * created first.
     */
    public RFBasePresenter presenter;

    public void addMoreHint(int hintResId){
        presenter.addMoreHint(hintResId);
    }

    public RFBasePresenter getPresenter(){
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_refresh_layout, container, false);
        RefreshFragmentView refreshFragmentView = rootView.findViewById(R.id.refresh_fragment);
        presenter = new RFBasePresenter();
        // The view must be bound before addView, because addView reads it back through the
        // presenter's view reference and does nothing without it.
        presenter.bindView(refreshFragmentView);
        presenter.addView(getContentLayoutId());
        presenter.setFragment(this);
        return rootView;
    }

    /**
     * Layout resource that is inflated into the shared content frame.
     */
    public abstract int getContentLayoutId();

    public void refresh() {

    }


    public void moveToTop() {

    }


    public void hideBackground() {

    }



}
