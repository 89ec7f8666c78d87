/*
 * Presenter base whose onStop cancels each Retrofit Call that subclasses add to calls.
 */
package net.renleria.network.demo.mvp;

import java.util.Vector;

import retrofit2.Call;

public abstract class AutoCancelPresenter<V> implements IPresenter<V> {


    public Vector<Call> calls = new Vector<>();

    @Override
    public void onStop() {
        for (Call call : calls) {
            call.cancel();
        }
    }
}
