/*
 * Lists ShareModule entries as rows with an icon and a name, one row per module, and passes the
 * tapped module's content type to the ShareManager singleton. setData replaces the list and
 * redraws all rows.
 */
package net.renleria.mvp.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private List<ShareModule> modules;

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CollectionUtil.isEmpty says the list is empty, so nothing is
        // bound before setData.
        if (!CollectionUtil.isEmpty(modules)) {
            return modules.size();
        } else {
            return 0;
        }
    }

    public void setData(List<ShareModule> iteams){
        modules = iteams;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareModule module = modules.get(position);

        if (module != null) {
            holder.mShareName.setText(module.getName());
            holder.mImageView.setImageResource(module.getIconId());
            // The listener captures this module, so each rebind replaces it with the one for the
            // new position; a null module leaves the holder's earlier text, icon and listener in
            // place.
            holder.itemView.setOnClickListener(view -> ShareManager.getInstance().choiceShareContent(module.getContentType()));
        }
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_layout, parent, false);

        return new ShareViewHolder(view);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.share_content_name)
        public TextView mShareName;
        @BindView(R.id.share_content_icon)
        public ImageView mImageView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
