/*
 * Abstract anchored menu with search and download entries, each run only after the popup
 * dismisses. Search is handled here by opening the schedule search screen. Download is left to the
 * subclass.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.SearchScheduleActivity;

public abstract class ScheduleMorePop extends AttachPopupView {

    /**
     * This context is kept to start SearchScheduleActivity from startSearch.
     */
    private Context context;

    public ScheduleMorePop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_schedule_more;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.pop_ll_search)
                .setOnClickListener(this::onSearchClick);
        findViewById(R.id.pop_ll_download)
                .setOnClickListener(this::onDownloadClick);
    }

    private void onDownloadClick(View view) {
        dismissWith(this::download);
    }

    public abstract void download();

    /**
     * Unlike download, search is not overridable. It always opens the same screen using the
     * context passed to the constructor.
     */
    private void onSearchClick(View v) {
        dismissWith(this::startSearch);
    }

    private void startSearch() {
        SearchScheduleActivity.startSearchScheduleActivity(context);
    }
}
