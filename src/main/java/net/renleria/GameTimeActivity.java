/*
 * Keeps an editable list of match start times, where each entry is a map holding epoch
 * milliseconds under "timelong", their "HH:mm" text under "selectedtime" and a chosen number under
 * "selectednum". Entries are read from the LoadPortraitManager singleton's list. Every add, edit
 * or delete writes the list back to that singleton before the GameTimeAdapter is told to redraw. A
 * DateTimePickerDialog drives adding, from the add button and once on creation, and editing, from
 * a row tap. A long-press context menu offers deletion after a confirmation dialog.
 */
package net.renleria;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.common.adapter.GameTimeAdapter;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.timepicker.DateTimePickerDialog;
import net.renleria.view.NetTextView;
import net.renleria.view.dialog.OneMessageDialog;

public class GameTimeActivity extends AppCompatBaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.home_name_title)
    public TextView homeNameTitle;
    @BindView(R.id.score_title)
    public TextView scoreTitle;
    @BindView(R.id.away_team_title)
    public TextView awayTeamTitle;
    @BindView(R.id.schedule_title_lay)
    public LinearLayout scheduleTitleLay;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.comfir_btn)
    public Button comfirBtn;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.share_lay)
    public LinearLayout shareLay;
    @BindView(R.id.print_lay)
    public LinearLayout printLay;
    @BindView(R.id.add_lay)
    public LinearLayout addLay;
    @BindView(R.id.sort_lay)
    public LinearLayout sortLay;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.gametime_listview)
    public ListView mListView;

    @BindView(R.id.leaguemsg_fail)
    public NetTextView leaguemsgFail;


    /**
     * Backing list shared with the adapter; after onCreate finds stored data, or after the first
     * change, it is the same list object as LoadPortraitManager's dataList, so changes made here
     * are visible there.
     */
    private List<HashMap<String,Object>> timeEntries;

    private GameTimeAdapter adapter;

    /**
     * Row picked by the last long-press; set in onCreateContextMenu and read only when deletion is
     * confirmed.
     */
    private int selectedPosition;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String title = item.toString();
        if(getString(R.string.text_delete).equals(title)){
            OneMessageDialog tempDialog = new OneMessageDialog(this,getString(R.string.tx_gametime_delete_certain));
            tempDialog.show();
            tempDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // Removes the row recorded at long-press time; the adapter holds this same
                    // list, so notifying it is enough to redraw.
                    timeEntries.remove(selectedPosition);

                    LoadPortraitManager.getInstance().dataList = timeEntries;

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void negativeClick() {

                }
            });
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_time);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_gametime);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        addLay.setVisibility(View.VISIBLE);
        addLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(true, System.currentTimeMillis(), 1, 0);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with an empty list so the adapter is never given null; only a non-empty manager
        // list replaces it, otherwise the empty-state hint is shown.
        this.timeEntries = new ArrayList<>();
        if(LoadPortraitManager.getInstance().dataList.size()>0){
                this.timeEntries = LoadPortraitManager.getInstance().dataList;
        }else{
            leaguemsgFail.setVisibility(View.VISIBLE);
            leaguemsgFail.setTextViewText("点击\"+\"添加比赛时间");
        }
        adapter = new GameTimeAdapter(timeEntries,this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        registerForContextMenu(mListView);
        // Opens the add picker right away, seeded with the current time and number 1, so an entry
        // can be added without pressing the add button.
        showDialog(true, System.currentTimeMillis(), 1, 0);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        //获取当前position
        int itemPosition = ((AdapterView.AdapterContextMenuInfo)menuInfo).position;
        if(timeEntries == null || itemPosition >= timeEntries.size()){
            return;
        }
        this.selectedPosition = itemPosition;
        menu.add(getString(R.string.text_delete));
    }

    /**
     * listview内容点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //首先获取日期
        Long selectedDate = (Long) this.timeEntries.get(position).get("timelong");
        // Reopens the picker seeded with the row's stored milliseconds and number, passing the
        // position so the edit listener updates that same map.
        int selectedNum = (int) this.timeEntries.get(position).get("selectednum");
        showDialog(false,selectedDate,selectedNum,position);
    }

    /**
     * isFirst picks one of two listeners: true appends a new map, false rewrites the map at
     * position, which is ignored when isFirst is true. In both, a null tag is stored as 1 and a
     * non-numeric tag makes Integer.parseInt throw.
     */
    public void showDialog(boolean isFirst, long initialDateTime, int initialIndex, final int position){
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, initialDateTime,initialIndex);
        if(isFirst){
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date, String array) {
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("timelong",date);
                    map.put("selectedtime",getStringDate(date));
                    map.put("selectednum",Integer.parseInt(array==null?"1":array));
                    timeEntries.add(map);
                    leaguemsgFail.setVisibility(View.GONE);
                    LoadPortraitManager.getInstance().dataList = timeEntries;
                    adapter.notifyDataSetChanged();
                }
            });
        }else{
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long dateTime, String tag) {

                    // Edits the existing map in place, so the list keeps its size and order.
                    HashMap<String,Object> map = timeEntries.get(position);
                    map.put("timelong",dateTime);
                    map.put("selectedtime",getStringDate(dateTime));
                    map.put("selectednum",Integer.parseInt(tag==null?"1":tag));
                    leaguemsgFail.setVisibility(View.GONE);
                    LoadPortraitManager.getInstance().dataList = timeEntries;
                    adapter.notifyDataSetChanged();
                }
            });
        }
        dialog.show();
    }

    /**
     * Formats only hour and minute on a 24-hour clock in the default time zone, so a time of 9:05
     * pm gives "21:05"; the date is dropped, and only "timelong" keeps it.
     */
    public static String getStringDate(Long timeLong){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(timeLong);
        return sdf.format(date);
    }
}
