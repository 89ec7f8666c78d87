/*
 * Screen where the user types a phone number, looks up the matching account and, after a
 * confirmation dialog, sends an applyToBeChild request with that account's id, then reopens the
 * affection screen and closes itself. onApplyClick checks the input and starts the query.
 * handleSearchResult filters the response and builds the dialog, whose confirm button reaches
 * applyToBeChild through the static helpers. The shown dialog is kept in confirmDialog so the
 * click handlers and onDestroy can dismiss it.
 */
package net.renleria.account.aty;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.manager.UmengManager;
import net.renleria.network.Account;
import net.renleria.network.pojo.authentication.AuthenticationSearchUserResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.view.dialog.NormalDialog;

public class AuthenticationParentAffectionActivity extends AppCompatBaseActivity {
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
  @BindView(R.id.affection_parent_phone_edit_text) public EditText mPhoneEditTextView;
  @BindString(R.string.renleria_affection_bind_parent_text) public String mAffectionTitleStr;
  /**
   * Assigned from showTimeDialog in handleSearchResult; stays null until a search passes all
   * checks, and each later search overwrites it.
   */
  private Dialog confirmDialog;

  @OnClick(R.id.affection_search_to_apply_be_child)
  public void onApplyClick() {
    // Only emptiness is checked here; any other text, well formed or not, is passed straight to
    // the lookup.
    String phone = mPhoneEditTextView.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      Toaster.show(R.string.tx_input_stylephone);
      return;
    }
    UmengManager.getInstance().onEvent(AuthenticationParentAffectionActivity.this, "A0606");
    AuthenticationService.getInstance().queryUserByPhone(phone).subscribe(this::handleSearchResult);
  }

  private void handleSearchResult(RESTResponse<AuthenticationSearchUserResponse> response) {
    // State 1 is the only accepted success code; any other state shows the server's message as a
    // toast and stops.
    if (response.getState() != 1) {
      Toaster.show(response.getMessage());
      return;
    }

    if (response.getObject() == null) {
      Toaster.show(R.string.renleria_affection_search_result_empty_hint);
      return;
    }

    // Both ids are turned into decimal strings before comparing, so uid 42 and userId 42 both give
    // "42" and the user is told they cannot bind their own phone.
    if (TextUtils.equals(Account.uid() + "",response.getObject().getUserId() + "")) {
      Toaster.show(R.string.renleria_affection_can_not_bind_same_phone);
      return;
    }

    String userNickName = response.getObject().getUserNickName();
    final long userId = response.getObject().getUserId();
    String sureStr = getResources().getString(R.string.renleria_common_confirm_text);
    String affectionMsgHappen =
        getResources().getString(R.string.renleria_affection_parent_bind_result_text);
    // A null or empty nickname falls back to a fixed name so the format call always gets a
    // non-empty argument.
    String name = TextUtils.isEmpty(userNickName) ? "我奥用户": userNickName;
    // The resource string is expected to hold a placeholder, which is filled with the name.
    String happenedMsg = String.format(affectionMsgHappen, name);
    NormalDialog normalDialogSpecial =
        new NormalDialog(AuthenticationParentAffectionActivity.this, happenedMsg, sureStr);
    normalDialogSpecial.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
      @Override
      public void negativeClick() {
        // Reads the field, which by the time a button is pressed holds the dialog returned by
        // showTimeDialog below.
        getConfirmDialog(AuthenticationParentAffectionActivity.this).dismiss();
      }

      @Override
      public void sureBtnClick() {
        // The bind request runs asynchronously while this activity goes on to reopen the affection
        // screen and finish.
        bindParentAffection(AuthenticationParentAffectionActivity.this, userId);
        getConfirmDialog(AuthenticationParentAffectionActivity.this).dismiss();
        AuthenticationAffectionActivity.startAuthenticationAffectionActivityClearTop(AuthenticationParentAffectionActivity.this);
        finish();
      }
    });
    // Keeping the returned dialog lets the listener above and onDestroy reach it.
    confirmDialog = normalDialogSpecial.showTimeDialog();
  }

  public static void startAuthenticationParentAffectionActivity(Context context) {
    Intent intent =new Intent(context,AuthenticationParentAffectionActivity.class);
    context.startActivity(intent);
  }

  /**
   * Static accessor the anonymous listener uses to read the given activity's private dialog field.
   */
  public static Dialog getConfirmDialog(AuthenticationParentAffectionActivity activity) {
    return activity.confirmDialog;
  }

  public static void bindParentAffection(AuthenticationParentAffectionActivity activity,
      long childId) {
    activity.applyToBeChild(childId);
  }

  /**
   * Only failures give feedback: a state other than 1 shows the server message, while success does
   * nothing here.
   */
  private void applyToBeChild(long childId) {
    AuthenticationService.getInstance()
        .applyToBeChild(childId)
        .subscribe(response -> {
          if (response.getState() == 1) {
          } else {
            Toaster.show(response.getMessage());
         }
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_affection_bind_my_parent);
    // Binding must follow setContentView so the views and the title string exist before the
    // toolbar setup below.
    ButterKnife.bind(this);

    // Blank default title so only the custom title TextView shows mAffectionTitleStr.
    mToolbar.setTitle("");
    mToolbar.setNavigationIcon(R.drawable.ic_back);
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationOnClickListener(this::onBackClick);
    mToolbarTitle.setText(mAffectionTitleStr);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismissing a still-showing dialog here keeps its window from outliving the destroyed
    // activity.
    if (confirmDialog != null && confirmDialog.isShowing()) {
      confirmDialog.dismiss();
    }
  }

  private void onBackClick(View view) {
    finish();
  }
}
