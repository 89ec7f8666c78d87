/*
 * Shows a block of statistics as a four-column grid under two tabs, total and per-game average,
 * and asks a GridDataPresenter to load the matching data set when the user switches tab. After
 * inflation, onFinishInflate binds the child views and creates the GridDataAdapter, and bindData
 * later hands lists to that adapter. The tab state lives in averageSelected, and choice combines
 * it with the type string from setType to pick one of eight GridDataModel keys. A type and a
 * presenter must both be set before a tab click can trigger a load; without them only the
 * highlight changes.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.CollectionUtil;

/**
 * ================================
 * 表格的容器View
 * <p>
 */

public class GridDataView extends LinearLayout implements BaseInterface {
    /**
     * Kept for the color lookups and the grid layout manager; both constructors store it.
     */
    private Context context;
    @BindView(R.id.grid_data_league_type)
    public TextView mLeagueType;
    @BindView(R.id.grid_data_type_total)
    public TextView mTotalData;
    @BindView(R.id.grid_data_type_average)
    public TextView mAverageData;
    @BindView(R.id.grid_data_recycler)
    public RecyclerView mRecyclerView;

    //运行中的adapter
    private GridDataAdapter adapter;
    //当前选中的
    private boolean averageSelected;
    /**
     * Compared against "3v3", "5v5", "league" and "war" in choice; any other value, null included,
     * makes a tab click change only the highlight.
     */
    private String type;

    /**
     * Public and settable through either setPresenter overload; choice skips loading while it is
     * null.
     */
    public GridDataPresenter presenter;

    public GridDataView(Context context) {
        super(context);
        this.context = context;
    }

    public GridDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before initRecyclerView reads mRecyclerView. Android calls
        // onFinishInflate only for a view inflated from XML, so a view built in code keeps a null
        // adapter, and bindData then ignores its input.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 初始化recycleview
     */
    private void initRecyclerView() {
        // Four items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new GridDataAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 选中“场均”
     */
    private void selectAverage() {
        mAverageData.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
        mTotalData.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        mAverageData.setBackgroundResource(R.drawable.rectangular_13_open);
        mTotalData.setBackground(null);
        // This flag is all choice reads to know the current tab; it starts false, so the total tab
        // counts as selected before any call.
        averageSelected = true;
    }

    /**
     * select "总计"
     */
    private void selectTotal() {
        mTotalData.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
        mAverageData.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        mTotalData.setBackgroundResource(R.drawable.rectangular_13_open);
        mAverageData.setBackground(null);
        averageSelected = false;
    }

    /**
     * 绑定列表数据
     *
     * @param dataList
     */
    public void bindData(List<GridData> dataList) {
        // An empty list is ignored, so the grid keeps showing the previous data instead of
        // clearing.
        if (!CollectionUtil.isEmpty(dataList) && adapter != null) {
            adapter.setDataList(dataList);
        }
    }

    /**
     * 选择数据类型
     *
     * @param view
     */
    @OnClick({R.id.grid_data_type_total, R.id.grid_data_type_average})
    public void choice(View view) {
        switch (view.getId()) {
            case R.id.grid_data_type_average:
                // Tapping the tab that is already selected does nothing, so no duplicate load is
                // sent.
                if (averageSelected) {
                    return;
                }
                // The highlight switches before the presenter check, so the tab still changes even
                // when no presenter is set.
                selectAverage();
                if (presenter == null) {
                    return;
                }

                // For example, type "5v5" with the average tab tapped loads CAREER_5V5_AVERAGE.
                if (TextUtils.equals(type, "3v3")) {
                    presenter.load(GridDataModel.CAREER_3V3_AVERAGE);
                } else if (TextUtils.equals(type, "5v5")) {
                    presenter.load(GridDataModel.CAREER_5V5_AVERAGE);
                } else if (TextUtils.equals(type, "league")) {
                    presenter.load(GridDataModel.LEAGUE_AVERAGE);
                } else if (TextUtils.equals(type, "war")) {
                    presenter.load(GridDataModel.WAR_AVERAGE);
                }

                break;
            case R.id.grid_data_type_total:
                // Mirror of the average branch: ignored while total is already selected.
                if (!averageSelected) {
                    return;
                }
                selectTotal();
                if (presenter == null) {
                    return;
                }
                if (TextUtils.equals(type, "3v3")) {
                    presenter.load(GridDataModel.CAREER_3V3_TOTAL);
                } else if (TextUtils.equals(type, "5v5")) {
                    presenter.load(GridDataModel.CAREER_5V5_TOTAL);
                } else if (TextUtils.equals(type, "league")) {
                    presenter.load(GridDataModel.LEAGUE_TOTAL);
                } else if (TextUtils.equals(type, "war")) {
                    presenter.load(GridDataModel.WAR_TOTAL);
                }
                break;
        }
    }

    /**
     * 选择平均数视图
     */
    public void choiceAverage() {
        // Changes only the highlight and the flag; unlike a click, it never asks the presenter to
        // load.
        selectAverage();
    }

    public void choiceTotal() {
        selectTotal();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Because of the cast, only a GridDataPresenter can be passed here; any other
        // BasePresenter throws ClassCastException.
        this.presenter = (GridDataPresenter) presenter;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPresenter(GridDataPresenter presenter) {
        this.presenter = presenter;
    }
}
