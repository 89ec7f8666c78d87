/*
 * Shows a fixed list of countries and returns the picked one to the caller. Each row shows a name
 * from countryNames. Tapping a row sets RESULT_OK with that name and the phoneCodes entry at the
 * same index, then closes the screen. The back control closes without setting a result.
 */
package net.renleria.chosecity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.view.VerticalLayoutManager;

/**
 *选择国家列表
 */

public class ChoseCountryActivity extends AppCompatBaseActivity {

    @BindView(R.id.country_recycler)
    public RecyclerView mCountryRecycler;
    @BindView(R.id.exit_back)
    public LinearLayout mExitBack;
    /**
     * This array and phoneCodes are read by the same row index, so both must keep the same length
     * and order. The United States and Canada both map to "+1".
     */
    public String[] countryNames = new String[]{"中国","中国香港","中国澳门","中国台湾","美国","加拿大"};
    public List<String> phoneCodeList;
    public String [] phoneCodes = new String[]{"+86","+852","+853","+886","+1","+1"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_country);
        ButterKnife.bind(this);
        mCountryRecycler.setLayoutManager(new VerticalLayoutManager(this));
        mCountryRecycler.setItemAnimator(new DefaultItemAnimator());
        mCountryRecycler.setHasFixedSize(true);
        // Arrays.asList gives fixed-size views backed by the arrays, so the adapter's list cannot
        // grow or shrink.
        List countryList = Arrays.asList(countryNames);
         phoneCodeList = Arrays.asList(phoneCodes);
        CountryAdapter countryAdapter = new CountryAdapter(countryList);
        mCountryRecycler.setAdapter(countryAdapter);
    }

    @OnClick(R.id.exit_back)
    public void onClick() {
        // No result is set here, so the caller receives the default cancelled result.
        finish();
    }

    public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder>{

        public List<String> countries;

        public CountryAdapter(List<String> countryList) {
            countries = countryList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.chose_country_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.mCountryName.setText(countries.get(position));
            // The position is captured when the row is bound. This holds because the list never
            // changes after creation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("countryName",countries.get(position));
                    intent.putExtra("code",(String)phoneCodeList.get(position));
                    // The caller reads the extras "countryName" and "code" from this result.
                    setResult(RESULT_OK,intent);
                finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.country_name)
            public TextView mCountryName;

            public ViewHolder(View view) {
                super(view);
                // Fills mCountryName from the row view so onBindViewHolder can set its text.
                ButterKnife.bind(this,view);

            }
        }
    }
}
