/*
 * Shows a list of countries for the user to pick, opened for a result by another activity. The
 * static starter uses REQUEST_CODE, getLayoutId supplies the layout, and initViews wires the back
 * icon and hands both bound string arrays to ChooseCountryAdapter.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ChooseCountryAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;

public class ChooseCountryActivity extends BaseActivity {


    /**
     * The caller compares this code in onActivityResult to tell this activity's result from
     * others.
     */
    public static final int REQUEST_CODE = 0x1000;
    @BindView(R.id.choose_country_title_view)
    public CommonTitleView mTitleView;

    @BindView(R.id.choose_country_recycler)
    public RecyclerView mCountryRecycler;

    @BindArray(R.array.renleria_login_country_array)
    public String[] mCountryArray;

    @BindArray(R.array.renleria_login_country_code_array)
    public String[] mCountryCodeArray;

    public static void startChooseCountryActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ChooseCountryActivity.class);
        // Takes an Activity, not any Context, since only an Activity can receive the result.
        context.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The title's left icon closes without setting a result, so the caller sees a cancel.
        mTitleView.setLeftImageViewClickListener((v)->{finish();});

        mCountryRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCountryRecycler.setItemAnimator(new DefaultItemAnimator());
        // Fixed size fits because the list comes from resource arrays that do not change while
        // shown.
        mCountryRecycler.setHasFixedSize(true);
        ChooseCountryAdapter adapter = new ChooseCountryAdapter(this,mCountryArray,mCountryCodeArray);
        mCountryRecycler.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_choose_country;
    }
}
