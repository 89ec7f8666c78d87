/*
 * ListView that measures itself at the full height of all its items. It can sit inside a
 * ScrollView without scrolling on its own.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里使用的 ListView：按全部内容的高度测量，不自己滚动
 */
public class IncludeListView extends ListView {

    public IncludeListView(Context context) {
        super(context);
    }

    public IncludeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncludeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. With AT_MOST,
        // ListView then measures the total height of every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
