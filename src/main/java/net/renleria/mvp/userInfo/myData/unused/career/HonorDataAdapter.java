/*
 * Feeds a list of HonorData into a RecyclerView, one row per item, each showing an icon, league
 * name, season name and honor name. HonorDataPresenter creates it and calls setDataList whenever
 * its own list changes, and the adapter then rebinds every row. Rows are recycled, so
 * onBindViewHolder sets each field on every bind.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.content.Context;
import android.text.TextUtils;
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
import net.renleria.util.LogoGlide;

public class HonorDataAdapter extends RecyclerView.Adapter<HonorDataAdapter.HonorDataHolder> {
    private List<HonorData> dataList;

    private Context context;

    public HonorDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HonorDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_honor_data_layout, parent, false);
        return new HonorDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HonorDataHolder holder, int position) {
        HonorData data = dataList.get(position);
        // A null item leaves the recycled row showing whatever it showed before.
        if (data != null) {
            // Both branches set visibility because a recycled row may have been hidden by an
            // earlier item.
            if (TextUtils.isEmpty(data.getLeagueName())) {
                holder.mLeagueName.setVisibility(View.GONE);
            } else {
                holder.mLeagueName.setVisibility(View.VISIBLE);
                holder.mLeagueName.setText(data.getLeagueName());
            }
            if (TextUtils.isEmpty(data.getSeasonName())) {
                // An empty season clears the text but keeps the view visible, unlike the league
                // name.
                holder.mSeasonName.setText("");
            } else {
                holder.mSeasonName.setText(data.getSeasonName());
            }

            holder.mHonorName.setText(data.getHonoe());
            LogoGlide.load(data.getHead(), R.drawable.ic_league).into(holder.mCircleImageView);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows unless the list has items; the dataList field stays null until
        // setDataList runs.
        if (!CollectionUtil.isEmpty(dataList)) {
            return dataList.size();
        }
        return 0;
    }

    public void setDataList(List<HonorData> dataList) {
        // The caller's list is kept by reference, not copied, so later changes to it show up after
        // the next notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class HonorDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_honor_icon)
        public ImageView mCircleImageView;
        @BindView(R.id.honor_league_name)
        public TextView mLeagueName;
        @BindView(R.id.honor_season_name)
        public TextView mSeasonName;
        @BindView(R.id.honor_name)
        public TextView mHonorName;

        public HonorDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
