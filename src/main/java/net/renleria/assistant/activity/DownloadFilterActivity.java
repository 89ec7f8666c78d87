/*
 * Lets the user pick a stage, a match status and a date range, then requests a schedule
 * spreadsheet for the managed league and season and downloads it. initData loads the league info
 * from LeagueManageHelper and fetches its stages; the pickers only store their choice in fields
 * and update labels. Confirm builds a DownloadFilterParam from those fields, and the URL in a
 * successful reply is downloaded after a 3 s delay posted on handler. The download callback closes
 * the loading dialog and shows where the file went, and onDestroy drops any pending delayed
 * download.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.ChooseStagePop;
import net.renleria.assistant.widget.ChooseStatusPop;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.live.db.Stage;
import net.renleria.manager.download.HttpDownFileUtils;
import net.renleria.model.DownloadFilterParam;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CropUtils;
import net.renleria.util.GsonUtil;

public class DownloadFilterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.rel_stage)
    public RelativeLayout relStage;
    @BindView(R.id.tv_stage_value)
    public TextView tvStage;
    @BindView(R.id.rel_status)
    public RelativeLayout relStatus;
    @BindView(R.id.tv_status_value)
    public TextView tvStatus;
    @BindView(R.id.rel_time)
    public RelativeLayout relTime;
    @BindView(R.id.tv_time_value)
    public TextView tvTime;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_savePath)
    public TextView tvSavePath;

    /**
     * Display names for the status picker, wrapped by statusList in initData.
     */
    private String[] statusNames = {"未开始", "进行中", "已结束"};

    /**
     * Null when no league is being managed; confirm then refuses to download.
     */
    private LeagueInfoModel leagueInfo;

    /**
     * 阶段列表
     */
    private List<Stage> stages = new ArrayList<>();

    private List<String> statusList = new ArrayList<>();

    /**
     * 阶段id
     */
    private long stageId = -1;
    /**
     * 状态
     */
    private String matchStatus = "";
    /**
     * 开始时间
     */
    private String startTime = "";
    /**
     * 结束时间
     */
    private String endTime = "";


    /**
     * Both range ends are stored with 1-based months so the dialog can be reopened on them; 0 in
     * any of the six fields means no range has been chosen yet.
     */
    private int startYear = 0;
    private int startMonth = 0;
    private int startDay = 0;

    private int endYear = 0;
    private int endMonth = 0;
    private int endDay = 0;

    /**
     * 用于延迟下载excel
     */
    private Handler handler;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadFilterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_filter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The no-argument Handler binds to the current thread's looper, so the delayed download
        // runs on the thread that set up the views.
        handler = new Handler();
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        // Arrays.asList gives a fixed-size list backed by statusNames.
        statusList = Arrays.asList(statusNames);
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (leagueInfo != null && leagueInfo.getSeason() != null) {
            // Stage load errors are only printed; stages then stays empty and tapping the stage
            // row shows a toast.
            LeagueService.getInstance().getStage(leagueInfo.getSeason().getSeasonId())
                    .subscribe(this::setStages, Throwable::printStackTrace);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * An empty or null reply keeps the current list, so the emptiness check in onViewClicked still
     * applies.
     */
    private void setStages(List stages) {
        if (!CollectionUtil.isEmpty(stages)) {
            this.stages = stages;
        }
    }

    @OnClick({R.id.rel_stage, R.id.rel_status, R.id.rel_time, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Clicks within 500 ms of the previous one are ignored, on top of the debouncing listener
        // attached in the binding.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rel_stage:
                if (CollectionUtil.isEmpty(stages)) {
                    Toaster.show(R.string.data_error_try);
                    return;
                }
                showStagePicker();
                break;
            case R.id.rel_status:
                showStatusPicker();
                break;
            case R.id.rel_time:
                showDatePicker();
                break;

            case R.id.tv_confirm:
                // requestScheduleExcel reads both the league id and the season id, so all three
                // objects must be present before the dialog opens.
                if (leagueInfo == null || leagueInfo.getLeague() == null || leagueInfo.getSeason() == null) {
                    Toaster.show(R.string.data_error_try);
                    return;
                }
                showLoadDialog("下载中");
                // Hides the previous result message so that only this download's outcome is shown.
                tvSavePath.setVisibility(View.GONE);
                requestScheduleExcel();
                break;
        }
    }

    private void showStagePicker() {
        new XPopup.Builder(this).asCustom(new ChooseStagePop(this, stages) {
            @Override
            public void onClick(long stageId, String stageName) {
                // Only the field and the label change; nothing is requested until confirm.
                DownloadFilterActivity.this.stageId = stageId;
                tvStage.setText(stageName);
            }
        }).show();
    }


    private void showStatusPicker() {
        new XPopup.Builder(this).asCustom(new ChooseStatusPop(this, statusList) {
            @Override
            public void onClick(String status, String statusName) {
                DownloadFilterActivity.this.matchStatus = status;
                tvStatus.setText(statusName);
            }
        }).show();
    }

    private void showDatePicker() {
        DatePickerDialog dpd;
        // Reopens on the last chosen range once all six parts are set, subtracting 1 because the
        // stored months are 1-based. Otherwise the dialog opens on today.
        if (startYear != 0 && startMonth != 0 && startDay != 0
                && endYear != 0 && endMonth != 0 && endDay != 0) {
            dpd = DatePickerDialog.newInstance(this, startYear, startMonth - 1, startDay, endYear, endMonth - 1, endDay);
        } else {
            Calendar now = Calendar.getInstance();
            dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        dpd.animate(false);
        dpd.setYearRange(2009, 2037);
        dpd.setStartTitle("开始");
        dpd.setEndTitle("结束");
        dpd.setAccentColor(AppUtils.getColor(R.color.cl_renleria_orange));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // A result of 1 from checkTime rejects the range and leaves the previous selection
        // untouched.
        if (AppUtils.checkTime(year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd) == 1) {
            Toaster.show("开始时间不能大于结束时间");
            return;
        }
        // Month indexes from the dialog start at 0, so each one is shifted by one and then
        // zero-padded: index 2 becomes 3, then "03". Days are padded the same way, so 5 becomes
        // "05".
        String startMonth;
        int mStartMonth = monthOfYear + 1;
        if (mStartMonth < 10) {
            startMonth = "0" + mStartMonth;
        } else {
            startMonth = mStartMonth + "";
        }
        String endMonth;
        int mEndMonth = monthOfYearEnd + 1;
        if (mEndMonth < 10) {
            endMonth = "0" + mEndMonth;
        } else {
            endMonth = mEndMonth + "";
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

        // parseInt undoes the padding, so the stored values are plain numbers such as 3, which is
        // the form showDatePicker expects.
        this.startYear = year;
        this.startMonth = Integer.parseInt(startMonth);
        this.startDay = Integer.parseInt(startDay);

        this.endYear = yearEnd;
        this.endMonth = Integer.parseInt(endMonth);
        this.endDay = Integer.parseInt(endDay);

        tvTime.setText(year + "年" + startMonth + "月" + startDay + "日" + " - "
                + yearEnd + "年" + endMonth + "月" + endDay + "日");
        // Filter strings use year-month-day with a two-digit month and day, for example "03" and
        // "05" for the values above.
        startTime = year + "-" + startMonth + "-" + startDay;
        endTime = yearEnd + "-" + endMonth + "-" + endDay;
    }


    /**
     * 下载赛程表excel
     */
    private void requestScheduleExcel() {
        long leagueId = leagueInfo.getLeague().getLeagueId();
        long seasonId = leagueInfo.getSeason().getSeasonId();
        DownloadFilterParam param = new DownloadFilterParam();
        param.setLeagueId(leagueId);
        param.setSeasonId(seasonId);

        // Filters still at their initial values are left unset in the parameter, so league and
        // season are the only fields sent every time.
        if (stageId != -1) {
            param.setStageId(stageId);
        }
        if (!TextUtils.isEmpty(matchStatus)) {
            param.setMatchStatus(matchStatus);
        }
        if (!TextUtils.isEmpty(startTime)) {
            param.setStartTime(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.setEndTime(endTime);
        }
        // The parameter object is sent as a JSON string.
        LeagueService.getInstance().getScheduleExcel(GsonUtil.toJson(param))
                .subscribe(this::onExportResponse, this::onExportError);
    }


    /**
     * 获取excel下载地址延迟3s，请求下载
     */
    private void onExportResponse(RestCodeResponse response) {
        // The download waits 3000 ms, and the loading dialog opened by confirm stays up during the
        // wait.
        if (response.getCode() == 200 && response.getData() != null) {
            if (handler != null) {
                handler.postDelayed(() -> onExcelUrlReceived(response), 3000);
            }
        } else {
            // Uses the server's message when there is one, and a fixed text otherwise.
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage() : "赛程表获取失败");
        }
    }

    private void onExcelUrlReceived(RestCodeResponse response) {
        // The data must be a String here, or the cast throws ClassCastException.
        String url = (String) response.getData();
        downloadFile(url);
    }

    private void downloadFile(String url) {
        // Saves into the public Downloads directory. Status 1 is handled as success and -1 as
        // failure; other status values change nothing here.
        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(url, DownloadFilterActivity.this, Environment.DIRECTORY_DOWNLOADS,
                (status, result, max, progress, speed) -> {
                    if (status == 1) {
                        dismissLoadDialog();
                        Toaster.show("下载成功");
                        // The result may be a File or a Uri. In both cases the /storage/emulated/0
                        // prefix of the path is replaced with a display label before it is shown.
                        if (result instanceof File) {
                            File file = (File) result;
                            String path = file.getPath();
                            path = path.replace("/storage/emulated/0", "文件管理");
                            tvSavePath.setText("下载成功，已保存至 " + path);
                            tvSavePath.setVisibility(View.VISIBLE);
                        } else if (result instanceof Uri) {
                            Uri uri = (Uri) result;
                            // The Uri is turned into a file path through CropUtils, and then gets
                            // the same prefix substitution as a File.
                            String path = CropUtils.getFilePathFromUri(DownloadFilterActivity.this, uri);
                            path = path.replace("/storage/emulated/0", "文件管理");
                            tvSavePath.setText("下载成功，已保存至 " + path);
                            tvSavePath.setVisibility(View.VISIBLE);
                        }
                    } else if (status == -1) {
                        //下载失败
                        tvSavePath.setText("下载失败，请稍后重试");
                        tvSavePath.setVisibility(View.VISIBLE);
                        dismissLoadDialog();
                    }
                });
    }

    /**
     * 导出EXCEL失败
     */
    private void onExportError(Throwable e) {
        // Ends the loading state that confirm started, for any error in the export request.
        dismissLoadDialog();
        Toaster.show("赛程表获取失败，请重试");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes a pending delayed download so that it cannot run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
