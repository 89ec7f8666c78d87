/*
 * Contract for dialogs that supply header, content and footer views separately.
 */
package cn.alsafen.liveplus.view.dialog;

import android.view.View;

public interface ILPDialog {
    
    public View createHeaderView();

    public View createContentView();

    public View createFooterView();

}
