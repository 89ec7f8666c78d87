/*
 * RecyclerView adapter listing pull-stream URLs, one per platform simple_list_item_1 row. setData
 * replaces its own list of URLs, and a tap passes that row's URL string to the listener.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉流地址历史记录：点击一条把地址交给监听
 */
public class LivePullAdapter extends RecyclerView.Adapter<LivePullAdapter.PullViewHolder> {

    private final Context context;
    private final List<String> data = new ArrayList<>();
    /**
     * May stay unset; clicks are then ignored.
     */
    private onClickListener listener;

    public interface onClickListener {
        /**
         * Despite the parameter name, this receives the tapped URL, not a position.
         */
        void negativeClick(String position);
    }

    public LivePullAdapter(Context context) {
        this.context = context;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the URLs into the adapter's own list, so later changes to the caller's list are not
     * shown; null just empties the list.
     */
    public void setData(List<String> urls) {
        data.clear();
        if (urls != null) {
            data.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PullViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PullViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PullViewHolder holder, int position) {
        String url = data.get(position);
        holder.urlText.setText(url);
        // The click handler captures the URL at bind time, so a tap reports what the row shows
        // even if data changes before a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.negativeClick(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PullViewHolder extends RecyclerView.ViewHolder {
        final TextView urlText;

        PullViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView in the platform simple_list_item_1 layout.
            urlText = itemView.findViewById(android.R.id.text1);
        }
    }
}
