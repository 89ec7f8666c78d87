/*
 * Popup attached to an anchor view, offering home and share rows. Each row closes the popup and
 * then calls the matching abstract method that subclasses implement.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public abstract class MatchMorePop extends AttachPopupView {

    public MatchMorePop(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_match_more;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mPopLlHome).setOnClickListener(this::onHomeClick);
        findViewById(R.id.mPopLlShare).setOnClickListener(this::onShareClick);

    }

    /**
     * The callback goes to dismissWith, so it runs after the popup has closed.
     */
    private void onHomeClick(View v) {
        dismissWith(this::home);
    }

    private void onShareClick(View v) {
        dismissWith(this::share);
    }

    public abstract void home();

    public abstract void share();

}
