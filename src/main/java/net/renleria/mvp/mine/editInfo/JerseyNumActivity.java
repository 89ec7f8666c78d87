/*
 * Hosts the jersey number list inside a refreshable base screen and hands all list work to a
 * JerseyNumPresenter. Back, save and the base destroyed hook all end in the presenter's finish.
 * Top-scroll and reload requests are passed through to it.
 */
package net.renleria.mvp.mine.editInfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.mvp.base.refreshActivity.BaseNoFABPresenter;
import net.renleria.mvp.base.refreshActivity.BaseRefreshNoFABActivity;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.util.StringUtil;

/**
 * Edits the jersey number per team. The list, paging and closing are all delegated to
 * jerseyNumPresenter, which is bound to its own recycler view.
 */
public class JerseyNumActivity extends BaseRefreshNoFABActivity{

    public JerseyNumPresenter jerseyNumPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jersey_num_layout;
    }

    @Override
    public int getTitleId() {
        return R.string.uniforms_number;
    }

    @Override
    public int getEmptyHintId() {
        return R.string.no_uniforms_number;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; the presenter then falls back to the current account's user id when it
        // loads.
        String userId = getIntent().getStringExtra("userId");
        BaseNoFABPresenter basePresenter = getBasePresenter();
        findViewById(R.id.top_diver).setVisibility(View.VISIBLE);
        CommonRecyclerView commonRecyclerView = (CommonRecyclerView)findViewById(R.id.common_jersey_recycler);
        jerseyNumPresenter = new JerseyNumPresenter();
        // Must run before bindView, because bindView at once calls the parent presenter to show
        // the progress bar and starts the first load.
        jerseyNumPresenter.setParentPresenter(basePresenter);
        jerseyNumPresenter.setOperationUserId(userId);
        jerseyNumPresenter.bindView(commonRecyclerView);
        basePresenter.setTitleBarButton(StringUtil.getStringId(R.string.save));
    }


    @Override
    public void destroyed() {
        super.destroyed();
        // jerseyNumPresenter.finish() sets RESULT_OK when a number was changed, then closes the activity.
        if(jerseyNumPresenter != null){
            jerseyNumPresenter.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed so the screen closes only through the presenter, which may set
        // RESULT_OK first.
        destroyed();
    }

    @Override
    public void save() {
        super.save();
        // Each number is already sent as it is edited in the adapter, so saving here only closes
        // the screen through destroyed().
        destroyed();
    }

    @Override
    public void toTop() {
        super.toTop();
        if(jerseyNumPresenter != null){
            jerseyNumPresenter.toTop();
        }
    }

    @Override
    public void reLoad() {
        super.reLoad();
        if(jerseyNumPresenter != null){
            jerseyNumPresenter.reLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // These calls pair with the page-start and resume calls in onResume, using the same page
        // name.
        MobclickAgent.onPageEnd("球衣号码");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球衣号码");
        MobclickAgent.onResume(this);
    }
}
