/*
 * Shows a list of time strings in a RecyclerView, and draws the last position with an add-button
 * layout instead of a time. Tapping a time row removes the entry at that index from both timeList
 * and LoadPortraitManager's shared dataList, so the two lists must stay aligned index for index.
 * Tapping the add button opens a DateTimePickerDialog. The picked time is appended as a map to the
 * shared list, and the hosting activity's onResume is then called, so context must be a
 * GenerationScheduleActivity.
 */
package net.renleria.generation;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.renleria.GenerationScheduleActivity;
import net.renleria.assistant.R;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.timepicker.DateTimePickerDialog;

public class GenerarionTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types picked by getItemViewType: the last row uses the header layout and every other
     * row uses the normal layout.
     */
    private static final int TYPE_HEADER = 1;

    private static final int TYPE_NORMAL = 0;
    private Context context;
    /**
     * The list that the picker callback appends to. It is reassigned on every showDialog call.
     */
    private List<HashMap<String, Object>> records;
    private List<String> timeList;

    /**
     * The caller's list is kept by reference, so removals made here also change the caller's list.
     */
    public GenerarionTimeAdapter(List<String> dataList,Context context) {
        this.timeList = dataList;
        this.context = context;
    }

    /**
     * Returns the shared manager list itself when it is non-empty, so removing from the result
     * edits the shared list in place. Otherwise it returns a new empty list.
     */
    private List<HashMap<String, Object>> loadTimes() {
        List<HashMap<String, Object>> data = new ArrayList<>();
        if (LoadPortraitManager.getInstance().dataList.size() > 0) {
            data = LoadPortraitManager.getInstance().dataList;
        }
        return data;
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_NORMAL;
    }

    public boolean isHeader(int position) {
        // For example, with 3 items, position 2 is the add row. With an empty list this compares
        // against -1, so no position is a header.
        return position == timeList.size() -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            NomarlViewHolder holder = ((NomarlViewHolder) viewHolder);
            holder.timeValue.setText(timeList.get(position));
            // The listener captures the bound position. notifyDataSetChanged rebinds every row,
            // which refreshes the captured positions after each removal.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List values = loadTimes();
                    // The shared list must hold more than position entries. On a shorter or fresh
                    // empty list, remove(position) throws IndexOutOfBoundsException.
                    values.remove(position);
                    LoadPortraitManager.getInstance().dataList = values;
                    timeList.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            (((ViewHolder) viewHolder).addTime).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add_time view is handled; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.add_time:
                showDialog(System.currentTimeMillis(),1);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            // The header row inflates the layout that holds the add button. attachToRoot is false
            // because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scheduleselect_time_item_with_add, viewGroup, false);
            viewHolder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scheduleselect_time_item, viewGroup, false);
            viewHolder = new NomarlViewHolder(view);
        }
        return viewHolder;
    }

    public void showDialog(long timeTemp,int times) {
        // When the shared list is non-empty, records points at it, so the callback adds to it
        // directly. When it is empty, the callback's assignment at the end publishes this fresh
        // list.
        records = new ArrayList<HashMap<String, Object>>();
        if (LoadPortraitManager.getInstance().dataList.size() > 0) {
            records = LoadPortraitManager.getInstance().dataList;
        }

        DateTimePickerDialog dialogBuilder = new DateTimePickerDialog(context, timeTemp,times);
        dialogBuilder.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date, String num) {
                HashMap<String, Object> newValue = new HashMap<String, Object>();
                newValue.put("timelong", date);
                newValue.put("selectedtime", GenerationScheduleActivity.getStringDate(date));
                // A missing count defaults to "1". A non-numeric count makes parseInt throw
                // NumberFormatException.
                if(null==num){
                    num="1";
                }
                newValue.put("selectednum", Integer.parseInt(num));
                records.add(newValue);
                // The cast on the following line throws ClassCastException if context is not a
                // GenerationScheduleActivity.
                LoadPortraitManager.getInstance().dataList = records;
                ((GenerationScheduleActivity)context).onResume();
            }
        });
        dialogBuilder.show();
    }



    public static class NomarlViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_value)
        public TextView timeValue;

        public NomarlViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView field through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_time)
        public ImageView addTime;

        public ViewHolder(View view) {
            super(view);
            // Fills addTime from the add_time view in the inflated header layout.
            ButterKnife.bind(this, view);
        }
    }
}
