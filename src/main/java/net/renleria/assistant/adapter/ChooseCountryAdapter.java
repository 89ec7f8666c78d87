/*
 * Shows a list of country names and, when one is tapped, hands the chosen name and its code back
 * to the hosting activity as an OK result and closes it. Names and codes are parallel arrays read
 * by the same index.
 */
package net.renleria.assistant.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;

public class ChooseCountryAdapter extends RecyclerView.Adapter<ChooseCountryAdapter.ViewHolder> {

    public Activity activity;
    public String[] countryNames;
    /**
     * Indexed together with countryNames, so it must hold at least as many entries; the row count
     * comes from countryNames alone.
     */
    public String[] countryCodes;

    public ChooseCountryAdapter(Activity activity, String[] countryNames, String[] countryCodes){
        this.activity = activity;
        this.countryNames = countryNames;
        this.countryCodes = countryCodes;
    }

    @Override
    public int getItemCount() {
        // A null name array yields an empty list rather than a crash.
        return countryNames == null ? 0 : countryNames.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mCountryName.setText(countryNames[position]);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("countryName", countryNames[position]);
            intent.putExtra("code", countryCodes[position]);
            // The caller reads the extras countryName and code from this result, which is
            // delivered only if the activity was started for a result.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renleria_layout_choose_country_holder, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_item_holder_text)
        public TextView mCountryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
