package net.renleria.mvp.base;

/**
 * Receives BaseModel notifications. BaseModel posts them to the main thread.
 */
public interface BaseObserver {
    /**
     * model改变的通知
     * @param o   被观察的对象
     * @param arg 传递的参数(数据类型)
     */
    void update(BaseModel o, Object arg);
}
