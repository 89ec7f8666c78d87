/*
 * Contract for objects that expose an Android View through getView.
 */
package net.renleria.network.demo.mvp;

import android.view.View;

public interface IView {
    View getView();
}
