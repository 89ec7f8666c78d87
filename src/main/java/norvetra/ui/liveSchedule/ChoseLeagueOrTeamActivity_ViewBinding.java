/*
 * Binds the eight annotated view fields of ChoseLeagueOrTeamActivity. The constructor looks each
 * one up by id under the source view and casts it to its field type. unbind sets them all back to
 * null.
 */
package norvetra.ui.liveSchedule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class ChoseLeagueOrTeamActivity_ViewBinding implements Unbinder {
  private ChoseLeagueOrTeamActivity target;

  @UiThread
  public ChoseLeagueOrTeamActivity_ViewBinding(ChoseLeagueOrTeamActivity target) {
    // Given only an activity, lookups run against its window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseLeagueOrTeamActivity_ViewBinding(ChoseLeagueOrTeamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.filter = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'filter'", EditText.class);
    target.choseListView = Utils.findRequiredViewAsType(source, R.id.ll_lts_all_list, "field 'choseListView'", RecyclerView.class);
    target.ltsSwip = Utils.findRequiredViewAsType(source, R.id.lts_refresh, "field 'ltsSwip'", SwipeRefreshLayout.class);
    target.topSearch = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'topSearch'", LinearLayout.class);
    target.emptyClickLay = Utils.findRequiredViewAsType(source, R.id.empty_click_lay, "field 'emptyClickLay'", LinearLayout.class);
    target.mChooseEmpty = Utils.findRequiredViewAsType(source, R.id.choose_empty, "field 'mChooseEmpty'", WoaoEmptyView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseLeagueOrTeamActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a later call detect that the bindings are already gone.
    this.target = null;

    target.filter = null;
    target.choseListView = null;
    target.ltsSwip = null;
    target.topSearch = null;
    target.emptyClickLay = null;
    target.mChooseEmpty = null;
    target.mProgressBar1 = null;
    target.mDelete = null;
  }
}
