/*
 * Base class for assistant fragments. onCreateView inflates the getLayoutId layout, binds its
 * views, then calls initViews and loadData, so both run again whenever the view is recreated. The
 * empty refresh, search and load hooks let the host activity call any page the same way, and a
 * lazily made loading dialog is shared by show and dismiss.
 */
package net.renleria.assistant.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.renleria.assistant.widget.CommonLoadingDialog;

/**
 * 助手页面 Fragment 的基类：加载 getLayoutId() 的布局，绑定控件，initViews 之后 loadData
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private CommonLoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        loadData();
        return view;
    }

    /** 布局资源 id */
    public abstract int getLayoutId();

    public void initViews(View view) {
    }

    public void loadData() {
    }

    /** 外部（首页切换、选择联赛后）通知刷新 */
    public void notifyFragmentRefresh() {
    }

    public void notifyFragmentRefresh(boolean refresh) {
    }

    public void notifyFragmentRefresh(String id) {
    }

    public void searchSchedule(String keyword) {
    }

    public void loadServers() {
    }

    public void showDialog() {
        // Returns quietly when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog.createDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The view binding is released and nulled here; the dialog field lives on and is reused after
     * the view is recreated.
     */
    @Override
    public void onDestroyView() {
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
