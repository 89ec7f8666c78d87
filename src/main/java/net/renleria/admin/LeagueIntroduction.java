/*
 * Lets the user edit one league text passed in through the Intent and, when the screen title
 * matches the briefing label, sends it to the server as the league introduction. The save button
 * appears only when the text is non-empty and differs from the starting content. A 200 reply
 * updates the local League row and returns the new text to the caller. A 626 reply shows the
 * server message first and saves once it is acknowledged. Any other reply shows a toast and keeps
 * the screen open.
 */
package net.renleria.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.admin.model.UpdateLeagueInfoParam;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.League;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.popup.CommonCenterPop;

public class LeagueIntroduction extends AppCompatBaseActivity {

    @BindView(R.id.input_edit) public EditText inputEdit;
    @BindView(R.id.score_title) public TextView scoreTitle;
    @BindView(R.id.home_name_title) public TextView homeNameTitle;
    @BindView(R.id.away_team_title) public TextView awayTeamTitle;
    @BindView(R.id.share_lay) public LinearLayout shareLay;
    @BindView(R.id.print_lay) public LinearLayout printLay;
    @BindView(R.id.comfir_btn) public Button comfirBtn;
    @BindView(R.id.toolbar_title) public TextView toolbarTitle;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.schedule_title_lay) public LinearLayout scheduleTitleLay;
    @BindView(R.id.save_btn) public Button saveBtn;

    /**
     * Last non-empty text seen by editChange; it is sent to the server and written to the League
     * on save.
     */
    private String introduction;
    private String title;
    /**
     * Starting text from the Intent; when none is passed it is null, and then any non-empty input
     * makes the save button visible.
     */
    private String content;
    private League league;

    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_introduction);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        saveBtn.setText(StringUtil.getStringId(R.string.finish));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        // The user cannot cancel the dialog, so it stays up until handleUpdateResponse or the
        // error callback dismisses it.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCancelable(false);

        title = getIntent().getStringExtra("title");
        league = (League) getIntent().getSerializableExtra("league");
        String hint = getIntent().getStringExtra("hint");
        content = getIntent().getStringExtra("content");

        toolbarTitle.setText(title);
        inputEdit.setHint(hint);
        // setText runs after ButterKnife.bind, so the text watcher fires: introduction becomes
        // content, and because the text equals content the save button is hidden at start.
        if (content != null){
            inputEdit.setText(content);
        }
        inputEdit.setOnFocusChangeListener(this::onInputFocusChanged);
    }

    @OnTextChanged(value = R.id.input_edit)
    public void editChange(CharSequence cs) {
        // Example: with content "abc", typing "abcd" shows the save button, deleting back to "abc"
        // hides it, and clearing the field to "" hides it too.
        if (cs.toString().isEmpty()) {
            updateSaveButton("",true);
        } else {
            introduction = cs.toString();
            updateSaveButton(introduction,false);
        }
    }

    /**
     * 更新保存按钮状态
     * 
     * @param currentContent 当前输入内容
     * @param isEmpty 是否为空
     */
    private void updateSaveButton(String currentContent, boolean isEmpty) {
        if (isEmpty) {
            saveBtn.setVisibility(View.GONE);
        } else if (content != null) {
            if (content.equals(currentContent)) {
                saveBtn.setVisibility(View.GONE);
            } else {
                saveBtn.setVisibility(View.VISIBLE);
            }
        } else {
            saveBtn.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("简介（赛会资料）");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("简介（赛会资料）");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.save_btn)
    public void onClick() {
        // Only the briefing title sends a request; for any other title the button does nothing.
        if (title.equals(getString(R.string.label_briefing))) {
            progressDialog.show();
            UpdateLeagueInfoParam param = new UpdateLeagueInfoParam();
            param.setLeagueId(league.getLeagueId());
            param.setIntroduction(introduction);
            // Both outcomes dismiss the dialog shown above: success goes through
            // handleUpdateResponse, and failure is handled in the error lambda with a toast.
            LeagueService.getInstance()
                .updateLeagueBasicInfo(GsonUtil.toJson(param))
                .subscribe(response -> handleUpdateResponse(response),
                    e -> {
                        progressDialog.dismiss();
                        Toaster.show("更新失败");
                    });
        }
    }

    /* ----------------------------- Private Helper Methods ----------------------------- */

    private void handleUpdateResponse(RestCodeResponse response) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if (response.getCode() == 200){
            saveAndFinish();
        }else if (response.getCode() == 626 ){
            showErrorDialog(response.getMessage());
        }else {
            String msg = response.getMessage() != null ? response.getMessage() : "修改失败，请重试";
            Toaster.show(msg);
        }
    }

    private void saveAndFinish() {
        // The local row changes only after a 200 or an acknowledged 626 reply, so the database
        // holds the text that was sent.
        league.setIntroduction(introduction);
        MatchBiz.leagueDao.update(league);
        // The caller receives the new text under "tips".
        setResult(RESULT_OK,new Intent().putExtra("tips",introduction));
        finish();
    }

    private void onNavigationBack(View button) {
        finish();
    }

    private void moveCursorToEnd() {
        inputEdit.setSelection(inputEdit.length());
    }

    private void onInputFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            // Posting defers the selection until the current focus change has been handled, so the
            // cursor ends up at the end of the text.
            inputEdit.post(() -> moveCursorToEnd());
        }
    }

    /**
     * 显示服务器返回的提示，确认后保存并退出
     * 
     * @param tips 提示信息
     */
    private void showErrorDialog(String tips) {
        new XPopup.Builder(this).asCustom(new CommonCenterPop(this,
            true,
            tips,
            StringUtil.getStringId(R.string.i_know)) {
            @Override
            public void sureClick() {
                dismiss();
                exitWithSave(LeagueIntroduction.this);
            }
        }).show();
    }

    /**
     * Called from the popup's sureClick; it only runs saveAndFinish on the given activity.
     */
    public static void exitWithSave(LeagueIntroduction introduction) {
        introduction.saveAndFinish();
    }
}
