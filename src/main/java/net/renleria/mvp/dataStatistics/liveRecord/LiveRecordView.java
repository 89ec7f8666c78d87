/*
 * A layout-backed view for the record screen that exposes its toolbar, tab indicator, pager and
 * record list as public fields, which the presenter reads directly. Once the layout is inflated it
 * binds those fields, sets the title, installs the toolbar as the hosting activity's action bar,
 * and makes back navigation finish that activity. Its context must therefore be an
 * AppCompatActivity.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.view.NoScrollViewPager;

public class LiveRecordView extends LinearLayout implements BaseInterface {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.magic_indicator2)
    public MagicIndicator magicIndicator2;

    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;

    @BindView(R.id.recordContainer)
    public RecyclerView recordContainer;

    /**
     * Kept because onFinishInflate and finishActivity cast it to AppCompatActivity.
     */
    private Context context;

    public LiveRecordView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        toolbarTitle.setText(context.getString(R.string.simple_record));
        // The default toolbar title is blanked so that only the toolbarTitle text is shown.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(
                v -> finishActivity(v)
        );
    }

    private void finishActivity(View view) {
        ((AppCompatActivity) context).finish();
    }
}
