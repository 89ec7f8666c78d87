/*
 * Connects AssistantUserInfoActivity's annotated fields and handlers to its layout and disconnects
 * them again in unbind. The constructor looks up the title, avatar, nickname and real-name views
 * and fails if any one is missing. It sends avatar and reset-row clicks through debouncing
 * listeners, sends nickname edits to onUserNickTextChanged, and reads the save string from
 * resources. The listener-bearing views are kept in fields so unbind can detach them later.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.CircleImageView;

public class AssistantUserInfoActivity_ViewBinding implements Unbinder {
    private AssistantUserInfoActivity target;

    private View userIconView;
    private TextView nickNameView;
    private TextWatcher nickNameTextWatcher;
    private View resetStatisticsVersionView;

    /**
     * Uses the activity's decor view as the root, so this must run after the content view is set.
     */
    @UiThread
    public AssistantUserInfoActivity_ViewBinding(AssistantUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssistantUserInfoActivity_ViewBinding(final AssistantUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.assistant_account_info_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
        // The lookup message names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.assistant_account_user_icon, "field 'mUserIconView' and method 'changeUserIcon'");
        target.mUserIconView = Utils.castView(view, R.id.assistant_account_user_icon, "field 'mUserIconView'", CircleImageView.class);
        userIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeUserIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.assistant_account_user_nick, "field 'mNickNameView' and method 'onUserNickTextChanged'");
        target.mNickNameView = Utils.castView(view, R.id.assistant_account_user_nick, "field 'mNickNameView'", EditText.class);
        // Kept as a TextView so unbind can remove this exact watcher instance.
        nickNameView = (TextView) view;
        // Only onTextChanged does anything. Because the watcher is attached here, every later
        // setText on the nickname field, including the one in fillUserInfo, calls
        // onUserNickTextChanged.
        nickNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onUserNickTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nickNameTextWatcher);
        target.mUserRealNameView = Utils.findRequiredViewAsType(source, R.id.assistant_account_real_name, "field 'mUserRealNameView'", TextView.class);
        // This view is bound only for its click handler; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.llResetStatisticsVersion, "method 'resetStatisticsVersion'");
        resetStatisticsVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetStatisticsVersion();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The resources come from the root view's context.
        target.mCommonSaveText = res.getString(R.string.renleria_common_save_text);
    }

    /**
     * Clears the activity's view fields and detaches both click listeners and the text watcher. A
     * second call throws, because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        AssistantUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.mUserIconView = null;
        target.mNickNameView = null;
        target.mUserRealNameView = null;

        userIconView.setOnClickListener(null);
        userIconView = null;
        nickNameView.removeTextChangedListener(nickNameTextWatcher);
        nickNameTextWatcher = null;
        nickNameView = null;
        resetStatisticsVersionView.setOnClickListener(null);
        resetStatisticsVersionView = null;
    }
}
