/*
 * Lists the user's relative accounts in a ListView, split into a child list and a parent list that
 * the adapter reads directly. onCreate builds the toolbar, the bind-guide entry and the two empty
 * lists, then hands the lists to AffectionAccountAdapter with refreshData as its refresh callback.
 * onResume and that callback reload the data from the server. A successful response refills both
 * lists in place, so the adapter keeps the same list objects and only needs notifyDataSetChanged.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.account.adapter.AffectionAccountAdapter;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.pojo.authentication.AuthenticationAffectionResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.CLog;

/**
 * 亲属账号列表页面
 */
public class AuthenticationAffectionActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Fixed address opened by the bind-guide entry, whatever title string is passed to
     * openBindGuide.
     */
    private static final String AFFECTION_ARTICLE_URL ="https://mp.weixin.qq.com/s/example-article";

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindString(R.string.renleria_authentication_affection_my_child)
    public String mAffectionChildStr;
    @BindView(R.id.affection_account_list_view)
    public ListView mAffectionAccountListView;
    /**
     * 家长列表项数据
     */
    private  List<AuthenticationAffectionItem> parentList;
    /**
     * 孩子列表项数据
     */
    private List<AuthenticationAffectionItem> childList;
    /**
     * Built in onCreate over childList and parentList, and must keep seeing the same list
     * instances that handleFamilyMembers refills.
     */
    private AffectionAccountAdapter adapter;
    @BindView(R.id.action_bind_child_guide_layout)
    public View mBindGuideLayout;

    /**
     * Shows a loading dialog that both the success path and the error path dismiss. On error the
     * message is logged and passed to ErrorUtil.toast, and the lists stay as they were.
     */
    private void loadFamilyMembers(){
        showDialog();
        AuthenticationService.getInstance()
                .fetchFamilyMember()
                .subscribe(this::handleFamilyMembers,
                        throwable-> {
                            dismissDialog();
                            CLog.error(CLog.defaultTag,
                                "fetch exception:"+throwable.getMessage());
                            ErrorUtil.toast(throwable);
                        });
    }

    /**
     * The lists are left untouched when the state is not 1, the object is null, or both arrays are
     * null. If only one array is null, that list is emptied while the other is refilled. For
     * example, two children and no parents give childList size 2 and parentList size 0.
     */
    private void handleFamilyMembers(RESTResponse restResponse){
        dismissDialog();
        if(restResponse.getState()!=1){
            return;
        }
        if(restResponse.getObject()==null){
            return;
        }
        AuthenticationAffectionItem[] childItems=((AuthenticationAffectionResponse)restResponse.getObject()).getChilds();
        AuthenticationAffectionItem[] parentItems=((AuthenticationAffectionResponse)restResponse.getObject()).getParents();

        if(childItems==null&&parentItems==null){
            return;
        }

        // Cleared and refilled in place rather than replaced, because the adapter holds these
        // exact list references.
        childList.clear();
        if(childItems!=null) {
            childList.addAll(new ArrayList<>(Arrays.asList(childItems)));
        }
        parentList.clear();
        if(parentItems!=null) {
            parentList.addAll(new ArrayList<>(Arrays.asList(parentItems)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affection_account);
        ButterKnife.bind(this);


        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbarTitle.setText(mAffectionChildStr);
        mBindGuideLayout.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.renleria_bind_child_guide_label_text);
        mBindGuideLayout.setOnClickListener(view -> openBindGuide(url,view));
        // The lists must exist before the adapter is built and before onResume's first load writes
        // into them.
        childList = new ArrayList<>();
        parentList = new ArrayList<>();

        adapter = new AffectionAccountAdapter(this, childList,parentList, this::refreshData);
        mAffectionAccountListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFamilyMembers();
    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * The resource string read in onCreate arrives here as the page title, and the page opened is
     * always AFFECTION_ARTICLE_URL.
     */
    private void openBindGuide(String title,View view) {
        WebBrowserStaticActivity.startWeb(this,title,AFFECTION_ARTICLE_URL);
    }

    private void refreshData() {
        loadFamilyMembers();
    }

    public static void startAuthenticationAffectionActivity(Context context) {
        Intent intent = new Intent(context, AuthenticationAffectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * If this screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every activity above
     * it, so the user lands on it instead of a new copy stacked on top.
     */
    public static void startAuthenticationAffectionActivityClearTop(Context context) {
        Intent intent = new Intent(context, AuthenticationAffectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
