/*
 * Shows the staff of one schedule as swipeable rows with name, role and photo, and turns row
 * actions into list changes and presenter calls. The list arrives through setWorkers and is the
 * same object the presenter keeps. Removals and role edits made here therefore change the
 * presenter's data too. A role change goes through a picker dialog and is checked against per-role
 * and combined referee limits counted over the current list. It is then sent to whichever
 * presenter is set. Swiping a row reveals delete, and tapping the photo opens the camera screen
 * for that worker.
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

public class ScheduleWorkerEndAdapter extends RecyclerView.Adapter<ScheduleWorkerEndAdapter.VHItem> {

    /**
     * Tracks each row's open or closed swipe state by the string key given to bind. The state
     * therefore follows the worker rather than the recycled holder.
     */
    private ViewBinderHelper binderHelper = new ViewBinderHelper();

    /**
     * Stays null until setWorkers runs; getItemCount reports 0 for a null or empty list.
     */
    private List<ScheduleWorker> workers;

    private SetFragmentPresenter setFragmentPresenter;

    private SetEndFragmentPresenter setEndFragmentPresenter;

    private Context context;

    private long scheduleId;
    private final long seasonId;

    /**
     * context is later used to start the camera activity, so it must be able to launch activities;
     * the presenter passes its activity.
     */
    public ScheduleWorkerEndAdapter(long scheduleId, long seasonId, Context context) {
        this.scheduleId = scheduleId;
        this.seasonId = seasonId;

        // 同一时间只允许展开一个列表项
        binderHelper.setOpenOnlyOne(true);
        this.context = context;
    }

    /**
     * Returns true as soon as any non-null worker has role id 1, 3 or 4. Workers with a null role
     * id are skipped, and a null or empty list gives false.
     */
    public boolean checkReferee() {
        if (workers != null && workers.size() > 0) {
            for (ScheduleWorker worker : workers) {
                if (worker != null && worker.getRoleId() != null) {
                    if (worker.getRoleId() == 1 || worker.getRoleId() == 3 || worker.getRoleId() == 4) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (!CollectionUtil.isEmpty(workers)){
            return workers.size();
        }
        return count;
    }

    public void setPresenter(SetFragmentPresenter presenter) {
        this.setFragmentPresenter = presenter;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row.
     */
    public void setWorkers(List<ScheduleWorker> workers) {
        this.workers = workers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VHItem holder, int position) {


        // No bounds or null check: position always lies inside workers because getItemCount
        // reports its size.
        final ScheduleWorker worker = getWorkerAt(position);

        holder.name.setText(worker.getUserName());
        holder.role.setText(worker.getRoleName());

        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // this position's worker, so a reused holder never acts on its previous worker.
        holder.role.setOnClickListener(v -> this.onRoleClicked(worker, holder, v));
        holder.delete.setOnClickListener(v -> this.onDeleteClicked(worker, v));
        holder.portrait.setOnClickListener(v -> this.onPortraitClicked(worker, holder, v));

        LogoGlide.worker(worker.getHeadPath())
                .into(holder.portrait);

        holder.swipe.setSwipeListener(new SwipeRevealLayout.SimpleSwipeListener(){
            @Override
            public void onOpened(SwipeRevealLayout view) {
                holder.slideStatus.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.slide_right));

            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                holder.slideStatus.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.slide_left));
            }

        });

        // Resets the indicator to the closed drawable, because a recycled holder may still show
        // the open one.
        holder.slideStatus.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.slide_left));

        // 以工作人员 id 作为滑动项的唯一标识
        String zTypeId = worker.getId() + "";
        binderHelper.bind(holder.swipe, zTypeId);
        // Closes without animation right after binding, so every freshly bound row appears closed,
        // matching the indicator reset above.
        holder.swipe.close(false);

    }

    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new VHItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scd_setting_worker, parent, false));
    }

    private ScheduleWorker getWorkerAt(int position) {
        return workers.get(position);
    }

    private void onRoleClicked(ScheduleWorker worker, VHItem holder, View v) {
        CLog.error("TEST","role");
        showRoleDialog(worker, holder);
    }

    private void onDeleteClicked(ScheduleWorker worker, View v) {
            CLog.error("TEST","deleteWorker");
            removeWorker(scheduleId, worker);
    }

    private void onPortraitClicked(ScheduleWorker worker, VHItem holder, View v) {

        openCamera(worker, holder);
    }

    /**
     * The entry and its row leave the list at once; a failed server delete reloads the list.
     */
    private void removeWorker(long scheduleId, ScheduleWorker worker) {
        // remove(Object) drops the first element equal to worker. Because the list is shared, the
        // presenter's copy loses it too.
        workers.remove(worker);
        notifyDataSetChanged();

        // Only the end presenter deletes on the server; when it is not set, the removal stays
        // local.
        if (setEndFragmentPresenter != null) {
            setEndFragmentPresenter.deleteWorkerForEnd(scheduleId, worker);
        }
    }

    /**
     * which indexes roles in the same order in which showRoleDialog built the dialog items.
     */
    private void onRoleSelected(Models.ScheduleWorker.ROLE[] roles, ScheduleWorker worker, VHItem holder, DialogInterface dialog, int which) {
        Models.ScheduleWorker.ROLE role = roles[which];
        // Picking the role the worker already holds does nothing and makes no server call.
        if (worker.getRoleId() != null && worker.getRoleId().equals(role.id))
            return;
        //判断当前直播角色是否有限制
        long role12Count = 0;
        int roleId;
        // Counts workers already holding the picked role. The edited worker cannot be among them,
        // since choosing its own role returned above. Example: two workers are vice referees and a
        // third picks vice, so the count is 2 and the choice is refused.
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getRoleId() == null) continue;
            roleId = workers.get(i).getRoleId();
            if (role.id == roleId) {
                role12Count++;
            }
        }
        //添加人员判断
        switch (role) {
            case CHIFE_REFEREE:
                // The combined referee check runs first and includes the edited worker. A vice
                // referee switching to chief while three referees exist is therefore refused by
                // this check.
                if (isRefereeLimitReached(worker, holder)) return;
                if (role12Count > 0) {
                    Toaster.show("「主裁」最多1人");
                    return;
                }
                break;
            case VICE_REFEREE:
                if (isRefereeLimitReached(worker, holder)) return;
                if (role12Count >= 2) {
                    Toaster.show("「副裁」最多2人");
                    return;
                }
                break;
            case TECHNICAL_DELEGATE:
                if (role12Count > 0) {
                    Toaster.show("「技术代表」最多1人");
                    return;
                }
                break;
            default:
                break;

        }
        // The row text and the worker object change before the server answers. If the update
        // fails, the end presenter reloads the list from the server.
        holder.role.setText(role.name);
        worker.setRoleId(role.id);
        worker.setRoleName(role.name);
        // setFragmentPresenter wins when both presenters are set, so only one update is sent.
        if (setFragmentPresenter != null) {
            CLog.error("TEST","mPresenter.updateRole");
            setFragmentPresenter.updateRole(worker);
        } else if (setEndFragmentPresenter != null) {
            CLog.error("TEST","mEndPresenter.updateRole");
            setEndFragmentPresenter.updateRole(worker);
        }
    }

    /**
     * Counts chief and vice holders together; 3 or more shows the toast and returns true, so
     * callers only need to return.
     */
    private boolean isRefereeLimitReached(ScheduleWorker worker, VHItem holder) {
        int role23Count = 0;
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getRoleId() == null) continue;
            if (workers.get(i).getRoleId() == Models.ScheduleWorker.ROLE.CHIFE_REFEREE.id
                    || workers.get(i).getRoleId() == Models.ScheduleWorker.ROLE.VICE_REFEREE.id) {
                role23Count++;
            }
        }
        if (role23Count >= 3) {
            Toaster.show("「裁判员」最多3人");
            return true;
        }
        return false;
    }

    private void openCamera(ScheduleWorker worker, VHItem holder) {
        // The path is the worker's directory, then the user id, then a fixed suffix. It is built
        // even when the launch below is skipped.
        String filePath = DirUtil.getScheduleWorkerDir(worker) + worker.getUserId() + "uri.png";
        // The tap does nothing unless the camera is usable and both ids are known. The presenter
        // fills scheduleId on every worker after each load.
        if (NetWorkAvaliable.IsCameraUseable()
                && worker.getUserId() != null && worker.getScheduleId() != null) {
            context.startActivity(CameraActivity.instance(context, 2, filePath, worker.getUserId(), worker.getScheduleId()));
        }

    }

    private void showRoleDialog(ScheduleWorker worker, VHItem holder) {
        // Every ROLE value is offered, in declaration order, which is what makes the index in
        // onRoleSelected valid.
        Models.ScheduleWorker.ROLE[] roles = Models.ScheduleWorker.ROLE.values();
        CharSequence[] items = Stream.of(roles)
                .map(role -> role.name)
                .toArray(CharSequence[]::new);

        AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
        builder.setItems(items, (dialog, which) -> onRoleSelected(roles, worker, holder, dialog, which));
        builder.show();
    }

    /**
     * This is the overload the end presenter uses. Both presenter fields may be set at the same
     * time.
     */
    public void setPresenter(SetEndFragmentPresenter presenter) {

        this.setEndFragmentPresenter = presenter;
    }

    /**
     * ButterKnife.bind in the constructor fills these public fields through the matching binding
     * class, which writes them directly.
     */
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


        public VHItem(View view) {

            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
