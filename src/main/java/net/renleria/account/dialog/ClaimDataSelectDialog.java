/*
 * Shows a bottom popup listing the user's own record in a header row and other records in a list,
 * so one can be picked for claiming or, when mode is 1, appealing. The constructors only store
 * their inputs, and initView then looks up the views, binds the header through bindSelfItem and
 * fills the list through ClaimDataChildAdapter. Clicks on the header name, the header row or a
 * list row all go to startClaimOrAppeal. That method opens ClaimedActivity when fromPageType is
 * PAGE_TYPE_FROM_AUTH, and otherwise starts BindDataOperationActivity in appeal or auth form,
 * asking for confirmation first when the picked name differs from operationName. When the own
 * record has no name, the header offers certification instead, which opens the "Authentication"
 * Flutter page unless the status is pending.
 */
package net.renleria.account.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.renleria.BindDataOperationActivity;
import net.renleria.account.adapter.ClaimDataChildAdapter;
import net.renleria.account.aty.ClaimedActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.dialog.BottomPopupDialog;
import net.renleria.manager.UmengManager;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.view.dialog.OneMessageDialog;

/**
 *
 * 认领选择页面（包含认领和申诉两种模式）
 */

public class ClaimDataSelectDialog extends BottomPopupDialog {
    // 页面来源类型
    public static final int PAGE_TYPE_NORMAL = 0;
    /**
     * Matching fromPageType sends the picked record to ClaimedActivity instead of the bind-data
     * flow; any other value, PAGE_TYPE_NORMAL included, takes the bind-data path.
     */
    public static final int PAGE_TYPE_FROM_AUTH = 1;

    /**
     * Only AUTH_STATUS_PENDING is tested in bindSelfItem, so any other value, this one included,
     * shows the certification prompt when the own record has no name.
     */
    public static final int AUTH_STATUS_NONE = 0;
    public static final int AUTH_STATUS_PENDING = 1;

    /**
     * Used for resources, statistics and the ClaimedActivity and Flutter launches; the
     * BindDataOperationActivity launches use getContext() instead.
     */
    private Context context2;
    /**
     * Compared with the picked item's name through TextUtils.equals, so null here equals only a
     * null name; with null here and an item named "B", the confirmation dialog is shown.
     */
    private String operationName;
    // 在本地数据，执行用户的Id
    private int operationUserId;

    // 数据列表头部的自己的数据节点
    private View selfLayout;
    // 没有认证自己数据的布局
    private View selfCertificationLayout;
    // 认证自己数据
    private View selfCertificationButton;
    // 自己的名字
    private TextView selfNameText;
    // 自己认证的Label
    private TextView selfAuthLabelText;
    // 其他的列表数据（主要）
    private ListView childrenListView;

    // 列表数据
    private List<AuthenticationAffectionItem> childItems;

    // 从哪个页面来
    private int fromPageType;

    /**
     * Only read in bindSelfItem, and only when the own record is null or has an empty name.
     */
    private int selfAuthStatus;

    // 认领和申诉标示符
    private int mode;

    // 自己的数据
    private AuthenticationAffectionItem selfItem;

    /**
     * Raw array from the caller, copied into childItems in initView; the adapter and click
     * handling use childItems, not this array.
     */
    private AuthenticationAffectionItem childArray[];

    public ClaimDataSelectDialog(Context context,
                                 int fromPageType,
                                 int mode,
                                 int selfAuthStatus,
                                 AuthenticationAffectionItem self,
                                 AuthenticationAffectionItem[] affectionItems){

        // Passes null as operationName and -1 as operationUserId; the -1 reaches
        // BindDataOperationActivity unchanged, and any picked item with a non-null name triggers
        // the confirmation dialog.
        this(context,

                // 操作名字
                null,

                // 执行用户的ID
                -1,

                fromPageType,
                mode,
                selfAuthStatus,
                self,
                affectionItems
                );

    }

    public ClaimDataSelectDialog(Context context,
                                 String operationName,
                                 // 执行用户的ID
                                 int operationUserId,
                                 int fromPageType,
                                 int mode,
                                 int selfAuthStatus,
                                 AuthenticationAffectionItem self,
                                 AuthenticationAffectionItem[] affectionItems) {
        super(context);

        this.context2 = context;
        this.operationName = operationName;
        this.operationUserId = operationUserId;

        // 0:正常的
        // 1:从关联认证页面进入的
        this.fromPageType = fromPageType;
        // 0：认领
        // 1：申诉
        this.mode = mode;

        // 0:没有认证
        // 1:审核中
        this.selfAuthStatus = selfAuthStatus;

        // No view is touched here; the views stay null until initView runs.
        this.selfItem = self;
        this.childArray = affectionItems;
    }

    @Override
    public void initView(View contentView) {

        TextView title = contentView.findViewById(R.id.dialog_claim_data_title);
        // Only mode 1 gets the appeal title; every other mode value falls to the claim title, as
        // in the other mode checks below.
        if (mode == 1){
            title.setText(context2.getResources().getString(R.string.renleria_appeal_data_multi_choose_dialog_title));
        } else {
            title.setText(context2.getResources().getString(R.string.renleria_claim_data_multi_choose_dialog_title));
        }

        selfLayout = contentView.findViewById(R.id.claim_data_dialog_self_layout);
        selfCertificationLayout = contentView.findViewById(R.id.claim_data_dialog_self_do_certification_layout);
        selfCertificationButton = contentView.findViewById(R.id.claim_data_self_do_certification);
        selfNameText = contentView.findViewById(R.id.claim_data_self_name);
        selfAuthLabelText = contentView.findViewById(R.id.claim_data_dialog_self_auth_label_title);

        childrenListView = contentView.findViewById(R.id.claim_dialog_children_list_view);

        View cancelButton = contentView.findViewById(R.id.claim_data_cancel_btn);
        // 取消按钮
        cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });

        // The position given here is used straight as an index into childItems.
        childrenListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onChildItemClick(parent, view, position, id));

        // Must follow the findViewById calls above, because bindSelfItem dereferences the header
        // views.
        bindSelfItem(selfItem);

        // 初始化子item
        childItems = new ArrayList<>();
        // childArray must not be null, since Arrays.asList hands the null array to the ArrayList
        // constructor, which throws NullPointerException; an empty array just gives an empty list.
        childItems.addAll(new ArrayList<>(Arrays.asList(childArray)));
        ClaimDataChildAdapter claimDataChildAdapter = new ClaimDataChildAdapter(context2, childItems);
        childrenListView.setAdapter(claimDataChildAdapter);

    }

    @Override
    public int getResId() {
        return R.layout.dialog_claim_data_select;
    }

    /**
     * 取消按钮
     * @param v
     */
    private void onCancelClick(View v){
        // 统计数据
        UmengManager.getInstance().onEvent(context2, "A0505");
        dismiss();
    }

    private void onChildItemClick(AdapterView<?> parent, View view, int position, long id){
        if (childrenListView == null) {
            return;
        }

        // The index matches because the adapter was built on this same childItems list; a null
        // entry makes the click do nothing.
        AuthenticationAffectionItem item = childItems.get(position);
        if (item == null){
            return;
        }

        startClaimOrAppeal(item);
    }

    /**
     * 认领或者申诉的操作
     * @param item
     */
    private void startClaimOrAppeal(AuthenticationAffectionItem item){
        // The auth-page branch skips both the name check and the mode, so claim and appeal open
        // the same ClaimedActivity with the item's user id.
        if (this.fromPageType == PAGE_TYPE_FROM_AUTH){
            // 从认证模块进入时候的特殊统计点
            UmengManager.getInstance().onEvent(context2, "A0504");
            ClaimedActivity.startClaimedActivity(context2, item.getUserId());
        } else {
            // With operationName "A", picking an item named "A" starts the operation at once,
            // while an item named "B" first shows the confirmation dialog.
            if (!TextUtils.equals(operationName, item.getName())) {
                String authOrAppealBtnText = this.mode == 1?
                        context2.getResources().getString(R.string.renleria_authentication_appeal):
                        context2.getResources().getString(R.string.claim_text);

                String confirmBtnText = this.mode == 1?
                        context2.getResources().getString(R.string.renleria_player_appeal_data_continue_btn_text):
                        context2.getResources().getString(R.string.renleria_player_claim_data_continue_btn_text);

                // The hint format string receives two arguments: the claim-or-appeal action word
                // and the continue button text.
                String remind = String.format(context2.getResources().getString(R.string.renleria_player_bind_data_hint_title),
                        authOrAppealBtnText, confirmBtnText
                        );

                OneMessageDialog dialog = new OneMessageDialog(context2,
                        remind, confirmBtnText,
                        context2.getResources().getString(R.string.renleria_common_cancel_text));

                // Confirming starts the same activity the direct branch below would, with the
                // picked user id and operationUserId; cancelling only closes the confirmation
                // dialog.
                dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        if (mode == 1){
                            BindDataOperationActivity.startBindDataAppealActivity(getContext(),
                                    item.getUserId(),
                                    operationUserId);
                        } else {
                            BindDataOperationActivity.startBindDataAuthActivity(getContext(),
                                    item.getUserId(),
                                    operationUserId);
                        }
                    }

                    @Override
                    public void negativeClick() {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            } else {
                if (mode == 1) {
                    BindDataOperationActivity.startBindDataAppealActivity(getContext(),
                            item.getUserId(),
                            operationUserId);
                } else {
                    BindDataOperationActivity.startBindDataAuthActivity(getContext(),
                            item.getUserId(),
                            operationUserId);
                }
            }
        }
        // Runs on every path, so this popup closes right after the confirmation dialog is shown,
        // and sureBtnClick later calls getContext() on this closed dialog.
        dismiss();
    }

    /**
     * Forwards the own record, so picking yourself follows the same mode, page type and name rules
     * as a list row.
     */
    private void onNameClick(AuthenticationAffectionItem item, View v){
        startClaimOrAppeal(item);
    }

    private void onSelfLayoutClick(AuthenticationAffectionItem item, View v){
        startClaimOrAppeal(item);
    }

    /**
     * Identical to onCertifyButtonClick: it records the same statistics event, opens the
     * "Authentication" Flutter page with an empty parameter map and closes the popup.
     */
    private void onDoCertifyClick(View v){
        // 统计数据
        UmengManager.getInstance().onEvent(context2, "A0506");
        // 进入认证页面
        HashMap<String, Object> parameterMap = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", parameterMap);
        dismiss();
    }

    private void onCertifyButtonClick(View v) {
        // 统计数据
        UmengManager.getInstance().onEvent(context2, "A0506");
        // 进入认证页面
        HashMap<String, Object> parameterMap = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", parameterMap);
        dismiss();
    }

    /**
     * 自己数据节点的UI
     * @param selfItem
     */
    private void bindSelfItem(AuthenticationAffectionItem selfItem){
        // A null record and an empty name are treated the same: the name is hidden and the
        // certification prompt is shown.
        if (selfItem == null || TextUtils.isEmpty(selfItem.getName())){
            selfCertificationLayout.setVisibility(View.VISIBLE);
            selfNameText.setVisibility(View.GONE);

            if(this.selfAuthStatus == AUTH_STATUS_PENDING){
                selfAuthLabelText.setText(context2.getResources().getString(R.string.renleria_authentication_is_review_hint));
                // While pending, the certify button is hidden and the header gets an empty
                // listener, so clicks there do nothing.
                selfCertificationButton.setVisibility(View.GONE);

                // 审核中，点击不做处理
                selfLayout.setOnClickListener(v -> {

                });

            } else {
                selfAuthLabelText.setText(context2.getResources().getString(R.string.renleria_claim_data_multi_choose_dialog_sut_text));
                selfCertificationButton.setOnClickListener(v -> {
                    onDoCertifyClick(v);
                });
                selfLayout.setOnClickListener(v -> {
                    onCertifyButtonClick(v);
                });
            }

        } else {
            // With a name, the prompt is hidden, and both the name and the whole header row pick
            // the own record.
            selfCertificationLayout.setVisibility(View.GONE);
            selfNameText.setVisibility(View.VISIBLE);
            selfNameText.setText(selfItem.getName());

            selfNameText.setOnClickListener(v -> {
                onNameClick(selfItem, v);
            });
            selfLayout.setOnClickListener(v -> {
                onSelfLayoutClick(selfItem, v);
            });

        }
    }

    /**
     * Static accessors that read the private fields of the given dialog; a null argument throws
     * NullPointerException.
     */
    public static int getMode(ClaimDataSelectDialog data) {
        return data.mode;
    }

    public static int getOperationUserId(ClaimDataSelectDialog data) {
        return data.operationUserId;
    }
}
