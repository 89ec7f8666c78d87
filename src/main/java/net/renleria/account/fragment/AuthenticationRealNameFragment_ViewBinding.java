/*
 * Binds the real-name authentication fragment's views, input listeners and strings from an
 * inflated layout, and removes them again in unbind. The constructor finds each required view in
 * source, stores it on the target's fields, and adds text watchers to the name and card-number
 * fields. It also adds debounced click listeners to the card-type chooser and the local submit
 * button, each forwarding to a method on the target. The four listened views and two watchers are
 * kept here so unbind can detach exactly those listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package net.renleria.account.fragment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationRealNameFragment_ViewBinding implements Unbinder {
    private AuthenticationRealNameFragment target;

    /**
     * Kept here rather than read back from the target, because unbind nulls the target's fields
     * before it removes these listeners.
     */
    private View nameEditView;
    private TextWatcher nameEditTextWatcher;
    private View cardTypeView;
    private View cardNoView;
    private TextWatcher cardNoTextWatcher;
    private View localSubmitView;

    @UiThread
    public AuthenticationRealNameFragment_ViewBinding(final AuthenticationRealNameFragment target, View source) {
        this.target = target;

        View view;
        target.mRealNameHintTextView = Utils.findRequiredViewAsType(source, R.id.auth_real_name_hint_text_view, "field 'mRealNameHintTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.auth_real_name_user_name_edit_text, "field 'mNameEditTv' and method 'onNameEditTextChanged'");
        target.mNameEditTv = Utils.castView(view, R.id.auth_real_name_user_name_edit_text, "field 'mNameEditTv'", EditText.class);
        nameEditView = view;
        nameEditTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1,
                                          int p2, int p3) {
            }

            // Only this callback forwards, so the target runs on every edit without receiving the
            // text and must read mNameEditTv itself.
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2,
                                      int p3) {
                target.onNameEditTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(nameEditTextWatcher);
        view = Utils.findRequiredView(source, R.id.auth_real_name_card_type_choose_text, "field 'mCardTypeTv' and method 'onChooseIdentifyTypeClick'");
        target.mCardTypeTv = Utils.castView(view, R.id.auth_real_name_card_type_choose_text, "field 'mCardTypeTv'", TextView.class);
        cardTypeView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the type
        // chooser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseIdentifyTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_real_name_card_no_edit_text, "field 'mCardNoTv' and method 'onCardNoEditTextChanged'");
        target.mCardNoTv = Utils.castView(view, R.id.auth_real_name_card_no_edit_text, "field 'mCardNoTv'", EditText.class);
        cardNoView = view;
        cardNoTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1,
                                          int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2,
                                      int p3) {
                // Like the name watcher, this fires on each change with no arguments passed, so
                // the target re-reads mCardNoTv.
                target.onCardNoEditTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(cardNoTextWatcher);
        view = Utils.findRequiredView(source, R.id.auth_real_name_local_submit_btn, "field 'mLocalSubmitBtn' and method 'onLocalSubmitButton'");
        // The submit button is bound as a plain View, with no cast, so any view type under that id
        // is accepted.
        target.mLocalSubmitBtn = view;
        localSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocalSubmitButton();
            }
        });
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.auth_real_name_tv_protocol, "field 'mTvProtocol'", TextView.class);
        target.mLlChinaVipAgreement = Utils.findRequiredViewAsType(source, R.id.auth_real_name_ll_china_vip_agreement, "field 'mLlChinaVipAgreement'", LinearLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
        target.mTvChinaVipAgreement = Utils.findRequiredViewAsType(source, R.id.auth_real_name_tv_china_vip_agreement, "field 'mTvChinaVipAgreement'", TextView.class);
        // The stub is only bound here; inflating it is left to the target.
        target.mForeignAddImageStub = Utils.findRequiredViewAsType(source, R.id.auth_real_name_hmt_view_stub, "field 'mForeignAddImageStub'", ViewStub.class);

        // These strings are read once, at bind time, from the source view's context.
        Resources res = source.getContext().getResources();
        target.mStartLiveText = res.getString(R.string.renleria_common_start_live_text);

        target.mSelfNormalSuccessStr = res.getString(R.string.renleria_authentication_self_success_result_hint_normal);
        target.mSelfNormalFailedStr = res.getString(R.string.renleria_authentication_self_error_result_hint_normal);
        target.mParentNormalSuccessStr = res.getString(R.string.renleria_authentication_parent_success_result_hint_normal);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a repeated unbind throws instead of touching
        // views that are already released.
        AuthenticationRealNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRealNameHintTextView = null;
        target.mNameEditTv = null;
        target.mCardTypeTv = null;
        target.mCardNoTv = null;
        target.mLocalSubmitBtn = null;
        target.mTvProtocol = null;
        target.mLlChinaVipAgreement = null;
        target.mCheckBox = null;
        target.mTvChinaVipAgreement = null;
        target.mForeignAddImageStub = null;

        ((TextView) nameEditView).removeTextChangedListener(nameEditTextWatcher);
        nameEditTextWatcher = null;
        nameEditView = null;
        cardTypeView.setOnClickListener(null);
        cardTypeView = null;
        ((TextView) cardNoView).removeTextChangedListener(cardNoTextWatcher);
        cardNoTextWatcher = null;
        cardNoView = null;
        localSubmitView.setOnClickListener(null);
        localSubmitView = null;
    }
}
