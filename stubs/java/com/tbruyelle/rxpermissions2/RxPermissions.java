// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2). No permission dialog is shown: a
// request emits at once whether the system has granted every permission asked for.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final Fragment fragment;
    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.fragment = null;
        this.context = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        this.context = null;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            Context c = context != null ? context : fragment.requireContext();
            for (String permission : permissions) {
                if (c.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
