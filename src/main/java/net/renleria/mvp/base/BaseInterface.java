/*
 * Views implement this so presenters can bind themselves and reach them.
 */
package net.renleria.mvp.base;

import android.view.View;

public interface BaseInterface {

    /**
     * 设置响应的Presenter
     */
    void setPresenter(BasePresenter presenter);

    /**
     * 获取view
     */
    View getView();
}
