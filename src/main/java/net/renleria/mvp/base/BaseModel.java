/*
 * Observable base for data models. Each observer is registered at most once, and setChange raises
 * a change flag. notifyObserver dispatches only while that flag is set: under the model's lock it
 * clears the flag and copies the observer list, then posts the update calls through
 * MainThreadPostUtils.
 */
package net.renleria.mvp.base;

import java.util.ArrayList;
import java.util.List;

import net.renleria.util.MainThreadPostUtils;

public abstract class BaseModel {
    private boolean changed = false; //数据是否有变化
    private List<BaseObserver> observers = new ArrayList<>(); //观察者列表

    public void addObserver(BaseObserver observer) {
        synchronized (this) {
            // The contains check stops an observer from being registered twice, so it receives one
            // update per notification.
            if (!observers.contains(observer))
                observers.add(observer);
        }
    }


    public void cleanChange() {
        changed = false;
    }


    public synchronized void deleteObservable(BaseObserver observer) {
        if (null == observer) {
            return;
        }
        observers.remove(observer);
    }

    public abstract String getModelKey();

    public boolean ischange() {
        return changed;
    }

    public void notifyObserver() {
        notifyObserver(null);
    }

    public void setChange() {
        changed = true;
    }

    public void notifyObserver(final Object data) {
        BaseObserver[] observerLocal = null;
        synchronized (this) {
            // Example: setChange followed by two notifyObserver calls dispatches once, because the
            // second call finds the flag already cleared.
            if (ischange()) {
                cleanChange();
                observerLocal = new BaseObserver[observers.size()];
                observers.toArray(observerLocal);
            }
        }
        // 有变化时，把观察者的快照交给主线程去通知
        if (null != observerLocal) {
            final BaseObserver[] finalObserverLocal = observerLocal;
            MainThreadPostUtils.post(() -> dispatchUpdate(finalObserverLocal, data));
        }
    }

    private void dispatchUpdate(BaseObserver[] observers, Object data) {

        for (BaseObserver observer : observers) {
            observer.update(this, data);
        }
    }
}
