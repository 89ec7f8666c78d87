/*
 * Lets the user tick days of the week and keeps the ticked entries in the shared historyList of
 * LoadPortraitManager, so the choice persists after this screen closes. onCreate builds one map
 * per entry of the week string array, holding its text, a checked flag and its index. It then
 * marks as checked each index already present in historyList. Tapping a row toggles its flag:
 * checking adds that row's map to historyList, and unchecking removes the stored entries whose
 * text matches. The back arrow and the confirm button both just finish, since each tap has already
 * updated historyList.
 */
package net.renleria;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import net.renleria.assistant.R;
import net.renleria.common.adapter.GameOfWeekAdapter;
import net.renleria.manager.LoadPortraitManager;

public class GameDayOfWeekActivity extends AppCompatBaseActivity implements AdapterView.OnItemClickListener {
    private ArrayList<HashMap<String, Object>> items;
    private GameOfWeekAdapter adapter;

    @BindView(R.id.game_ofweek_list)
    public ListView gameListView;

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



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day_of_week);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_gameofweek);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(R.string.tx_league_certain);
        saveBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row map uses three keys read elsewhere: item_text for matching, item_check for the
        // tick, and item for the row index.
        String[] weeks = getResources().getStringArray(R.array.res_week);
        items = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < weeks.length; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("item_text", weeks[i]);
            item.put("item_check", false);
            item.put("item", i);
            items.add(item);
        }

       // Restores earlier choices by index. Each stored index must lie within the current week
       // array or get throws; for example, a stored item of 2 ticks the third row.
       if(LoadPortraitManager.getInstance().historyList.size()>0){
          for(int i = 0 ;i<LoadPortraitManager.getInstance().historyList.size();i++){
              HashMap<String,Object> map = LoadPortraitManager.getInstance().historyList.get(i);
              //判断已添加数组在背包 选择星期下标 下相应的项设为true
              int index = (int)map.get("item");
              items.get(index).put("item_check",true);
          }
       }

        //创建适配器并配置到ListView
        adapter = new GameOfWeekAdapter(items, this);
        gameListView.setAdapter(adapter);
        gameListView.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is always stored as a Boolean, so this unboxing cast holds for every row built
        // in onCreate.
        boolean ischeck  = (boolean)items.get(position).get("item_check");

        //对应项如果没被选中 则选中 反之 相反

        if(!ischeck){
            //被选中状态
            items.get(position).put("item_check",true);
            // The row's own map object is stored, so historyList carries its text, index and true
            // flag.
            HashMap<String,Object> map = items.get(position);
            //增加相应标题及index到背包
            LoadPortraitManager.getInstance().historyList.add(map);
        }else{
            //取消选中状态
            //根据点击项的标题在背包中比对 如果比对到 则移出当前的项
              if(LoadPortraitManager.getInstance().historyList.size()>0){
                  for(int i  = 0;i<LoadPortraitManager.getInstance().historyList.size();i++){
                      HashMap<String,Object> map = LoadPortraitManager.getInstance().historyList.get(i);
                      // Entries are matched by their displayed text rather than by object
                      // identity, so a map restored from an earlier visit is still found.
                      if(((String)map.get("item_text")).equals(((String)(items.get(position).get("item_text"))))){
                          LoadPortraitManager.getInstance().historyList.remove(map);
                      }
                  }
              }
              items.get(position).put("item_check",false);
        }
        // Redraws the rows so the tick reflects the flag just changed.
        adapter.notifyDataSetChanged();
    }
}
