/*
 * Presenter contract: attachView binds a view of type V, and onStop must be called.
 */
package net.renleria.network.demo.mvp;

public interface IPresenter<V> {
    void attachView(V view);

    /**
     * 必须调用该方法
     */
    void onStop();
}
