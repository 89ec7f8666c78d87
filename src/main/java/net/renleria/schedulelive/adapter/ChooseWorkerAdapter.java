/*
 * Shows users as rows that can be ticked to add them to one schedule's workers or remove them. The
 * chosen ids are kept in a Set that the caller owns and shares. A tap changes that set and the
 * row's checkmark at once, then sends the add or delete request through WorkerService. The
 * request's error callback reverses the change and redraws every row. Names passed to setUserList
 * can also turn a checkmark on.
 */
package net.renleria.schedulelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.renleria.assistant.R;
import net.renleria.network.pojo.User;
import net.renleria.network.service.WorkerService;
import net.renleria.util.CLog;

import org.jetbrains.annotations.NotNull;

public class ChooseWorkerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.itemview)
        public View root;

        @BindView(R.id.name)
        public TextView name;

        @BindView(com.lihang.R.id.selected)
        public View selected;

        public ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Stored by reference, with no copy made here, so addMore and clearAll change the caller's
     * list as well.
     */
    private final List<User> workers;
    private long scheduleId;
    private final Context context;
    /**
     * Ids of the users ticked for the schedule. Every bind reads this caller-owned set to decide
     * that row's checkmark.
     */
    private final Set<Long> chosenWorkerUserIds;
    private ArrayList<String >selectedUserNames;

    public ChooseWorkerAdapter(long scdId, Context context, List<User> workers, Set<Long> chosenWorkerUserId)
    {
        this.scheduleId = scdId;
        this.context = context;
        this.workers = workers;
        this.chosenWorkerUserIds = chosenWorkerUserId;
    }

    private void addWorkerToSchedule(User worker)
    {
        // Worker type 5 is sent with every add. The id set and the checkmark are changed before
        // this call is made; a failed request takes the change back.
        WorkerService.getInstance().addScheduleWorker(scheduleId,worker.getUserId(),5).subscribe(nothing -> CLog.error("process","创建工作人员成功"),e -> {
            CLog.error("process","创建工作人员失败");
            chosenWorkerUserIds.remove(worker.getUserId());
            notifyDataSetChanged();
        });
    }
    /**
     * Mirrors addWorkerToSchedule. The id is already gone from the set when this runs, and a
     * failed delete puts it back and redraws.
     */
    private void removeWorkerFromSchedule(User worker)
    {
        WorkerService.getInstance().deleteScheduleWorker(scheduleId,worker.getUserId()).subscribe(nothing -> CLog.error("TEST","删除工作人员成功"),e -> {
            CLog.error("TEST","删除工作人员失败 工作人员用户编号："+worker.getUserId());
            chosenWorkerUserIds.add(worker.getUserId());
            notifyDataSetChanged();
        });
    }

    private User getWorker(int position)
    {
        return workers.get(position);
    }

    private void toggleWorker(User user,ViewHolder holder,View view)
    {
        if (chosenWorkerUserIds.contains(user.getUserId()))
        {
            chosenWorkerUserIds.remove(user.getUserId());
            holder.selected.setVisibility(View.INVISIBLE);
            removeWorkerFromSchedule(user);
        }
        else
        {
            // The cap counts only ids in the set. With ten ids chosen, an eleventh tap shows a
            // hint and changes nothing. Removal has no such check.
            if (chosenWorkerUserIds.size() >= 10)
            {
                Toaster.show(R.string.hint_max_worker);
                return;
            }
            chosenWorkerUserIds.add(user.getUserId());
            holder.selected.setVisibility(View.VISIBLE);
            addWorkerToSchedule(user);
        }
    }

    public void addMore(List<User> data)
    {
        workers.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll()
    {
        workers.clear();
    }

    @Override
    public int getItemCount() {
        return workers.size();
    }

    @Override
    public void onBindViewHolder(@NotNull  RecyclerView.ViewHolder holder, int position) {

        ViewHolder holderView = (ViewHolder) holder;
        User user = getWorker(position);
        holderView.name.setText(user.getUserName());

        // Visibility is set both ways on every bind because rows are recycled. Without this, a row
        // reused from a ticked user would keep its tick.
        holderView.selected.setVisibility(chosenWorkerUserIds.contains(user.getUserId()) ? View.VISIBLE : View.INVISIBLE);
        // A name match turns the tick on even when the id is not in the set, and this path never
        // turns it off. Tapping such a row then takes the add branch of toggleWorker.
        if (selectedUserNames!=null){
            for (int i=0;i<selectedUserNames.size();i++){
                if (selectedUserNames.get(i).equals(user.getUserName())){
                    holderView.selected.setVisibility(View.VISIBLE);
                }
            }
        }
        // The listener is replaced on each bind, so it captures the user at this position and not
        // the user the recycled row last showed.
        holder.itemView.setOnClickListener(view -> ChooseWorkerAdapter.this.toggleWorker(user,holderView,view));
    }

    public void setUserList(ArrayList<String >userList){
            this.selectedUserNames = userList;
            notifyDataSetChanged();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull  ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scd_worker,parent,false));
    }

}
