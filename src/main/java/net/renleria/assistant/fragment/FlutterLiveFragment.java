/*
 * Hosts a Flutter page named "LiveRoomList" inside this fragment's frame layout and passes the
 * user's selected league id to it as a String parameter. The page is first built in initViews.
 * Each notifyFragmentRefresh rebuilds it from scratch: the old child is removed, then a new one is
 * built with the current league id and added or swapped into the frame. The child is kept in a
 * field so the next refresh can find and remove it.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.framework.utils.KLog;

public class FlutterLiveFragment extends BaseFragment {

    @BindView(R.id.mFrameLayout)
    public FrameLayout mFrameLayout;
    private FlutterBoostFragment flutterBoostFragment;

    /**
     * The league id is read at call time, so a refresh after the selection changes passes the new
     * id. String.valueOf turns the returned id into text before it goes into the parameter map.
     */
    private void showLiveRoomList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("leagueId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity())));
        flutterBoostFragment = RenleriaApplication.getInstance().flutterManager.buildFlutterBoostFragment("LiveRoomList", params);
        showFragment(flutterBoostFragment);
    }

    public static FlutterLiveFragment newInstance() {
        return new FlutterLiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flutter_live;
    }

    @Override
    public void initViews(View saveInstanceState) {
        // The super call runs first, so base setup finishes before the child page is built.
        super.initViews(saveInstanceState);
        KLog.e("zzz", "initView 直播页面初始化");
        showLiveRoomList();
    }

    @Override
    public void notifyFragmentRefresh() {
        super.notifyFragmentRefresh();
        KLog.e("zzz", "notifyFragmentRefresh 直播页面刷新");
        // Removes the old page before a new one is built. commitAllowingStateLoss means this step
        // never throws after state is saved.
        if (flutterBoostFragment != null && flutterBoostFragment.isAdded()){
            getChildFragmentManager().beginTransaction().remove(flutterBoostFragment).commitAllowingStateLoss();
        }
        showLiveRoomList();
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e("zzz", "onPause 直播页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("zzz", "onResume 直播页面");
    }

    /**
     * Adds the fragment when the frame has no child yet and replaces the current child otherwise.
     * Nothing happens once the child manager is destroyed. Both branches use plain commit, unlike
     * the removal in notifyFragmentRefresh.
     */
    public <T extends Fragment> void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment existFragment = fragmentManager.findFragmentById(R.id.mFrameLayout);
        if (!fragmentManager.isDestroyed()) {
            if (existFragment == null) {
                fragmentManager
                        .beginTransaction()
                        .add(R.id.mFrameLayout, fragment)
                        .commit();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.mFrameLayout, fragment)
                        .commit();
            }
        }
    }
}
