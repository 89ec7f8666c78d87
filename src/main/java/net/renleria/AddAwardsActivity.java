/*
 * Lets the user add an award to a league, either by tapping a preset name taken from a
 * string-array resource or by typing a custom name and pressing the toolbar button. Both paths go
 * through submitAward, which shows a progress dialog and sends the name, with the league id from
 * the launching intent, to LeagueService.setAwards. Success dismisses the dialog, returns
 * RESULT_OK and closes the screen. Failure keeps the screen open and shows a toast chosen by
 * whether the network is reachable.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.common.adapter.PresetAdapter;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.LeagueService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ToolbarStyle;

public class AddAwardsActivity extends AppCompatBaseActivity {

    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Looked up by id in initViews rather than bound by ButterKnife.
     */
    public EditText customEdit;
    public ListView presetListView;
    private String leagueId;
    private CustomProgressDialog progressDialog;
    private Intent intent;
    private String[] presetPrizes;
    /**
     * Filled in onCreate before initViews runs, because the adapter and the click handler both
     * read it by position.
     */
    private ArrayList<String> presetPrizeList;


    private void initViews() {
        customEdit = (EditText) findViewById(R.id.custom_edit);
        presetListView = (ListView) findViewById(R.id.preinstall_list);
        PresetAdapter presetAdapter = new PresetAdapter(this, presetPrizeList);
        presetListView.setAdapter(presetAdapter);
        presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap submits the preset at once; position i indexes the same list the adapter
                // shows.
                submitAward(presetPrizeList.get(i));
            }
        });
    }

    private void onSetAwardsSuccess(Nothing t) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    private void onSetAwardsError(Throwable throwable) {
        // With a reachable network the server call itself failed, so the generic failure text is
        // shown; otherwise the network-error text is shown.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(getString(R.string.add_awards_failed));
        } else {
            Toaster.show(R.string.network_error_try);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void submitAward(String awardName) {
        // progressDialog is created in onCreate before any click can lead here.
        progressDialog.show();
        LeagueService.getInstance().setAwards(awardName, leagueId)
                .subscribe(t -> onSetAwardsSuccess(t), throwable -> onSetAwardsError(throwable));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_awards);

        ButterKnife.bind(this);

        ToolbarStyle.unify(toolbar, R.string.add_awards, this);

        saveBtn.setText(getString(R.string.menu_add));

        saveBtn.setVisibility(View.VISIBLE);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String custom = customEdit.getText().toString();
                // Blank or whitespace-only input is refused, but accepted input is sent untrimmed,
                // so " Cup " goes out with its spaces.
                if (custom.trim().length() > 0) {
                    submitAward(custom);
                } else {
                    Toaster.show("请输入奖项名称");
                }
            }
        });

        // Created before the button or list can trigger submitAward.
        progressDialog = CustomProgressDialog.createDialog(this, true);

        intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        presetPrizes = getResources().getStringArray(R.array.preset_prize);
        presetPrizeList = new ArrayList<>();
        for (int i = 0; i < presetPrizes.length; i++) {
            presetPrizeList.add(presetPrizes[i]);
        }
        initViews();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics agent can pair the start and end.
        MobclickAgent.onPageEnd("添加奖项");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加奖项");
        MobclickAgent.onResume(this);
    }

}
