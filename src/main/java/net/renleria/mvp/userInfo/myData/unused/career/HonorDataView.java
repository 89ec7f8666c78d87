/*
 * Container layout holding an honor count label and the honor RecyclerView; ButterKnife fills both
 * fields in onFinishInflate. HonorDataPresenter.bindView reads getContext and getHonorRecycler
 * from it, so the view keeps no presenter and setPresenter ignores its argument.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;

public class HonorDataView extends LinearLayout implements BaseInterface {
    @BindView(R.id.honor_data_num)
    public TextView mHonorNum;
    @BindView(R.id.honor_data_recycler)
    public RecyclerView mHonorRecycler;

    public HonorDataView(Context context) {
        super(context);
    }

    public HonorDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    public RecyclerView getHonorRecycler() {
        // Null until onFinishInflate has bound the views.
        return mHonorRecycler;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
