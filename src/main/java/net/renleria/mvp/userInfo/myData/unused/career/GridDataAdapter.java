/*
 * RecyclerView adapter that shows a list of GridData as rows of name and count. setDataList swaps
 * in a new list and redraws every row. getItemCount reports 0 for a null or empty list, so no rows
 * are bound before data arrives. Each holder binds its two TextViews through ButterKnife.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;

public class GridDataAdapter extends RecyclerView.Adapter<GridDataAdapter.GridViewHolder> {

    private List<GridData> gridData;

    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(gridData)){
            return gridData.size();
        }
        return 0;
    }

    public void setDataList(List<GridData> data){
        // Keeps the caller's list itself, so later changes to it show up on the next bind.
        gridData = data;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        GridData gridDataItem = gridData.get(position);
        // A null entry leaves the recycled row showing its previous text.
        if (gridDataItem != null) {
            holder.mName.setText(gridDataItem.getContent());
            holder.mValue.setText(gridDataItem.getCount() + "");
        }
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new GridViewHolder(layoutInflater.inflate(R.layout.item_grid_data,parent,false));
    }

    public class GridViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_grid_data_value)
        public TextView mValue;

        @BindView(R.id.item_grid_data_name)
        public TextView mName;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

}
