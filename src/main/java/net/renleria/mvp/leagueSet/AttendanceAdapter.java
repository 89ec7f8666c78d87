/*
 * Shows one row per LeagueEngineModel: the user name on top and, below it, a count summary built
 * by filling a template with the counts from the model's engine entries. setData swaps in a list
 * and redraws; setPresenter supplies the AttendancePresenter that a long press forwards deletions
 * to. A long press opens a confirmation dialog, and confirming calls the presenter's deleteEngine
 * with the row's userId and position, so setPresenter must run before deletions can reach
 * anything.
 */
package net.renleria.mvp.leagueSet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.EngineStatics;
import net.renleria.model.LeagueEngineModel;
import net.renleria.util.CollectionUtil;
import net.renleria.view.dialog.OneMessageDialog;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.VM> {

    /**
     * Same list object the presenter hands in through setData, so the presenter's later changes to
     * it show up on the next notify.
     */
    private List<LeagueEngineModel> engineModels;

    private Activity activity;

    private AttendancePresenter presenter;

    public AttendanceAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns 0 both when no list has been set yet and when it is empty.
     */
    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(engineModels)) {
            return engineModels.size();
        } else {
            return 0;
        }
    }

    public void setData(List<LeagueEngineModel> data) {
        this.engineModels = data;
        notifyDataSetChanged();
    }

    public void setPresenter(AttendancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(VM vm, int position) {
        LeagueEngineModel model = engineModels.get(position);
        if (model != null) {
            vm.upText.setText(model.getUserName());
            // Placeholders x/y/z/A are filled with each engine type's count, or 0 when absent
            String downText = "技术代表:x场 主裁:y场 副裁:z场 记录台:A场";
            if (model.getEngines() == null || model.getEngines().isEmpty()) {

            } else {
                // Each recognised type replaces every occurrence of its letter, so if a type
                // appears twice only its first entry's count is used; types outside the four are
                // ignored. Example: a single entry of type 主裁 with count "3" leaves x, z and A for
                // the zero fill below, giving 技术代表:0场 主裁:3场 副裁:0场 记录台:0场.
                for (int m = 0; m < model.getEngines().size(); m++) {
                    EngineStatics engine = model.getEngines().get(m);
                    if (engine.getEngineType().equals("技术代表")) {
                        downText = downText.replace("x", engine.getCount());
                    } else if (engine.getEngineType().equals("主裁")) {
                        downText = downText.replace("y", engine.getCount());
                    } else if (engine.getEngineType().equals("副裁")) {
                        downText = downText.replace("z", engine.getCount());
                    } else if (engine.getEngineType().equals("记录台")) {
                        downText = downText.replace("A", engine.getCount());
                    }
                }
            }
            // Any placeholder letter still present had no matching engine entry and becomes 0.
            if (downText.contains("x")) {
                downText = downText.replace("x", "0");
            }
            if (downText.contains("y")) {
                downText = downText.replace("y", "0");
            }
            if (downText.contains("z")) {
                downText = downText.replace("z", "0");
            }
            if (downText.contains("A")) {
                downText = downText.replace("A", "0");
            }
            vm.downText.setText(downText);
        }
        // The listener captures this bind's model and position; returning false leaves the long
        // press unconsumed.
        vm.itemView.setOnLongClickListener(v -> {
            OneMessageDialog messageDialog = new OneMessageDialog(activity, activity.getString(R.string.tx_delete_confirm_engine));
            messageDialog.show();
            messageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    deleteEngine(model.getUserId() + "",position);
                }

                @Override
                public void negativeClick() {

                }
            });
            return false;
        });
    }

    /**
     * Quietly does nothing when no presenter has been set.
     */
    private void deleteEngine(String userId, int position) {
        if (presenter != null) {
            presenter.deleteEngine(userId,position);
        }
    }

    @Override
    public VM onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View layout = inflater.inflate(R.layout.up_down_two_text, parent, false);
        return new VM(layout);
    }

    /**
     * Holder whose two TextViews are filled by ButterKnife in the constructor, before
     * onBindViewHolder uses them.
     */
    public class VM extends RecyclerView.ViewHolder {
        @BindView(R.id.up_text)
        public TextView upText;
        @BindView(R.id.down_text)
        public TextView downText;

        public VM(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
