/*
 * Order screen where the user raises or lowers a count of added teams and sees the running total.
 * Holding the add or reduce button starts a worker thread that posts step messages to handler,
 * which changes count on the main thread and refreshes the amount and price texts. The amount
 * shown is the incoming currentTeamCount plus count, and each added team costs 9.
 */
package net.renleria.leaguepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.view.CustomProgressDialog;

public class TeamCountActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.schedule_count)
    public RelativeLayout mScheduleCount;
    @BindView(R.id.amount_reduce)
    public LinearLayout mAmountReduce;
    @BindView(R.id.amount_text)
    public TextView mAmountText;
    @BindView(R.id.amount_add)
    public LinearLayout mAmountAdd;
    @BindView(R.id.total_price)
    public TextView mTotalPrice;
    @BindView(R.id.to_buy)
    public TextView mToBuy;
    /**
     * Teams added on top of currentTeamCount; the handler never takes it below 0 and sets no upper
     * limit.
     */
    private int count = 0;
    /**
     * Price per added team in whole units; the total is shown with .00 and kept in hundredths in
     * totalPriceFen.
     */
    private int price = 9;
    private CustomProgressDialog progressDialog;
    private String totalPriceFen;
    private MiusThread minusThread;
    private PlusThread plusThread;
    private int unusedCount;
    private int currentTeamCount;
    private long leagueId;
    /**
     * Written from touch events on the main thread and read by both worker threads; a thread keeps
     * looping only while it is true.
     */
    private boolean running;

    private Activity asActivity() {
        return this;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The field is built on the main thread along with the activity, so handleMessage runs there
     * and may update views. Message 1 decrements and stops at 0, so the amount never drops below
     * currentTeamCount; message 2 increments.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (count > 0) {
                        count--;
                        updateAmountText();
                    }
                    break;
                case 2:
                    count++;
                    updateAmountText();
                    break;
            }

        }
    };
    private int step = 1;

    /**
     * Touch down starts a thread that posts one step every 200 ms while running is true. Touch up
     * clears the flag. Because the step is sent after the sleep, a tap shorter than 200 ms still
     * gives exactly one step. Both buttons share the same running flag; a thread stops once a
     * newer press of either button has replaced it. MOVE sets the flag again
     * but never restarts a thread that has already ended.
     */
    private void onTouchAction(String action, int eventType) {
        if ("mius".equals(action)) {
            if (eventType == MotionEvent.ACTION_DOWN) {
                minusThread = new MiusThread();
                plusThread = null;
                running = true;
                minusThread.start();
            } else if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) {
                if (minusThread != null)
                    running = false;
            } else if (eventType == MotionEvent.ACTION_MOVE) {
                if (minusThread != null)
                    running = true;
            }

        } else if ("plus".equals(action)) {
            if (eventType == MotionEvent.ACTION_DOWN) {
                plusThread = new PlusThread();
                minusThread = null;
                running = true;
                plusThread.start();
            } else if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) {
                if (plusThread != null)
                    running = false;
            } else if (eventType == MotionEvent.ACTION_MOVE) {
                if (plusThread != null)
                    running = true;
            }

        }
    }

    /**
     * E.g. currentTeamCount 8 with count 3 shows 11.
     */
    private void updateAmountText() {
        mAmountText.setText((currentTeamCount + count) + "");
        updateTotalPrice();
    }

    /**
     * E.g. count 3 shows ¥27.00 and stores totalPriceFen as "2700".
     */
    private void updateTotalPrice() {
        mTotalPrice.setText("¥" + (price * count) + ".00");
        totalPriceFen = String.valueOf(price * count * 100);
    }

    @OnClick({R.id.to_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_buy:
                break;
        }
    }

    /**
     * Before each sleep it checks running and that it is still the current plusThread, so a newer
     * press replaces it. The step is sent after the 200 ms sleep, so a 450 ms hold passes the
     * check at 0, 200 and 400 ms and sends three steps. super.run() does nothing, as no Runnable
     * was given.
     */
    public class PlusThread extends Thread {
        @Override
        public void run() {
            while (running && plusThread == this) {
                try {
                    Thread.sleep(200);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Works like PlusThread but posts message 1, which the handler ignores once count is 0.
     */
    public class MiusThread extends Thread {

        @Override
        public void run() {
            while (running && minusThread == this) {
                try {
                    Thread.sleep(200);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_count);
        ButterKnife.bind(this);
        mToolbarTitle.setText(R.string.text_confirm_order);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        // Defaults to 8 when the extra is missing; the amount text starts at this value with count
        // 0.
        currentTeamCount = getIntent().getIntExtra("currentTeamCount", 8);
        leagueId = getIntent().getLongExtra("leagueId", 0);
        mAmountText.setText(currentTeamCount + "");
        // Touch listeners are used instead of click listeners so that press and release can start
        // and stop the repeating threads.
        mAmountAdd.setOnTouchListener(new CompentOnTouch());
        mAmountReduce.setOnTouchListener(new CompentOnTouch());
    }

    /**
     * Returns true for every event so the view keeps getting MOVE and UP after DOWN; as a result
     * the buttons' own click handling never runs.
     */
    public class CompentOnTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.amount_reduce:
                    onTouchAction("mius", event.getAction());
                    break;
                case R.id.amount_add:
                    onTouchAction("plus", event.getAction());
                    break;
            }
            return true;
        }
    }

    /**
     * Keeps text at font scale 1 whatever the system setting is, as in QRCodeActivity.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the pinned scale before the superclass handles the new configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pairs with onResume so the analytics and push services can track when the screen is in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);

    }
}
