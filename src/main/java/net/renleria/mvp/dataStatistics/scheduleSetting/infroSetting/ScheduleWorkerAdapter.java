/*
 * A RecyclerView adapter shows a schedule's workers as swipeable rows, each with a name, a role, a
 * portrait and a delete action. Tapping the role opens a dialog that enforces per-role head counts
 * before writing the new role to the worker and passing it to a presenter. Deleting removes the
 * worker from the shared list, and when the worker held role id 4, another role-4 worker is passed
 * to updateRole. The adapter works with either a SetFragmentPresenter or a
 * SetEndFragmentPresenter, which are set through two setPresenter overloads.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.customCamera.CameraActivity;
import net.renleria.schedulelive.db.Models;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DirUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;

public class ScheduleWorkerAdapter extends RecyclerView.Adapter<ScheduleWorkerAdapter.VHItem> {

    /**
     * Keyed by worker id, and set to keep at most one row swiped open at a time.
     */
    private ViewBinderHelper viewBinderHelper = new ViewBinderHelper();


    /**
     * Holds the caller's list reference directly, so removals here also change the caller's list.
     */
    private List<ScheduleWorker> workers;
    private SetFragmentPresenter presenter;
    private SetEndFragmentPresenter endPresenter;
    private long scheduleId;
    private final long seasonId;
    private Context context;

    public ScheduleWorkerAdapter(long id, long seasonId, Context context) {
        this.scheduleId = id;
        this.seasonId = seasonId;
        viewBinderHelper.setOpenOnlyOne(true);
        this.context = context;
    }

    private boolean checkRefereeLimit(ScheduleWorker worker, VHItem holder) {
        // Counts workers already holding the chief or vice referee role. Example: one chief and
        // two vice give 3, so a toast is shown and true blocks the change.
        int sum = 0;
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getRoleId() != null && (workers.get(i).getRoleId() == Models.ScheduleWorker.ROLE.CHIFE_REFEREE.id || workers.get(i).getRoleId() == Models.ScheduleWorker.ROLE.VICE_REFEREE.id)) {
                sum += 1;
            }
        }
        if (sum >= 3) {
            Toaster.show("「裁判员」最多3人");
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Reports 0 when CollectionUtil.isEmpty says the list is empty, so the adapter can be
        // attached before setWorkers.
        if (!CollectionUtil.isEmpty(workers)) {
            return workers.size();
        } else {
            return 0;
        }
    }

    public void setPresenter(SetFragmentPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    public void setWorkers(List<ScheduleWorker> workers) {
        // Any list replacement redraws every row.
        this.workers = workers;
        notifyDataSetChanged();
    }


    @NotNull
    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scd_setting_worker, parent, false));
    }

    @Override
    public void onBindViewHolder(VHItem holder, int position) {
        ScheduleWorker worker = getWorker(position);
        holder.name.setText(worker.getUserName());
        holder.role.setText(worker.getRoleName());
        // Listeners are set on every bind so that a recycled holder acts on its current worker.
        holder.role.setOnClickListener(view -> onRoleClick(worker, holder, view));
        holder.delete.setOnClickListener(view -> onDeleteClick(worker, view));
        holder.portrait.setOnClickListener(view -> onPortraitClick(worker, holder, view));
        LogoGlide.worker(worker.getHeadPath()).into(holder.portrait);

        //set swipe status
        holder.swipe.setSwipeListener(new SwipeRevealLayout.SimpleSwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                holder.slideStatus.setImageDrawable(ContextCompat.getDrawable(
                        holder.itemView.getContext(), R.drawable.slide_left));
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                holder.slideStatus.setImageDrawable(ContextCompat.getDrawable(
                        holder.itemView.getContext(), R.drawable.slide_right));
            }
        });
        // Sets the closed-state arrow directly, since the row is force-closed below.
        holder.slideStatus.setImageDrawable(ContextCompat.getDrawable(
                holder.itemView.getContext(), R.drawable.slide_left));

        // The id string lets the helper track each worker's open state across recycling.
        viewBinderHelper.bind(holder.swipe, "" + worker.getId());
        // Closes without animation, so a recycled row never shows a previous worker's open state.
        holder.swipe.close(false);
    }

    private void removeWorkerAndReassign(long scheduleId, ScheduleWorker worker, long seasonId) {
        // Only a worker with role id 4 needs another role-4 worker passed to updateRole after the
        // delete.
        if (worker.getRoleId() != null && worker.getRoleId() == 4) {
            long sum = 0;
            ScheduleWorker _worker = null;
            // Runs after removeWorker has taken the deleted worker out of the list. It keeps the
            // last remaining role-4 worker whose user name differs.
            for (int i = 0; i < workers.size(); i++) {
                if (workers.get(i).getRoleId() != null && workers.get(i).getRoleId() == 4) {
                    sum += 1;
                    if (!worker.getUserName().equals(workers.get(i).getUserName())) {
                        _worker = workers.get(i);
                    }
                }
            }
            // Whenever _worker is found, sum is at least 1, so the branch really depends only on
            // whether another role-4 worker exists.
            if (sum < 1 || _worker == null) {
                presenter.deleteWorker(scheduleId, worker, this.seasonId);
            } else {
                presenter.deleteWorker(scheduleId, worker, this.seasonId);
                presenter.updateRole(_worker);
            }
        } else {
            presenter.deleteWorker(scheduleId, worker, this.seasonId);
        }
    }


    private void removeWorker(long scheduleId, ScheduleWorker worker) {
        // The row disappears locally first. The presenter is called only when the
        // SetFragmentPresenter is set, so endPresenter is never asked to delete.
        workers.remove(worker);
        notifyDataSetChanged();
        if (presenter != null) {
            removeWorkerAndReassign(scheduleId, worker, this.seasonId);
        }
    }

    private ScheduleWorker getWorker(int position) {
        return workers.get(position);

    }

    private void onRoleClick(ScheduleWorker worker, VHItem holder, View view) {
        showRoleDialog(worker, holder);
    }

    private void onDeleteClick(ScheduleWorker worker, View view) {
        removeWorker(scheduleId, worker);
    }


    private void onPortraitClick(ScheduleWorker worker, VHItem holder, View view) {
        startCamera(worker, holder);
    }

    public boolean checkReferee() {
        // Returns true as soon as any worker holds role id 1, 3 or 4, and false for a null or
        // empty list.
        if (workers != null && workers.size() > 0) {

            for (ScheduleWorker item : workers) {
                if (item != null && item.getRoleId() != null
                        && (item.getRoleId() == 1 || item.getRoleId() == 3 || item.getRoleId() == 4)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showRoleDialog(ScheduleWorker worker, VHItem holder) {
        Models.ScheduleWorker.ROLE[] _roles = Models.ScheduleWorker.ROLE.values();

        // The dialog row index equals the enum ordinal, so onRoleSelected can index _roles with
        // the clicked position.
        final CharSequence[] roleList = Stream.of(_roles).map(role -> role.name).toArray(CharSequence[]::new);

        new AlertDialog.Builder(holder.itemView.getContext())
                .setItems(roleList, (di, i) -> onRoleSelected(_roles, worker, holder, di, i))
                .show();
    }

    private void onRoleSelected(Models.ScheduleWorker.ROLE[] _roles, ScheduleWorker worker, VHItem holder, DialogInterface di, int i) {
        Models.ScheduleWorker.ROLE r = _roles[i];

        // Picking the role the worker already has changes nothing.
        if (worker.getRoleId() != null && worker.getRoleId().equals(r.id)) {
            return;
        }
        long sum = 0;
        // Counts workers already holding the chosen role, before this worker is changed.
        for (int m = 0; m < workers.size(); m++) {
            if (workers.get(m).getRoleId() != null && r.id == workers.get(m).getRoleId()) {
                sum += 1;
            }
        }

        // The chief referee role allows one holder and the vice role two, and both also respect
        // the shared three-referee limit. The technical delegate role allows one. Other roles have
        // no limit. Example: with two vice referees already set, a third vice selection stops at
        // the second check.
        switch (r) {
            case CHIFE_REFEREE:
                if (checkRefereeLimit(worker, holder)) return;
                if (sum > 0) {
                    Toaster.show("「主裁」最多1人");
                    return;
                }
                break;
            case VICE_REFEREE:
                if (checkRefereeLimit(worker, holder)) return;
                if (sum >= 2) {
                    Toaster.show("「副裁」最多2人");
                    return;
                }
                break;
            case TECHNICAL_DELEGATE:
                if (sum > 0) {
                    Toaster.show("「技术代表」最多1人");
                    return;
                }
                break;
        }
        // The row text and the worker object are updated before the presenter call, so the list
        // shows the new role immediately.
        holder.role.setText(r.name);
        worker.setRoleId(r.id);
        worker.setRoleName(r.name);
        // When both presenters are set, only the SetFragmentPresenter receives the update.
        if (presenter != null) {
            CLog.error("TEST", "mPresenter.updateRole");
            presenter.updateRole(worker);
        } else if (endPresenter != null) {
            CLog.error("TEST", "mEndPresenter.updateRole");
            endPresenter.updateRole(worker);
        }
    }


    public static class VHItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDelet)
        public TextView delete;
        @BindView(R.id.engine_portrait)
        public CircleImageView portrait;
        @BindView(R.id.engine_userName)
        public TextView name;
        @BindView(R.id.engine_type)
        public TextView role;
        @BindView(R.id.swipe)
        public SwipeRevealLayout swipe;
        @BindView(R.id.slide_status)
        public ImageView slideStatus;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 照相
     */
    private void startCamera(final ScheduleWorker worker,
                             VHItem holder) {
        // The target file path is the worker's directory, the user id, then uri.png.
        String uriPath = DirUtil.getScheduleWorkerDir(worker) + worker.getUserId() + "uri.png";
        // The camera opens only when it is usable and the worker has both a user id and a schedule
        // id. Otherwise the tap does nothing.
        if (NetWorkAvaliable.IsCameraUseable()
                && null != worker.getUserId() && null != worker.getScheduleId()) {
            context.startActivity(CameraActivity.instance(context, 2, uriPath,
                    worker.getUserId(), worker.getScheduleId()));
        }
    }

    /**
     * This overload is for the end-stage screen. It is used only when the SetFragmentPresenter is
     * not set.
     */
    public void setPresenter(SetEndFragmentPresenter presenter) {
        this.endPresenter = presenter;

    }
}
