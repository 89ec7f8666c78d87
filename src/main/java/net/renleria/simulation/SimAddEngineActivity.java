/*
 * Lets the user pick a recording engine for the simulated schedule. The engines on offer are those
 * stored under the fixed ids Long.MAX_VALUE and Long.MAX_VALUE-1 that have no ScheduleEngine yet.
 * Picking one saves a ScheduleEngine tied to schedule Long.MAX_VALUE. The activity then finishes
 * with RESULT_OK and the engine id under "engId", which ScheduleSettingFragment turns into a new
 * row. Going back finishes with no result set.
 */
package net.renleria.simulation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.Engine;
import net.renleria.live.db.ScheduleEngine;

public class SimAddEngineActivity extends AppCompatBaseActivity {

    @BindView(R.id.ivSQ)
    public LinearLayout ivSQ;
    @BindView(R.id.engines_list)
    public ListView     enginesList;
    public List<Engine> engines;
    @BindView(R.id.chose_title)
    public TextView choseTitle;


    @BindView(R.id.toolbar_title)
    public TextView  toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar   toolbar;
    private EngineAdapter engineAdapter;
    @BindString(R.string.tx_add_stuff)
    public String addStuff;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_sim_add_engine);


        // Binding must follow setContentView. The visible title comes from the bound string, so
        // the toolbar's own title is blanked.
        ButterKnife.bind(this);
        toolbarTitle.setText(addStuff);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener((view)->{
            goBack(view);
        });


        // The list exists before loadEngines fills it, and the adapter wraps the same object.
        engines = new ArrayList<Engine>();

        loadEngines();

        engineAdapter = new EngineAdapter(this, engines);

        enginesList.setAdapter(engineAdapter);









    }

    @OnItemClick(R.id.engines_list)
    public void chooseEngine(AdapterView<?> parent, View view, final int position, long id){

        final Engine engOld = engineAdapter.getItem(position);
        ScheduleEngine se = new ScheduleEngine();
        // The ScheduleEngine key is the engine id itself. This is why loadEngines looks up
        // ScheduleEngine by engine id, and why a picked engine drops out of the next list.
        se.setScheduleId(Long.MAX_VALUE);
        se.setUserName(engOld.getUserName());
        se.setEngineId(engOld.getEngineId());
        se.setEngineType("记录台");
        se.setScheduleEngineId(engOld.getEngineId());

        // insertOrReplace overwrites any record already stored under that key.
        MatchBiz.scheduleEngineDao.insertOrReplace(se);
        Intent result = new Intent();
        // "engId" is the key ScheduleSettingFragment reads back.
        result.putExtra("engId",engOld.getEngineId());
        setResult(RESULT_OK,result);
        finish();





    }
    private void goBack(View view) {
        // Finishing without setResult leaves the result cancelled, so the caller adds nothing.
        finish();
    }

    private void loadEngines() {
        engines.clear();
        // Example: if both engines exist and only id Long.MAX_VALUE already has a ScheduleEngine,
        // the list holds just the engine at Long.MAX_VALUE-1.
        Long id1 =Long.MAX_VALUE;
        Long id2 = Long.MAX_VALUE-1;
        Engine e1 = MatchBiz.engineDao.load(id1);
        ScheduleEngine ee1 = MatchBiz.scheduleEngineDao.load(id1);
        Engine e2 = MatchBiz.engineDao.load(id2);
        ScheduleEngine ee2 = MatchBiz.scheduleEngineDao.load(id2);
        if (ee1==null&&e1!=null){
            engines.add(e1);
        }
        if (ee2==null&&e2!=null){
            engines.add(e2);
        }

        // With no engine to offer, the list stays empty and its title is hidden.
        if (engines.size()==0){
            //没有可选记录台
            choseTitle.setVisibility(View.GONE);
        }
    }
}
