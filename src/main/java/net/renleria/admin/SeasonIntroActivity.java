/*
 * Loads one league and its current season from the server, shows their editable details and sends
 * back only the fields the user changed. onCreate reads the league id, and loadLeagueInfo fetches
 * a JSON array whose first three elements become league, season and a flag. bindLeagueViews and
 * fillLeagueViews then fill the views and attach listeners. Text watchers, the date picker
 * callback and onActivityResult set per-field change flags, and saveCurrent reads those flags to
 * send a league update, a season update, both zipped together, or nothing. Logo and background
 * images take their own path: a cropped file reaches cropHandler, is uploaded, and the returned
 * URL is sent in a separate league update at once, without the save button. The static
 * LeagueAdminUtil context and listener are reassigned at several points and released in onDestroy.
 */
package net.renleria.admin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Calendar;

import net.renleria.AppCompatBaseActivity;
import net.renleria.ChooseSchoolActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.chosecity.ChoseCityActivity;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.manager.ChoosePhotoInfoManager;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.network.Obs;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.PicUploadService;
import net.renleria.pojo.UploadLeague;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.NetTextView;
import net.renleria.view.bigpicture.PicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class SeasonIntroActivity extends AppCompatBaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the region chooser. onActivityResult tests it only after the fixed request
     * codes have not matched.
     */
    private int  districtRequestCode = 6312;
    //region 数据绑定view
    /**
     * 联赛头像
     */
    @BindView(R.id.tx_league_logo_value)
    CircleImageView leagueLogo;
    /**
     * 联赛名称
     */
    @BindView(R.id.tx_league_name_value)
    EditText txLeagueNameValue;
    /**
     * 联赛背景
     */
    @BindView(R.id.league_background)
    ImageView leagueBackground;
    /**
     * 简介
     */
    @BindView(R.id.tx_league_introduction_value)
    TextView txLeagueIntroductionValue;
    /**
     * 时间
     */
    @BindView(R.id.tx_league_scheduletime_value)
    TextView txLeagueScheduletimeValue;
    /**
     * 地区布局
     */
    @BindView(R.id.ll_league_district)
    LinearLayout llLeagueDistrict;
    /**
     * 地区
     */
    @BindView(R.id.tx_league_district)
    TextView txLeagueDistrict;
    /**
     * 地区value
     */
    @BindView(R.id.tx_league_district_value)
    TextView txLeagueDistrictValue;
    /**
     * 联赛人数
     */
    private TextView formatValue;
    /**
     * 个性链接value
     */
    private TextView personalUrlValue;
    /**
     * Divider shown together with the school row, and only for campus-type leagues, which is type
     * index 0.
     */
    @BindView(R.id.school_line)
    TextView schoolLine;
    /**
     * 学校value
     */
    @BindView(R.id.tx_league_school_value)
    TextView schoolValue;
    /**
     * 联赛主办方
     */
    @BindView(R.id.tx_league_unit_value)
    EditText txLeagueUnitValue;

    @BindView(R.id.save_btn)
    Button saveBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_league_logo)
    LinearLayout leagueLoaoLinear;
    @BindView(R.id.ll_league_school)
    LinearLayout leagueSchool;
    @BindView(R.id.ll_league_background)
    LinearLayout llLeagueBackground;
    @BindView(R.id.ll_league_scheduletime)
    LinearLayout llLeagueScheduletime;
    @BindView(R.id.ll_league_introduction)
    LinearLayout llLeagueIntroduction;

    /**
     * Main content container. It is hidden when loading fails and in onResume when there is no
     * network.
     */
    private LinearLayout createLayout;
    /**
     * Retry view shown after a failed load. Clicking it hides the view and calls loadLeagueInfo
     * again.
     */
    private NetTextView seasonFailView;
    /**
     * league info接口返回值
     */
    private League league;
    private Season  season;//赛季信息接口返回值
    private Boolean extraFlag;

    /**
     * The two arrays are paired by index: leagueTypes holds display labels and leagueTypeNames
     * holds the values compared with league.getLeagueType(). Both are rebuilt on every bind.
     */
    private String[] leagueTypes, leagueTypeNames;
    /**
     * Display strings for the team format. Index 1 is used only when the server format is exactly
     * "3VS3".
     */
    private String[] leagueFormats;

    /**
     * 标题栏
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * loadingDialog
     */
    private CustomProgressDialog loadingDialog;
    /**
     * Shown from the start of saveCurrent until one of the result handlers dismisses it.
     */
    private CustomProgressDialog savingDialog;

    /**
     * request code
     */
    public static final int REQUEST_LEAGUE_NAME = 77;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_SCHOOL = 78;
    public static final int REQUEST_LEAGUE_UNIT = 79;
    private final int REQUEST_INTRODUCTION = 79;

    /**
     * 传进来的联赛ID
     */
    private Long leagueId = 0L;
    private static final String LEAGUE_ID = "leagueId";
    /**
     * Both default to 0, so an unmatched format shows "5v5" and an unmatched type shows the first
     * label and the school row.
     */
    private int formatIndex = 0, typeIndex = 0;

    /**
     * Set as soon as the user opens an image chooser. fillLeagueViews then skips reloading the
     * server images, so a later bind does not cover a freshly cropped local bitmap.
     */
    private boolean logoChosen = false;
    /**
     * Latest edited text for name and sponsor. Each is uploaded only while nameChanged or
     * sponsorChanged is true.
     */
    String leagueName ;
    String sponsorName ;
    //区
    private String districtId = "";
    //市
    private String cityId = "";
    //省
    private String provinceId = "";
    private String districtName = "";
    private String cityName = "";
    private String provinceName = "";
    //赛程时间
    String scheduleStartTime ;
    /**
     * Both schedule strings have the form "yyyy-MM-dd 00:00:00" and are built in onDateSet.
     */
    String scheduleEndTime;


    /**
     * Change flags. saveCurrent sends only the fields whose flag is true, and leagueNeedsUpdate is
     * recomputed on every save.
     */
    private boolean districtChanged = false;
    private boolean nameChanged = false;
    private boolean sponsorChanged = false;
    private boolean scheduleChanged = false;
    private boolean schoolChanged = false;
    private boolean choosingDistrict = false;
    private boolean leagueNeedsUpdate = true;


    //end region



    public static void startLeagueEditBasicInfo(Context from, long leagueId) {
        // Only the league id travels in the intent. Everything else is fetched after onCreate.
        Intent intent = new Intent(from, SeasonIntroActivity.class);
        intent.putExtra(LEAGUE_ID, leagueId);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.season_intro);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.renleria_common_edit_info_text));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        saveBtn.setVisibility(View.VISIBLE);
        // The back arrow closes the screen without saving pending edits.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        leagueId = getIntent().getLongExtra(LEAGUE_ID, 0);

        createLayout = (LinearLayout) findViewById(R.id.league_create);
        seasonFailView = (NetTextView) findViewById(R.id.season_fail);
        seasonFailView.setOnClickListener(this::onRetryClick);
        // Loading starts at once. The views are filled only after the response arrives.
        loadLeagueInfo();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        // Hides the error view before retrying, so it reappears only if the new request fails as
        // well.
        seasonFailView.setVisibility(View.GONE);
        loadLeagueInfo();
    }

    private void bindLeagueViews() {


        // The loading dialog is dismissed on every result path, including a response that produced
        // no league.
        if (loadingDialog != null) loadingDialog.dismiss();

        // league stays null when the response status is not 1, and the screen then closes instead
        // of showing empty fields.
        if (league == null) {
            finish();
            return;
        }

        createLayout.setVisibility(View.VISIBLE);
        seasonFailView.setVisibility(View.GONE);


        leagueTypes = new String[5];
        leagueTypes[0] = getString(R.string.league_type_campus);
        leagueTypes[1] = getString(R.string.league_type_company);
        leagueTypes[2] = getString(R.string.league_type_folk);
        leagueTypes[3] = getString(R.string.league_type_official);
        leagueTypes[4] = getString(R.string.league_type_organization);
        leagueTypeNames = new String[5];
        leagueTypeNames[0] = getString(R.string.league_type_campus_string);
        leagueTypeNames[1] = getString(R.string.league_type_company_string);
        leagueTypeNames[2] = getString(R.string.league_type_folk_string);
        leagueTypeNames[3] = getString(R.string.league_type_official_string);
        leagueTypeNames[4] = getString(R.string.league_type_organization_string);
        leagueFormats = new String[2];
        leagueFormats[0] = "5v5";
        leagueFormats[1] = "3v3";

        // Only this exact string selects index 1. Any other value, including null, keeps index 0
        // ("5v5").
        if ("3VS3".equals(league.getLeagueFormat())) {
            formatIndex = 1;
        }

        // Linear search for the server type among leagueTypeNames. With no match, typeIndex keeps
        // its earlier value, which is 0 on the first bind.
        for (int i = 0; i < leagueTypeNames.length; i++) {
            if (leagueTypeNames[i].equals(league.getLeagueType())) {
                typeIndex = i;
                break;
            }
        }
        // Index 0 is the campus type. Only it shows the school row, whose text comes from the
        // league unit.
        if (typeIndex == 0) {
            leagueSchool.setVisibility(View.VISIBLE);
            schoolLine.setVisibility(View.VISIBLE);
            if (league.getUnit() != null)
            schoolValue.setText(league.getUnit());
        }

        // Runs only after the format and type arrays and indexes are ready, because
        // fillLeagueViews indexes into them.
        fillLeagueViews();

    }

    /**
     * This compares the edited text with the value loaded from the server. It flags the field and
     * shows the save button while the two differ. Typing the original text back clears the
     * flag, so the stale leagueName or sponsorName is not uploaded.
     */
    private void updateChangedField(String text, Boolean isLeagueName) {
        // isLeagueName is a boxed Boolean and is unboxed here. The watchers always pass a literal
        // true or false.
        if (isLeagueName) {
            if (league.getLeagueShortName() != null) {
                if (!league.getLeagueShortName().equals(text)) {
                    saveBtn.setVisibility(View.VISIBLE);
                    nameChanged = true;
                    leagueName = text;
                } else {
                    // The save button is hidden only when no other field is still flagged. For
                    // example, an edited district keeps it visible after the name is restored.
                    if (!districtChanged && !sponsorChanged && !scheduleChanged && !schoolChanged) {
                        saveBtn.setVisibility(View.GONE);
                    }
                    nameChanged = false;
                }
            } else {
                // With no stored short name, any text counts as a change, even an empty one.
                leagueName = text;
                saveBtn.setVisibility(View.VISIBLE);
                nameChanged = true;
            }
        } else {
            // With no season or no stored sponsor, every edit is treated as a change and the
            // sponsor is uploaded.
            if (season != null && season.getZhubanfang() != null) {
                if (!season.getZhubanfang().equals(text)) {
                    saveBtn.setVisibility(View.VISIBLE);
                    sponsorChanged = true;
                    sponsorName = text;
                } else {
                    if (!districtChanged && !nameChanged && !scheduleChanged && !schoolChanged) {
                        saveBtn.setVisibility(View.GONE);
                    }
                    sponsorChanged = false;
                }
            } else {
                saveBtn.setVisibility(View.VISIBLE);
                sponsorChanged = true;
                sponsorName = text;
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void fillLeagueViews() {
        if (league != null) {

            // Stores this activity and a listener in static LeagueAdminUtil fields. On success the
            // listener calls onResume directly, which repeats the analytics calls and the network
            // check.
            LeagueAdminUtil.context = currentActivity();
            LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener(){

                @Override
                public void onSuccess() {
                    onResume();
                }

                @Override
                public void onFail() {
                    ToastUtil.badNetWork(currentActivity());
                }
            };

            if (league.getIntroduction() != null) {
                txLeagueIntroductionValue.setText(league.getIntroduction());
            }

            //赛程时间
            String startTime = "";
            String endTime = "";

            // The schedule text is shown only when both times exist. If AppUtils.compareTime
            // returns true for the two years, the end date uses getMmDd and drops its year.
            // Otherwise both dates are formatted in full with ymdDianFormat.
            if (league.getScheduleStartTime() != null && league.getScheduleEndTime() != null) {
                String startYear = AppUtils.srtGetYear(league.getScheduleStartTime());
                String endYear = AppUtils.srtGetYear(league.getScheduleEndTime());
                if (AppUtils.compareTime(startYear, endYear)) {
                    startTime = AppUtils.ymdDianFormat(league.getScheduleStartTime());
                    endTime = AppUtils.getMmDd(league.getScheduleEndTime());
                    txLeagueScheduletimeValue.setText(startTime + "-" + endTime);
                } else {
                    startTime = AppUtils.ymdDianFormat(league.getScheduleStartTime());
                    endTime = AppUtils.ymdDianFormat(league.getScheduleEndTime());
                    txLeagueScheduletimeValue.setText(startTime + "-" + endTime);
                }
            }


            // Disk and memory caches are both skipped, so an image replaced under the same path is
            // fetched again. The emblem request puts "140_" before the stored emblem path.
            if (!logoChosen) {
                Glide.with(this)
                        .load("http://www.league-media.example/" + 140 + "_" + league.getEmblemUrl())
                        .error(R.drawable.league_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(leagueLogo);
                Glide.with(this)
                        .load("http://www.league-media.example/" + league.getBackImageUrl())
                        .error(R.drawable.league_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(leagueBackground);
            }

            // The text is set before the TextWatcher is attached further down, so filling the
            // field does not raise nameChanged.
            txLeagueNameValue.setText(league.getLeagueShortName());

            // Picks the region text from whichever parts exist. When province equals city, the
            // city and district are shown. Otherwise the province and city are shown and the
            // district is left out. With no province, the city and district are used, falling back
            // to an empty string.
            if (league.getProvince() != null) {
                if (league.getCity() != null) {
                    if (league.getProvince().equals(league.getCity())) {
                        txLeagueDistrictValue.setText(league.getCity() + " " + ((league.getDistrict() == null) ? "" : league.getDistrict()));
                    } else {
                        txLeagueDistrictValue.setText(league.getProvince() + " " + league.getCity());
                    }
                } else if (league.getDistrict() != null) {
                    txLeagueDistrictValue.setText(league.getProvince() + " " + league.getDistrict());
                } else {
                    txLeagueDistrictValue.setText(league.getProvince());
                }
            } else {
                if (league.getCity() != null) {
                    if (league.getDistrict() != null) {
                        txLeagueDistrictValue.setText(league.getCity() + " " + league.getDistrict());
                    } else {
                        txLeagueDistrictValue.setText(league.getCity());
                    }
                } else {
                    txLeagueDistrictValue.setText((league.getDistrict() == null) ? "" : league.getDistrict());
                }
            }

            // The region row opens the chooser. Its result is applied in the districtRequestCode
            // branch of onActivityResult.
            llLeagueDistrict.setOnClickListener(this::onDistrictClick);

            //个性链接
            personalUrlValue = (TextView) findViewById(R.id.tx_league_pu_value);
            personalUrlValue.setText(league.getPersonalUrl());

            //人数规模
            formatValue = (TextView) findViewById(R.id.tx_league_format_value);
            formatValue.setText(leagueFormats[formatIndex]);

            //联赛类型
            typeValue = (TextView) findViewById(R.id.tx_league_type_value);
            typeValue.setText(leagueTypes[typeIndex]);


            //主办方和主办方名称
            txLeagueUnitValue.setText("");

            // The same filter array is used for both the name and the sponsor field:
            // AppUtils.inputFilter plus a 50-character cap.
            InputFilter[] filter = {AppUtils.inputFilter, new InputFilter.LengthFilter(50)};
            txLeagueUnitValue.setFilters(filter);
            if (season != null && season.getZhubanfang() != null) {
                txLeagueUnitValue.setText(season.getZhubanfang());
            }
            txLeagueNameValue.setFilters(filter);
            // The cursor move is posted so it runs after the focus change finishes, leaving the
            // caret at the end of the existing text.
            txLeagueNameValue.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));
            txLeagueUnitValue.setOnFocusChangeListener((view, hasFocus) -> onUnitFocusChanged(view, hasFocus));
            txLeagueNameValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke re-evaluates the name flag against the stored short name.
                    if (s != null) updateChangedField(s.toString(),true);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            txLeagueUnitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) updateChangedField(s.toString(),false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // The school row opens the school chooser, and its result is handled under
            // REQUEST_SCHOOL.
            leagueSchool.setOnClickListener(this::onSchoolClick);


            // Type and format rows only show a "cannot edit" toast. Neither value is ever sent by
            // saveCurrent.
            findViewById(R.id.ll_league_type).setOnClickListener(this::onTypeClick);
            findViewById(R.id.ll_league_format).setOnClickListener(this::onFormatClick);

        }
    }

    private void onDistrictClick(View view) {
        // The flag is set before the chooser starts.
        choosingDistrict = true;
        Intent intent = new Intent();
        intent.putExtra("type", "p");
        intent.setClass(currentActivity(), ChoseCityActivity.class);
        startActivityForResult(intent, districtRequestCode);
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Posting defers the selection until the EditText has processed the focus change.
            txLeagueNameValue.post(this::moveNameCursorToEnd);
        }
    }

    private void moveNameCursorToEnd() {
        txLeagueNameValue.setSelection(txLeagueNameValue.length());
    }

    private void onUnitFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            txLeagueUnitValue.post(this::moveUnitCursorToEnd);
        }
    }

    private void moveUnitCursorToEnd() {
        txLeagueUnitValue.setSelection(txLeagueUnitValue.length());
    }


    /**
     * The "act" extra tells the chooser which screen launched it. The chosen school comes back as
     * the "school" extra.
     */
    private void onSchoolClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("act","seasonInfo");
        intent.setClass(currentActivity(), ChooseSchoolActivity.class);
        startActivityForResult(intent, REQUEST_SCHOOL);
    }

    private TextView typeValue;



    private void onTypeClick(View v) {
        ToastUtil.makeShortText(currentActivity(), getString(R.string.cnt_edit));
    }

    private void onFormatClick(View v) {
        ToastUtil.makeShortText(currentActivity(), getString(R.string.cnt_edit));
    }

    @OnClick(R.id.save_btn)
    void saveCurrent(){
        // Validation runs in a fixed order: empty name, empty sponsor, then a name containing a
        // space. Each check returns before the dialog is shown. The checks read the current field
        // text, not the change flags.
        if(txLeagueNameValue.getText().toString().trim().isEmpty()){
            ToastUtil.makeShortText(currentActivity(),"请输入联赛名称");
            return;
        }
        if(txLeagueUnitValue.getText().toString().trim().isEmpty()){
            ToastUtil.makeShortText(currentActivity(),"请输入主办方名称");
            return;
        }
        if(txLeagueNameValue.getText().toString().contains(" ")){
            ToastUtil.makeShortText(currentActivity(),"联赛名称不能有空格");
            return;
        }

        // The dialog appears only after validation passes. Every path below dismisses it.
        savingDialog = CustomProgressDialog.createDialog(currentActivity(), true);
        savingDialog.show();

        // Replaces the static LeagueAdminUtil listener with save-specific handling: on success it
        // posts the change event and closes, on failure it shows a toast.
        LeagueAdminUtil.context = currentActivity();
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
                dismissSavingDialog();
                finish();
            }

            @Override
            public void onFail() {
                dismissSavingDialog();
                ToastUtil.makeShortText(currentActivity(), "修改失败，请重试");
            }
        };

        UploadLeague uploadLeague = new UploadLeague();

        // Region ids are sent only after a region was chosen. The chooser supplies "0" for any
        // missing id, and an empty string also becomes 0.
        if(districtChanged){
            uploadLeague.setDistrictId(!TextUtils.isEmpty(districtId) ? Integer.parseInt(districtId) :0);
            uploadLeague.setCityId(!TextUtils.isEmpty(cityId) ? Integer.parseInt(cityId) :0);
            uploadLeague.setProvinceId(!TextUtils.isEmpty(provinceId) ? Integer.parseInt(provinceId) :0);
        }

        if(nameChanged) uploadLeague.setLeagueName(leagueName);
        if(scheduleChanged) {
            uploadLeague.setScheduleStartTime(scheduleStartTime);
            uploadLeague.setScheduleEndTime(scheduleEndTime);
        }
        // The school is sent through the unit field, using the text currently shown in the school
        // row.
        if(schoolChanged) uploadLeague.setUnit(schoolValue.getText().toString());
        // The league payload matters only when one of the league-level flags is set. Only then
        // does it get the league id, which is converted from the stored id through a string.
        if(!districtChanged && !nameChanged && !scheduleChanged&&!schoolChanged){
            leagueNeedsUpdate = false;
        }else {
            leagueNeedsUpdate = true;
            uploadLeague.setLeagueId(Integer.parseInt(league.getLeagueId()+""));
        }

        // The season payload is filled only for a sponsor change, using the loaded season id and
        // league id.
        Season uploadSeasson = new Season();
        if (sponsorChanged) {
            uploadSeasson.setSeasonId(season.getSeasonId());
            uploadSeasson.setLeagueId(league.getLeagueId());
            uploadSeasson.setZhubanfang(sponsorName);
        }

        // Both observables are built on every save. Which ones get subscribed below decides what
        // is actually sent.
        Observable<RESTResponse> obUpdateLeague = LeagueService.getInstance().updateLeagueInfo(uploadLeague);
        Observable<RESTResponse> obUpdateSeason = LeagueService.getInstance().updateSeasonInfo(uploadSeasson);

        // Four cases. League fields only: league update. League fields and sponsor: both requests
        // zipped into one Pair, which is emitted once both responses arrive, and an error from
        // either goes to onZipUpdateError. Sponsor only: season update. Nothing changed: close at
        // once without a request.
        if(!sponsorChanged && leagueNeedsUpdate){
            obUpdateLeague.subscribe(this::onLeagueUpdated, this::onLeagueUpdateError);
        }else if (sponsorChanged && leagueNeedsUpdate){
            Observable<Pair<RESTResponse, RESTResponse>> obLeagueAndSeason =
                    Observable.zip(obUpdateLeague, obUpdateSeason, Pair::create);

            Obs.uiWorker(obLeagueAndSeason).subscribe(this::onLeagueAndSeasonUpdated, this::onZipUpdateError);
        }else if(sponsorChanged && !leagueNeedsUpdate){
            obUpdateSeason.subscribe(this::onSeasonUpdated, this::onSeasonUpdateError);
        }else {
            dismissSavingDialog();
            finish();
        }
    }

    private void onLeagueUpdateError(Throwable throwable) {
        showSaveFailed();
    }

    private void onLeagueAndSeasonUpdated(Pair<RESTResponse, RESTResponse> zipResponse) {
        // Runs the league handler first, then the season handler. If the league state is not 1 but
        // the season state is 1, the first call shows the failure toast and the second still posts
        // the event and closes the screen.
        onLeagueUpdated(zipResponse.first);
        onSeasonUpdated(zipResponse.second);
    }

    private void onZipUpdateError(Throwable throwable) {
        showSaveFailed();

    }

    private void onSeasonUpdateError(Throwable throwable) {
        showSaveFailed();
    }

    /**
     * Shared failure path for every save request: close the dialog and keep the screen open so the
     * user can retry.
     */
    private void showSaveFailed() {
        dismissSavingDialog();
        ToastUtil.makeShortText(currentActivity(), "修改失败，请重试");
    }

    /**
     * Success means a non-null response with state 1. A null response is handled like a failure.
     */
    private void onSeasonUpdated(RESTResponse response) {
        if(response != null && response.getState() == 1){
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
            dismissSavingDialog();
            finish();
        }else {
            showSaveFailed();
        }
    }

    private void dismissSavingDialog() {
        if(savingDialog != null) savingDialog.dismiss();
    }

    /**
     * On state 1 the edited league object is written back through MatchBiz.leagueDao and the
     * change event is posted before the screen closes.
     */
    private void onLeagueUpdated(RESTResponse response){
        if(response != null && response.getState() == 1){
            // only an edited name replaces the stored one
            if (nameChanged) {
                league.setLeagueName(leagueName);
                league.setLeagueShortName(leagueName);
            }


            MatchBiz.leagueDao.update(league);
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
            dismissSavingDialog();
            finish();
            // The toast is shown after finish(), still using this activity as its context.
            ToastUtil.makeShortText(currentActivity(), "修改成功");
        }else {
            showSaveFailed();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK, except that a crop error still reaches the crop
        // handler. A cancelled chooser changes nothing.
        if (resultCode != RESULT_OK && resultCode != UCrop.RESULT_ERROR) return;
        if (requestCode == REQUEST_LEAGUE_NAME) {
            // Setting the text fires the name TextWatcher, so the change flag is updated the same
            // way as for typing.
            String leagueNameValue = data.getStringExtra("newValue");
            txLeagueNameValue.setText(leagueNameValue);
        } else if (requestCode == REQUEST_SCHOOL) {
            // The school flag is raised only when the returned name differs from the one shown.
            // Choosing the current school again changes nothing.
            String schoolString = data.getStringExtra("school");
            if(!schoolString.equals(schoolValue.getText().toString())){
                schoolChanged = true;
            }
            schoolValue.setText(schoolString);
        } else if (requestCode == REQUEST_INTRODUCTION) {
            // The change event is posted right away, because the introduction is never part of
            // saveCurrent.
            String introduction = data.getStringExtra("tips");
            txLeagueIntroductionValue.setText(introduction);
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
        } else if (requestCode == REQUEST_LEAGUE_UNIT) {
            String leagueUnitValue = data.getStringExtra("newValue");
            txLeagueUnitValue.setText(leagueUnitValue);
        } else if (requestCode == districtRequestCode) {
            // Checked again here because a crop-error result code also passes the filter at the
            // top of this method.
            if(resultCode!=RESULT_OK){
                return;
            }
            String address = data.getStringExtra("RESULT_LOCATION");
            if(address==null){
                return;
            }
            // Any id missing from the result is stored as "0".
            provinceId= data.getStringExtra("choseProvinceId")!=null?data.getStringExtra("choseProvinceId"):"0";
            cityId=data.getStringExtra("choseCityId")!=null?data.getStringExtra("choseCityId"):"0";
            districtId=data.getStringExtra("choseDistrictId")!=null?data.getStringExtra("choseDistrictId"):"0";
            // The flag is raised only when the returned address text differs from the text shown.
            // Picking the same region leaves districtChanged false.
            if(!address.equals(txLeagueDistrictValue.getText().toString())){
                districtChanged = true;
            }
            txLeagueDistrictValue.setText(address);
        } else {
            // Every other request code, including 55 and 59 from the image choosers, is handed to
            // CropUtils, which calls back into cropHandler.
            CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and resume analytics calls are paired with the page-end and pause calls
        // in onPause.
        MobclickAgent.onPageStart("赛会资料");
        MobclickAgent.onResume(this);

        // Hides the content while offline. Nothing in onResume shows it again once the network
        // returns.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            createLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赛会资料");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static LeagueAdminUtil reference to this activity before it is destroyed.
        LeagueAdminUtil.release(currentActivity());
        super.onDestroy();
    }



    /**
     * league info接口
     */
    private void loadLeagueInfo() {
        loadingDialog = CustomProgressDialog.createDialog(currentActivity(), true);
        // Touches outside the dialog do not close it during loading.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // The id is sent as its decimal string. A success goes to onLeagueInfoLoaded and any error
        // goes to onLoadFailed.
        LeagueService.getInstance().getLeagueInfo(leagueId + "").subscribe(this::onLeagueInfoLoaded,this::onLoadFailed);
    }

    private void onLeagueInfoLoaded(StatusResponse result) {
        // The message is expected to be a JSON array: element 0 is the league, 1 the season and 2
        // a Boolean.
        if (result != null && result.getStatus() == 1){
            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(result.getMessage().toString(), JsonArray.class);

            league = gson.fromJson(jsonArray.get(0), League.class);
            // Both schedule times are converted with AppUtils.changeEnglishTime before any view
            // uses them. setLeagueScheduleTime later reads fixed character positions from the
            // converted strings.
            if (league.getScheduleStartTime() != null && league.getScheduleEndTime() != null) {
                String startTime = AppUtils.changeEnglishTime(league.getScheduleStartTime());
                league.setScheduleStartTime(startTime);
                String endTime = AppUtils.changeEnglishTime(league.getScheduleEndTime());
                league.setScheduleEndTime(endTime);
            }
            season = gson.fromJson(jsonArray.get(1), Season.class);
            extraFlag = gson.fromJson(jsonArray.get(2), Boolean.class);
        }
        // Called on both status paths. If the status was not 1, league is still null and
        // bindLeagueViews closes the screen.
        bindLeagueViews();
    }

    private void onLoadFailed(Throwable throwable) {
        // Shows the retry view in place of the content. The user must tap it to reload.
        if (loadingDialog != null) loadingDialog.dismiss();
        createLayout.setVisibility(View.GONE);
        seasonFailView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_league_scheduletime)
    void setLeagueScheduleTime() {
        DatePickerDialog datePickerDialog;
        Calendar calendar = Calendar.getInstance();

        // Assumes the stored times start with "yyyy-MM-dd": characters 5–6 are the month and 8–9
        // the day. One is subtracted from each month because the picker uses zero-based months, as
        // Calendar does.
        if (league.getScheduleStartTime() != null && league.getScheduleEndTime() != null) {
            String startYear = AppUtils.srtGetYear(league.getScheduleStartTime());
            String endYear = AppUtils.srtGetYear(league.getScheduleEndTime());

            String startMonth = league.getScheduleStartTime().substring(5,7);
            String endMonth = league.getScheduleEndTime().substring(5,7);
            String startDay = league.getScheduleStartTime().substring(8,10);
            String endDay = league.getScheduleEndTime().substring(8,10);

            datePickerDialog = DatePickerDialog.newInstance(SeasonIntroActivity.this, Integer.parseInt(startYear),
                    Integer.parseInt(startMonth)-1,Integer.parseInt(startDay),Integer.parseInt(endYear),
                    Integer.parseInt(endMonth)-1,Integer.parseInt(endDay));

        }else {
            // With no saved schedule, the picker opens on today's date, using only the start-date
            // form of newInstance.
            datePickerDialog = DatePickerDialog.newInstance(SeasonIntroActivity.this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        // The chosen range comes back through onDateSet on this activity.
        datePickerDialog.setStartTitle("开始");
        datePickerDialog.setEndTitle("结束");
        datePickerDialog.setAccentColor(ContextCompat.getColor(currentActivity(), R.color.cl_renleria_orange));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }


    @OnClick(R.id.ll_league_introduction)
    void setLeagueIntroduction() {
        Intent intent = new Intent();
        intent.putExtra("title", "简介");
        intent.putExtra("hint", "请输入联赛简介");
        String introductionString = txLeagueIntroductionValue.getText().toString();
        // The text currently shown is preferred. The league's stored introduction is used only
        // when the field is empty.
        if (TextUtils.isEmpty(introductionString)) {

            if(league.getIntroduction() != null) intent.putExtra("content", league.getIntroduction());

        } else {
            intent.putExtra("content", introductionString);
        }
        // The whole League object is passed to the editor together with the text. Its result
        // returns under REQUEST_INTRODUCTION.
        intent.putExtra("league",league);
        intent.setClass(currentActivity(), LeagueIntroduction.class);
        startActivityForResult(intent, REQUEST_INTRODUCTION);
    }

    @OnClick(R.id.tx_league_logo_value)
    void seeLeagueLogo() {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("url", "http://www.league-media.example/" + league.getEmblemUrl());

        // The preview opens only when the emblem path is non-blank. The intent is built either way
        // but only started then.
        if(league.getEmblemUrl() != null && !league.getEmblemUrl().trim().isEmpty())
            startActivity(intent);
    }

    @OnClick(R.id.ll_league_logo)
    void setLeagueLogo() {
        // Request code 55 marks the logo and 59 the background. cropHandler branches on these same
        // values.
        ChoosePhotoInfoManager.getInstance().choicePhoto(this, 55, false);
        // Set when the chooser opens, even if the user later cancels.
        logoChosen = true;
    }

    @OnClick(R.id.ll_league_background)
    void setLeagueBackground() {
        ChoosePhotoInfoManager.getInstance().choicePhoto(this, 59, true);
        logoChosen = true;
    }

    /**
     * 日期
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        // compareDateTimes returns 1 only when the start is after the end. A same-day range (0)
        // and a forward range (2) both go to the default branch.
        int dateResult = compareDateTimes(year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd);
        switch (dateResult) {
            case 1:
                ToastUtil.makeShortText(currentActivity(), "开始时间不能大于结束时间");
                break;
            default:

                LeagueAdminUtil.context = currentActivity();
                LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener(){

                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onFail() {
                        ToastUtil.makeShortText(currentActivity(), "修改失败，请重试");
                    }
                };
                // Picker months are zero-based, so one is added, and values below 10 get a leading
                // zero. For example, monthOfYear 2 becomes "03" and dayOfMonth 7 becomes "07".
                int startTemp = monthOfYear + 1;
                String startMonth;
                if (startTemp < 10) {
                    startMonth = "0" + startTemp;
                } else {
                    startMonth = startTemp + "";
                }
                int endTemp = monthOfYearEnd + 1;
                String endMonth;
                if (endTemp < 10) {
                    endMonth = "0" + endTemp;
                } else {
                    endMonth = endTemp + "";
                }
                String startDay;
                if (dayOfMonth < 10) {
                    startDay = "0" + dayOfMonth;
                } else {
                    startDay = dayOfMonth + "";
                }
                String endDay;
                if (dayOfMonthEnd < 10) {
                    endDay = "0" + dayOfMonthEnd;
                } else {
                    endDay = dayOfMonthEnd + "";
                }

                // The old text is captured before being overwritten, so the comparison further
                // down can detect a real change.
                String timeString = txLeagueScheduletimeValue.getText().toString();
                // Same display rule as fillLeagueViews: when compareTime is true for the two
                // years, the end year is left out of the shown range.
                if (AppUtils.compareTime(year + "", yearEnd + "")) {
                    txLeagueScheduletimeValue.setText(year + "." + startMonth + "." + startDay + "-" + endMonth + "." + endDay);
                } else {
                    txLeagueScheduletimeValue.setText(year + "." + startMonth + "." + startDay + "-" + yearEnd + "." + endMonth + "." + endDay);
                }
                // Server format for the upload. The strings are updated on every pick, but sent
                // only when scheduleChanged is true.
                scheduleStartTime = year + "-" + startMonth + "-" + startDay + " 00:00:00";
                scheduleEndTime = yearEnd + "-" + endMonth + "-" + endDay + " 00:00:00";
                // Re-picking the range already shown leaves scheduleChanged unchanged, so the
                // schedule is not sent.
                if(!timeString.equals(txLeagueScheduletimeValue.getText().toString())){
                    scheduleChanged = true;
                }

                break;
        }
    }



    /**
     * 比较两个日期   两个时间点的比较
     *
     * @param y1 开始时间 年
     * @param m1 开始时间 月
     * @param d1 开始时间 天
     * @param y2 比较的时间 年
     * @param m2 比较的时间 月
     * @param d2 比较的时间 天
     */
    private int compareDateTimes(int y1, int m1, int d1, int y2, int m2, int d2) {

        // Compares year, then month, then day, and stops at the first difference. For example,
        // equal years with m1 = 5 and m2 = 4 return 1. Equal dates return 0, and an earlier first
        // date returns 2.
        if (y1 == y2) {
            if (m1 == m2) {
                if (d1 == d2) {
                    return 0;
                } else if (d1 > d2) {
                    return 1;
                }
                return 2;
            } else if (m1 > m2) {
                return 1;
            }
            return 2;
        } else if (y1 > y2) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Receives crop results routed from onActivityResult through CropUtils. It shows the cropped
     * bitmap locally and uploads the file.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropResult(int requestCode, String filePath, Uri resultUri, int cropAspectRatio) {
            // The cropped bitmap is decoded once and displayed before the upload finishes, so the
            // user sees the new image at once.
            Bitmap avatar = AppUtils.getBitmapFromUri(currentActivity(), resultUri);

            if (requestCode == 55) {
                // Clearing the Glide target first stops a pending network load from replacing the
                // local bitmap.
                Glide.clear(leagueLogo);
                leagueLogo.setImageBitmap(avatar);
                File file = new File(filePath);
                // On success the returned URL goes to saveUploadedImage, and on failure the
                // temporary file is deleted and a toast is shown.
                PicUploadService.getInstance().doUploadPhoto(PicUploadService.PhotoType.LEAGUE,file)
                        .subscribe(s -> onEmblemUploaded(file, s), e -> onEmblemUploadFailed(file, e));

            } else if (requestCode == 59) {
                Glide.clear(leagueBackground);
                leagueBackground.setImageBitmap(avatar);
                File file = new File(filePath);
                PicUploadService.getInstance().doUploadPhoto(PicUploadService.PhotoType.LEAGUE_BACK,file)
                        .subscribe(s -> onBackImageUploaded(file, s), e -> onBackImageUploadFailed(file, e));

            }
        }

        private void onEmblemUploaded(File file, String url) {
            // A null URL is ignored without a toast, and the local file is kept.
            if (url != null)
                saveUploadedImage(url, 1, file);//1-Emblem url,2-BackImage url
        }

        private void onEmblemUploadFailed(File file, Throwable throwable) {
            onUploadFailed(file);
        }

        private void onBackImageUploaded(File file, String url) {

            if (url != null)
                saveUploadedImage(url, 2, file);
        }

        private void onBackImageUploadFailed(File file, Throwable throwable) {
            onUploadFailed(file);
        }

        @Override
        public void handleCropError(Intent result) {
            // Shows the crop library's error message when one is available, and otherwise a toast
            // with empty text.
            final Throwable cropError = UCrop.getError(result);
            if (cropError != null) {
                Toast.makeText(currentActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(currentActivity(), "", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void onUploadFailed(File file) {
        // Deletes the cropped file and shows the failure toast. The LoadPortraitManager flag is
        // set here and also on success.
        deleteFile(file);
        ToastUtil.makeShortText(currentActivity(), R.string.title_alert_upload_fail);
        LoadPortraitManager.getInstance().isCancelled = true;
    }

    private void deleteFile(File f) {
        // A null file is skipped. The result of delete() is not checked.
        if (null != f) {
            f.delete();
        }
    }

    /**
     * Sends a league update carrying only the league id and one image URL: whichUrl 1 sets the
     * emblem, any other value the background. The image is saved on the server without the save
     * button and without touching the change flags.
     */
    private void saveUploadedImage(String url, int whichUrl, File file) {
        deleteFile(file);
        LoadPortraitManager.getInstance().isCancelled = true;
        UploadLeague uploadLeague = new UploadLeague();
        uploadLeague.setLeagueId(Integer.parseInt(league.getLeagueId() + ""));
        if (whichUrl == 1) {
            uploadLeague.setEmblemUrl(url);
        } else {
            uploadLeague.setBackImageUrl(url);
        }

        // A network error shows the upload-failure toast, while a response with a state other than
        // 1 shows nothing.
        LeagueService.getInstance().updateLeagueInfo(uploadLeague).subscribe(response -> onPictureUpdated(response),
                throwable -> ToastUtil.makeShortText(currentActivity(), R.string.title_alert_upload_fail));
    }

    private void onPictureUpdated(RESTResponse response) {
        // The change event is posted only for state 1.
        if (response != null && response.getState() == 1) {
            ToastUtil.pictureUploadSuccess(this);
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
        }
    }

    private Activity currentActivity() {
        // Gives lambdas and anonymous classes an explicit reference to the outer activity.
        return SeasonIntroActivity.this;
    }
}
