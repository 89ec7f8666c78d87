/*
 * Shows a list of CityInfoModel items, one text row each, with the city name and its extra value
 * side by side. A tap on the row text is forwarded to the OnItemClickListener, if one is set. The
 * adapter keeps the list reference it was given and reads it on every bind.
 */
package net.renleria.mvp.login.country.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.login.country.callback.OnItemClickListener;
import net.renleria.mvp.login.country.model.CityInfoModel;

public class HotRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityInfoModel> cityInfoList;
    private Context context;
    private OnItemClickListener itemClickListener;

    public HotRecyclerViewAdapter(Context context, List<CityInfoModel> cityInfoList) {
        this.cityInfoList = cityInfoList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type only, so every holder is a NormalHolder and the casts in
        // onBindViewHolder hold.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_layout_normal, parent, false);
        return new NormalHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The label joins name and extra with two spaces. For example, name "China" and extra 86
        // give "China  86".
        CityInfoModel m = cityInfoList.get(position);
        ((NormalHolder) holder).cityText.setText(m.getCityName()+"  "+m.getExtra());
        ((NormalHolder) holder).cityText.setOnClickListener(view -> dispatchItemClick(m, view));

    }

    /**
     * Taps are ignored when no listener is set; the view argument is not used.
     */
    private void dispatchItemClick(CityInfoModel m, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(m);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return cityInfoList != null ? cityInfoList.size() : 0;
    }

    public class NormalHolder extends RecyclerView.ViewHolder {

        public TextView cityText;

        public NormalHolder(View view) {
            super(view);
            cityText = (TextView) view.findViewById(R.id.tv_city);
        }

    }

    /**
     * Can be set or replaced at any time, because each tap reads the current field value.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
