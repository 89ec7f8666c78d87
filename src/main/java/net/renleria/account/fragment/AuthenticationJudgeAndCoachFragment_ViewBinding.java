/*
 * Connects the fragment's annotated fields and handlers to views in the inflated layout and
 * disconnects them again in unbind. The constructor looks up each required view, casts it to the
 * field's type, and attaches debounced click listeners or a text watcher that call the matching
 * fragment methods. It also loads the two bound strings from resources. The views that carry
 * listeners are kept so unbind can detach them.
 */
package net.renleria.account.fragment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationJudgeAndCoachFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a second unbind then finds null and throws.
     */
    private AuthenticationJudgeAndCoachFragment target;

    /**
     * This and the other kept views exist only so unbind can detach their listeners.
     */
    private View locationView;

    private View levelView;

    private TextWatcher issueByTextWatcher;

    private View issueByView;

    private View submitView;


    @UiThread
    public AuthenticationJudgeAndCoachFragment_ViewBinding(final AuthenticationJudgeAndCoachFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.auth_judge_and_coach_location_edit_text, "field 'mAuthLocationEditText' and method 'onLocationItemClick'");
        target.mAuthLocationEditText = Utils.castView(view, R.id.auth_judge_and_coach_location_edit_text, "field 'mAuthLocationEditText'", TextView.class);
        locationView = view;
        // Further clicks are ignored until the listener re-enables on the next main-thread post,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationItemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_judge_and_coach_level_edit_text, "field 'mAuthLevelEditText' and method 'onLevelItemClick'");
        target.mAuthLevelEditText = Utils.castView(view, R.id.auth_judge_and_coach_level_edit_text, "field 'mAuthLevelEditText'", TextView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelItemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_judge_and_coach_issue_by_edit_text, "field 'mAuthIssueByEditText' and method 'onIssueEditTextChanged'");
        target.mAuthIssueByEditText = Utils.castView(view, R.id.auth_judge_and_coach_issue_by_edit_text, "field 'mAuthIssueByEditText'", EditText.class);
        issueByView = view;
        // Only onTextChanged is forwarded. It fires for every change, including setText from the
        // fragment, so updateSubmitEnabled also runs on programmatic edits.
        issueByTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onIssueEditTextChanged();
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(issueByTextWatcher);
        // Views without handlers are only assigned to the fragment, not kept here.
        target.mAddImageDescText = Utils.findRequiredViewAsType(source, R.id.authentication_image_container_desc, "field 'mAddImageDescText'", TextView.class);
        target.waterMarkImage = Utils.findRequiredView(source, R.id.auth_judge_and_coach_watermark_img, "field 'waterMarkImage'");
        target.mAddImageGridView = Utils.findRequiredViewAsType(source, R.id.authentication_add_image_grid_view, "field 'mAddImageGridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.authentication_image_container_submit, "field 'mSubmitView' and method 'onSubmitBtnClick'");
        target.mSubmitView = Utils.castView(view, R.id.authentication_image_container_submit, "field 'mSubmitView'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBtnClick();
            }
        });

        // Resolved at bind time, before the fragment's onCreateView reads mUploadImageHintText.
        Resources resources = source.getContext().getResources();
        target.mUploadImageHintText = resources.getString(R.string.renleria_authentication_judge_and_coach_upload_image_hint);
        target.mDefaultChooseText = resources.getString(R.string.renleria_authentication_choose_hint_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls every view field on the fragment, so fragment code that touches them after unbind
        // gets a NullPointerException; then detaches the listeners and the watcher.
        AuthenticationJudgeAndCoachFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAuthLocationEditText = null;
        target.mAuthLevelEditText = null;
        target.mAuthIssueByEditText = null;
        target.mAddImageDescText = null;
        target.waterMarkImage = null;
        target.mAddImageGridView = null;
        target.mSubmitView = null;

        locationView.setOnClickListener(null);
        locationView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        ((TextView) issueByView).removeTextChangedListener(issueByTextWatcher);
        issueByTextWatcher = null;
        issueByView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
