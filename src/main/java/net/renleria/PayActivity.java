/*
 * Shows an order confirmation screen for buying a league product or, when the intent says so, a
 * team product, and keeps a running total as the quantity changes. onCreate reads the intent and
 * fetches the team or league. The success callback calls initViews before it requests prices,
 * because initViews fills the view fields and the productMode that the price callbacks and the
 * team price request use. The price callbacks set the unit and tier prices, and
 * applySchedulePrices shows the total for one unit. After that, buttons, tier rows and typed input
 * change amount, and updatePrice or setupAmountInput recompute the shown total and totalFee, while
 * the pay checkboxes set payType.
 */
package net.renleria;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.LeaguePrice;
import net.renleria.live.model.LeagueSchedulePrice;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.schedulelive.db.TeamBase;
import net.renleria.view.CustomProgressDialog;

public class PayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values stored in payType, which starts with the alipay value.
     */
    private static final String WX_PAY_TYPE = "wx";
    private static final String ALI_PAY_TYPE = "alipay";

    /**
     * Codes stored in productCode: league purchases pick one by detail or simple mode and by
     * league format, and a team buying the recharge product gets BATTLE_DETAIL_PRODUCT.
     */
    private static final String SIMPLE_3VS3_PRODUCT = "LEAGUE_SIMPLE3VS3";
    private static final String SIMPLE_5VS5_PRODUCT = "LEAGUE_SIMPLE5VS5";
    private static final String DETAIL_3VS3_PRODUCT = "LEAGUE_DETAIL3VS3";
    private static final String DETAIL_5VS5_PRODUCT = "LEAGUE_DETAIL5VS5";
    private static final String PCSHOW_PRODUCT = "LEAGUE_PCSHOW";
    private static final String BATTLE_DETAIL_PRODUCT = "BATTLE_DETAIL";

    /**
     * Tier rows and their separators; initViews makes them visible only for a team buying the
     * recharge product, and otherwise their visibility comes from the layout.
     */
    private View favorableLinear;
    private View favorableTwoLinear;
    private View favorableLine;
    private View favorableTwoLine;

    private EditText amountEdit;

    private TextView totalPriceText;
    private TextView toBuyText;
    private TextView productNameText;
    private TextView productPriceText;
    private TextView favorablePriceText;
    private TextView favorableTwoPriceText;
    private TextView leagueNameText;
    private TextView favorableText;
    private TextView unitNameText;
    private TextView favorableTwoText;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    private ImageView amountAddButton;
    private ImageView amountReduceButton;
    private CheckBox wxPayCheckbox;
    private CheckBox aliPayCheckbox;


    private LeagueInfo leagueInfo;
    private TeamBase team;

    private CustomProgressDialog progressDialog;


    /**
     * roundText and productMode are set by initViews from the product name; productMode is
     * "detail" or "simple" and is sent with the team price request.
     */
    private String roundText;
    private String productMode;
    private String productCode;
    private String productName;
    /**
     * Order total in hundredths of the shown unit, as a string: a price of 20 with amount 3 gives
     * "6000".
     */
    private String totalFee;
    /**
     * Quantity; the reduce button never takes it below 1, and a typed 0 or empty text sets it to
     * 1.
     */
    private int amount = 1;
    private int initialAmount = 1;
    /**
     * Per-unit prices in whole units, as displayed; favorablePrice applies from 10 units and
     * favorableFifthPrice from 50, and each stays 0 until a price response sets it.
     */
    private int productPrice;
    private int favorablePrice;
    private int favorableFifthPrice;

    /**
     * Filled only by the team price response and read only in the team branch of
     * applySchedulePrices.
     */
    private List<LeagueSchedulePrice> schedulePrices;

    private long leagueId;
    private String payType = ALI_PAY_TYPE;
    /**
     * Stays 0 when the intent has no teamId extra, and onCreate treats 0 as invalid for team
     * purchases.
     */
    private Long teamId = 0L;
    private boolean isTeam;

    /**
     * Recomputes the shown total, the discount lines and totalFee from amount. Team prices are
     * tiered: 50 or more units use favorableFifthPrice, 10 to 49 use favorablePrice, and fewer use
     * productPrice, with only the active tier's discount line filled. Example: productPrice 20,
     * favorablePrice 18 and amount 12 show "¥216.00" and "- ¥24.00" and set totalFee to "21600".
     * Non-team totals are plain price times amount in both modes.
     */
    private void updatePrice() {
        if (isTeam) {
            if (amount >= 50) {
                totalPriceText.setText("¥" + favorableFifthPrice * amount + ".00");
                favorablePriceText.setText("");
                favorableTwoPriceText.setText("- ¥" + (productPrice - favorableFifthPrice) * amount + ".00");
                totalFee = String.valueOf(favorableFifthPrice * amount * 100);
            } else if (amount >= 10 && amount < 50) {
                totalPriceText.setText("¥" + favorablePrice * amount + ".00");
                favorableTwoPriceText.setText("");
                favorablePriceText.setText("- ¥" + (productPrice - favorablePrice) * amount + ".00");
                totalFee = String.valueOf(favorablePrice * amount * 100);
            } else {
                favorableTwoPriceText.setText("");
                totalPriceText.setText("¥" + productPrice * amount + ".00");
                favorablePriceText.setText("");
                totalFee = String.valueOf(productPrice * amount * 100);
            }
        } else {
            if (productMode.equals("detail")) {
                totalPriceText.setText("¥" + productPrice * amount + ".00");
                totalFee = String.valueOf(productPrice * amount * 100);
            } else {
                totalPriceText.setText("¥" + productPrice * amount + ".00");
                totalFee = String.valueOf(productPrice * amount * 100);
            }
        }
    }

    /**
     * Shows the single-unit price and total once prices arrive. For teams it scans the schedule
     * entries: scheduleCount 0 is the base price, 10 and 50 are the tier prices, other counts are
     * ignored, and a repeated count overwrites the earlier one. For leagues productPrice was
     * already set by onLeaguePriceLoaded, and schedulePrices is not read.
     */
    private void applySchedulePrices() {
        if (isTeam) {
            for (LeagueSchedulePrice price : schedulePrices) {
                if (price.getScheduleCount() == 0) {
                    // Server prices are divided by 100 with integer division, so 1999 becomes 19.
                    productPriceText.setText("¥" + price.getPrice() / 100 + ".00");
                    productPrice = price.getPrice() / 100;
                } else if (price.getScheduleCount() == 10) {
                    favorableText.setText(getResources().getString(R.string.favorable_text) + price.getPrice() / 100 + "元");
                    favorablePrice = price.getPrice() / 100;
                } else if (price.getScheduleCount() == 50) {
                    favorableTwoText.setText(getResources().getString(R.string.favorable_fifth_text) + price.getPrice() / 100 + "元");
                    favorableFifthPrice = price.getPrice() / 100;
                }
            }
            // The total shown is for one unit, whatever amount holds at this point.
            totalPriceText.setText("¥" + productPrice + ".00");
            totalFee = productPrice * 100 + "";
        } else {
            productPriceText.setText("¥" + productPrice + ".00");
            totalPriceText.setText("¥" + productPrice + ".00");
            totalFee = productPrice * 100 + "";
        }
    }

    /**
     * Requests league prices, passing the id to the service as a decimal string, with only a
     * success handler attached.
     */
    private void loadLeaguePrices() {
        LeagueService.getInstance()
                .getLeaguePrices(leagueId + "")
                .subscribe(leaguePrice -> onLeaguePriceLoaded(leaguePrice));
    }

    /**
     * productMode must already be set by initViews, which onTeamLoaded calls first.
     */
    private void loadTeamPrices() {
        TeamService.getInstance()
                .getTeamPrices(teamId + "", productMode)
                .subscribe(response -> onTeamPricesLoaded(response));
    }

    /**
     * Binds the views, sets productMode and roundText from whether productName equals the recharge
     * string, installs the amount listeners and fills the header name. It reads team or
     * leagueInfo, so it must run after the matching load callback has stored that object.
     */
    private void initViews() {
        leagueNameText = findViewById(R.id.pay_league_name);
        unitNameText = findViewById(R.id.uint_name_texts);
        productNameText = findViewById(R.id.pay_product_name);
        productPriceText = findViewById(R.id.pay_product_price);
        favorablePriceText = findViewById(R.id.pay_favorable_price);
        favorableTwoPriceText = findViewById(R.id.pay_favorable_two_price);
        favorableText = findViewById(R.id.favorable_text);
        favorableTwoText = findViewById(R.id.favorable_two_text);
        totalPriceText = findViewById(R.id.total_price);
        toBuyText = findViewById(R.id.to_buy);
        amountEdit = findViewById(R.id.amount_text);
        amountEdit.setText(amount + "");
        amountAddButton = findViewById(R.id.amount_add);
        amountReduceButton = findViewById(R.id.amount_reduce);
        wxPayCheckbox = findViewById(R.id.wx_pay_checkbox);
        aliPayCheckbox = findViewById(R.id.ali_pay_checkbox);
        favorableLinear = findViewById(R.id.favorable_linear);
        favorableTwoLinear = findViewById(R.id.favorable_two_linear);
        favorableLine = findViewById(R.id.favorable_line);
        favorableTwoLine = findViewById(R.id.favorable_two_line);

        // favorablePrice is still 0 here; applySchedulePrices replaces this text for teams once
        // prices load.
        favorableText.setText(getResources().getString(R.string.favorable_text) + favorablePrice + "元");
        // Only the recharge product uses detail mode; every other product name falls into simple
        // mode.
        if (productName.equals(getString(R.string.recharge_text))) {
            roundText = getString(R.string.full_round);
            productMode = "detail";
            if (isTeam) {
                favorableLinear.setVisibility(View.VISIBLE);
                favorableLine.setVisibility(View.VISIBLE);
                favorableTwoLinear.setVisibility(View.VISIBLE);
                favorableTwoLine.setVisibility(View.VISIBLE);
                productCode = BATTLE_DETAIL_PRODUCT;
            }
        } else {
            roundText = getString(R.string.standard_round);
            productMode = "simple";
        }

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Parses the typed quantity on each edit. A zero is replaced by 1 through
            // setupAmountInput, whose setText re-enters this listener with "1". Empty text leaves
            // the field empty but prices one unit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    amount = Integer.valueOf(s.toString());
                    if (Integer.valueOf(s.toString()) == 0) {
                        amount = 1;
                        setupAmountInput();
                    }
                } else {
                    amount = 1;
                }
                updatePrice();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Moves the cursor to the end whenever the field gains focus.
        amountEdit.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChange(v, hasFocus));

        if (isTeam) {
            unitNameText.setText(R.string.tx_team_name);
            // Falls back to the short team name when the full name is null.
            leagueNameText.setText(team.getTeam().getTeamName()
                    != null ? team.getTeam().getTeamName() : team.getTeam().getTeamShortName());
        } else {
            leagueNameText.setText(leagueInfo.getLeagueShortName());
        }
        productNameText.setText(productName);
        amountAddButton.setOnClickListener(this);
        amountEdit.setOnClickListener(this);
        amountReduceButton.setOnClickListener(this);
        wxPayCheckbox.setOnClickListener(this);
        aliPayCheckbox.setOnClickListener(this);
        toBuyText.setOnClickListener(this);
        favorableLinear.setOnClickListener(this);
        favorableTwoLinear.setOnClickListener(this);

    }

    /**
     * Picks the product code and unit price from the league's format and the product mode. The
     * recharge product uses the detail price, and any format other than "3VS3" maps to the 5VS5
     * code. These prices are used as returned, without the division by 100 applied to team prices.
     * A null response leaves productPrice at 0, yet applySchedulePrices still runs and shows
     * ¥0.00.
     */
    private void onLeaguePriceLoaded(LeaguePrice leaguePrice) {
        if (leaguePrice != null) {
            if (productName.equals(getString(R.string.recharge_text))) {
                if (leagueInfo.getLeagueFormat().equals("3VS3"))
                    productCode = DETAIL_3VS3_PRODUCT;
                else productCode = DETAIL_5VS5_PRODUCT;
                productPrice = leaguePrice.getDetailPrice();
            } else {
                if (leagueInfo.getLeagueFormat().equals("3VS3"))
                    productCode = SIMPLE_3VS3_PRODUCT;
                else
                    productCode = SIMPLE_5VS5_PRODUCT;
                productPrice = leaguePrice.getSimplePrice();
            }
        }
        applySchedulePrices();
    }

    /**
     * Parses the "leagueSchedulePrices" array from the response message with Gson and applies it.
     * A null response or any status other than 1 leaves all prices at 0 and the labels unchanged.
     */
    private void onTeamPricesLoaded(JsonParsingResponse response) {
        if (response != null) {
            if (response.getStatus() == 1) {
                Gson gson = new Gson();
                schedulePrices = gson.fromJson(response.getMessage().get("leagueSchedulePrices"), new TypeToken<List<LeagueSchedulePrice>>() {
                }.getType());
                applySchedulePrices();
            }
        }
    }

    private void moveCursorToEnd() {
        //移动光标到末尾
        amountEdit.setSelection(amountEdit.length());
    }

    /**
     * The selection move is posted, so it runs on a later turn of the UI thread rather than inside
     * the focus callback.
     */
    private void onAmountFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            amountEdit.post(this::moveCursorToEnd);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Dismisses the dialog and stores the team, then builds the views before requesting team
     * prices, since that request needs productMode from initViews.
     */
    private void onTeamLoaded(CustomProgressDialog progressDialog, TeamBase team) {
        progressDialog.dismiss();
        this.team = team;
        initViews();
        loadTeamPrices();
    }

    /**
     * A failed load shows the error and closes the screen.
     */
    private void onTeamLoadError(CustomProgressDialog progressDialog, Throwable error) {
        progressDialog.dismiss();
        ErrorUtil.toast(error);
        finish();
    }

    /**
     * Follows the same order as onTeamLoaded, for a league.
     */
    private void onLeagueLoaded(CustomProgressDialog progressDialog, LeagueInfo leagueInfo) {
        progressDialog.dismiss();
        this.leagueInfo = leagueInfo;
        initViews();
        loadLeaguePrices();
    }

    private void onLeagueLoadError(CustomProgressDialog progressDialog, Throwable error) {
        progressDialog.dismiss();
        ErrorUtil.toast(error);
        finish();
    }

    /**
     * Writes amount back into the field and recomputes the same totals as updatePrice. Setting the
     * text also fires the TextWatcher, so updatePrice runs as well. The focus listener installed
     * here repeats the cursor-to-end behaviour of onAmountFocusChange.
     */
    private void setupAmountInput() {
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            //移动光标到末尾
                            amountEdit.setSelection(amountEdit.length());
                        }
                    });
                }
            }
        });
        amountEdit.setText(amount + "");
        if (isTeam) {
            if (amount >= 50) {
                totalPriceText.setText("¥" + favorableFifthPrice * amount + ".00");
                favorablePriceText.setText("");
                favorableTwoPriceText.setText("- ¥" + (productPrice - favorableFifthPrice) * amount + ".00");
                totalFee = String.valueOf(favorableFifthPrice * amount * 100);
            } else if (amount >= 10 && amount < 50) {
                totalPriceText.setText("¥" + favorablePrice * amount + ".00");
                favorableTwoPriceText.setText("");
                favorablePriceText.setText("- ¥" + (productPrice - favorablePrice) * amount + ".00");
                totalFee = String.valueOf(favorablePrice * amount * 100);
            } else {
                favorableTwoPriceText.setText("");
                totalPriceText.setText("¥" + productPrice * amount + ".00");
                favorablePriceText.setText("");
                totalFee = String.valueOf(productPrice * amount * 100);
            }
        } else {
            if (productMode.equals("detail")) {
                totalPriceText.setText("¥" + productPrice * amount + ".00");
                totalFee = String.valueOf(productPrice * amount * 100);
            } else {
                totalPriceText.setText("¥" + productPrice * amount + ".00");
                totalFee = String.valueOf(productPrice * amount * 100);
            }
        }
    }


    /**
     * On each finger-down, hides the soft keyboard when an EditText has focus and the touch falls
     * outside it, then dispatches normally. Other actions go straight to the window and, if no
     * view consumes them, to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Forces fontScale back to 1 on every call, so the system font size setting does not scale
     * this screen's text; the configuration is updated only when the scale differs.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Reports whether a touch lies outside the focused EditText by comparing the event position
     * against the view's window-relative bounds. The comparisons are strict, so a touch exactly on
     * an edge counts as outside. A null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * Handles every click registered in initViews. The two pay checkboxes act as a pair: clicking
     * one unchecks the other, and payType follows the last one clicked. The quantity controls
     * change amount and call setupAmountInput; the first tier row sets 10 in any mode, and the
     * second sets 50 only for teams.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_pay_checkbox:
                if (aliPayCheckbox.isChecked())
                    aliPayCheckbox.setChecked(false);
                payType = WX_PAY_TYPE;
                break;
            case R.id.ali_pay_checkbox:
                if (wxPayCheckbox.isChecked())
                    wxPayCheckbox.setChecked(false);
                payType = ALI_PAY_TYPE;
                break;
            // Hides the cursor while the buttons change the value; clicking the field shows it
            // again.
            case R.id.amount_reduce:
                amountEdit.setCursorVisible(false);
                if (amount > 1) amount--;
                setupAmountInput();
                break;
            case R.id.amount_add:
                amountEdit.setCursorVisible(false);
                amount++;
                setupAmountInput();
                break;
            case R.id.favorable_linear:
                amount = 10;
                setupAmountInput();
                break;
            case R.id.favorable_two_linear:
                if (isTeam) {
                    amount = 50;
                    setupAmountInput();
                }
                break;
            case R.id.amount_text:
                amountEdit.setCursorVisible(true);
                break;
        }
    }

    /**
     * Resets a non-default font scale through getResources before the base class handles the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the intent extras, then loads the team when isTeam is set and the league otherwise; a
     * non-positive id shows a toast and calls finish. The load callbacks drive the rest of setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.text_confirm_order);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        leagueId = getIntent().getLongExtra("LeagueId", 0);
        String teamIdStr = getIntent().getStringExtra("teamId");
        // teamId arrives as a string and is parsed, while the league id arrives as a long that
        // defaults to 0.
        if (teamIdStr != null) teamId = Long.valueOf(teamIdStr);
        isTeam = getIntent().getBooleanExtra("isTeam", false);
        productName = getIntent().getStringExtra("product");

        CustomProgressDialog progressDialog = CustomProgressDialog.createDialog(this, false);

        if (isTeam) {
            if (teamId == 0 || teamId < 0) {
                Toaster.show(R.string.check_teamID);
                finish();
            }
            progressDialog.show();
            TeamService.getInstance()
                    .getTeamInfo(teamId)
                    .subscribe(
                            it -> onTeamLoaded(progressDialog, it),
                            it -> onTeamLoadError(progressDialog, it)
                    );
        } else {
            if (leagueId == 0 || leagueId < 0) {
                Toaster.show(R.string.check_leaguID);
                finish();
            }
            LeagueService.getInstance()
                    .leagueInfo(leagueId)
                    .subscribe(
                            it -> onLeagueLoaded(progressDialog, it),
                            it -> onLeagueLoadError(progressDialog, it)
                    );
        }

    }


    /**
     * Home closes the screen, and every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Returns true without inflating anything, so no menu items are added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Ends Umeng page tracking for the order page and pauses JPush, paired with the calls in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单");
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单");
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }


}
