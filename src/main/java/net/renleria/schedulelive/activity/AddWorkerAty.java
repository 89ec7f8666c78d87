/*
 * Hosts a worker-picking fragment for one schedule and returns the chosen workers to the caller
 * when the user presses back, also posting an AddWorkerEvent on the default event bus. onCreate
 * reads the schedule id, an optional season id and an optional user list from the intent. It
 * prefers the ids of the stored Schedule row when one exists, and passes any non-empty user list
 * to the fragment after queuing it.
 */
package net.renleria.schedulelive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.Throw;
import net.renleria.assistant.R;
import net.renleria.assistant.event.AddWorkerEvent;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.fragment.AddWorkerFrgmt;
import net.renleria.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;

public class AddWorkerAty extends AppCompatBaseActivity {

    AddWorkerFrgmt workerFragment;


    public static final String EXTRA_SCD_ID = "scd_id";
    private long scdId;
    private long seasonId;
    private ArrayList<String> userList;


    public static final String EXTRA_RESULT_SCD_WORKER = "result_scd_worker";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_worker);
        ButterKnife.bind(this);
        readIntentExtras();
        // If the schedule is in the local database, its own schedule and season ids are used;
        // otherwise the intent values are, so a caller of the two-argument newIntent gets season
        // id 0.
        Schedule schedule = Daos.scd.load(scdId);
        if (schedule != null){
            workerFragment = AddWorkerFrgmt.newInstance(schedule.getScheduleId(),schedule.getSeasonId());
        }else {
            workerFragment = AddWorkerFrgmt.newInstance(scdId,seasonId);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container,workerFragment).commit();
        // Only a list with at least one entry is passed; a null or empty one leaves the fragment
        // untouched.
        if (userList !=null && userList.size()>0){
            workerFragment.setUserList(userList);
        }

    }


    private void readIntentExtras() {
        scdId = getIntent().getLongExtra(EXTRA_SCD_ID, -1);
        seasonId = getIntent().getLongExtra("seasonId", 0);
        if(scdId==-1){
            Throw.intentMissingArgs(getIntent());
        }

        if (getIntent().getStringArrayListExtra("userList") != null )
        userList= getIntent().getStringArrayListExtra("userList");
    }

    public static Intent newIntent(Context context, long scdId) {
        return new Intent(context, AddWorkerAty.class)
                .putExtra(EXTRA_SCD_ID, scdId);
    }

    /**
     * This form is used when a season id and user list are known; its literal keys match the ones
     * readIntentExtras reads.
     */
    public static Intent newIntent(Context context, long scdId, long seasonId,ArrayList<String> userList) {
        return new Intent(context, AddWorkerAty.class)
                .putExtra("scd_id", scdId) .putExtra("seasonId", seasonId).putStringArrayListExtra("userList",userList);
    }

    @Override
    public void onBackPressed() {
        List chosenWorker = workerFragment.getChosenWorker();
        // With nothing chosen no result is set, so the caller gets the default cancelled result
        // and no event is posted.
        if(CollectionUtil.isEmpty(chosenWorker)) {
            super.onBackPressed(); return;
        }
        // The list is copied into an ArrayList, which is Serializable, so it can be stored as an
        // intent extra.
        ArrayList _execute = new ArrayList<>(chosenWorker);
        setResult(RESULT_OK,new Intent().putExtra(EXTRA_RESULT_SCD_WORKER, _execute));
        if(_execute.size()>0){
            EventBus.getDefault().post(new AddWorkerEvent());
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
