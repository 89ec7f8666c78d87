/*
 * Base fragment that keeps the host activity and a LayoutInflater across its lifecycle, sends
 * toasts to the LiveSDK singleton, and leaves the loading-dialog and network hooks for subclasses
 * to override. Because onDestroy calls closeLoadingDialog, a subclass that overrides that method
 * has its dialog closed when the fragment is destroyed.
 */
package cn.alsafen.liveplus.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.interfaces.ILiveCommon;

public class BaseFragment extends Fragment implements View.OnTouchListener,
		ILiveCommon {

	public LayoutInflater inflater;
	public Activity activity;
	public boolean visibleHint;


	public LayoutInflater getInflater() {

		return inflater;
	}

	@Override
	public boolean getUserVisibleHint() {
		// Reports visible when either the framework flag or the locally stored flag is true.
		return super.getUserVisibleHint() || visibleHint;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept until onDetach clears it, so code reading this field after detach sees null.
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because the framework calls onAttach before onCreate.
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		closeLoadingDialog();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the reference lets setUserVisibleHint return early once the fragment is
		// detached.
		this.activity = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Every fragment root view gets this fragment as its touch listener.
		view.setOnTouchListener(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleHint = isVisibleToUser;
		if (activity == null) {
			return;
		}
		if (activity.isFinishing()) {
			return;
		}
	}

	@Override
	public void showToast(String text) {
		LiveSDK.getInstance().showToast(text);

	}

	@Override
	public void showToast(int rec) {
		LiveSDK.getInstance().showToast(rec);
	}

	/**
	 * 打开加载框
	 */
	@Override
	public void openLoadingDialog(String message) {

	}

	/**
	 * 关闭加载框
	 */
	@Override
	public void closeLoadingDialog() {
	}

	/**
	 * 判断是否有网络连接
	 */
	@Override
	public boolean isConnectedNet() {
		// Always reports connected unless a subclass overrides it.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch delivered to the root view, so it is not passed on
		// to other handlers.
		return true;
	}

}
