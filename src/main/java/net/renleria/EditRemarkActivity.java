/*
 * Edits a free-text remark and returns it to the caller. The starting text comes from the "remark"
 * extra; each text change stores the text and shows its length out of 90. The toolbar's confirm
 * button returns the current text as the "remark" extra with RESULT_OK, using "" when nothing was
 * set; the back arrow finishes with no result set.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import net.renleria.assistant.R;

public class EditRemarkActivity extends AppCompatBaseActivity {

    @BindView(R.id.text_size)
    public TextView textSize;
    @BindView(R.id.input_edit)
    public EditText input;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private String remark;

    private void onBackClick(View v) {
        finish();
    }
    @OnTextChanged(R.id.input_edit)
    public void editChange(CharSequence charSequence) {
        if (charSequence == null) return;
        remark = charSequence.toString();
        // For example 12 characters show "12/90"; this method only displays the count and does not
        // cap the length.
        textSize.setText(remark.length() + "/90");
    }

    private void onSaveClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("remark", remark == null ? "" : remark);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("说明");
        setContentView(R.layout.activity_edit_remark);
        ButterKnife.bind(this);
        toolbarTitle.setText("说明");
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText("确定");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> onBackClick(v));
        saveBtn.setOnClickListener((v) -> onSaveClick(v));
        remark = getIntent().getStringExtra("remark");
        if (remark != null) {
            // ButterKnife.bind has already attached the text watcher, so setText runs editChange
            // and the counter shows the initial remark's length.
            input.setText(remark);
        }
    }


}
