/*
 * Loads one bind-user admin message by the id in the launching Intent and shows who applied, the
 * account being claimed and the content. onCreate requests the detail, and both the success and
 * the error callback end in bindData, which closes the screen when no message was parsed. For an
 * unhandled message, bindData registers this activity and a listener in AdminMessageUtil's static
 * fields and then wires the refuse and agree buttons to that class. onDestroy clears those static
 * fields only if they still point at this activity.
 */
package net.renleria.messageManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hjq.toast.Toaster;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.fragment.ConversationFragment;
import net.renleria.live.biz.UserBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.messageManage.model.AdminMessage;
import net.renleria.network.service.MessageService;
import net.renleria.util.AdminMessageUtil;
import net.renleria.view.CustomProgressDialog;

/**
 * 一条数据认领申请的详情。未处理时可同意或拒绝，已处理时显示结果和操作人
 */
public class DataClaimDetailActivity extends AppCompatBaseActivity {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView applyUserName;
    public TextView bindUserName;
    public TextView claimContent;
    public TextView claimStatus;
    public TextView dealUserName;
    public LinearLayout actionLay;
    public Button refuseBtn;
    public Button confirmBtn;

    /**
     * Shown while an agree or deny request runs and dismissed by either listener callback; touches
     * outside it don't close it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Read from the "messageId" extra, and 0 when the extra is missing. It is sent to the server
     * as a string.
     */
    private int messageId;
    /**
     * Stays null unless a successful response parsed to at least one array element.
     */
    private AdminMessage adminMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_claim_detail);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        applyUserName = findViewById(R.id.tx_data_claim_apply_user);
        bindUserName = findViewById(R.id.tx_data_claim_bind_user);
        claimContent = findViewById(R.id.tx_data_claim_content);
        claimStatus = findViewById(R.id.tx_data_claim_status);
        dealUserName = findViewById(R.id.tx_data_claim_deal_user);
        actionLay = findViewById(R.id.ll_data_claim_action);
        refuseBtn = findViewById(R.id.btn_data_claim_refuse);
        confirmBtn = findViewById(R.id.iv_data_claim_confirm);

        toolbarTitle.setText(getString(R.string.choice_data_claim));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);
        messageId = getIntent().getIntExtra("messageId", 0);
        MessageService.getInstance().loadAdminMessDetail(messageId + "")
                .subscribe(this::onDetailLoaded, this::onDetailError);
    }

    /**
     * 返回的 JSON 数组第 0 项是这条消息
     */
    private void onDetailLoaded(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1 && responseData.getMessage() != null) {
            Gson gson = new Gson();
            // A rejected status or an empty array leaves adminMessage null, so bindData then shows
            // an error and closes the screen.
            JsonArray array = gson.fromJson(responseData.getMessage(), JsonArray.class);
            if (array != null && array.size() > 0) {
                adminMessage = gson.fromJson(array.get(0), AdminMessage.class);
            }
        }
        bindData();
    }

    private void onDetailError(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        // bindData still runs, and because adminMessage was never set, the screen closes after a
        // second error toast.
        bindData();
    }

    private void bindData() {
        if (adminMessage == null) {
            Toaster.show(R.string.data_error_try);
            finish();
            return;
        }
        // Prefers the WeChat nickname and falls back to the user name when the nickname is null or
        // empty.
        applyUserName.setText(!TextUtils.isEmpty(adminMessage.getWxNickName()) ? adminMessage.getWxNickName() : adminMessage.getUserName());
        bindUserName.setText(adminMessage.getBindUserName());
        claimContent.setText(adminMessage.getContent());

        // AdminMessageUtil reports results through these static fields, so they are set before
        // either button can send a request. A later detail screen overwrites them.
        AdminMessageUtil.appContext = this;
        AdminMessageUtil.requestListener = new AdminMessageUtil.RequestLinstener() {
            @Override
            public void onSuccess() {
                // The dialog is dismissed first in both callbacks, and only success closes the
                // screen.
                progressDialog.dismiss();
                LoadPortraitManager.getInstance().hasMore = true;
                UserBiz.reduceDotNum();
                ConversationFragment.tryToRefresh();
                finish();
            }

            @Override
            public void onFail() {
                progressDialog.dismiss();
                // On failure the screen stays open, so the buttons can be pressed again.
                Toaster.show(R.string.agree_datafail);
            }
        };

        // 已读即已处理，只显示结果
        if (adminMessage.getIsReaded() != null && adminMessage.getIsReaded()) {
            actionLay.setVisibility(View.GONE);
            claimStatus.setVisibility(View.VISIBLE);
            claimStatus.setText("已处理");
            // The operator line appears only when the server named an operator.
            if (adminMessage.getDealUserName() != null) {
                dealUserName.setVisibility(View.VISIBLE);
                dealUserName.setText("操作人:" + adminMessage.getDealUserName());
            } else {
                dealUserName.setVisibility(View.GONE);
            }
        } else {
            // Reached when isReaded is false or null, so a missing flag counts as unhandled.
            claimStatus.setVisibility(View.GONE);
            dealUserName.setVisibility(View.GONE);
            actionLay.setVisibility(View.VISIBLE);
            refuseBtn.setOnClickListener(v -> {
                // The dialog opens before the request and is closed only by the listener's
                // onSuccess or onFail.
                progressDialog.show();
                AdminMessageUtil.denyMessage(adminMessage.getMessageId());
            });
            confirmBtn.setOnClickListener(v -> {
                progressDialog.show();
                AdminMessageUtil.agreeMessage(adminMessage.getMessageId());
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only while still owned by this activity, so a newer detail screen that
        // registered later keeps its listener.
        if (AdminMessageUtil.appContext == this) {
            AdminMessageUtil.appContext = null;
            AdminMessageUtil.requestListener = null;
        }
        super.onDestroy();
    }
}
