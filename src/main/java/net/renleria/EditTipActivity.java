/*
 * Edits a short text, either a team introduction or a user introduction, with a length cap and a
 * counter of characters left. onCreate reads the title, original content, cap, edit type and ids
 * from the intent. Typing updates editedText, the counter and the save button's visibility. The
 * save button sends editedText to TeamService when editType is "team" and to UserService
 * otherwise, and a successful reply returns the new text to the caller and finishes.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;

public class EditTipActivity extends AppCompatBaseActivity {

    @BindView(R.id.input_edit)
    public EditText inputEdit;
    @BindView(R.id.text_size)
    public TextView textSize;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private CustomProgressDialog progressDialog;
    private String title;
    /**
     * Holds the last non-empty input; clearing the box leaves it unchanged and hides the save
     * button instead.
     */
    private String editedText;
    private int maxLength;
    private String originalContent;
    private String editType;
    private String teamId;
    private String userId;

    /**
     * Save is hidden for empty input and for text equal to originalContent, and shown otherwise or
     * when there is no original. Example: original "abc", typing "abcd" shows it, deleting back to
     * "abc" hides it.
     */
    private void updateSaveButton(String editedText, boolean emptyBtn) {
        if (emptyBtn) {
            saveBtn.setVisibility(View.GONE);
        } else {
            if (originalContent != null) {
                if (!originalContent.equals(editedText)) {
                    saveBtn.setVisibility(View.VISIBLE);
                } else {
                    saveBtn.setVisibility(View.GONE);
                }
            } else {
                saveBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On the team path, status 1 means success; the new text is put on the launching intent as
     * "newValue", which is returned as the result.
     */
    private void onTeamSaveResponse(StatusResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (response != null && response.getStatus() == 1) {
            getIntent().putExtra("newValue", editedText);
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            Toaster.show("修改失败");
        }
    }

    private void onTeamSaveError(Throwable throwable) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Offline and other failures get different messages.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * On the user path, status 0 means success; the result is a new intent carrying "tips". The
     * dialog is dismissed in both branches.
     */
    private void onUserSaveResponse(ResponseData response) {
        if (response.getStatus() == 0) {
            Intent intent = new Intent();
            intent.putExtra("tips", editedText);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toaster.show("修改失败，请重试");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void onUserSaveError(Throwable throwable) {
        Toaster.show("修改失败，请重试");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    private void onBackClick(View v) {
        this.finish();
    }

    private void moveCursorToEnd() {
        inputEdit.setSelection(inputEdit.length());
    }

    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Posting defers the cursor move until the current focus event has been handled, so
            // the cursor lands after the last character.
            inputEdit.post(() -> moveCursorToEnd());
        }
    }

    @OnTextChanged(R.id.input_edit)
    public void editChange(CharSequence charSequence){
        // With maxLength 30, empty text shows "30" and "hello" shows "25". The empty case only
        // hides save and resets the counter.
        if (charSequence.toString().isEmpty()) {
            updateSaveButton("", true);
            textSize.setText(maxLength + "");
            return;
        }
        editedText = charSequence.toString();
        updateSaveButton(editedText, false);
        textSize.setText((maxLength - editedText.length()) + "");
    }

    @OnClick(R.id.save_btn)
    public void onClick() {
        // The dialog was made non-cancelable in onCreate, so it stays until one of the reply or
        // error handlers dismisses it.
        progressDialog.show();
        if (editType != null && editType.equals("team")) {
            TeamService.getInstance().refrshIntroduction(editedText, teamId).subscribe(response -> onTeamSaveResponse(response), throwable -> onTeamSaveError(throwable));
        } else {
            // Without a "userId" extra, the current account's id is used.
            if (TextUtils.isEmpty(userId)) {
                userId = AccountBiz.queryCurrentUserId();
            }
            UserService.getInstance().updateIntroduction(editedText, userId).subscribe(response -> onUserSaveResponse(response), throwable -> onUserSaveError(throwable));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tip);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        saveBtn.setText(StringUtil.getStringId(R.string.finish));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> onBackClick(v));
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCancelable(false);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        originalContent = intent.getStringExtra("content");
        // The cap is read from the "maxLegth" key and defaults to 30 when absent.
        maxLength = intent.getIntExtra("maxLegth", 30);
        editType = intent.getStringExtra("editType");
        teamId = intent.getStringExtra("teamId");
        userId = intent.getStringExtra("userId");
        toolbarTitle.setText(title);
        // The length filter blocks typed input beyond maxLength, which keeps the counter from
        // going below zero for typed text.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (originalContent != null) {
            // The bound watcher runs editChange here; the text equals originalContent, so the save
            // button stays hidden and the counter shows what is left.
            inputEdit.setText(originalContent);
        } else {
            // With no original text no change event fires, so the counter is set directly to the
            // full cap.
            textSize.setText(maxLength + "");
        }

        inputEdit.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
    }

}
