/*
 * Runs upload passes for one schedule's unsynced live actions on a single background thread. The
 * static startAllTask methods share a static producer and consumer, which the singleton's
 * constructor sets. Each call points the producer at the schedule and stops early when there is no
 * network. It then queues a pass that, for every sync type the producer lists, hands at most one
 * pending action to the consumer. The one-argument form also asks the server to verify the upload
 * operator and acts on its status code. shutDown drops the executor, so the next call builds a new
 * one.
 */
package net.renleria.mvp.dataStatistics.upload;

import com.hjq.toast.Toaster;
import com.umeng.umcrash.UMCrash;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.ForceUserLogoutEvent;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.util.CollectionUtil;
import net.renleria.util.MainThreadPostUtils;
import net.renleria.util.NetWorkAvaliable;

import org.greenrobot.eventbus.EventBus;

public class UploadDataManager {

    public String tag = getClass().getSimpleName();

    /**
     * These static fields are set only by the private constructor, which runs when the holder
     * class creates INSTANCE, so a getInstance() call must have happened before the static
     * startAllTask methods read them.
     */
    private static UploadLiveActionProducer producer;
    private static UploadTaskConsumer consumer;

    /**
     * Created lazily by startAllTask and nulled by shutDown. Because it has a single thread,
     * queued passes run one after another in submission order.
     */
    private static ExecutorService executor;
    /**
     * Limits the network-error toast to one showing. It is reset to 0 only when operator
     * verification returns code 200, so the toast can appear again after a later outage.
     */
    private static int toastCount;

    public static ConcurrentHashMap<Long, Long> taskTimes = new ConcurrentHashMap<>();

    public static UploadDataManager getInstance() {
        return UploadDataManagerHolder.get();
    }

    /**
     * shutdownNow interrupts a running pass and discards queued ones. Clearing the field is what
     * lets the next startAllTask create a fresh executor instead of submitting to a terminated
     * one.
     */
    public void shutDown() {

        if (executor == null)
            return;

        executor.shutdownNow();
        executor = null;
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialised on the first
     * get() call.
     */
    public static class UploadDataManagerHolder {

        private static final UploadDataManager INSTANCE = new
                UploadDataManager(new UploadLiveActionProducer(), new UploadRecordedConsumer());

        private UploadDataManagerHolder() {
        }

        public static UploadDataManager get() {
            return INSTANCE;
        }
    }

    private UploadDataManager(UploadLiveActionProducer producer,
                              UploadTaskConsumer consumer) {
        this.producer = producer;
        this.consumer = consumer;
    }

    /**
     * The schedule id is set on the producer before the network checks, so the producer already
     * points at this schedule even when the method returns early. Any exception thrown inside the
     * pass is logged and ends only that pass. The verification request is sent right after the
     * pass is queued and does not wait for the pass to finish.
     */
    public static synchronized void startAllTask(long scheduleId) {

        if (executor == null)
            executor = Executors.newSingleThreadExecutor();


        producer.setScheduleId(scheduleId);
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            // The count is checked and raised on the main thread. So repeated offline calls show
            // the toast once, until a 200 response resets the count.
            MainThreadPostUtils.post(() -> {
                if (toastCount < 1) {
                    Toaster.show(R.string.network_error_try);
                    toastCount++;
                }
            });
            return;
        }

        if (!NetWorkAvaliable.isSurfInternet()) {
            return;
        }

        executor.submit(() -> {
            try {
                KLog.e(">>>>>>       singleThreadExecutor :" + scheduleId);
                if (!CollectionUtil.isEmpty(producer.syncTypes())) {
                    for (LiveAction type : producer.syncTypes().values()) {
                        // hasNext and next each query the cache, so one pass uploads at most one
                        // action per target/operation pair. Later pending actions wait for the
                        // next startAllTask call.
                        if (producer.hasNext(type.getTarget(), type.getOperation())) {
                            consumer.consume(producer.next(type.getTarget(), type.getOperation()));
                        }
                    }
                }
            } catch (Exception e) {
                UMCrash.generateCustomLog(e, "upload pass ScheduleId:" + scheduleId);
                KLog.e(">>>>>>>>>" + e.getMessage());
            }

        });

        ScheduleService.getInstance().verifyUploadOperator("" + scheduleId)
                .subscribe(data -> {
                    KLog.e(">>>>>>       Start All Task ScheduleId:" + scheduleId + "," + data.getCode());
                    // 200 re-arms the offline toast. 611 posts a forced-logout event carrying the
                    // server message. Any other code is only logged with the schedule id.
                    if (data.getCode() == 200) {
                        toastCount = 0;
                    } else if (data.getCode() == 611) {
                        EventBus.getDefault().post(ForceUserLogoutEvent.getInstance(data.getMessage()));
                        UMCrash.generateCustomLog("code 611", "verifyUploadOperator  ScheduleId:" + scheduleId);
                    } else {
                        UMCrash.generateCustomLog("code" + data.getCode(), "verifyUploadOperator ScheduleId:" + scheduleId);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    UMCrash.generateCustomLog(throwable, "verifyUploadOperator ScheduleId:" + scheduleId);
                    KLog.e(">>>>>>>>>" + throwable.getMessage());
                });


    }

    /**
     * Follows the same steps as startAllTask(long) up to queuing the pass, but the pass has no
     * exception handler and no operator verification request is made.
     */
    public static synchronized void startAllTask(long scheduleId, boolean isHalfPlay) {

        if (executor == null)
            executor = Executors.newSingleThreadExecutor();

        producer.setScheduleId(scheduleId);

        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {

            MainThreadPostUtils.post(() -> {
                if (toastCount < 1) {
                    Toaster.show(R.string.network_error_try);
                    toastCount++;
                }
            });
            return;
        }

        if (!NetWorkAvaliable.isSurfInternet()) {
            return;
        }

        executor.submit(() -> {


            KLog.e(">>>>>>       singleThreadExecutor :" + scheduleId);
            if (!CollectionUtil.isEmpty(producer.syncTypes())) {
                for (LiveAction type : producer.syncTypes().values()) {

                    if (producer.hasNext(type.getTarget(), type.getOperation())) {
                        consumer.consume(producer.next(type.getTarget(), type.getOperation()));
                    }
                }
            }

        });
    }
}
