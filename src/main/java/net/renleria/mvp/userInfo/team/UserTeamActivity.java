/*
 * Shows one user's teams in a searchable list screen, with the loading, paging and searching done
 * by a UserTeamPresenter created in onCreate. newInstance packs a user id and a sex string into
 * the intent, and onCreate reads them back, links the presenter to the base search presenter and
 * the recycler view, and picks a title. Toolbar actions from the base class are forwarded to the
 * presenter, each guarded against it being null.
 */
package net.renleria.mvp.userInfo.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.searchActivity.BaseSearchPresenter;
import net.renleria.mvp.base.searchActivity.BaseSearchStyleActivity;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.util.StringUtil;

/**
 * 用户的球队界面.
 */
public class UserTeamActivity extends BaseSearchStyleActivity {

    public UserTeamPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    /**
     * The extra keys used here must match the ones read back in onCreate.
     */
    public static Intent newInstance(Context context,
                                     String userId,
                                     String currentUserSex) {
        Intent intent = new Intent(context, UserTeamActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("current_user_sex", currentUserSex);
        return intent;
    }


    @Override
    public int getEmptyHintId() {
        return R.string.no_jone_team_hint;
    }

    @Override
    public int getSearchHintId() {
        return R.string.search_team;
    }

    @Override
    public int getTitleId() {
        return R.string.my_team;
    }

    @Override
    public void addLayout() {
        super.addLayout();
        // presenter is only assigned in onCreate, so any earlier call does nothing; otherwise team
        // creation is opened for a result.
        if (presenter != null)
            presenter.addLay();
    }

    @Override
    public void destroyed() {
        super.destroyed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the team-creation request started by the presenter's addLay
        // triggers a reload; other codes and cancelled results are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case UserTeamPresenter.REQUEST_CREATE_TEAM:
                    if (presenter != null)
                        presenter.reLoad();
                    break;
            }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonRecyclerView view = findViewById(R.id.common_recycler);
        presenter = new UserTeamPresenter();
        BaseSearchPresenter p = getPresenter();
        // Order matters: the search presenter and user id must be set before bindView, which at
        // once fetches the first page for userId and shows or hides the add control through the
        // search presenter.
        presenter.binParent(p);
        String userId = getIntent().getStringExtra("user_id");
        String currentUserSex = getIntent().getStringExtra("current_user_sex");
        presenter.setUserId(userId);

        presenter.bindView(view);

        // The current account's own id gets the fixed "my team" title; otherwise who_team is
        // filled with currentUserSex, or with the ta_data string when that extra is null or empty.
        if (TextUtils.equals(userId ,AccountBiz.queryCurrentUserId())) {
            setTitle(getString(R.string.my_team));
        } else if (TextUtils.isEmpty(currentUserSex)) {
            setTitle(StringUtil.getStringId(R.string.who_team, StringUtil.getStringId(R.string.ta_data)));
        } else {
            setTitle(StringUtil.getStringId(R.string.who_team, currentUserSex));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause use the same page name as the start and resume calls in onResume, so
        // the two stay paired.
        MobclickAgent.onPageEnd("用户球队");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户球队");
        MobclickAgent.onResume(this);
    }

    @Override
    public void reLoad() {
        if (presenter != null)
            presenter.reLoad();
    }

    @Override
    public void search(String key) {
        super.search(key);
        if (presenter != null)
            presenter.search(key);
    }

    @Override
    public void toTop() {
        super.toTop();
        if (presenter != null)
            presenter.moveToTop();
    }
}
