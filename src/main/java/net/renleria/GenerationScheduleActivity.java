/*
 * Lets the user set up schedule generation: a start date, one or more match times, the weekdays
 * games fall on, a circulation option and an algorithm option, then opens ConfirmScheduleActivity
 * with the team list, start date and ids. Most choices are kept on the shared
 * LoadPortraitManager.getInstance() object (firstValue, secondValue, thirdValue, dataList,
 * historyList), and they are read back from there rather than from this activity's own fields.
 * onCreate binds views, reads the launching intent and seeds defaults. onResume then rebuilds the
 * time grid from dataList and the weekday line from historyList whenever the screen comes to the
 * front. Each dialog handler writes both the label on screen and the matching shared value.
 */
package net.renleria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.generation.GenerarionTimeAdapter;
import net.renleria.live.db.SeasonTeam;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.timepicker.DataTime;
import net.renleria.util.AppManager;
import net.renleria.view.dialog.CutomTimePickerDialog;

public class GenerationScheduleActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.start_time)
    public RelativeLayout startTimeBtn;
    @BindView(R.id.date_textview)
    public TextView dateTextView;
    @BindView(R.id.game_time)
    public RelativeLayout gameTimeBtn;
    @BindView(R.id.time_select)
    public TextView timeSelectView;
    @BindView(R.id.circulation_way)
    public RelativeLayout circulationWayBtn;
    @BindView(R.id.circul_text)
    public TextView circulText;
    @BindView(R.id.game_dayofweek)
    public RelativeLayout gameDayofweekBtn;
    @BindView(R.id.week_text)
    public TextView weekTextView;
    @BindView(R.id.schedul_time)
    public RecyclerView schedulTime;
    @BindView(R.id.arit_text)
    public TextView mAritText;
    @BindView(R.id.circulation_arit)
    public RelativeLayout mCirculationArit;
    /**
     * Start date text. It is yyyy-MM-dd when it defaults to today, otherwise whatever string the
     * date picker returned, and it is mirrored in thirdValue.
     */
    private String startDate;
    /**
     * The intent that launched this screen. The save button and the weekday button both reuse it,
     * so extras put on it travel to the next screen along with the ones it arrived with.
     */
    private Intent intent;
    private Long leagueId;
    private Long seasonId;
    private Long stageId;
    /**
     * Teams received under the "teamName" extra and passed on unchanged under the same key.
     */
    public ArrayList<SeasonTeam> teamList;
    private int mode = 1;

    /**
     * historyList entries sorted ascending by their "item" number; onResume rebuilds this list
     * each time it runs.
     */
    public List<HashMap<String, Object>> selectedWeekdays = new ArrayList<>();
    private String weekSuffix;
    private StringBuffer weekBuffer;
    /**
     * Labels for the time grid: one "HH:mm N场" entry per dataList entry, then an empty string as
     * the last cell.
     */
    public List<String> timeItems;
    private String selectedTime;
    private StringBuffer timeSelectBuffer;
    private GenerarionTimeAdapter timeAdapter;
    private List<String> timeLabels;
    private String[] circulationNames;
    private String[] arithmeticNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_schedule);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        timeItems = new ArrayList<>();
        // Three columns, so the time labels wrap to a new row after every third entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        schedulTime.setLayoutManager(gridLayoutManager);
        // dp_10 is a pixel size from the quick-adapter library's resources, used as the gap beside
        // and below each grid cell.
        int dp_10 = getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
        schedulTime.addItemDecoration(new SpacesItemDecoration(dp_10));

        // Must run after ButterKnife.bind because it writes into the bound text views; it also
        // seeds the time grid through initTimeList.
        initFromIntent();
        toolbarTitle.setText(R.string.tx_generation);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(R.string.generate);
        // Puts the team list, start date and ids onto the launching intent, retargets it to
        // ConfirmScheduleActivity and starts it; any other extras already on that intent go along
        // too.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("teamName", teamList);
                intent.putExtra("startdate", startDate);
                intent.putExtra("leagueId", leagueId);
                intent.putExtra("seasonId", seasonId);
                intent.putExtra("stageId", stageId);
                getNavIntent(GenerationScheduleActivity.this).setClass(GenerationScheduleActivity.this, ConfirmScheduleActivity.class);
                startActivity(getNavIntent(GenerationScheduleActivity.this));
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenerationScheduleActivity.this.finish();
            }
        });
        // The dialog's which index maps straight into these arrays, so their order must match the
        // choices shown; element 0 is the same string initFromIntent writes as the default.
        circulationNames = new String[2];
        circulationNames[0] = getString(R.string.circul_single);
        circulationNames[1] = getString(R.string.circul_double);

        arithmeticNames = new String[2];
        arithmeticNames[0] = getString(R.string.reverse_rotation_method);
        arithmeticNames[1] = getString(R.string.berger_algorithm);
    }

    /**
     * These static accessors take the activity explicitly; the anonymous listeners in this class
     * reach its private state through them.
     */
    public static Intent getNavIntent(GenerationScheduleActivity activity) {
        return activity.intent;
    }

    public static String getStartDate(GenerationScheduleActivity activity) {
        return activity.startDate;
    }

    /**
     * Stores the new start date on the activity and returns that same value.
     */
    public static String setStartDate(GenerationScheduleActivity activity, String startDate) {
        activity.startDate = startDate;
        return activity.startDate;
    }

    public static Long getLeagueId(GenerationScheduleActivity activity) {
        return activity.leagueId;
    }

    public static Long getSeasonId(GenerationScheduleActivity activity) {
        return activity.seasonId;
    }

    public static Long getStageId(GenerationScheduleActivity activity) {
        return activity.stageId;
    }

    public static void recheckFormInputs(GenerationScheduleActivity activity) {
        activity.checkFormInputs();
    }

    /**
     * Formats epoch milliseconds as 24-hour HH:mm in the default time zone, so a moment at 14:05
     * gives "14:05"; each call builds a new formatter.
     */
    public static String getStringDate(Long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date currenTimeZone = new Date(time);
        return formatter.format(currenTimeZone);
    }

    public static String[] getCirculationNames(GenerationScheduleActivity activity) {
        return activity.circulationNames;
    }

    public static String[] getArithmeticNames(GenerationScheduleActivity activity) {
        return activity.arithmeticNames;
    }

    //检查日期、时间、星期等是否已填写
    private void checkFormInputs() {
        if (dateTextView.getText().toString() != null
                && timeSelectView.getText().toString() != null
                && circulText.getText().toString() != null
                && weekTextView.getText().toString() != null) {
            if (dateTextView.getText().toString().length() > 0
                    && timeSelectView.getText().toString().length() > 0
                    && weekTextView.getText().toString().length() > 0
                    && mAritText.getText().toString().length() > 0) {
            }
        }
    }

    /**
     * Reads the launching extras, then fills each label from the shared state when a value is
     * stored there. Otherwise it uses a default and writes it back, so later visits find it.
     */
    private void initFromIntent() {
        this.teamList = new ArrayList<>();
        intent = getIntent();
        // Replaces the empty list just created with the extra; if the extra is absent, teamList
        // becomes null.
        this.teamList = (ArrayList<SeasonTeam>) intent.getSerializableExtra("teamName");
        // A missing id extra reads as 0.
        leagueId = intent.getLongExtra("leagueId", 0L);
        seasonId = intent.getLongExtra("seasonId", 0L);
        stageId = intent.getLongExtra("stageId", 0L);
        if (LoadPortraitManager.getInstance().firstValue == null) {
            circulText.setText(getString(R.string.circul_single));
            LoadPortraitManager.getInstance().firstValue = this.getString(R.string.circul_single);
        } else {
            circulText.setText(LoadPortraitManager.getInstance().firstValue);
        }
        if (LoadPortraitManager.getInstance().secondValue == null) {
            mAritText.setText(getString(R.string.reverse_rotation_method));
            LoadPortraitManager.getInstance().secondValue = this.getString(R.string.reverse_rotation_method);
        } else {
            mAritText.setText(LoadPortraitManager.getInstance().secondValue);
        }
        // Today's date as yyyy-MM-dd, used only when no start date is stored yet.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        if (LoadPortraitManager.getInstance().thirdValue != null) {
            dateTextView.setText(LoadPortraitManager.getInstance().thirdValue);
            startDate = LoadPortraitManager.getInstance().thirdValue;
        } else {
            dateTextView.setText(str);
            LoadPortraitManager.getInstance().thirdValue = str;
            startDate = str;
            // With no stored date, today's weekday is pre-selected: a history entry holds its
            // text, a checked flag and its number from DataTime. weekTextView is set here, but
            // onResume rebuilds it from historyList right after.
            HashMap<String, Object> item = new HashMap<>();
            item.put("item_text", DataTime.getDayofweek(LoadPortraitManager.getInstance().thirdValue));
            item.put("item_check", true);
            item.put("item", DataTime.getNum(LoadPortraitManager.getInstance().thirdValue));
            LoadPortraitManager.getInstance().historyList.add(item);
            String enword = DataTime.getDayofweekNum(LoadPortraitManager.getInstance().thirdValue);
            weekTextView.setText(enword);
        }
        initTimeList();
    }

    /**
     * Runs only when dataList exists and is empty. It seeds a single entry for the current time
     * and then builds the labels. For a start at 14:05 the entry is {timelong: now, selectedtime:
     * "14:05", selectednum: 1}. The loop body never runs because size minus one is 0, the text
     * view shows "14:05 ", and the grid gets "14:05 1场" followed by a blank cell.
     */
    private void initTimeList() {
        if (LoadPortraitManager.getInstance().dataList != null && LoadPortraitManager.getInstance().dataList.size() == 0) {
            Calendar c = Calendar.getInstance();
            HashMap<String, Object> timeLists = new HashMap<>();
            timeLists.put("timelong", c.getTimeInMillis());
            timeLists.put("selectedtime", getStringDate(c.getTimeInMillis()));
            timeLists.put("selectednum", 1);
            LoadPortraitManager.getInstance().dataList.add(timeLists);
            timeSelectBuffer = new StringBuffer();
            timeItems.clear();
            for (int i = 0; i < LoadPortraitManager.getInstance().dataList.size() - 1; i++) {
                selectedTime = (String) LoadPortraitManager.getInstance().dataList.get(i).get("selectedtime");
                timeSelectBuffer.append(selectedTime + " ");
                timeItems.add(selectedTime + " " + LoadPortraitManager.getInstance().dataList.get(i).get("selectednum") + "场");
            }
            timeSelectBuffer.append(LoadPortraitManager.getInstance().dataList.get(LoadPortraitManager.getInstance().dataList.size() - 1).get("selectedtime") + " ");
            timeSelectView.setText(timeSelectBuffer.toString());
            timeItems.add(LoadPortraitManager.getInstance().dataList.get(LoadPortraitManager.getInstance().dataList.size() - 1).get("selectedtime") + " "
                    + LoadPortraitManager.getInstance().dataList.get(LoadPortraitManager.getInstance().dataList.size() - 1).get("selectednum") + "场");
            timeItems.add("");
            setupTimeAdapter();
        }
    }

    /**
     * Builds a new adapter over timeItems each time instead of updating the old one, so the grid
     * reflects the list as it is at that call.
     */
    private void setupTimeAdapter() {
        timeAdapter = new GenerarionTimeAdapter(timeItems, this);
        schedulTime.setAdapter(timeAdapter);
    }

    /**
     * Shows the algorithm names as a list dialog; the picked index selects both the label text and
     * the secondValue kept for later visits.
     */
    @OnClick({R.id.circulation_arit})
    public void arithmetic() {
        new AlertDialog.Builder(this)
                .setItems(arithmeticNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAritText.setText(getArithmeticNames(GenerationScheduleActivity.this)[which]);
                        dialog.dismiss();
                        LoadPortraitManager.getInstance().secondValue = getArithmeticNames(GenerationScheduleActivity.this)[which];
                        recheckFormInputs(GenerationScheduleActivity.this);
                    }
                })
                .show();
    }

    /**
     * Runs after onCreate and again each time the screen returns to the front, redrawing times and
     * weekdays from the shared lists, which other screens may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same label building as initTimeList, but over every stored entry. All entries but the
        // last add "HH:mm " to the text and "HH:mm N场" to the grid, the last one is handled after
        // the loop, and a blank cell closes the grid. With entries 09:00 ×2 and 15:30 ×1, the text
        // is "09:00 15:30 " and the grid holds "09:00 2场", "15:30 1场" and "".
        if (LoadPortraitManager.getInstance().dataList.size() > 0) {
            timeSelectBuffer = new StringBuffer();
            timeItems.clear();
            for (int i = 0; i < LoadPortraitManager.getInstance().dataList.size() - 1; i++) {
                selectedTime = (String) LoadPortraitManager.getInstance().dataList.get(i).get("selectedtime");
                timeSelectBuffer.append(selectedTime + " ");
                timeItems.add(selectedTime + " " + LoadPortraitManager.getInstance().dataList.get(i).get("selectednum") + "场");
            }
            timeSelectBuffer.append(LoadPortraitManager.getInstance().dataList.get(LoadPortraitManager.getInstance().dataList.size() - 1).get("selectedtime") + " ");
            timeSelectView.setText(timeSelectBuffer.toString());
            timeItems.add(LoadPortraitManager.getInstance().dataList.get(LoadPortraitManager.getInstance().dataList.size() - 1).get("selectedtime").toString()
                    + " "
                    + LoadPortraitManager.getInstance().dataList.get(LoadPortraitManager.getInstance().dataList.size() - 1).get("selectednum") + "场");
            timeItems.add("");
            setupTimeAdapter();
        } else {
            // Nothing stored yet, so this falls back to seeding the current time.
            initTimeList();
        }

        // historyList holds the chosen weekdays. They are drained into selectedWeekdays in
        // ascending order of their "item" number and then copied back, so the shared list ends up
        // sorted as well.
        if (LoadPortraitManager.getInstance().historyList.size() > 0) {

            selectedWeekdays.clear();

            if (LoadPortraitManager.getInstance().historyList.size() == 1) {
                selectedWeekdays.add(LoadPortraitManager.getInstance().historyList.get(0));
                LoadPortraitManager.getInstance().historyList.remove(0);
            } else {
                // Selection sort: each pass scans from the end toward index 1 for an entry with a
                // smaller "item" than the current minimum, moves that entry out, and repeats until
                // the list is empty. With items 5, 1, 3 the passes take 1, then 3, then 5.
                while (true) {
                    if (LoadPortraitManager.getInstance().historyList.size() <= 0) {
                        break;
                    }
                    int length = LoadPortraitManager.getInstance().historyList.size() - 1;
                    int min = 0;
                    for (int i = length; i > 0; i--) {
                        // The "item" value must be stored as an Integer, or this cast throws.
                        if (((int) LoadPortraitManager.getInstance().historyList.get(i).get("item"))
                                < ((int) LoadPortraitManager.getInstance().historyList.get(min).get("item"))) {
                            min = i;
                        }
                    }
                    selectedWeekdays.add(LoadPortraitManager.getInstance().historyList.get(min));
                    LoadPortraitManager.getInstance().historyList.remove(min);

                }
            }
            LoadPortraitManager.getInstance().historyList.clear();
            for (HashMap<String, Object> i : selectedWeekdays) {
                LoadPortraitManager.getInstance().historyList.add(i);
            }
            // Joins the weekdays into one line. Each name is 星期 plus the item_text with its first
            // two characters dropped, and names are separated by 、. After the fourth name a line
            // break replaces the separator when more follow, so six days show four on the first
            // line and two on the second.
            weekBuffer = new StringBuffer();
            for (int i = 0; i < selectedWeekdays.size() - 1; i++) {
                weekSuffix = (String) selectedWeekdays.get(i).get("item_text");
                weekSuffix = weekSuffix.substring(2);
                if (i == 3) {
                    if (selectedWeekdays.size() > 4) {
                        weekBuffer.append("星期" + weekSuffix + "\n");
                    } else {
                        weekBuffer.append("星期" + weekSuffix);
                    }
                } else {
                    weekBuffer.append("星期" + weekSuffix + "、");
                }
            }
            if (selectedWeekdays.size() == 1) {
                weekBuffer.append("星期" + ((String) selectedWeekdays.get(selectedWeekdays.size() - 1).get("item_text")).substring(2));
                weekTextView.setText(weekBuffer.toString());
            } else {
                weekBuffer.append("星期" + ((String) selectedWeekdays.get(selectedWeekdays.size() - 1).get("item_text")).substring(2));
            }
            weekTextView.setText(weekBuffer.toString());
        } else {
            // No weekdays chosen, so the line is cleared.
            weekTextView.setText("");
        }
        checkFormInputs();
    }

    /**
     * Opens the custom picker. On confirm, the returned string becomes startDate, the date label
     * and thirdValue together; cancelling changes nothing.
     */
    @OnClick(R.id.start_time)
    public void startTimePicker() {
        CutomTimePickerDialog timePickerDialog = new CutomTimePickerDialog(this, true);
        timePickerDialog.showTimeDialog();
        timePickerDialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String string) {
                setStartDate(GenerationScheduleActivity.this, string);
                dateTextView.setText(getStartDate(GenerationScheduleActivity.this));
                LoadPortraitManager.getInstance().thirdValue = getStartDate(GenerationScheduleActivity.this);
                recheckFormInputs(GenerationScheduleActivity.this);
            }

            @Override
            public void negativeClick() {
            }
        });
    }


    @OnClick(R.id.game_time)
    public void toActivity() {

    }

    /**
     * 赛制选择dialog方法
     */
    @OnClick(R.id.circulation_way)
    public void formatWay() {
        // Same pattern as arithmetic(), writing the chosen circulation name to circulText and to
        // firstValue.
        new AlertDialog.Builder(GenerationScheduleActivity.this)
                .setItems(circulationNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        circulText.setText(getCirculationNames(GenerationScheduleActivity.this)[which]);
                        dialog.dismiss();
                        LoadPortraitManager.getInstance().firstValue = getCirculationNames(GenerationScheduleActivity.this)[which];
                        recheckFormInputs(GenerationScheduleActivity.this);
                    }
                })
                .show();
    }


    /**
     * Retargets the shared launching intent to GameDayOfWeekActivity, so that screen receives the
     * same extras; the save button sets the class back to ConfirmScheduleActivity before it starts
     * anything.
     */
    @OnClick(R.id.game_dayofweek)
    public void gameDayofweek() {
        intent.setClass(this, GameDayOfWeekActivity.class);
        startActivity(intent);
    }

    /**
     * Gives every grid item a left and bottom inset of spacing pixels. Top and right stay 0, so
     * the first row has no gap above it.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom = spacing;
        }
    }

}
