/*
 * Wires CategoryPopupWindow to its inflated layout. The constructor finds each of the five rows by
 * id, stores it in the matching public field and sends its clicks to the single onClick method.
 * unbind reverses all of this. ButterKnife.bind in initView creates an instance, so the fields are
 * filled before setType or a click can run.
 */
package net.renleria.mvp.common.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CategoryPopupWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the binding as already cleared.
     */
    private CategoryPopupWindow target;
    /**
     * The row views are kept here so that unbind can remove the click listeners it attached.
     */
    private View addTeamLayView;
    private View addPlayerLayView;
    private View weiXinLayView;
    private View qrCodeLayView;
    private View deleteTeamLayView;

    @UiThread
    public CategoryPopupWindow_ViewBinding(final CategoryPopupWindow target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and the method that needed it; castView also checks that the view is a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.add_team_lay, "field 'mAddTeamLay' and method 'onClick'");
        target.mAddTeamLay = Utils.castView(view, R.id.add_team_lay, "field 'mAddTeamLay'", LinearLayout.class);
        addTeamLayView = view;
        // The debouncing listener ignores quick repeat taps, so a double tap cannot, for example,
        // start the same activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_team_player, "field 'mAddPlayerLay' and method 'onClick'");
        target.mAddPlayerLay = Utils.castView(view, R.id.add_team_player, "field 'mAddPlayerLay'", LinearLayout.class);
        addPlayerLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wei_xin_lay, "field 'mWeiXinLay' and method 'onClick'");
        target.mWeiXinLay = Utils.castView(view, R.id.wei_xin_lay, "field 'mWeiXinLay'", LinearLayout.class);
        weiXinLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code_lay, "field 'mQrCode' and method 'onClick'");
        target.mQrCode = Utils.castView(view, R.id.qr_code_lay, "field 'mQrCode'", LinearLayout.class);
        qrCodeLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_team_lay, "field 'mDeleteTeamLay' and method 'onClick'");
        target.mDeleteTeamLay = Utils.castView(view, R.id.delete_team_lay, "field 'mDeleteTeamLay'", LinearLayout.class);
        deleteTeamLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryPopupWindow target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAddTeamLay = null;
        target.mAddPlayerLay = null;
        target.mWeiXinLay = null;
        target.mQrCode = null;
        target.mDeleteTeamLay = null;
        // Removing the listeners means the views no longer hold a reference to the popup through
        // these anonymous classes.
        addTeamLayView.setOnClickListener(null);
        addTeamLayView = null;
        addPlayerLayView.setOnClickListener(null);
        addPlayerLayView = null;
        weiXinLayView.setOnClickListener(null);
        weiXinLayView = null;
        qrCodeLayView.setOnClickListener(null);
        qrCodeLayView = null;
        deleteTeamLayView.setOnClickListener(null);
        deleteTeamLayView = null;
    }
}
