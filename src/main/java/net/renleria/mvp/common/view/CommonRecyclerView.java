/*
 * A RecyclerView that returns itself as the view for BaseInterface and ignores any presenter.
 * After XML inflation it builds a one-message dialog saying an intra-team match must end before a
 * new one is created, and showDialog displays it.
 */
package net.renleria.mvp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.view.dialog.OneMessageDialog;

public class CommonRecyclerView extends RecyclerView implements BaseInterface {
    public OneMessageDialog messageDialog;

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The dialog is created only from onFinishInflate, so an instance made in code never has one
     * and showDialog does nothing.
     */
    private void initMessageDialog() {
        messageDialog = new OneMessageDialog(getContext(), "您有一场队内赛未结束,结束当前比赛才可以创建新的比赛", "结束", "取消");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initMessageDialog();
    }

    public void showDialog() {
        if (messageDialog != null) {
            messageDialog.show();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
    }
}
