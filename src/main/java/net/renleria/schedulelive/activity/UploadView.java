/*
 * Drives the end of a live schedule: it uploads the schedule's stored live records, asks the user
 * twice to confirm finishing the game, records a finish event locally and closes activities. The
 * caller constructs it with a schedule id, calls initDialog to build the progress and confirm
 * dialogs, then calls uploadSchedule. uploadSchedule checks for records and network and posts a
 * message to a main-looper handler, which starts the upload and, on success, shows the first
 * confirm dialog. The finish record takes its part, time and scores from the schedule obtained in
 * the constructor.
 */
package net.renleria.schedulelive.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hjq.toast.Toaster;

import java.util.List;
import java.util.UUID;

import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveMessage;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveRecord;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.LiveService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveActionDao;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.model.LiveMessageAction;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.OneMessageDialog;

public class UploadView {

    private static final int MSG_UPLOAD = 0;

    private long scdId;

    private Context context;

    private BaseDataInterface scheduleData;


    private Schedule schedule;

    private CustomProgressDialog progressDialog;
    private OneMessageDialog dialog;



    /**
     * Bound to the main looper, so the upload request is started and the delayed exit runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD:

                    // Sends every non-deleted record of the schedule, queried again here, so
                    // records added after uploadSchedule checked are included.
                    LiveService.getInstance()
                            .uploadScheduleComplete(scdId, queryUnuploadedRecords())
                            .subscribe((json) -> {
                                onUploadSucceeded(json);
                            }, (throwable) -> {
                                onUploadFailed(throwable);
                            });
                    break;
            }
        }

        private void onUploadSucceeded(String json) {
            dismissProgressDialog();
            // dialog is only set by initDialog, so initDialog must have run before an upload can
            // succeed.
            dialog.show();
        }

        private void onUploadFailed(Throwable throwable) {
            dismissProgressDialog();
            Toaster.show("数据处理失败，请稍后重试");
        }

    };


    public UploadView(Context context,long scdId) {
        this.context = context;
        this.scdId = scdId;
        // scheduleData is kept for the big-screen upload, while schedule supplies the part, time
        // and scores of the finish record.
        scheduleData = new RealScheduleData(scdId);
        schedule = scheduleData.getSchedule();
    }




    /**
     * Filters only on schedule id and isDelete false; upload state is not part of the query.
     */
    private List<LiveRecord> queryUnuploadedRecords() {
        return Daos.liveRecord.queryBuilder()
                .where(LiveRecordDao.Properties.scheduleIdProperty.eq(scdId),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false))
                .list();
    }

    public void initDialog(){
        progressDialog = CustomProgressDialog.createDialog(context, false);
        progressDialog.setMessage(context.getString(R.string.title_alert_upload));
        dialog = new OneMessageDialog(context,context.getString(R.string.message_alert_finish_game),context.getString(R.string.text_finish_game),context.getString(R.string.renleria_common_cancel_text));
        // Confirming the first dialog opens a second one, and only confirming that second dialog
        // ends the game; cancel on either does nothing here.
        dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                OneMessageDialog dialog2;
                dialog2 = new OneMessageDialog(context,context.getString(R.string.message_alert_finish_schedule),context.getString(R.string.text_end),context.getString(R.string.renleria_common_cancel_text));
                dialog2.show();
                dialog2.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        insertStartOrFinishPart(schedule,"finish");
                        progressDialog.setMessage(context.getString(R.string.text_finish_game));
                        progressDialog.show();
                        // The cached schedule is dropped before the 500 ms delay, and the progress
                        // dialog stays up during it; exitAfterFinish then dismisses the dialog and
                        // closes the activities.
                        Cache.deleteSchedule(scdId);
                        handler.postDelayed(()->{
                            exitAfterFinish();
                        }, 500);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
            }

            @Override
            public void negativeClick() {

            }
        });


    }


    public void insertStartOrFinishPart(Schedule schedule,String action){
        // A random UUID's 36-character text minus its four dashes gives a 32-character hex id for
        // the record.
        String uniqueNo = UUID.randomUUID().toString().replace("-","");

        // Part, time and both scores come from the passed schedule; the two Boolean.FALSE flags
        // and the ANDROID source are fixed for every record made here.
        LiveRecord liveRecord = new LiveRecord(null, null, scdId, schedule.getNowPart(), schedule.getNowTime(), null, null, null, null, null, action, null, schedule.getHomeTeamScore(), schedule.getAwayTeamScore(), Boolean.FALSE, "ANDROID", Boolean.FALSE, uniqueNo);
        // The returned row id links the text messages created below to this record.
        long recordId = Daos.liveRecord.insert(liveRecord);
        // record the data of LiveRecord
        ActionManager.getInstance().setScId(scdId);
        // The shared ActionManager has just been given this schedule id, which stays set for the
        // record and upload calls that follow.
        ActionManager.getInstance().record(new C_LiveRecord(liveRecord));
        //上传大屏数据
        ActionManager.getInstance().uploadBigScreenData(liveRecord,schedule.getNowPart(),scheduleData);
        LiveMessage liveTextMessage = LiveMessageAction.createMessageAction(recordId,scdId);
        Daos.liveMessage.insert(liveTextMessage);
        ActionManager.getInstance().record(new C_LiveMessage(liveTextMessage));
        /**
         * 如果是结束事件,同时插入live message(加结束比赛的文本消息)
         */
        if (liveRecord.getAction().equals("finish")) {
            // For a finish action, which is what initDialog always passes, a second message built
            // from the same ids is stored and recorded.
            LiveMessage liveTextMessage2 = LiveMessageAction.createMessageAction(recordId,scdId);
            Daos.liveMessage.insert(liveTextMessage2);
            // record the data of LiveMessage
            ActionManager.getInstance().record(new C_LiveMessage(liveTextMessage2));
        }
    }


    /**
     * Dismisses the progress dialog and finishes all activities but the last one.
     */
    private void exitAfterFinish() {
        dismissProgressDialog();
        AppManager.getAppManager().finishExLastActivity();
    }


    private boolean hasNoPendingActions() {
        return CollectionUtil.isEmpty(Daos.liveAction.queryBuilder().where(LiveActionDao.Properties.ScheduleId.eq(scdId), LiveActionDao.Properties.Sync.eq(false)).list());
    }

    private boolean hasPendingFinishAction() {
        return !CollectionUtil.isEmpty(Daos.liveAction.queryBuilder().where(LiveActionDao.Properties.ScheduleId.eq(scdId), LiveActionDao.Properties.Sync.eq(false), LiveActionDao.Properties.ProcessStatus.eq(5)).list());
    }

    private void dismissProgressDialog() {
        if(progressDialog!=null)progressDialog.dismiss();
    }

    public void uploadSchedule(){
        // The progress dialog only shows if initDialog ran, and each early return below dismisses
        // it again.
        if(progressDialog!=null)progressDialog.show();

        // An empty query ends the upload before the network check.
        if(CollectionUtil.isEmpty(queryUnuploadedRecords())) {
            dismissProgressDialog();
            Toaster.show( "暂无可上传数据");
            return;
        }

        if (!NetWorkAvaliable.isNetworkAvailable(context)) {
            dismissProgressDialog();
            Toaster.show(R.string.network_error_try);
            return;
        }

        // 调用上传接口
        handler.sendEmptyMessage(MSG_UPLOAD);
    }


}
