/*
 * Keeps a lazily created, process-wide stack of registered Activity instances and finishes them by
 * instance, by class, or in bulk. An entry stays in the stack until a finish or remove method here
 * takes it out. Each finish path removes the entry first and skips finish() for a page that is
 * already finishing. The two system queries at the end use ActivityManager and never touch the
 * stack.
 */
package net.renleria.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：页面在 onCreate 中 addActivity 登记，之后可以按类或整体关闭。
 * 栈底（最先登记的页面）在前，栈顶（最后登记的页面）在后。
 */
public class AppManager {

    /**
     * Static, so the stack is shared by the whole process; stack() creates it on first use.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        // All state is static, so the instance carries nothing of its own. A second instance would
        // behave exactly the same.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private static Stack<Activity> stack() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        stack().add(activity);
    }

    /**
     * 结束当前Activity（栈顶，最后登记的页面）
     */
    public void finishActivity() {
        if (stack().isEmpty()) return;
        // Goes through finishActivity(Activity), so the top entry is removed from the stack before
        // it is finished.
        finishActivity(stack().lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            stack().remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Entries are removed through the iterator, so they can be dropped during the walk without
        // a ConcurrentModificationException. The class must match exactly, so subclasses are left
        // running.
        Iterator<Activity> iterator = stack().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 栈中是否有该类的页面
     */
    public boolean containsActivity(Class<?> cls) {
        for (Activity activity : stack()) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 只把栈顶页面移出堆栈，不结束它
     */
    public void removeLast() {
        if (!stack().isEmpty()) {
            // Only the stack entry is dropped. The page keeps running, and later bulk finishes
            // will not close it.
            stack().remove(stack().size() - 1);
        }
    }

    /**
     * 结束除指定类以外的所有Activity
     */
    public void finishExceptTargetActivity(Class<?> cls) {
        Iterator<Activity> iterator = stack().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束所有Activity，只留下最先登记（栈底）的一个
     */
    public void finishExLastActivity() {
        // Each pass finishes and removes the top entry until one is left. For a stack A, B, C,
        // this finishes C, then B, and keeps A.
        while (stack().size() > 1) {
            finishActivity(stack().lastElement());
        }
    }

    /**
     * 赛程确认完成：关闭生成赛程的各个页面，回到最先登记的页面
     */
    public void ConfirScheduleFinish() {
        finishExLastActivity();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Every entry is finished first and the stack is cleared afterwards, because removing
        // entries inside a for-each loop would throw.
        for (Activity activity : stack()) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        stack().clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        finishAllActivity();
        // finish() only asks each page to close. The process is killed right after those requests.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 指定类名（包名 + 类名）的服务是否在运行
     */
    public boolean isServiceWorked(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // Integer.MAX_VALUE asks for every running service the system reports. serviceName must
        // match the full class name held in the ComponentName.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用是否已退到后台（本进程不在前台）
     */
    public boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A missing process list counts as background, and so does not finding this process. Only
        // IMPORTANCE_FOREGROUND counts as foreground; a visible but not foreground process returns
        // true.
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
