/*
 * Shows a grid of labeled icons from two parallel arrays and reports taps by position. The
 * constructor takes the labels, the drawable resource ids and an optional listener. Each holder
 * reads the entry at its position and draws the icon above the label in one TextView. A tap on
 * that view is forwarded to the listener.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;

public class StagingGridAdapter extends RecyclerView.Adapter<StagingGridAdapter.StagingGridViewHolder> {

    private String[] labels;
    /**
     * Parallel to labels: entry i is the icon for labels[i]. It must have at least as many entries
     * as labels, since the item count comes from labels alone.
     */
    private int[] iconIds;
    private Context context;
    private OnItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public StagingGridAdapter(Context context, String[] labels, int[] iconIds, OnItemClickListener itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.iconIds = iconIds;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public StagingGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.renleria_layout_staging_grid_item, parent, false);
        return new StagingGridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StagingGridViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null labels array shows an empty grid.
        return labels == null ? 0 : labels.length;
    }

    class StagingGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.renleria_staging_grid_item_text_view)
        TextView mStagingGridTextView;

        public StagingGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {


            String itemLabel = labels[position];
            int itemIconId = iconIds[position];

            Drawable drawable = context.getResources().getDrawable(itemIconId);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic size; without this the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The icon goes in the top slot, above the label.
            mStagingGridTextView.setCompoundDrawables(null, drawable, null, null);
            mStagingGridTextView.setText(itemLabel);
            // The listener is set on the text view rather than the row, so only taps on it count.
            mStagingGridTextView.setOnClickListener(v -> onGridItemClick(position, v));
        }

        private void onGridItemClick(int position, View v) {
            // With no listener, taps are ignored.
            if (itemClickListener == null) {
                return;
            }
            if (labels.length == 1) {
                // The listener receives the position captured when the row was bound.
                itemClickListener.onItemClick(position);
            } else {
                itemClickListener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int itemPosition);
    }
}
