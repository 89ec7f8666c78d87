/*
 * Runs a three-page form that creates a league. Page one collects the logo, name, format,
 * location, dates and organisation. Page two collects poster images, label choices, the intro, the
 * sponsor and optional extra rows. Page three holds the protocol checkbox and the create button.
 * Next and previous clicks only swap which included layout is visible and restyle the progress bar
 * and step markers, so every entry stays in memory across pages. Pickers, child activities and an
 * EventBus LocationEvent write into shared fields. On create, the code validates, submitLeague
 * builds a CreateLeagueParam, LeagueService sends it as JSON and onCreateResponse handles the
 * reply.
 */
package net.renleria.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.admin.model.LabelTextEntry;
import net.renleria.admin.model.LeagueLabelEntry;
import net.renleria.admin.pop.FormatPop;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseSubjectActivity;
import net.renleria.assistant.activity.ProvinceActivity;
import net.renleria.assistant.adapter.GridViewImageAdapter;
import net.renleria.assistant.adapter.LabelTreeAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.LocationEvent;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.CompProtocolPop;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.framework.data.repository.DataResult;
import net.renleria.framework.data.repository.NetState;
import net.renleria.framework.utils.KLog;
import net.renleria.model.CreateLeagueEntry;
import net.renleria.model.CreateLeagueParam;
import net.renleria.model.CustomLabelsParam;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.pojo.ListAllSubjects;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.SpanUtils;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomGridView;
import net.renleria.view.CustomInfoPop;
import net.renleria.view.LeagueMoreInfoPop;
import net.renleria.view.UploadPop;
import net.renleria.view.matisse.Matisse;
import net.renleria.view.popup.CommonCenterPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * showDialog, dismissDialog, showLoadDialog and dismissLoadDialog are called here but not defined
 * in this class, so they are inherited from BaseActivity or its ancestors.
 */
public class LeagueCreateActivity extends BaseActivity {

    /**
     * Caps the poster grid. It is passed to GridViewImageAdapter and bounds the picker: with 4
     * images already uploaded, onImageItemClick opens the picker allowing 9 - 4 = 5 more.
     */
    public static final int maxImageCount = 9;

    /**
     * Request code for ChooseSubjectActivity. Its result branch in onActivityResult reads the
     * RecordsBeanId and RecordsBeanName extras and then runs checkSubjectCreateLeague.
     */
    public static int subjectRequestCode = 1002;

    /**
     * initData and initViews read these bound views directly, so binding must already be in place
     * when initData runs.
     */
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;

    /**
     * Set to 30 on page one, 75 on page two and 100 on page three by the next and previous clicks
     * in onViewClicked.
     */
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    /**
     * Turns orange when page two is entered and grey again when going back to page one.
     */
    @BindView(R.id.tv_node_match)
    public TextView tvNodeMatch;

    /**
     * Turns orange when page three is entered and grey again when going back to page two.
     */
    @BindView(R.id.tv_node_other)
    public TextView tvNodeOther;

    /**
     * Step-two circle; its background switches between shape_ff6221_circle and shape_e7f0fd_circle
     * together with tvNodeMatch.
     */
    @BindView(R.id.tv_count_node_two)
    public TextView tvCountNodeTwo;

    /**
     * Step-three circle, restyled the same way as tvCountNodeTwo but for page three.
     */
    @BindView(R.id.tv_count_node_three)
    public TextView tvCountNodeThree;

    //第一个页面
    @BindView(R.id.include_league_create)
    public RelativeLayout includeLeagueCreate;

    /**
     * Shows the default logo from initViews, then the local preview of the cropped logo set in
     * uploadLogoFromPath.
     */
    @BindView(R.id.iv_league_head)
    public CircleImageView ivLeagueHead;

    @BindView(R.id.rel_league_head)
    public RelativeLayout relLeagueHead;

    /**
     * Shows StringUtil.subStr of leagueName, while submitLeague sends the full leagueName field.
     * hasUnsavedInfo and validateBasicInfo compare this view's text against its placeholder
     * string.
     */
    @BindView(R.id.tv_league_name)
    public TextView tvLeagueName;

    @BindView(R.id.rel_league_name)
    public RelativeLayout relLeagueName;

    @BindView(R.id.rel_league_type)
    public RelativeLayout relLeagueType;

    @BindView(R.id.tv_league_type)
    public TextView tvLeagueType;

    @BindView(R.id.rel_league_location)
    public RelativeLayout relLeagueLocation;

    /**
     * Shows locationName after ProvinceActivity returns, or the event address after a
     * LocationEvent.
     */
    @BindView(R.id.tv_league_location)
    public TextView tvLeagueLocation;

    @BindView(R.id.rel_league_startDate)
    public RelativeLayout relLeagueStartDate;

    /**
     * Holds the picked start date as yyyy-MM-dd. submitLeague appends a time to this text instead
     * of reading startCalendar.
     */
    @BindView(R.id.tv_league_startDate)
    public TextView tvLeagueStartDate;

    @BindView(R.id.rel_league_endDate)
    public RelativeLayout relLeagueEndDate;

    @BindView(R.id.tv_league_endDate)
    public TextView tvLeagueEndDate;

    @BindView(R.id.rel_league_school)
    public RelativeLayout relLeagueSchool;

    @BindView(R.id.view_league_school_line)
    public View viewLeagueSchoolLine;

    /**
     * Enabled only in choose-from-list mode. When disabled, its click never reaches
     * onViewClicked's chooser branch.
     */
    @BindView(R.id.rel_league_organization)
    public RelativeLayout relLeagueOrganization;

    @BindView(R.id.ll_auth)
    public LinearLayout llAuth;

    @BindView(R.id.tv_league_school)
    public TextView tvLeagueSchool;

    @BindView(R.id.rel_league_format)
    public RelativeLayout relLeagueFormat;

    /**
     * submitLeague maps the text 5v5计分 to 5VS5 and any other text, including the layout's initial
     * text, to 3VS3.
     */
    @BindView(R.id.tv_league_format)
    public TextView tvLeagueFormat;

    @BindView(R.id.tv_league_next)
    public TextView tvLeagueNext;

    /**
     * Serves as both the display of a chosen organisation and the free-text input. Whether it is
     * editable is decided in initData or onSubjectsLoaded.
     */
    @BindView(R.id.et_subject_name)
    public EditText etSubjectName;

    /**
     * Visible only in choose-from-list mode, as a hint that the row opens a chooser.
     */
    @BindView(R.id.iv_subject_arrow)
    public ImageView ivSubjectArrow;

    //第二个页面
    @BindView(R.id.include_mathInfo)
    public RelativeLayout includeMathInfo;

    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;

    /**
     * Grid of uploaded poster URLs plus an add cell, backed by imageAdapter.
     */
    @BindView(R.id.mGridView)
    public CustomGridView mGridView;

    /**
     * Lists label groups from loadLabelTree. The create click requires at least one checked entry
     * in each group.
     */
    @BindView(R.id.mLabelRecyclerView)
    public RecyclerView mLabelRecyclerView;

    /**
     * Optional intro. Its length is mirrored into tvMatchInfoIntroCount by onAfterChange.
     */
    @BindView(R.id.et_matchInfo_intro)
    public EditText etMatchInfoIntro;

    @BindView(R.id.tv_matchInfo_introCount)
    public TextView tvMatchInfoIntroCount;

    @BindView(R.id.tv_matchInfo_add)
    public TextView tvMatchInfoAdd;

    /**
     * Container for the extra info rows inflated by addMoreInfoView. Duplicate checks and
     * validateMoreInfo read titles and contents back from its children.
     */
    @BindView(R.id.ll_more_info)
    public LinearLayout llMoreInfo;

    @BindView(R.id.tv_matchInfo_previous)
    public TextView tvMatchInfoPrevious;

    @BindView(R.id.tv_matchInfo_next)
    public TextView tvMatchInfoNext;

    /**
     * Required by validateBasicInfo even though it sits on page two.
     */
    @BindView(R.id.et_matchInfo_sponsorName)
    public EditText etMatchInfoSponsorName;

    //第三个页面
    @BindView(R.id.include_league_other)
    public RelativeLayout includeLeagueOther;

    @BindView(R.id.et_league_userName)
    public EditText etLeagueUserName;

    /**
     * Must be checked before create submits; showProtocolPopup checks it from code.
     */
    @BindView(R.id.mCheckBox)
    public CheckBox mCheckBox;

    /**
     * Rendered by SpanUtils in initViews with a clickable protocol span.
     */
    @BindView(R.id.tv_other_agreement)
    public TextView tvOtherAgreement;

    @BindView(R.id.tv_other_previous)
    public TextView tvOtherPrevious;

    @BindView(R.id.tv_other_create)
    public TextView tvOtherCreate;

    /**
     * Filled in initViews. FormatPop's position indexes it, so positions must stay within its two
     * entries.
     */
    private String[] formatOptions;
    /**
     * Request code for ProvinceActivity; its result carries province and city ids and names.
     */
    private int locationRequestCode = 1001;
    /**
     * Request code for LeagueNameActivity; its result returns leagueNameResult.
     */
    private int leagueNameRequestCode = 1003;

    /**
     * Compared in showDatePicker and onDatePicked; any type other than startDateType is treated as
     * the end date.
     */
    private int startDateType = 1;
    private int endDateType = 2;
    //是否选择开始时间
    private Calendar startCalendar = null;
    //是否选择结束时间
    private Calendar endCalendar = null;

    /* 区Id */
    private String districtId;
    /* 市id */
    private String cityId;
    /* 省id */
    private String provinceId;
    /* 区name */
    private String districtName;
    /* 市name */
    private String cityName;
    /* 省name */
    private String provinceName;

    //同步创建是否已经创建成功
    private boolean createSucceeded = false;
    //联赛名称
    private String leagueName;
    //联赛logo
    private String leagueLogoUrl;
    //地点名称
    private String locationName;
    /**
     * Set only by onLocationEvent. Either this or locationName is enough to pass the location
     * checks.
     */
    private String address;

    /**
     * Holds uploaded image URLs, not local paths. imageAdapter is built around this same list, so
     * adds appear once notifyDataSetChanged runs.
     */
    private List<String> imagePaths = new ArrayList<>();
    private GridViewImageAdapter imageAdapter;
    /**
     * The current batch of local paths from the picker. onImageUploaded compares the index with
     * its size minus one to detect the last image.
     */
    private List<String> pickedImagePaths = new ArrayList<>();
    /**
     * Created once in initViews and reused for every batch, so only its counter text changes
     * between uploads.
     */
    private UploadPop uploadPop;
    /**
     * Wraps uploadPop while a batch runs. Every failure path and the last success dismiss it.
     */
    private BasePopupView uploadPopupView;

    //承办方
    private String contractorName;
    //协办方
    private String organizerName;
    //执行单位
    private String executableUnitName;
    //官方运营商
    private String officialOperatorName;
    //赞助商
    private String patronName;
    /**
     * The five fixed extra-info titles, shown by LeagueMoreInfoPop. Their indexes decide which
     * field validateMoreInfo fills, and isCustomTitle excludes them.
     */
    private String[] moreInfoTitles = new String[]{"承办方", "协办方", "执行单位", "官方运营商", "赞助商"};
    /**
     * Rebuilt from the extra rows on every create press by validateMoreInfo.
     */
    private List<CustomLabelsParam> customLabels = new ArrayList<>();

    //创建联赛时传的Id
    private String subjectId;
    //携带进来的机构名称
    private String intentSubjectName;
    //选择的机构Id
    private String chosenSubjectId;
    //选择的机构名称
    private String chosenSubjectName;


    /**
     * Created in initViews and filled by onLabelTreeLoaded. The create check and submitLeague both
     * read its selections.
     */
    private LabelTreeAdapter labelAdapter;

    /**
     * Starts without subjectId or subjectName extras, so initData takes the loadSubjects path. It
     * uses startActivity, so the RESULT_OK that finish sets does not reach this caller.
     */
    public static void startLeagueCreateActivity(Activity activity) {
        Intent intent = new Intent(activity, LeagueCreateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_create;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // White status bar with dark icons to match the white title bar.
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);

        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initData from failing; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A caller that passes subjectId fixes the organisation. submitLeague then sends that id
        // unless another one was chosen.
        subjectId = getIntent().getStringExtra("subjectId");
        intentSubjectName = getIntent().getStringExtra("subjectName");

        // The title bar's back arrow goes through handleBack, which asks for confirmation when
        // page one has entries.
        commonTitleView.setLeftImageViewClickListener(v -> handleBack());
        etSubjectName.setFilters(AppUtils.nameInputFilters);
        initViews();
        // With a fixed subject, the name is shown read-only, the arrow is hidden and the row is
        // disabled so the chooser cannot open. Otherwise loadSubjects decides between free text
        // and choosing from a list.
        if (!TextUtils.isEmpty(subjectId)) {
            etSubjectName.setText(intentSubjectName);
            etSubjectName.setEnabled(false);
            ivSubjectArrow.setVisibility(View.GONE);
            relLeagueOrganization.setEnabled(false);
        } else {
            loadSubjects();
        }
    }

    @Override
    public void finish() {
        // Every finish call passes through here, so RESULT_OK is set only after createSucceeded
        // becomes true, whether through onCreateResponse or the dialog for code 626.
        if (createSucceeded) setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent skips every branch, leaving all fields as they
        // were.
        if (resultCode == RESULT_OK && data != null) {
            // Poster batch: the Matisse path list replaces pickedImagePaths, a popup that back and
            // outside taps cannot dismiss is shown at 1/n, and compressImageAt(0) starts the chain
            // compress, upload, next index.
            if (requestCode == 223) {
                pickedImagePaths.clear();
                pickedImagePaths = Matisse.obtainPathResult(data);
                if (uploadPop != null) {
                    // For example, picking 3 images shows 上传中(1/3) before the first compression
                    // starts.
                    uploadPop.setCount("上传中(1/" + pickedImagePaths.size() + ")");
                    uploadPopupView = new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(uploadPop);
                    uploadPopupView.show();
                }
                compressImageAt(0, pickedImagePaths);
            } else if (requestCode == locationRequestCode) {
                // These five fields are written before the empty check, so an empty location still
                // overwrites the province and city values. District fields are left untouched
                // because this result carries none.
                locationName = data.getStringExtra("RESULT_LOCATION");
                provinceName = data.getStringExtra("RESULT_LOCATION_PROVINCE");
                cityName = data.getStringExtra("RESULT_LOCATION_CITY");
                provinceId = data.getStringExtra("RESULT_LOCATION_PROVINCE_ID");
                cityId = data.getStringExtra("RESULT_LOCATION_CITY_ID");
                if (TextUtils.isEmpty(locationName)) {
                    return;
                }
                tvLeagueLocation.setText(locationName);
                tvLeagueLocation.setTextColor(AppUtils.getColor(R.color.text_black));
            } else if (requestCode == leagueNameRequestCode) {
                // The full name is kept for submission and for reopening LeagueNameActivity; only
                // the view gets the shortened text.
                leagueName = data.getStringExtra("leagueNameResult");
                tvLeagueName.setText(StringUtil.subStr(leagueName));
                tvLeagueName.setTextColor(AppUtils.getColor(R.color.text_black));
            } else if (requestCode == subjectRequestCode) {
                // The chosen id and name are stored first, but the view shows the name only when
                // onSubjectCheckResponse gets code 200.
                chosenSubjectId = data.getStringExtra("RecordsBeanId");
                chosenSubjectName = data.getStringExtra("RecordsBeanName");
                checkSubjectCreateLeague();
            } else if (requestCode == UploadImageManagerHelper.mediaRequestCode) {
                // Acts only when the shared uploadEvent is leagueLogo, as set by the head-row
                // click. The first picked uri is cropped to 500 by 500 at a 1:1 aspect ratio.
                if (UploadImageManagerHelper.uploadEvent.equals("leagueLogo")) {
                    List<Uri> result = Matisse.obtainResult(data);
                    UploadImageManagerHelper.getInstance().startUCropActivity(this, result.get(0), 500, 500, 1.0F, 1.0F);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The crop output is only tested for null. The file compressed is the helper's
                // currentImagePath, not the uri UCrop returned.
                if (UCrop.getOutput(data) != null) {
                    if (UploadImageManagerHelper.uploadEvent.equals("leagueLogo")) {
                        compressLogo(UploadImageManagerHelper.currentImagePath);
                    }
                }
            }
        }
    }

    /* 字数监听 */
    @OnTextChanged(value = R.id.et_matchInfo_intro, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChange(Editable s) {
        // Counts characters of the intro after each edit; a null Editable shows 0.
        tvMatchInfoIntroCount.setText(s != null ? String.valueOf(s.length()) : "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the destroyed activity no longer receives
        // LocationEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 选择地点之后，返回的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // Ignores a null event so the fields keep their earlier values.
        if (event == null) {
            return;
        }
        // Unlike the ProvinceActivity result, this event also carries the district and an address.
        // The address alone satisfies the location checks.
        provinceId = String.valueOf(event.getpId());
        cityId = String.valueOf(event.getcId());
        districtId = String.valueOf(event.getdId());
        provinceName = event.getpName();
        cityName = event.getcName();
        districtName = event.getdName();
        address = event.getAddress();
        // The view shows the event's address, not locationName.
        tvLeagueLocation.setText(event.getAddress());
        tvLeagueLocation.setTextColor(AppUtils.getColor(R.color.text_black));
    }

    //GaDataRecord
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view started in onResume under the same page name, then pauses the
        // session.
        MobclickAgent.onPageEnd("创建联赛");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPause so the start and end calls pair up.
        MobclickAgent.onPageStart("创建联赛");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.rel_league_head, R.id.rel_league_name, R.id.rel_league_format, R.id.rel_league_location, R.id.rel_league_startDate, R.id.rel_league_endDate, R.id.rel_league_organization,
            R.id.rel_league_type, R.id.rel_league_school,
            R.id.tv_league_next, R.id.tv_matchInfo_previous, R.id.tv_matchInfo_next, R.id.tv_matchInfo_add, R.id.tv_other_create, R.id.tv_other_previous})
    public void onViewClicked(View view) {
        // A single 500 ms guard covers every view bound to this handler, so a second tap on any of
        // them within that time is ignored.
        if (AppUtils.isFastDoubleClick(500))return;
        switch (view.getId()) {
            case R.id.rel_league_head:
                // The leagueLogo event tag is checked again in onActivityResult, both for the
                // media result and for the crop result, and in onLogoUploaded.
                UploadImageManagerHelper.getInstance().setUploadArgument(1, 0, "leagueLogo");
                UploadImageManagerHelper.getInstance().openMatisse(this);
                break;
            case R.id.rel_league_name:
                // Passes the current full name, or an empty string, so LeagueNameActivity can
                // prefill it.
                LeagueNameActivity.start(this, TextUtils.isEmpty(leagueName) ? "" : leagueName, leagueNameRequestCode);
                break;
            case R.id.rel_league_format:
                showFormatPopup();
                break;
            case R.id.rel_league_location:
                // Its result is read in the locationRequestCode branch of onActivityResult.
                Intent intent = new Intent(LeagueCreateActivity.this, ProvinceActivity.class);
                startActivityForResult(intent, locationRequestCode);
                break;
            case R.id.rel_league_startDate:
                showDatePicker(startDateType);
                break;
            case R.id.rel_league_endDate:
                showDatePicker(endDateType);
                break;
            case R.id.rel_league_organization:
                ChooseSubjectActivity.startChooseSubjectActivity(this, subjectRequestCode);
                break;
            // Page one to page two without validation; all checks wait for the create button. The
            // two-argument animated setProgress exists only from API level N, hence the version
            // branch.
            case R.id.tv_league_next:
                includeLeagueCreate.setVisibility(View.GONE);
                includeMathInfo.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress(75, true);
                } else {
                    mProgressBar.setProgress(75);
                }
                tvCountNodeTwo.setBackground(AppUtils.getDrawable(R.drawable.shape_ff6221_circle));
                tvCountNodeTwo.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tvNodeMatch.setTextColor(AppUtils.getColor(R.color.color_FF6221));
                break;
            // Back to page one; step two's circle and label return to the grey styles.
            case R.id.tv_matchInfo_previous:
                includeMathInfo.setVisibility(View.GONE);
                includeLeagueCreate.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress(30, true);
                } else {
                    mProgressBar.setProgress(30);
                }
                tvCountNodeTwo.setBackground(AppUtils.getDrawable(R.drawable.shape_e7f0fd_circle));
                tvCountNodeTwo.setTextColor(AppUtils.getColor(R.color.color_8E939E));
                tvNodeMatch.setTextColor(AppUtils.getColor(R.color.color_8E939E));
                break;
            // Page two to page three; only step three is restyled because step two is already
            // orange.
            case R.id.tv_matchInfo_next:
                includeMathInfo.setVisibility(View.GONE);
                includeLeagueOther.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress(100, true);
                } else {
                    mProgressBar.setProgress(100);
                }
                tvCountNodeThree.setBackground(AppUtils.getDrawable(R.drawable.shape_ff6221_circle));
                tvCountNodeThree.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tvNodeOther.setTextColor(AppUtils.getColor(R.color.color_FF6221));
                break;
            // Page three back to page two. It greys step three and reapplies step two's orange
            // styles, which were already set.
            case R.id.tv_other_previous:
                includeLeagueOther.setVisibility(View.GONE);
                includeMathInfo.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress(75, true);
                } else {
                    mProgressBar.setProgress(75);
                }
                tvCountNodeTwo.setBackground(AppUtils.getDrawable(R.drawable.shape_ff6221_circle));
                tvCountNodeTwo.setTextColor(AppUtils.getColor(R.color.colorWhite));
                tvNodeMatch.setTextColor(AppUtils.getColor(R.color.color_FF6221));
                tvCountNodeThree.setBackground(AppUtils.getDrawable(R.drawable.shape_e7f0fd_circle));
                tvCountNodeThree.setTextColor(AppUtils.getColor(R.color.color_8E939E));
                tvNodeOther.setTextColor(AppUtils.getColor(R.color.color_8E939E));
                break;
            case R.id.tv_matchInfo_add:
                showMoreInfoPopup();
                break;
            // Checks run in order: basic fields, extra rows, label groups, then the protocol
            // checkbox. The first failure shows a toast or popup and stops.
            case R.id.tv_other_create:
                if (!validateBasicInfo()) return;
                if (!validateMoreInfo()) return;
                // emptyList collects the unchecked entries of one group. Matching the group size
                // means none is checked: a group of 4 with 0 checked gives 4 == 4 and blocks
                // creation. A group with no entries also matches, 0 == 0.
                for (LeagueLabelEntry entry : labelAdapter.getData()) {
                    List<LabelTextEntry> emptyList = new ArrayList<>();
                    for (LabelTextEntry entry1 : entry.getData()) {
                        if (!entry1.isCheck()) {
                            emptyList.add(entry1);
                        }
                    }
                    if (emptyList.size() == entry.getData().size()) {
                        Toaster.show("每项至少选择一个");
                        return;
                    }
                }

                // The protocol popup only ticks the checkbox, so the user must press create again
                // to submit.
                if (!mCheckBox.isChecked()) {
                    showProtocolPopup();
                } else {
                    // The dialog shown here is closed by dismissDialog in onCreateResponse or
                    // onCreateError.
                    showDialog();
                    submitLeague();
                }
                break;
        }
    }


    /**
     * True only when content differs from all five fixed titles. content must be non-null because
     * equals is called on it.
     */
    private boolean isCustomTitle(String content) {
        return !content.equals(moreInfoTitles[0]) && !content.equals(moreInfoTitles[1]) && !content.equals(moreInfoTitles[2]) && !content.equals(moreInfoTitles[3])
                && !content.equals(moreInfoTitles[4]);
    }

    /**
     * Counts only the name placeholder, the two location fields and the two date placeholders.
     * Images, intro, sponsor, organisation and extra rows do not make back ask for confirmation.
     */
    private boolean hasUnsavedInfo() {
        if (!TextUtils.equals(tvLeagueName.getText().toString(), "请输入联赛名称")) {
            return true;
        }
        if (!TextUtils.isEmpty(locationName)||!TextUtils.isEmpty(address)) {
            return true;
        }
        if (!TextUtils.equals(tvLeagueStartDate.getText().toString(), "请选择开始时间")) {
            return true;
        }
        if (!TextUtils.equals(tvLeagueEndDate.getText().toString(), "请选择结束时间")) {
            return true;
        }
        return false;
    }

    /**
     * 添加自定义字段的弹框
     */

    private void showCustomInfoPopup() {
        // A duplicate title matches any existing row, fixed or custom. On a duplicate, the popup
        // stays open with a toast; dismiss runs only when a row is added.
        new XPopup.Builder(this)
                .asCustom(new CustomInfoPop(this) {
                    @Override
                    public void onInputTitle(String content) {
                        //不允许重复添加
                        if (llMoreInfo.getChildCount() != 0) {
                            for (int i = 0; i < llMoreInfo.getChildCount(); i++) {
                                View childView = llMoreInfo.getChildAt(i);
                                TextView tvTitle = childView.findViewById(R.id.layout_more_tv_title);
                                if (tvTitle.getText().toString().equals(content)) {
                                    Toaster.show("该名称已存在");
                                    return;
                                }
                            }
                        }
                        dismiss();
                        addMoreInfoView(content);
                    }
                })
                .show();
    }

    /**
     * Called from addMoreInfoView after a delay so a newly added row scrolls into view.
     */
    private void scrollToBottom() {
        mScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * 根据返回码展示提示弹框，633之外的可联系客服
     */
    private void showConfirmDialog(int status, String dialogMessage) {
        // For 633 the confirm button reads 我知道了 and onContactServiceConfirm does nothing. For
        // other codes it reads 联系客服 and opens the contact flow. Cancel runs an empty action.
        new XPopup.Builder(this)
                .asConfirm("", dialogMessage, "取消"
                        , status == 633 ? "我知道了" : "联系客服", () -> onContactServiceConfirm(status), () -> {
                }, status == 633, R.layout.popup_center_impl_confirm)
                .show();
    }

    private void showCreateResultDialog(String message, CreateLeagueEntry entry) {
        // Used for code 626. The dialog ignores back and outside taps, so sureClick is the only
        // way out. It still counts the create as a success, which sets RESULT_OK and opens
        // CreateFinishActivity.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CommonCenterPop(this, true, message, StringUtil.getStringId(R.string.i_know)) {
                    @Override
                    public void sureClick() {
                        createSucceeded = true;
                        dismiss();
                        CreateFinishActivity.startCreateFinishActivity(LeagueCreateActivity.this, entry);
                        LeagueCreateActivity.this.finish();
                    }
                })
                .show();
    }

    private void showDatePicker(int type) {
        // Defaults to today unless the matching calendar already holds an earlier pick.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so months 0 and 11 make the range span the whole years
        // 2009 through 2037. set keeps the current time of day.
        startDate.set(2009, 0, 1);
        endDate.set(2037, 11, 31);
        // startCalendar or endCalendar is passed in itself, so the picker opens on the last
        // accepted date.
        if (type == startDateType) {
            if (startCalendar != null) {
                selectedDate = startCalendar;
            }
        } else {
            if (endCalendar != null) {
                selectedDate = endCalendar;
            }
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> onDatePicked(type, date, v))
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isDialog(false)//是否显示为对话框样式
                .isCyclic(false)
                .isCenterLabel(true) //是否只显示中间选中项的 label 文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setTitleText(type == startDateType ? "请选择开始时间" : "请选择结束时间")
                .setTitleColor(AppUtils.getColor(R.color.text_black))//标题字字体颜色
                .setCancelText("取消")
                .setCancelColor(AppUtils.getColor(R.color.color_999999))
                .setSubmitText("确定")
                .setSubmitColor(AppUtils.getColor(R.color.color_FD6B3C))//确定按钮字体颜色
                .build();
        // Each call builds a fresh picker. onDatePicked receives the chosen Date together with the
        // type captured here.
        pvTime.show();
    }

    /**
     * 选择协议
     */
    private void showProtocolPopup() {
        // The popup's click only ticks mCheckBox. Submission still waits for another press of
        // create.
        new XPopup.Builder(this)
                .asCustom(new CompProtocolPop(this) {
                    @Override
                    public void click() {
                        LeagueCreateActivity.this.mCheckBox.setChecked(true);
                    }
                })
                .show();
    }

    /**
     * position indexes formatOptions, so FormatPop must offer exactly the two formats set in
     * initViews.
     */
    private void showFormatPopup() {
        new XPopup.Builder(this)
                .asCustom(new FormatPop(this) {
                    @Override
                    public void click(int position) {
                        tvLeagueFormat.setText(formatOptions[position]);
                    }
                })
                .show();
    }

    /**
     * 自定义字段
     */
    private void showMoreInfoPopup() {
        // Picking a fixed title that already has a row returns silently, unlike the custom title
        // path, which shows a toast. Add custom hands off to showCustomInfoPopup.
        new XPopup.Builder(this)
                .asCustom(new LeagueMoreInfoPop(this, moreInfoTitles) {
                    @Override
                    public void onAddCustom() {
                        showCustomInfoPopup();
                    }

                    @Override
                    public void onSelected(String title) {
                        //不允许重复添加
                        if (llMoreInfo.getChildCount() != 0) {
                            for (int i = 0; i < llMoreInfo.getChildCount(); i++) {
                                View childView = llMoreInfo.getChildAt(i);
                                TextView tvTitle = childView.findViewById(R.id.layout_more_tv_title);
                                if (tvTitle.getText().toString().equals(title)) {
                                    return;
                                }
                            }
                        }
                        addMoreInfoView(title);
                    }
                })
                .show();
    }

    private void handleBack() {
        // With page-one entries, finish runs only after the confirm button; otherwise back
        // finishes right away.
        if (hasUnsavedInfo()) {
            new XPopup.Builder(this)
                    .asCustom(new CommonCenterPop(this, false, StringUtil.getStringId(R.string.league_has_info_hint),
                            StringUtil.getStringId(R.string.label_confirm), StringUtil.getStringId(R.string.league_continue_filling_hint)) {
                        @Override
                        public void sureClick() {
                            LeagueCreateActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * 创建联赛的结果
     */
    private void onCreateResponse(RestCodeResponse createLeagueResult) {
        // Code 200 opens CreateFinishActivity with the returned data cast to CreateLeagueEntry and
        // then finishes with RESULT_OK.
        if (createLeagueResult.getCode() == 200) {
            createSucceeded = true;
            Toaster.show(R.string.league_create_success);
            CreateLeagueEntry entry = (CreateLeagueEntry) createLeagueResult.getData();
            CreateFinishActivity.startCreateFinishActivity(LeagueCreateActivity.this, entry);
            finishWithResult();
        } else if (createLeagueResult.getCode() == 626) {
            showCreateResultDialog(createLeagueResult.getMessage(), (CreateLeagueEntry) createLeagueResult.getData());
        } else if (createLeagueResult.getCode() == 630 ||
                createLeagueResult.getCode() == 631) {
            showConfirmDialog(createLeagueResult.getCode(), createLeagueResult.getMessage());
        } else {
            Toaster.show(createLeagueResult.getMessage());
        }
        // Runs after every branch, so the dialog from the create click is closed whatever the
        // code.
        dismissDialog();
    }

    /**
     * Network or parsing failures end here with a generic toast and the dialog closed.
     */
    private void onCreateError(Throwable e) {
        Toaster.show("创建失败，请重试");
        dismissDialog();
    }

    /**
     * 获取标签树的结果，没有数据时展示空布局
     */
    private void onLabelTreeLoaded(net.renleria.network.response.RestCodeResponse response) {
        // A non-200 code or an empty list shows the empty view.
        if (response.getCode() != 200 || CollectionUtil.isEmpty((Collection) response.getData())) {
            // A non-200 code or an empty list leaves the adapter on its empty initial list. The
            // create loop then has no groups to check.
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(labelAdapter);
            return;
        }
        // Replaces the adapter's list with the server's groups through a raw Collection cast. The
        // response type is the network.response RestCodeResponse, not the pojo one used elsewhere.
        labelAdapter.setList((Collection) response.getData());
    }

    private void onLabelTreeError(Throwable e) {
        // With no groups loaded, the label check in the create click passes, since it iterates
        // over nothing.
        CommonAdapterEmptyViewUtil.setNoDataEmptyView(labelAdapter);
    }

    /**
     * 查询所属机构的结果
     */
    private void onSubjectsLoaded(ListAllSubjects result, NetState netState) {
        // Free-text mode applies only to a successful query with no records. Any other outcome,
        // including a failed request, falls to choose mode. The && short-circuit keeps result from
        // being read when netState is not a success.
        if (netState.isSuccess() && CollectionUtil.isEmpty(result.getRecords())) {
            etSubjectName.setHint("请输入所属机构");
            etSubjectName.setEnabled(true);
            ivSubjectArrow.setVisibility(View.GONE);
            relLeagueOrganization.setEnabled(false);
        } else {
            etSubjectName.setHint("请选择所属机构");
            etSubjectName.setEnabled(false);
            ivSubjectArrow.setVisibility(View.VISIBLE);
            relLeagueOrganization.setEnabled(true);
        }
    }

    /**
     * 获取标签树
     */
    private void loadLabelTree() {
        // Both callbacks touch labelAdapter, which initViews creates before calling this.
        LeagueService.getInstance().getLabelTree().subscribe(this::onLabelTreeLoaded, this::onLabelTreeError);
    }

    private void loadSubjects() {
        // Asks for the first page of 10 with an empty keyword. onSubjectsLoaded only looks at
        // whether records came back.
        LeagueService.getInstance().getListAllSubjects("", 1, 10, new DataResult<>(this::onSubjectsLoaded));
    }

    /**
     * For codes 630, 631 and 633 the organisation text is cleared and a dialog is shown. Any other
     * non-200 code clears the chosen id and the organisation text and shows a toast. A failed
     * request prints its stack trace and clears them too.
     */
    private void onSubjectCheckResponse(RestCodeResponse result) {
        if (result.getCode() == 200) {
            // On 200, chosenSubjectId stays set and the view shows the chosen name, so
            // submitLeague sends the id.
            etSubjectName.setText(chosenSubjectName);
        } else if (result.getCode() == 630 ||
                result.getCode() == 631 ||
                result.getCode() == 633) {
            // chosenSubjectId is kept in this branch, but the emptied text makes validateBasicInfo
            // block create until another organisation is chosen.
            etSubjectName.setText("");
            showConfirmDialog(result.getCode(), result.getMessage());
        } else {
            chosenSubjectId = null;
            etSubjectName.setText("");
            Toaster.show(result.getMessage());
        }
    }

    private void checkSubjectCreateLeague() {
        // Runs after each pick in ChooseSubjectActivity, checking the chosen id before the name is
        // shown.
        LeagueService.getInstance().subjectIsCreateLeague(chosenSubjectId)
                .subscribe(this::onSubjectCheckResponse, e -> {
                    e.printStackTrace();
                    chosenSubjectId = null;
                    etSubjectName.setText("");
                });
    }

    private void initViews() {
        uploadPop = new UploadPop(this);
        // This same path is what submitLeague sends as the logo when no upload finished.
        LogoGlide.league("upload/__qiniu_transfer__/d06ec68dfc440b21ea5a3081d383f212").into(ivLeagueHead);
        etMatchInfoSponsorName.setFilters(AppUtils.nameInputFilters);
        // The intro uses its own filter set, while the name-like fields share nameInputFilters.
        etMatchInfoIntro.setFilters(AppUtils.introInputFilters);
        etSubjectName.setFilters(AppUtils.nameInputFilters);
        // A transparent highlight keeps a tap on the protocol span from painting a background.
        tvOtherAgreement.setHighlightColor(Color.TRANSPARENT);
        // The plain part is black, and the protocol part is orange and calls onProtocolClick.
        SpanUtils.with(tvOtherAgreement)
                .append(StringUtil.getStringId(R.string.read_and_agreement))
                .setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append(StringUtil.getStringId(R.string.comp_service_protocol))
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, this::onProtocolClick)
                .create();
        //初始化创建类型（3v3,5v5）选择框：
        formatOptions = new String[]{"5v5计分", "3v3计分"};

        // The adapter holds imagePaths itself, so onImageUploaded's additions show after
        // notifyDataSetChanged.
        imageAdapter = new GridViewImageAdapter(this, imagePaths, maxImageCount);
        mGridView.setAdapter(imageAdapter);
        mGridView.setOnItemClickListener(this::onImageItemClick);

        //初始化联赛标签适配器
        mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; loadLabelTree fills it through setList.
        List<LeagueLabelEntry> list = new ArrayList<>();
        labelAdapter = new LabelTreeAdapter(this, list);
        mLabelRecyclerView.setAdapter(labelAdapter);
        // Must follow the adapter setup because both label callbacks use labelAdapter.
        loadLabelTree();
    }

    private void onProtocolClick(View v) {
        // Uses the helper's default interval rather than the 500 ms used by the other click
        // handlers.
        if (AppUtils.isFastDoubleClick()) return;
        WebBrowserStaticActivity.startWeb(this, Constants.SAISHI_SERVICE_AGREEMENT_URL);
    }

    /**
     * 633 only acknowledges the message. Other codes register with ThirdLoginManager and then jump
     * to its service chat.
     */
    private void onContactServiceConfirm(int status) {
        if (status != 633) {
            ThirdLoginManager.getInstance().registerWx(this);
            ThirdLoginManager.getInstance().toJumpWeChatServer();
        }
    }

    /**
     * A start date after the stored end date is rejected, and so is an end date before the stored
     * start date. Equal dates are allowed. A rejected pick keeps that calendar's earlier date.
     */
    private void onDatePicked(int type, Date date, View v) {
        if (type == startDateType) {
            // Kept so a rejected pick can restore the previously accepted start.
            Calendar previousStart = startCalendar;
            startCalendar = Calendar.getInstance();
            startCalendar.setTime(date);
            if (endCalendar != null) {
                // A start before or equal to the stored end is shown. Without a stored end, any
                // start is accepted.
                if (startCalendar.before(endCalendar) || startCalendar.equals(endCalendar)) {
                    tvLeagueStartDate.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                    tvLeagueStartDate.setTextColor(AppUtils.getColor(R.color.text_black));
                } else {
                    Toaster.show("开始时间不能大于结束时间");
                    startCalendar = previousStart;
                }
            } else {
                tvLeagueStartDate.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                tvLeagueStartDate.setTextColor(AppUtils.getColor(R.color.text_black));
            }
        } else {
            Calendar previousEnd = endCalendar;
            endCalendar = Calendar.getInstance();
            endCalendar.setTime(date);
            if (startCalendar != null) {
                // Mirror of the start check: an end after or equal to the stored start is shown,
                // and a rejected end restores previousEnd.
                if (endCalendar.after(startCalendar) || startCalendar.equals(endCalendar)) {
                    tvLeagueEndDate.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                    tvLeagueEndDate.setTextColor(AppUtils.getColor(R.color.text_black));
                } else {
                    Toaster.show("结束时间不能小于开始时间");
                    endCalendar = previousEnd;
                }
            } else {
                tvLeagueEndDate.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
                tvLeagueEndDate.setTextColor(AppUtils.getColor(R.color.text_black));
            }
        }
    }

    private void onImageItemClick(AdapterView parent, View view, int position, long id) {
        if (AppUtils.isFastDoubleClick(500)) return;
        // The add cell sits one past the last image, at position imagePaths.size(). Taps on
        // existing images do nothing. With 4 images, position 4 opens the picker with 5 slots.
        if (position == imagePaths.size()) {
            //添加图片
            if (imagePaths.size() < maxImageCount) {
                UploadImageManagerHelper.getInstance().openMatisse(this, maxImageCount - imagePaths.size(), maxImageCount);
            }
        }
    }

    private void addMoreInfoView(String title) {
        // Inflated without a parent, then attached to llMoreInfo by addView below.
        View view = View.inflate(this, R.layout.layout_league_more_info, null);
        TextView tvTitle = view.findViewById(R.id.layout_more_tv_title);
        tvTitle.setText(title);
        EditText etContent = view.findViewById(R.id.layout_more_et_content);
        etContent.setFilters(AppUtils.nameInputFilters);
        // The hint embeds the row's title, fixed or custom.
        etContent.setHint("请输入" + title + "名称");
        RelativeLayout relDelete = view.findViewById(R.id.layout_more_rel_delete);
        // Deleting drops this row from llMoreInfo. validateMoreInfo rebuilds everything from the
        // remaining rows, so the removed value is not submitted.
        relDelete.setOnClickListener(v -> removeMoreInfoItem(view,v));
        llMoreInfo.addView(view);
        // A 200 ms delay gives the new row a layout pass before fullScroll measures the bottom.
        new Handler().postDelayed(() -> scrollToBottom(), 200);
    }

    private void removeMoreInfoItem(View view, View v) {
        llMoreInfo.removeView(view);
    }

    /**
     * 上传联赛Logo的图片
     */
    private void uploadLogoFromPath(String filePath) {
        // The local preview is shown right away. leagueLogoUrl changes only when the upload
        // completes.
        showLoadDialog("上传中");
        LogoGlide.leaguePath(filePath).into(ivLeagueHead);
        QiniuPicUploadService.getInstance().doUploadImage(filePath, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onComplete(int i, String imageUrl, String localImgPath) {
                super.onComplete(i, imageUrl, localImgPath);
                // The upload callback hops to the UI thread before touching dialogs and fields.
                runOnUiThread(() -> onLogoUploaded(imageUrl, filePath));
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                dismissLoadDialog();
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                runOnUiThread(() -> showLogoUploadError());
            }
        });
    }

    private void onLogoUploaded(String imageUrl, String filePath) {
        dismissLoadDialog();
        if (UploadImageManagerHelper.uploadEvent.equals("leagueLogo")) {
            // The URL is stored only while the event is still leagueLogo. The compressed file
            // passed in is then deleted.
            leagueLogoUrl = imageUrl;
            FileUtils.delFile(filePath);
        }
    }

    private void showLogoUploadError() {
        dismissLoadDialog();
        Toaster.show("图片上传失败");
    }

    /**
     * index travels through the callback so onImageUploaded knows which file of the batch
     * finished.
     */
    private void uploadImageAt(int index, String filePath) {
        QiniuPicUploadService.getInstance().doUploadImage(filePath, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onComplete(int i, String imageUrl, String localImgPath) {
                super.onComplete(i, imageUrl, localImgPath);
                runOnUiThread(() -> onImageUploaded(imageUrl, index));
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                if (uploadPopupView != null) {
                    uploadPopupView.dismiss();
                }
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                runOnUiThread(() -> showUploadError());
            }
        });
    }

    private void onImageUploaded(String imageUrl, int index) {
        // Each URL is appended as it arrives, but the grid refreshes only after the last one.
        imagePaths.add(imageUrl);
        // With 3 picked: index 0 sets 2/3 and compresses index 1; index 1 sets 3/3 and compresses
        // index 2; index 2 equals 3 - 1, so the grid refreshes and the popup closes.
        if (index == pickedImagePaths.size() - 1) {
            KLog.e("zzz", "上传完毕index=" + index);
            imageAdapter.notifyDataSetChanged();
            if (uploadPopupView != null) {
                uploadPopupView.dismiss();
            }
        } else {
            if (uploadPop != null) {
                uploadPop.setCount("上传中(" + (index + 2) + "/" + pickedImagePaths.size() + ")");
            }
            compressImageAt(index + 1, pickedImagePaths);
        }
    }

    private void showUploadError() {
        if (uploadPopupView != null) {
            uploadPopupView.dismiss();
        }
        Toaster.show("图片上传失败");
    }

    private void compressLogo(String filePath) {
        // ignoreBy(2048) leaves files below 2048 KB uncompressed. The filter lets empty paths and
        // .gif files through uncompressed.
        Luban.with(this)
                .load(filePath)
                .ignoreBy(2048)
                .filter(s -> !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart=");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        // Receives the compressed file, or the original when compression was
                        // skipped, and uploads it.
                        uploadLogoFromPath(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("zzz", "onError=" + e.getMessage());
                        // A compression failure stops the logo flow with a toast; leagueLogoUrl
                        // keeps any earlier value.
                        Toaster.show("图片上传失败，请重试");
                    }
                }).launch();
    }

    /**
     * 上传联赛海报
     */
    private void compressImageAt(int index, List<String> paths) {
        // Handles one index at a time. The next index starts only from onImageUploaded, so images
        // upload in order, and a failure anywhere closes the popup and ends the batch.
        Luban.with(this)
                .load(paths.get(index))
                .ignoreBy(2048)
                .filter(s -> !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        uploadImageAt(index, file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (uploadPopupView != null) {
                            uploadPopupView.dismiss();
                        }
                        // URLs uploaded before the failure stay in imagePaths.
                        Toaster.show("图片上传失败，请重试");
                        KLog.e("zzz", "onError=" + e.getMessage());
                    }
                }).launch();
    }

    private void submitLeague() {
        // The name comes from the leagueName field, not from tvLeagueName's shortened text.
        CreateLeagueParam p
                = new CreateLeagueParam(
                leagueName,
                TextUtils.equals(tvLeagueFormat.getText().toString(), "5v5计分") ? "5VS5" : "3VS3",
                !TextUtils.isEmpty(leagueLogoUrl) ? leagueLogoUrl : "upload/__qiniu_transfer__/d06ec68dfc440b21ea5a3081d383f212",
                tvLeagueStartDate.getText().toString() + " 00:00:00",
                tvLeagueEndDate.getText().toString() + " 23:59:59",
                provinceName,
                provinceId,
                cityName,
                cityId,
                districtName,
                districtId,
                etMatchInfoSponsorName.getText().toString(),
                AppUtils.getSelectedLabelIdList(labelAdapter.getSingleSelectedList(), labelAdapter.getMultiSelectedList())
        );
        // Optional values are set only when non-empty, so blank entries stay unset on the param.
        if (!CollectionUtil.isEmpty(imageAdapter.getData())) {
            p.setPrograms(imageAdapter.getData());
        }
        if (!TextUtils.isEmpty(etMatchInfoIntro.getText().toString())) {
            p.setIntroduction(etMatchInfoIntro.getText().toString());
        }
        if (!TextUtils.isEmpty(contractorName)) {
            p.setContractor(contractorName);
        }
        if (!TextUtils.isEmpty(organizerName)) {
            p.setOrganizer(organizerName);
        }
        if (!TextUtils.isEmpty(executableUnitName)) {
            p.setExecutableUnit(executableUnitName);
        }
        if (!TextUtils.isEmpty(officialOperatorName)) {
            p.setOfficialOperator(officialOperatorName);
        }
        if (!TextUtils.isEmpty(patronName)) {
            p.setPatron(patronName);
        }
        if (!CollectionUtil.isEmpty(customLabels)) {
            p.setCustomLabels(customLabels);
        }
        // Subject precedence: a chosen id first, then the intent's subjectId, else the typed
        // organisation name for free-text mode.
        if (TextUtils.isEmpty(chosenSubjectId)) {
            if (TextUtils.isEmpty(subjectId)) {
                p.setSubjectName(etSubjectName.getText().toString());
            } else {
                p.setSubject(subjectId);
            }
        } else {
            p.setSubject(chosenSubjectId);
        }
        // The param is serialised with GsonUtil, and the reply goes to onCreateResponse or
        // onCreateError.
        LeagueService.getInstance().createLeague(GsonUtil.toJson(p))
                .subscribe(this::onCreateResponse, this::onCreateError);
    }

    private boolean validateBasicInfo() {
        // Checks stop at the first failure in the order name, location, start date, end date,
        // organisation, sponsor. The dates are checked by their view text against the
        // placeholders.
        if (TextUtils.equals(tvLeagueName.getText().toString(), "请输入联赛名称") || TextUtils.isEmpty(tvLeagueName.getText().toString())) {
            Toaster.show(R.string.league_name_hint);
            return false;
        }
        // Either the ProvinceActivity name or the LocationEvent address passes.
        if (TextUtils.isEmpty(locationName) && TextUtils.isEmpty(address)) {
            Toaster.show(R.string.league_place_hine);
            return false;
        }
        if (TextUtils.equals(tvLeagueStartDate.getText().toString(), "请选择开始时间") || TextUtils.isEmpty(tvLeagueStartDate.getText().toString())) {
            Toaster.show(R.string.league_startDate_hint);
            return false;
        }
        if (TextUtils.equals(tvLeagueEndDate.getText().toString(), "请选择结束时间") || TextUtils.isEmpty(tvLeagueEndDate.getText().toString())) {
            Toaster.show(R.string.league_endDate_hint);
            return false;
        }
        // Catches an organisation text emptied by onSubjectCheckResponse as well as an untouched
        // free-text field.
        if (TextUtils.isEmpty(etSubjectName.getText().toString())) {
            Toaster.show(R.string.league_subject_hint);
            return false;
        }
        // The sponsor lives on page two, so this toast can appear while page three is showing.
        if (TextUtils.isEmpty(etMatchInfoSponsorName.getText().toString())) {
            Toaster.show(R.string.sponsor_name_hint);
            return false;
        }
        return true;
    }

    /**
     * Walks the added rows top to bottom and stops at the first one with empty content, whose
     * toast names that row's title. Each fixed title maps by its index in moreInfoTitles to one
     * field: 0 to contractorName, 1 to organizerName, 2 to executableUnitName, 3 to
     * officialOperatorName and 4 to patronName. customLabels and these five fields are cleared on
     * entry, so pressing create again never stacks duplicate custom labels or keeps removed rows.
     */
    private boolean validateMoreInfo() {
        // 清除已经选择
        customLabels.clear();
        contractorName = null;
        organizerName = null;
        executableUnitName = null;
        officialOperatorName = null;
        patronName = null;
        // With no rows, the fields stay null and customLabels stays empty, and the method returns
        // true.
        if (llMoreInfo.getChildCount() > 0) {
            for (int i = 0; i < llMoreInfo.getChildCount(); i++) {
                View view = llMoreInfo.getChildAt(i);
                TextView tvTitle = view.findViewById(R.id.layout_more_tv_title);
                EditText etContent = view.findViewById(R.id.layout_more_et_content);
                if (tvTitle.getText().toString().equals(moreInfoTitles[0])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入承办方名称");
                        return false;
                    }
                    contractorName = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[1])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入协办方名称");
                        return false;
                    }
                    organizerName = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[2])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入执行单位名称");
                        return false;
                    }
                    executableUnitName = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[3])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入官方运营商名称");
                        return false;
                    }
                    officialOperatorName = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[4])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入赞助商名称");
                        return false;
                    }
                    patronName = etContent.getText().toString();
                } else {//自定义字段
                    // Reached only when the title matched none of the five fixed titles, so
                    // isCustomTitle is true here.
                    if (isCustomTitle(tvTitle.getText().toString())) {
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            // Clearing drops labels already added from earlier rows before the
                            // method reports failure.
                            customLabels.clear();
                            Toaster.show("请补全信息内容");
                            return false;
                        } else {
                            customLabels.add(new CustomLabelsParam(tvTitle.getText().toString(), etContent.getText().toString()));
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 创建联赛成功，带结果结束页面
     */
    private void finishWithResult() {
        // Sets RESULT_OK directly. The finish override sets it again because createSucceeded is
        // already true.
        dismissDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

}
