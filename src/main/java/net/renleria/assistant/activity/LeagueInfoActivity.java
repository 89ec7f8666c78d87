/*
 * Loads one league's details by the ID passed in the intent, shows them in an editable form, and
 * sends back only the parts the user changed. initData reads the ID, wires the gallery grid and
 * starts loadLeagueInfo and loadSubjectInfo; a successful load fills the views through
 * showLeagueInfo and fillExtraInfo. Edits come back through onActivityResult, onDateSet,
 * onLocationEvent and the two text watchers, and each one raises a matching changed flag. The save
 * button validates, gathers the extra-info rows with collectCustomLabels and lets submitLeagueInfo
 * build one UpdateLeagueInfoParam from the flagged fields. Logo, background and owning-subject
 * changes are saved right away by their own requests. Gallery pictures upload one at a time
 * through a compress-then-upload chain.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.ChooseSchoolActivity;
import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.admin.LeagueIntroduction;
import net.renleria.admin.model.UpdateLeagueInfoParam;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.GridViewImageAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.BindSubjectParam;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.LocationEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.League;
import net.renleria.model.ChangeLeagueTimeEvent;
import net.renleria.model.CustomLabelsParam;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.pojo.ListAllSubjects;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomGridView;
import net.renleria.view.CustomInfoPop;
import net.renleria.view.LeagueMoreInfoPop;
import net.renleria.view.UploadPop;
import net.renleria.view.bigpicture.PicturePreviewActivity;
import net.renleria.view.matisse.Matisse;
import net.renleria.view.popup.CommonCenterPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the range picker's listener so that the dates chosen in showTimePicker come back
 * through onDateSet.
 */
public class LeagueInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {


    /**
     * Request codes for startActivityForResult; onActivityResult also matches the literals 223 and
     * 101, UploadImageManagerHelper.mediaRequestCode and UCrop.REQUEST_CROP, so any new code must
     * not clash with those.
     */
    private static final int requestCodeSubject = 219;
    private static final int requestCodeSchool = 220;
    private static final int requestCodeIntro = 221;
    private static final int requestCodeLocation = 222;
    /**
     * Cap on gallery pictures, passed to the adapter and used in onGalleryItemClick to work out
     * how many more the picker may return.
     */
    public static final int maxImageCount = 9;

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.mEmptyView)
    public RenleriaEmptyView mEmptyView;

    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;

    @BindView(R.id.league_info_rel_logo)
    public RelativeLayout leagueInfoRelLogo;

    @BindView(R.id.league_info_iv_logo)
    public CircleImageView leagueInfoIvLogo;

    @BindView(R.id.league_info_rel_backUrl)
    public RelativeLayout leagueInfoRelBackUrl;

    @BindView(R.id.league_info_iv_backUrl)
    public ImageView leagueInfoIvBackUrl;

    @BindView(R.id.league_info_et_leagueName)
    public EditText leagueInfoEtLeagueName;

    @BindView(R.id.league_info_tv_intro)
    public TextView leagueInfoTvIntro;

    @BindView(R.id.league_info_tv_location)
    public TextView leagueInfoTvLocation;

    @BindView(R.id.league_info_tv_time)
    public TextView leagueInfoTvTime;

    @BindView(R.id.league_info_et_sponsor)
    public EditText leagueInfoEtSponsor;

    @BindView(R.id.league_info_tv_format)
    public TextView leagueInfoTvFormat;

    @BindView(R.id.league_info_tv_school)
    public TextView leagueInfoTvSchool;

    @BindView(R.id.league_info_tv_subjectName)
    public TextView leagueInfoTvSubjectName;

    @BindView(R.id.league_info_line_school)
    public View leagueInfoLineSchool;

    @BindView(R.id.league_info_ll_location)
    public LinearLayout leagueInfoLlLocation;

    @BindView(R.id.league_info_ll_time)
    public LinearLayout leagueInfoLlTime;

    @BindView(R.id.league_info_ll_format)
    public LinearLayout leagueInfoLlFormat;

    @BindView(R.id.league_info_ll_intro)
    public LinearLayout leagueInfoLlIntro;

    @BindView(R.id.league_info_ll_subject)
    public LinearLayout leagueInfoLlSubject;

    @BindView(R.id.league_info_ll_school)
    public LinearLayout leagueInfoLlSchool;


    @BindView(R.id.league_info_ll_more)
    public LinearLayout leagueInfoLlMore;

    @BindView(R.id.mGridView)
    public CustomGridView mGridView;

    @BindView(R.id.league_info_ll_label)
    public LinearLayout leagueInfoLlLabel;


    @BindView(R.id.league_info_ll_keyword)
    public LinearLayout leagueInfoLlKeyword;


    @BindView(R.id.league_info_tv_add)
    public TextView leagueInfoTvAdd;

    /**
     * Built in initData over programList; the code adds entries to programList and then calls
     * notifyDataSetChanged on this adapter to show them.
     */
    private GridViewImageAdapter galleryAdapter;
    /**
     * Progress popup whose counter text is rewritten after each gallery picture; loadingPopup is
     * the XPopup wrapper around it that is shown and dismissed.
     */
    private UploadPop uploadPop;
    /**
     * Null until the first multi-picture pick; every finish or failure path of the upload chain
     * dismisses it only after a null check.
     */
    private BasePopupView loadingPopup;

    /**
     * Null until the first successful load; many click handlers and both text watchers call
     * getLeague() on it without a null check.
     */
    private LeagueInfoModel leagueInfoModel;
    /**
     * Read from the "leagueId" extra in initData, with 0 when the extra is missing, and used by
     * every request this screen sends.
     */
    private long leagueId;
    /**
     * Set from the subject chooser's result just before bindSubject sends it.
     */
    private String subjectId;

    /**
     * 判断内容是否有改动，以决定是否向服务器提交修改信息
     */
    private boolean schoolChanged, locationChanged, timeChanged, nameChanged, sponsorChanged;
    /**
     * These two start true and no code here sets them false, so the combined check in
     * submitLeagueInfo passes on every save and gallery and organisation data are sent each time.
     */
    private boolean programsChanged = true, orgInfoChanged = true;
    /**
     * Set to false only when no flag is raised; nothing sets it back to true, but that branch
     * closes the screen.
     */
    private boolean shouldSubmit = true;

    /**
     * programList holds the upload keys or stored entries shown in the grid; galleryPathList holds
     * the local paths from the latest pick, and the chain's index points into it.
     */
    private List<String> programList = new ArrayList<>();
    private List<String> galleryPathList = new ArrayList<>();

    /**
     * Filled by the location screen result or by a LocationEvent; only the three IDs are
     * submitted. The location screen result sets only the province and city IDs, so districtId
     * changes only through a LocationEvent.
     */
    private String provinceId, cityId, districtId, provinceName, cityName, districtName;
    /**
     * Built in onDateSet as "yyyy-MM-dd HH:mm:ss" strings; they stay null until the user picks a
     * range, and saveAndExit posts them either way.
     */
    private String scheduleStartTime, scheduleEndTime;//赛程开始时间，赛程结束时间

    /**
     * These five start null and are set only by collectCustomLabels from a row whose title matches
     * a preset; submitLeagueInfo sends "" for any that are still empty.
     */
    private String contractor;//承办方
    private String organizer;//协办方
    private String executableUnit;//执行单位
    private String officialOperator;//官方运营商
    private String patron;//赞助商
    /**
     * Preset row titles. Index 0 to 4 maps, in this order, to contractor, organizer,
     * executableUnit, officialOperator and patron in fillExtraInfo, collectCustomLabels and
     * isCustomTitle, so reordering this array changes which field each row fills. The same array
     * is the choice list for LeagueMoreInfoPop.
     */
    private String[] moreInfoTitles = {"承办方", "协办方", "执行单位", "官方运营商", "赞助商"};
    /**
     * A HashMap, so fillExtraInfo adds the preset rows in the map's iteration order rather than in
     * the order of moreInfoTitles.
     */
    private Map<String, String> moreInfoValues = new HashMap<>();
    /**
     * Rebuilt from the user-defined rows on each save attempt and submitted together with the
     * preset organisation fields.
     */
    private List<CustomLabelsParam> customLabels = new ArrayList<>();

    /**
     * The success action is passed as a callback to AppUtils.handleSubjectResult, which decides
     * from the response code and message whether to run it; when it runs, other screens are told
     * the selected league changed.
     */
    private void onBindSubjectResponse(RestCodeResponse response) {
        AppUtils.handleSubjectResult(this, response.getCode(), response.getMessage(), subjectId, leagueId, () -> {
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
            Toaster.show("绑定成功");
        });
    }

    /**
     * The model is also handed to LeagueManageHelper's singleton before this screen renders it. A
     * non-200 code or null data shows the empty view, which is clickable and calls loadLeagueInfo
     * again, so the user can retry.
     */
    private void onLeagueInfoLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) response.getData());
            leagueInfoModel = (LeagueInfoModel) response.getData();
            showLeagueInfo();
        } else {
            mScrollView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        dismissLoadDialog();
    }

    /**
     * A failed request gets the same empty-view fallback as a bad response, so the retry tap works
     * here as well.
     */
    private void onLeagueInfoError(Throwable e) {
        dismissLoadDialog();
        mScrollView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the payload is checked, not the code. The name set here is what onSaveClick requires to
     * be non-empty, so saving is blocked until this load succeeds or the user picks a subject.
     */
    private void onSubjectLoaded(RestCodeResponse response) {
        if (response.getData() != null) {
            leagueInfoTvSubjectName.setText(((ListAllSubjects.RecordsBean) response.getData()).getName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_info;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checks run in order: a 500 ms double-tap guard, a non-blank league name, a non-empty subject
     * name, then collectCustomLabels. That last step also copies the row contents into the fields,
     * so it must run before submitLeagueInfo reads them.
     */
    private void onSaveClick(View v) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        if (TextUtils.isEmpty(leagueInfoEtLeagueName.getText().toString().trim())) {
            Toaster.show("请输入联赛名称");
            return;
        }
        if (TextUtils.isEmpty(leagueInfoTvSubjectName.getText().toString().trim())) {
            Toaster.show("请选择所属机构");
            return;
        }
        if (!collectCustomLabels()) {
            return;
        }
        submitLeagueInfo();
    }

    /**
     * Fields whose flag is false stay unset on the parameter object, so the request carries only
     * what changed plus the two flags that are always on.
     */
    private void submitLeagueInfo() {
        showLoadDialog();
        UpdateLeagueInfoParam leagueInfoParam = new UpdateLeagueInfoParam();
        // Programs are read from the adapter's data and sent only when the grid is not empty, so
        // an empty grid adds no programs entry.
        if (programsChanged && !CollectionUtil.isEmpty(galleryAdapter.getData())) {
            leagueInfoParam.setPrograms(galleryAdapter.getData());
        }

        if (orgInfoChanged) {
            // Absent presets are sent as "" instead of null; with only a contractor row, for
            // example, organizer, executableUnit, officialOperator and patron all go out as "".
            leagueInfoParam.setContractor(!TextUtils.isEmpty(contractor) ? contractor : "");
            leagueInfoParam.setOrganizer(!TextUtils.isEmpty(organizer) ? organizer : "");
            leagueInfoParam.setExecutableUnit(!TextUtils.isEmpty(executableUnit) ? executableUnit : "");
            leagueInfoParam.setOfficialOperator(!TextUtils.isEmpty(officialOperator) ? officialOperator : "");
            leagueInfoParam.setPatron(!TextUtils.isEmpty(patron) ? patron : "");
            leagueInfoParam.setCustomLabels(customLabels);
        }

        if (locationChanged) {
            // districtId is whatever the last LocationEvent set, or null, because the location
            // screen branch in onActivityResult does not touch it.
            leagueInfoParam.setProvinceId(provinceId);
            leagueInfoParam.setCityId(cityId);
            leagueInfoParam.setDistrictId(districtId);
        }
        if (nameChanged) {
            leagueInfoParam.setLeagueName(leagueInfoEtLeagueName.getText().toString().trim());
        }
        if (timeChanged) {
            leagueInfoParam.setScheduleStartTime(scheduleStartTime);
            leagueInfoParam.setScheduleEndTime(scheduleEndTime);
        }
        if (schoolChanged) {
            // The school is sent as the text shown in the view, not as an ID.
            leagueInfoParam.setUnit(leagueInfoTvSchool.getText().toString());
        }
        if (sponsorChanged) {
            leagueInfoParam.setSponsor(leagueInfoEtSponsor.getText().toString());
        }
        // leagueId goes into the request only when at least one flag is set; otherwise the request
        // is skipped below.
        if (nameChanged || locationChanged || timeChanged || schoolChanged || sponsorChanged || programsChanged || orgInfoChanged) {
            leagueInfoParam.setLeagueId(leagueId);
        } else {
            shouldSubmit = false;
        }

        if (shouldSubmit) {
            // The whole parameter object is sent as JSON; onUpdateResponse handles the reply and
            // any thrown error only shows a retry toast.
            LeagueService.getInstance().updateLeagueBasicInfo(GsonUtil.toJson(leagueInfoParam))
                    .subscribe(response -> {
                        onUpdateResponse(response);
                    }, e -> onUpdateError(e));
        } else {
            // With nothing to send, the screen closes without a request and without the local save
            // steps in saveAndExit.
            dismissLoadDialog();
            finish();
        }
    }

    private void onUpdateError(Throwable e) {
        showUpdateFailed();
    }

    /**
     * Only a logo change is also written to preferences and announced on the event bus; a
     * background success just shows the toast. Any non-200 code shows the server's message.
     */
    private void onPicUpdated(boolean isEmblemUrl, String imgUrl, RestCodeResponse response) {
        if (response.getCode() == 200) {
            Toaster.show(R.string.upload_pic_success);
            if (isEmblemUrl) {
                AssistantSharedPreferenceUtils.saveLeagueLogo(LeagueInfoActivity.this, imgUrl);
                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
            }
        } else {
            Toaster.show(response.getMessage());
        }
    }

    private void showLeagueInfo() {
        // Both the model and its League must be present; otherwise a toast appears and the empty
        // view is shown.
        if (leagueInfoModel != null && leagueInfoModel.getLeague() != null) {
            mScrollView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            LogoGlide.league(leagueInfoModel.getLeague().getEmblemUrl()).into(leagueInfoIvLogo);
            LogoGlide.load(leagueInfoModel.getLeague().getBackGround(), R.drawable.league_default).into(leagueInfoIvBackUrl);
            leagueInfoEtLeagueName.setText(leagueInfoModel.getLeague().getLeagueName());
            // A placeholder is shown when the introduction is empty; that placeholder then becomes
            // the view's text.
            leagueInfoTvIntro.setText(TextUtils.isEmpty(leagueInfoModel.getLeague().getIntroduction()) ? "暂无简介" : leagueInfoModel.getLeague().getIntroduction());

            leagueInfoTvLocation.setText(RenleriaNameFormatUtil.locationFormat(leagueInfoModel.getLeague().getProvince(), leagueInfoModel.getLeague().getCity(), leagueInfoModel.getLeague().getDistrict()));
            // The dates are shown only when both are present. Strings containing "-" use
            // ymdDianFormat and others use ymdDianEngFormat, and both ends go through the same
            // formatter.
            if (leagueInfoModel.getLeague().getScheduleStartTime() != null && leagueInfoModel.getLeague().getScheduleEndTime() != null) {
                String scheduleStartTime = leagueInfoModel.getLeague().getScheduleStartTime();
                String scheduleEndTime = leagueInfoModel.getLeague().getScheduleEndTime();
                if (scheduleStartTime.contains("-") && scheduleEndTime.contains("-")) {
                    leagueInfoTvTime.setText(TimeUtil.ymdDianFormat(scheduleStartTime) + " - " + TimeUtil.ymdDianFormat(scheduleEndTime));
                } else {
                    leagueInfoTvTime.setText(TimeUtil.ymdDianEngFormat(scheduleStartTime) + " - " + TimeUtil.ymdDianEngFormat(scheduleEndTime));
                }
            }
            if (!TextUtils.isEmpty(leagueInfoModel.getLeague().getSponsor())) {
                leagueInfoEtSponsor.setText(leagueInfoModel.getLeague().getSponsor());
            }
            // Only the exact value "3VS3" shows as 3v3; any other value, null included, shows as
            // 5v5.
            leagueInfoTvFormat.setText("3VS3".equals(leagueInfoModel.getLeague().getLeagueFormat()) ? "3v3" : "5v5");
            if (!TextUtils.isEmpty(leagueInfoModel.getLeague().getLeagueType())) {
                // Only these two league types make the school row and its divider visible and fill
                // in the unit.
                if (leagueInfoModel.getLeague().getLeagueType().equals("LEAGE_COLLEAGE_SCHOOL") || leagueInfoModel.getLeague().getLeagueType().equals("campus")) {
                    leagueInfoTvSchool.setText(leagueInfoModel.getLeague().getUnit());
                    leagueInfoLlSchool.setVisibility(View.VISIBLE);
                    leagueInfoLineSchool.setVisibility(View.VISIBLE);
                }
            }
            // 渲染自定义
            if (!CollectionUtil.isEmpty(leagueInfoModel.getCustomLabels())) {
                // Saved user-defined rows are added before the preset rows, so they appear first
                // in the list.
                for (CustomLabelsParam customLabel : leagueInfoModel.getCustomLabels()) {
                    addMoreInfoView(customLabel.getField(), customLabel.getContent());
                }
            }

            // 渲染预设
            fillExtraInfo(leagueInfoModel.getLeague());

        } else {
            Toaster.show(R.string.data_error_try);
            mScrollView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showUpdateFailed() {
        dismissLoadDialog();
        Toaster.show("修改失败，请重试");
    }

    /**
     * Code 200 saves locally and closes. Code 626 shows a blocking dialog whose button also runs
     * saveAndExit, so the local save and close still happen after the server's message. Any other
     * code shows the server message, or a default retry text when it is null.
     */
    private void onUpdateResponse(RestCodeResponse resp) {
        dismissLoadDialog();
        if (resp.getCode() == 200) {
            saveAndExit();
            Toaster.show(R.string.hint_edit_successful);
        } else if (resp.getCode() == 626) {
            showEditFailedDialog(resp.getMessage());
        } else {
            Toaster.show(resp.getMessage() != null ? resp.getMessage() : "修改失败，请重试");
        }
    }

    /**
     * Expects stored times shaped like yyyy-MM-dd…, with the month at characters 5–7 and the day
     * at 8–10. The picker's months are 0-based, so "03" becomes 2. Without both dashed stored times, it
     * falls back to a single date, which is today. The selectable years are limited to 2009–2037.
     */
    private void showTimePicker() {
        DatePickerDialog dpd;
        // Starts from the times stored on the loaded model, not from a range picked earlier in
        // this session, because onDateSet does not write back to the model.
        if (leagueInfoModel.getLeague().getScheduleStartTime() != null && leagueInfoModel.getLeague().getScheduleEndTime() != null
                && leagueInfoModel.getLeague().getScheduleStartTime().contains("-") && leagueInfoModel.getLeague().getScheduleEndTime().contains("-")) {
            String year = AppUtils.srtGetYear(leagueInfoModel.getLeague().getScheduleStartTime());
            String yearEnd = AppUtils.srtGetYear(leagueInfoModel.getLeague().getScheduleEndTime());
            // A dashed string shorter than ten characters makes these substring calls throw
            // StringIndexOutOfBoundsException.
            String month = leagueInfoModel.getLeague().getScheduleStartTime().substring(5, 7);
            String monthEnd = leagueInfoModel.getLeague().getScheduleEndTime().substring(5, 7);
            String day = leagueInfoModel.getLeague().getScheduleStartTime().substring(8, 10);
            String dayEnd = leagueInfoModel.getLeague().getScheduleEndTime().substring(8, 10);
            dpd = DatePickerDialog.newInstance(LeagueInfoActivity.this, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)
                    , Integer.parseInt(yearEnd), Integer.parseInt(monthEnd) - 1, Integer.parseInt(dayEnd));
        } else {
            Calendar calendar = Calendar.getInstance();
            // Without both stored dates this branch calls the three-argument overload, so only a
            // start date is preset.
            dpd = DatePickerDialog.newInstance(LeagueInfoActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        dpd.animate(false);
        dpd.setYearRange(2009, 2037);
        dpd.setStartTitle("开始");
        dpd.setEndTitle("结束");
        dpd.setAccentColor(AppUtils.getColor(R.color.cl_renleria_orange));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * 上传联赛logo或背景图
     */
    private void uploadLeagueImage(String localUrl) {
        // Which image this becomes is read from UploadImageManagerHelper.uploadEvent when the
        // upload completes, not when it starts. The logo is shown from the uploaded file name and the
        // background from the returned URL. Either way the server gets fileName, and the local
        // file is deleted afterwards.
        showLoadDialog("上传中");
        // The loader opened here is closed by each of the three callbacks below.
        QiniuPicUploadService.getInstance().doUploadImage(localUrl, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onComplete(int count, String fileName, String url) {
                super.onComplete(count, fileName, url);
                // The views, popups and Glide loads in this callback are touched only inside
                // runOnUiThread.
                LeagueInfoActivity.this.runOnUiThread(() -> {

                    dismissLoadDialog();

                    if (UploadImageManagerHelper.uploadEvent.equals("leagueLogo")) {
                        LogoGlide.league(fileName).into(leagueInfoIvLogo);
                        updateLeaguePic(true, fileName);
                    } else if (UploadImageManagerHelper.uploadEvent.equals("leagueBack")) {
                        LogoGlide.load(url, R.drawable.league_default).into(leagueInfoIvBackUrl);
                        updateLeaguePic(false, fileName);
                    }
                    // The local file is deleted only after a completed upload; on failure it is
                    // left in place.
                    FileUtils.delFile(localUrl);
                });
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                LeagueInfoActivity.this.runOnUiThread(() -> {
                    dismissLoadDialog();
                    Toaster.show("图片上传失败");
                });
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                dismissLoadDialog();
                Toaster.show("图片上传失败，请重试");
            }
        });
    }

    /**
     * The new title is checked against every row, presets included. On a duplicate the popup stays
     * open with a toast; otherwise it closes and adds an empty row for that title.
     */
    private void showCustomInfoPopup() {
        new XPopup.Builder(this)
                .asCustom(new CustomInfoPop(this) {
                    @Override
                    public void onInputTitle(String title) {

                        if (leagueInfoLlMore.getChildCount() != 0) {
                            for (int i = 0; i < leagueInfoLlMore.getChildCount(); i++) {

                                TextView tvTitle = leagueInfoLlMore.getChildAt(i).findViewById(R.id.layout_more_tv_title);
                                String titleStr = tvTitle.getText().toString();
                                if (titleStr.equals(title)) {
                                    Toaster.show("该名称已存在");
                                    return;
                                }
                            }
                        }
                        dismiss();
                        addMoreInfoView(title, "");

                    }
                })
                .show();
    }

    /**
     * Choosing a preset that already has a row does nothing, with no message. The custom option
     * hands over to showCustomInfoPopup, which runs its own duplicate check.
     */
    private void showMoreInfoPopup() {
        new XPopup.Builder(this)
                .asCustom(new LeagueMoreInfoPop(this, moreInfoTitles) {
                    @Override
                    public void onSelected(String str) {
                        if (leagueInfoLlMore.getChildCount() != 0) {
                            for (int i = 0; i < leagueInfoLlMore.getChildCount(); i++) {
                                TextView tvTitle = leagueInfoLlMore.getChildAt(i).findViewById(R.id.layout_more_tv_title);
                                String titleStr = tvTitle.getText().toString();
                                if (titleStr.equals(str)) {
                                    return;
                                }
                            }
                        }
                        addMoreInfoView(str, "");
                    }

                    @Override
                    public void onAddCustom() {
                        showCustomInfoPopup();
                    }

                })
                .show();
    }

    /**
     * Back and outside taps are turned off, so the only way out is the button, which closes the
     * screen through saveAndExit.
     */
    private void showEditFailedDialog(String message) {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CommonCenterPop(this, true, message, StringUtil.getStringId(R.string.i_know)) {
                    @Override
                    public void sureClick() {
                        dismiss();
                        saveAndExit();
                    }
                })
                .show();
    }

    /**
     * 修改联赛logo或背景图
     */
    private void updateLeaguePic(boolean isLogo, String url) {
        // Sends only the league ID and the one image field. The in-memory model is updated before
        // the reply, so the preview taps in onViewClicked use the new value even if this request
        // fails.
        UpdateLeagueInfoParam leagueInfoParam = new UpdateLeagueInfoParam();
        leagueInfoParam.setLeagueId(leagueId);

        if (isLogo) {
            leagueInfoParam.setEmblemUrl(url);
            leagueInfoModel.getLeague().setEmblemUrl(url);
        } else {
            leagueInfoParam.setBackGround(url);
            leagueInfoModel.getLeague().setBackGround(url);
        }

        LeagueService.getInstance().updateLeagueBasicInfo(GsonUtil.toJson(leagueInfoParam))
                .subscribe(response -> {
                    onPicUpdated(isLogo, url, response);
                }, e -> {
                    // On a network error only a toast is shown; the model keeps the new value set
                    // above.
                    Toaster.show(R.string.upload_pic_fail);
                });
    }

    private void uploadGalleryImage(int currentCount, String path) {
        // One link of the gallery chain: currentCount is the index into galleryPathList, and the
        // next picture is compressed only after this one completes, so programList keeps the pick
        // order.
        QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {

            @Override
            public void onComplete(int count, String key, String url) {
                super.onComplete(count, key, url);
                LeagueInfoActivity.this.runOnUiThread(() -> addUploadedImage(key, currentCount));
            }

            // With 3 picked paths: index 0 completes and the counter shows (1/3) while index 1
            // compresses; index 1 completes and it shows (2/3) while index 2 compresses; index 2
            // equals size-1, so the grid refreshes and the popup closes. The grid is refreshed
            // only at this last step.
            private void addUploadedImage(String key, int currentCount) {
                programList.add(key);
                if (currentCount == galleryPathList.size() - 1) {
                    KLog.e("zzz", "上传完毕index=" + currentCount);
                    galleryAdapter.notifyDataSetChanged();
                    if (loadingPopup != null) {
                        loadingPopup.dismiss();
                    }
                } else {
                    if (uploadPop != null) {
                        uploadPop.setCount("上传中(" + (currentCount + 1) + "/" + galleryPathList.size() + ")");
                    }
                    compressAndUpload(currentCount + 1, galleryPathList);
                }
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                LeagueInfoActivity.this.runOnUiThread(() -> showUploadFailed());
            }

            private void showUploadFailed() {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Toaster.show("图片上传失败");
            }
        });
    }

    /**
     * The title text set here is the key that the duplicate checks and collectCustomLabels match
     * against. A hint is shown when there is no content, and the row's delete button removes the
     * whole inflated row.
     */
    private void addMoreInfoView(String str, String content) {
        View inflate = View.inflate(this, R.layout.layout_league_more_info, null);
        TextView tvTitle = inflate.findViewById(R.id.layout_more_tv_title);

        tvTitle.setText(str);
        EditText editText = inflate.findViewById(R.id.layout_more_et_content);
        editText.setFilters(AppUtils.contentFilters);
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        } else {
            editText.setHint("请输入" + str + "名称");
        }
        RelativeLayout relDelete = inflate.findViewById(R.id.layout_more_rel_delete);
        relDelete.setOnClickListener(v -> removeMoreInfoView(inflate, v));

        leagueInfoLlMore.addView(inflate);
    }

    /**
     * Binding is sent as soon as a subject is picked, independent of the save button, with the
     * league ID as a string.
     */
    private void bindSubject() {
        BindSubjectParam leagueInfoParam = new BindSubjectParam(String.valueOf(leagueId), subjectId);
        LeagueService.getInstance().bindSubject(GsonUtil.toJson(leagueInfoParam))
                .subscribe(response -> {
                    onBindSubjectResponse(response);

                }, e -> Toaster.show("绑定失败"));
    }

    /**
     * Register on the event bus once, so a repeated initData does not register twice. leagueId
     * must be read, and galleryAdapter created, before loadLeagueInfo, because fillExtraInfo calls
     * notifyDataSetChanged on the adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCommonTitleView.setLeftImageViewClickListener(v -> onBackClick(v));
        mCommonTitleView.setRightTextViewClickListener(v -> onSaveClick(v));
        leagueId = getIntent().getLongExtra("leagueId", 0);
        leagueInfoEtLeagueName.setFilters(AppUtils.leagueNameFilters);
        leagueInfoEtSponsor.setFilters(AppUtils.contentFilters);
        uploadPop = new UploadPop(this);

        galleryAdapter = new GridViewImageAdapter(this, programList, maxImageCount);
        mGridView.setAdapter(galleryAdapter);

        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            onGalleryItemClick(parent, view, position, id);
        });

        loadLeagueInfo();

        loadSubjectInfo();
    }

    /**
     * Only a tap at the position just past the last picture, while under the cap, opens the
     * picker. For example, with 4 pictures a tap on position 4 allows up to 5 more.
     */
    private void onGalleryItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        if (position == programList.size() && programList.size() < maxImageCount) {
            UploadImageManagerHelper.getInstance().openMatisse(this, maxImageCount - programList.size(), maxImageCount);
        }
    }

    /**
     * Empty text leaves the flag as it was. The setText in showLeagueInfo fires this with the
     * loaded name, which sets the flag to false. It reads leagueInfoModel, so it relies on the
     * load having finished.
     */
    @OnTextChanged(R.id.league_info_et_leagueName)
    public void leagueNameChange(CharSequence s) {
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            if (s.toString().equals(leagueInfoModel.getLeague().getLeagueName())) {
                this.nameChanged = false;
            } else {
                this.nameChanged = true;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any screen, crop included, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The old path list is emptied and replaced by the picked paths, and the chain starts at
        // index 0. The counter starts at (1/n), and the popup cannot be dismissed by back or
        // outside taps while uploading.
        if (requestCode == 223) {
            galleryPathList.clear();
            galleryPathList = Matisse.obtainPathResult(data);
            if (uploadPop != null) {
                uploadPop.setCount("上传中" + "(1/" + galleryPathList.size() + ")");
                loadingPopup = new XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(uploadPop);
                loadingPopup.show();
            }
            // The chain starts even when uploadPop is null; it just shows no progress popup.
            compressAndUpload(0, galleryPathList);
        } else if (requestCode == 101) {
            // The chosen labels are kept only on the model, where the label screen reads them on
            // its next open; submitLeagueInfo does not send them.
            ArrayList<Integer> selectedLabelList = data.getIntegerArrayListExtra("selectedLabelList");
            if (leagueInfoModel != null) {
                leagueInfoModel.setLabels(selectedLabelList);
            }
        } else if (requestCode == requestCodeSchool) {
            String school = data.getStringExtra("school");
            // The flag is raised only for a non-null school that differs from the shown text, yet
            // the view is set even to a null result.
            if (school != null && !school.equals(leagueInfoTvSchool.getText().toString())) {
                this.schoolChanged = true;
            }
            leagueInfoTvSchool.setText(school);


        } else if (requestCode == requestCodeIntro) {
            // The new introduction is only displayed; no flag is raised and submitLeagueInfo does
            // not include it.
            String introduction = data.getStringExtra("tips");
            leagueInfoTvIntro.setText(introduction);
        } else if (requestCode == requestCodeLocation) {
            String location = data.getStringExtra("RESULT_LOCATION");
            provinceName = data.getStringExtra("RESULT_LOCATION_PROVINCE");
            cityName = data.getStringExtra("RESULT_LOCATION_CITY");
            provinceId = data.getStringExtra("RESULT_LOCATION_PROVINCE_ID");
            cityId = data.getStringExtra("RESULT_LOCATION_CITY_ID");

            // The flag is raised only for a non-null location that differs from the shown one,
            // while the province and city IDs above are overwritten in any case.
            if (location != null && !location.equals(leagueInfoTvLocation.getText().toString())) {
                this.locationChanged = true;
            }
            leagueInfoTvLocation.setText(location);
        } else if (requestCode == requestCodeSubject) {
            subjectId = data.getStringExtra("RecordsBeanId");
            String subjectName = data.getStringExtra("RecordsBeanName");
            leagueInfoTvSubjectName.setText(subjectName);
            bindSubject();
        } else if (requestCode == UploadImageManagerHelper.mediaRequestCode) {
            // uploadEvent, set by the logo or background tap, picks the crop settings. Only the
            // first picked URI is cropped.
            if (UploadImageManagerHelper.uploadEvent.equals("leagueLogo")) {
                List<Uri> uris = Matisse.obtainResult(data);
                UploadImageManagerHelper.getInstance().startUCropActivity(this, uris.get(0), 500, 500, 1, 1);
            } else if (UploadImageManagerHelper.uploadEvent.equals("leagueBack")) {
                List<Uri> uris = Matisse.obtainResult(data);
                UploadImageManagerHelper.getInstance().startUCropActivity(this, uris.get(0), 1400, 1400, 16, 9);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The upload uses UploadImageManagerHelper.currentImagePath, not the returned URI. The
            // logo is compressed first, while the background is uploaded without compression.
            if (UCrop.getOutput(data) != null) {
                if (UploadImageManagerHelper.uploadEvent.equals("leagueLogo")) {
                    // 上传logo
                    compressAndUploadLogo(UploadImageManagerHelper.currentImagePath);
                } else {
                    // 上传backgroundPic
                    uploadLeagueImage(UploadImageManagerHelper.currentImagePath);
                }
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // When AppUtils.checkTime returns 1 the range is rejected with a toast and no state
        // changes.
        if (AppUtils.checkTime(year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd) == 1) {
            Toaster.show("开始时间不能大于结束时间");
            return;
        }
        // Picker months are 0-based. For example, 2024, 2, 5 becomes "03" and "05" after padding,
        // which shows as 2024.03.05 and stores "2024-03-05 00:00:00". The end date gets 23:59:59
        // so the range covers its whole last day.
        monthOfYear = monthOfYear + 1;
        monthOfYearEnd = monthOfYearEnd + 1;
        String monthStr;
        if (monthOfYear < 10) {
            monthStr = "0" + monthOfYear;
        } else {
            monthStr = monthOfYear + "";
        }
        String monthEndStr;
        if (monthOfYearEnd < 10) {
            monthEndStr = "0" + monthOfYearEnd;
        } else {
            monthEndStr = monthOfYearEnd + "";
        }
        String dayStr;
        if (dayOfMonth < 10) {
            dayStr = "0" + dayOfMonth;
        } else {
            dayStr = dayOfMonth + "";
        }
        String dayEndStr;
        if (dayOfMonthEnd < 10) {
            dayEndStr = "0" + dayOfMonthEnd;
        } else {
            dayEndStr = dayOfMonthEnd + "";
        }

        String oldTime = leagueInfoTvTime.getText().toString();
        leagueInfoTvTime.setText(year + "." + monthStr + "." + dayStr + "-" + yearEnd + "." + monthEndStr + "." + dayEndStr);
        this.scheduleStartTime = year + "-" + monthStr + "-" + dayStr + " 00:00:00";
        this.scheduleEndTime = yearEnd + "-" + monthEndStr + "-" + dayEndStr + " 23:59:59";

        // The flag is raised only when the new display text differs from the old one; nothing here
        // lowers it back.
        if (!oldTime.equals(leagueInfoTvTime.getText().toString())) {
            this.timeChanged = true;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Unlike the location screen result, this also sets districtId
     * and the names. The IDs are overwritten even when the address is empty or unchanged, but the
     * flag is raised only for a new non-empty address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (event == null) {
            return;
        }
        KLog.e("zzz", "event=" + event.toString());
        if (!TextUtils.isEmpty(event.getAddress())) {
            if (!event.getAddress().equals(leagueInfoTvLocation.getText().toString())) {
                this.locationChanged = true;
            }
        }
        provinceId = String.valueOf(event.getpId());
        cityId = String.valueOf(event.getcId());
        districtId = String.valueOf(event.getdId());
        provinceName = event.getpName();
        cityName = event.getcName();
        districtName = event.getdName();
        leagueInfoTvLocation.setText(event.getAddress());
    }

    /**
     * Also used as the retry action of the empty view.
     */
    private void loadLeagueInfo() {
        showLoadDialog();
        LeagueService.getInstance()
                .getLeagueInfo(leagueId)
                .subscribe(response -> {
                    onLeagueInfoLoaded(response);
                }, e -> onLeagueInfoError(e));
    }

    /**
     * A failure is only printed, which leaves the subject name empty and keeps onSaveClick from
     * passing.
     */
    private void loadSubjectInfo() {
        LeagueService.getInstance()
                .getLeagueSubjectInfo(String.valueOf(leagueId))
                .subscribe(resp -> onSubjectLoaded(resp), e -> e.printStackTrace());
    }

    /**
     * Puts in the only extra this screen reads; without it the ID falls back to 0.
     */
    public static void startLeagueInfoActivity(Context context, long leagueId) {
        Intent intent = new Intent(context, LeagueInfoActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }

    /**
     * Removing a row drops its title and content from the next collectCustomLabels pass; a preset
     * field it had already filled keeps that value.
     */
    private void removeMoreInfoView(View child, View view) {
        leagueInfoLlMore.removeView(child);
    }

    /**
     * The new name is stored in preferences, on the model as both full and short name, and in the
     * local database through MatchBiz.leagueDao. Other screens are then notified of the league
     * change and the schedule times, with null times if none were picked, before the screen
     * closes.
     */
    private void saveAndExit() {
        String newName = leagueInfoEtLeagueName.getText().toString();
        AssistantSharedPreferenceUtils.saveLeagueName(LeagueInfoActivity.this, newName);
        leagueInfoModel.getLeague().setLeagueName(newName);
        leagueInfoModel.getLeague().setLeagueShortName(newName);
        MatchBiz.leagueDao.update(leagueInfoModel.getLeague());
        EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
        EventBus.getDefault().post(new ChangeLeagueTimeEvent(scheduleStartTime, scheduleEndTime));
        dismissLoadDialog();
        finish();
    }

    private void fillExtraInfo(League league) {

        // program
        if(!CollectionUtil.isEmpty(league.getPrograms())) {
            // Saved programs are added to the grid list. Repeated calls would append again, since
            // the list is not cleared here.
            programList.addAll(league.getPrograms());
            galleryAdapter.notifyDataSetChanged();
        }

        // 机构信息
        // 系统预设
        moreInfoValues.clear();
        // Only non-empty preset values get a row; the mapping to moreInfoTitles indices must match
        // collectCustomLabels.
        if (!TextUtils.isEmpty(league.getContractor())) {
            moreInfoValues.put(moreInfoTitles[0], league.getContractor());
        }
        if (!TextUtils.isEmpty(league.getOrganizer())) {
            moreInfoValues.put(moreInfoTitles[1], league.getOrganizer());
        }
        if (!TextUtils.isEmpty(league.getExecutableUnit())) {
            moreInfoValues.put(moreInfoTitles[2], league.getExecutableUnit());
        }
        if (!TextUtils.isEmpty(league.getOfficialOperator())) {
            moreInfoValues.put(moreInfoTitles[3], league.getOfficialOperator());
        }
        if (!TextUtils.isEmpty(league.getPatron())) {
            moreInfoValues.put(moreInfoTitles[4], league.getPatron());
        }
        // 展示已填写内容
        if (moreInfoValues.size() != 0) {
            for (String key : moreInfoValues.keySet()) {
                addMoreInfoView(key, moreInfoValues.get(key));
            }
        }
    }

    /**
     * 校验更多信息是否全部填写非空，并组装custom数据
     */
    private boolean collectCustomLabels() {

        customLabels.clear();
        if (leagueInfoLlMore.getChildCount() > 0) {
            for (int i = 0; i < leagueInfoLlMore.getChildCount(); i++) {
                View view = leagueInfoLlMore.getChildAt(i);
                TextView tvTitle = view.findViewById(R.id.layout_more_tv_title);
                EditText etContent = view.findViewById(R.id.layout_more_et_content);
                if (tvTitle.getText().toString().equals(moreInfoTitles[0])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入承办方名称");
                        return false;
                    }
                    contractor = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[1])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入协办方名称");
                        return false;
                    }
                    organizer = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[2])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入执行单位名称");
                        return false;
                    }
                    executableUnit = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[3])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入官方运营商名称");
                        return false;
                    }
                    officialOperator = etContent.getText().toString();
                } else if (tvTitle.getText().toString().equals(moreInfoTitles[4])) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toaster.show("请输入赞助商名称");
                        return false;
                    }
                    patron = etContent.getText().toString();
                } else {
                    // 用户自定义，收集到customlabels里
                    if (isCustomTitle(tvTitle.getText().toString())) {
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            // customLabels is emptied when a custom row is blank; when a preset
                            // row is blank it keeps the custom entries already collected until the
                            // next call clears it.
                            customLabels.clear();
                            Toaster.show("请补全信息内容");
                            return false;
                        }
                        customLabels.add(new CustomLabelsParam(tvTitle.getText().toString(), etContent.getText().toString()));
                    }
                }
            }
        }
        return true;
    }

    /**
     * 是否为自定义属性
     */
    private boolean isCustomTitle(String tvTitle) {
        return !tvTitle.equals(moreInfoTitles[0])
                && !tvTitle.equals(moreInfoTitles[1])
                && !tvTitle.equals(moreInfoTitles[2])
                && !tvTitle.equals(moreInfoTitles[3])
                && !tvTitle.equals(moreInfoTitles[4]);
    }

    @OnClick({R.id.mEmptyView, R.id.league_info_ll_subject,
            R.id.league_info_ll_format, R.id.league_info_rel_backUrl, R.id.league_info_rel_logo,
            R.id.league_info_ll_location, R.id.league_info_ll_time, R.id.league_info_iv_logo,
            R.id.league_info_iv_backUrl, R.id.league_info_ll_intro, R.id.league_info_ll_school,
            R.id.league_info_tv_add, R.id.league_info_ll_label, R.id.league_info_ll_keyword})
    public void onViewClicked(View view) {
        // One 500 ms guard covers every view in the annotation, so quick taps on two different
        // items also count as a double tap.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.league_info_iv_logo:
                // The preview opens only for a non-empty URL, passed through
                // LogoUrls.handleImageUrl; it needs leagueInfoModel to be loaded.
                if (!TextUtils.isEmpty(leagueInfoModel.getLeague().getEmblemUrl())) {
                    Intent intent = new Intent(this, PicturePreviewActivity.class);
                    intent.putExtra("url", LogoUrls.handleImageUrl(leagueInfoModel.getLeague().getEmblemUrl()));
                    intent.putExtra("type", "league");
                    startActivity(intent);
                }
                break;
            case R.id.league_info_iv_backUrl:
                if (!TextUtils.isEmpty(leagueInfoModel.getLeague().getBackGround())) {
                    Intent intent = new Intent(this, PicturePreviewActivity.class);
                    intent.putExtra("url", LogoUrls.handleImageUrl(leagueInfoModel.getLeague().getBackGround()));
                    intent.putExtra("type", "league");
                    startActivity(intent);
                }
                break;
            case R.id.league_info_rel_logo:
                // setUploadArgument stores the event name that onActivityResult and
                // uploadLeagueImage read later to tell logo from background.
                UploadImageManagerHelper.getInstance().setUploadArgument(1, 0, "leagueLogo");
                UploadImageManagerHelper.getInstance().openMatisse(this);
                break;
            case R.id.league_info_rel_backUrl:
                UploadImageManagerHelper.getInstance().setUploadArgument(1, 0, "leagueBack");
                UploadImageManagerHelper.getInstance().openMatisse(this);
                break;
            // The league format cannot be edited here; the tap only shows a toast.
            case R.id.league_info_ll_format:
                Toaster.show("不可修改");
                break;
            case R.id.league_info_ll_time:
                showTimePicker();
                break;
            case R.id.league_info_ll_location:
                Intent intent = new Intent(this, ProvinceActivity.class);
                startActivityForResult(intent, requestCodeLocation);
                break;
            case R.id.league_info_ll_intro:
                intent = new Intent(this, LeagueIntroduction.class);
                intent.putExtra("title", "简介");
                intent.putExtra("hint", "请输入联赛简介");
                // The displayed introduction is passed when it is non-empty; otherwise the model's
                // stored introduction is passed, if any.
                String introduction = leagueInfoTvIntro.getText().toString();
                if (TextUtils.isEmpty(introduction)) {
                    if (this.leagueInfoModel.getLeague().getIntroduction() != null) {
                        intent.putExtra("content", this.leagueInfoModel.getLeague().getIntroduction());
                    }
                } else {
                    intent.putExtra("content", introduction);
                }
                intent.putExtra("league", this.leagueInfoModel.getLeague());
                startActivityForResult(intent, requestCodeIntro);
                break;
            case R.id.league_info_ll_subject:
                if (leagueInfoModel == null) {
                    break;
                }

                // Only the league CEO admin type may open the subject chooser; everyone else gets
                // a toast.
                if (AdminTypeUtils.isLeagueCEO(leagueInfoModel.getAdminType())) {
                    ChooseSubjectActivity.startChooseSubjectActivity(this, requestCodeSubject);
                } else {
                    Toaster.show("仅联赛超级管理员才能修改所属机构");
                }
                break;
            case R.id.league_info_ll_school:
                intent = new Intent(this, ChooseSchoolActivity.class);
                intent.putExtra("act", "leagueInfo");
                startActivityForResult(intent, requestCodeSchool);
                break;
            //添加更多信息
            case R.id.league_info_tv_add:
                showMoreInfoPopup();
                break;
            case R.id.league_info_ll_label:
                if (leagueInfoModel == null) {
                    Toaster.show(R.string.data_error_try);
                    return;
                }
                // The label screen is opened with the current selection as a copy when there is
                // one, and with no selection otherwise; both use request code 101.
                if (CollectionUtil.isEmpty(leagueInfoModel.getLabels())) {
                    LeagueLabelActivity.start(this, leagueInfoModel.getLeague().getLeagueId(), 101);
                } else {
                    LeagueLabelActivity.start(this, leagueInfoModel.getLeague().getLeagueId(), new ArrayList<>(leagueInfoModel.getLabels()), 101);
                }

                break;
            case R.id.league_info_ll_keyword:
                if (leagueInfoModel == null || leagueInfoModel.getLeague() == null) {
                    Toaster.show(R.string.data_error_try);
                    return;
                }
                LeagueKeywordActivity.start(this, leagueInfoModel.getLeague().getLeagueId());
                break;
            case R.id.mEmptyView:
                // Reloads the league, since the empty view is shown only after a failed or bad
                // load.
                loadLeagueInfo();
                break;
        }
    }

    @OnTextChanged(R.id.league_info_et_sponsor)
    public void sponsorNameChange(CharSequence s) {
        // Empty input leaves the flag as it was. When the loaded sponsor is empty, any non-empty
        // text counts as a change; otherwise only text that differs from the loaded value does.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            if (!TextUtils.isEmpty(leagueInfoModel.getLeague().getSponsor())) {
                if (s.toString().equals(leagueInfoModel.getLeague().getSponsor())) {
                    this.sponsorChanged = false;
                } else {
                    this.sponsorChanged = true;
                }
            } else {
                this.sponsorChanged = true;
            }
        }
    }

    ////////////////////////////上传/////////////////////////////////

    private void compressAndUpload(int currentCount, List<String> localUrls) {
        // Luban skips compression for files under 2048 KB and, through the filter, for empty paths
        // and .gif files. A compression error stops the chain with a toast and closes the popup.
        Luban.with(this)
                .load(localUrls.get(currentCount))
                .ignoreBy(2048)
                .filter(path -> !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        uploadGalleryImage(currentCount, file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        Toaster.show("图片上传失败，请重试");
                        KLog.e("zzz", "onError=" + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Uses the same compression settings as the gallery chain, then passes the output to
     * uploadLeagueImage, which opens the loader. A failure here only shows a toast, since no
     * loader is open yet.
     */
    private void compressAndUploadLogo(String logoUrl) {
        Luban.with(this)
                .load(logoUrl)
                .ignoreBy(2048)
                .filter(path -> !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart=");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        uploadLeagueImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("zzz", "onError=" + e.getMessage());
                        Toaster.show("图片上传失败，请重试");
                    }
                }).launch();
    }
}
