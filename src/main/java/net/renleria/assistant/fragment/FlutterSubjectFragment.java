/*
 * Hosts a Flutter page named "ManageInstitutional" inside the subject frame layout and passes the
 * selected league id and a subject id to it. This class builds the page only from
 * notifyFragmentRefresh(String). That call removes any earlier child and then shows a fresh one
 * built with the given subject id.
 */
package net.renleria.assistant.fragment;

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

public class FlutterSubjectFragment extends BaseFragment {

    @BindView(R.id.mSubjectFrameLayout)
    public FrameLayout mSubjectFrameLayout;
    private FlutterBoostFragment subjectFlutterFragment;

    private void showSubjectFragment(String mSubjectId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("leagueId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity())));
        // The subject id is passed as given; HashMap accepts null values, so a null id reaches the
        // page parameters as null.
        params.put("subjectId", mSubjectId);
        subjectFlutterFragment = RenleriaApplication.getInstance().flutterManager.buildFlutterBoostFragment("ManageInstitutional", params);
        showFragment(subjectFlutterFragment);
    }

    public static FlutterSubjectFragment newInstance() {
        return new FlutterSubjectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.flutter_home_subject;
    }

    @Override
    public void notifyFragmentRefresh(String mSubjectId) {
        super.notifyFragmentRefresh(mSubjectId);
        KLog.e("zzz", "notifyFragmentRefresh 机构页面刷新");
        // Both transactions are queued in commit order, so the removal of the old child is applied
        // before the new one is added or swapped in.
        if (subjectFlutterFragment != null && subjectFlutterFragment.isAdded()){
            getChildFragmentManager().beginTransaction().remove(subjectFlutterFragment).commitAllowingStateLoss();
        }
        showSubjectFragment(mSubjectId);
    }

    /**
     * Makes the same add-or-replace choice as the live fragment, but every commit here uses
     * commitAllowingStateLoss, so showing the page after state is saved does not throw.
     */
    public <T extends Fragment> void showFragment(Fragment flutterBoostFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment existFragment = fragmentManager.findFragmentById(R.id.mSubjectFrameLayout);
        if (!fragmentManager.isDestroyed()) {
            if (existFragment == null) {
                fragmentManager
                        .beginTransaction()
                        .add(R.id.mSubjectFrameLayout, flutterBoostFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.mSubjectFrameLayout, flutterBoostFragment)
                        .commitAllowingStateLoss();
            }
        }
    }
}
