/*
 * Shows the claims and appeals available for a user whose id arrives as the "user_id" extra, set
 * by startDoClaimListActivity. onCreate sets up the toolbar and a progress dialog and shows the
 * dialog when the network is up. onResume then queries the lists on every resume, and a good reply
 * stores claims and appeals and shows either an adapter or a "no claim" message. Cancelling the
 * dialog calls AppManager's finishActivity; the activity registers itself with AppManager in
 * onCreate. Analytics page events bracket each resume and pause.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.common.adapter.DoclaimAdapter;
import net.renleria.model.UserConnectInfo;
import net.renleria.network.pojo.ChooseClaimsListResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.UserService;
import net.renleria.util.AppManager;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.IncludeListView;
import net.renleria.view.NetTextView;

public class DoclaimListActivity extends AppCompatBaseActivity {

    private static final String USER_ID_EXTRA = "user_id";
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_line)
    public View toolbarLine;
    private IncludeListView claimList;
    private NetTextView claimFailView;
    private CustomProgressDialog progressDialog;
    private long userId;
    private TextView claimTitle;
    private List<UserConnectInfo> claims;
    private List<UserConnectInfo> appeals;

    /**
     * A reply can arrive after the activity is destroyed; in that case the dialog is left alone
     * rather than dismissed.
     */
    private void dismissProgress() {
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    private void initViews() {
        claimList = (IncludeListView) this.findViewById(R.id.claim_list);
        claimFailView = (NetTextView) this.findViewById(R.id.claim_fail);
        claimTitle = (TextView) this.findViewById(R.id.claim_title);
    }

    private void onBackClick(View v) {
        finish();
    }


    private void onClaimListResponse(RESTResponse response) {
        dismissProgress();
        // Only state 1 with a non-null object updates the lists; any other reply just closes the
        // dialog and keeps the current content.
        if (response.getState() == 1 && response.getObject() != null) {
            claims = ((ChooseClaimsListResponse) response.getObject()).getClaims();
            appeals = ((ChooseClaimsListResponse) response.getObject()).getAppeals();
            showClaimList();
        }
    }

    private void showClaimList() {
        // The empty message appears only when both lists are empty; for example zero claims and
        // two appeals still shows the adapter.
        if (CollectionUtil.isEmpty(claims) && CollectionUtil.isEmpty(appeals)) {
            claimTitle.setVisibility(View.GONE);
            claimFailView.setVisibility(View.VISIBLE);
            claimFailView.setTextNoClaim(this);
        } else {
            claimTitle.setVisibility(View.VISIBLE);
            claimFailView.setVisibility(View.GONE);
            DoclaimAdapter doclaimAdapter = new DoclaimAdapter(DoclaimListActivity.this, userId, claims, appeals);
            claimList.setAdapter(doclaimAdapter);
        }
    }

    public static void startDoClaimListActivity(Context context, long userId) {
        Intent intent = new Intent(context, DoclaimListActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doclaim_list);
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.choice_data_claim));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> onBackClick(v));
        AppManager.getAppManager().addActivity(this);
        Intent intent = getIntent();
        // A missing extra gives user id 0.
        userId = intent.getLongExtra(USER_ID_EXTRA, 0);
        initViews();
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener((dialogInterface) -> AppManager.getAppManager().finishActivity());
        // When offline, a toast is shown and the dialog is not; onResume still runs the query
        // afterwards and its error path shows the same toast again.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
            return;
        }
        progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择数据");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择数据");
        MobclickAgent.onResume(this);
        // Because the query runs on every resume, returning from another screen reloads the lists.
        queryChooseClaimedList();
    }


    /**
     * Success goes to onClaimListResponse; failures are handled in the inline error callback.
     */
    public void queryChooseClaimedList() {
        UserService.getInstance().queryChooseClaimedList(userId).subscribe((response) -> {
            onClaimListResponse(response);
        }, (throwable) -> {
            // Errors are logged, the progress dialog is dismissed and a short message is shown.
            CLog.error("raytest", "queryChooseList exception:" + throwable.getMessage());
            dismissProgress();
            Toaster.show(R.string.network_error_try);
        });
    }
}
