/*
 * Connects NonCompLiveContentActivity to its layout by id. Each view found under the source root
 * is cast and stored in a field of the activity. Seven of these views get click listeners: the two
 * tab rows, the two left-page buttons, the two right-page buttons and the copy view. All seven
 * forward to the single onViewClicked(View), which has to tell them apart by the view it receives.
 * The title editor forwards afterTextChanged to onAfterChange. The views with listeners are also
 * kept here so unbind can detach them, after which all 21 bound fields of the activity are null.
 */
package renleria.live.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class NonCompLiveContentActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is nulled first in unbind, so a repeated unbind is detected and
     * rejected.
     */
    private NonCompLiveContentActivity target;

    /**
     * Each view with a listener is kept here for unbind. Views that are only assigned to fields
     * have no entry, because they have nothing to detach.
     */
    private View viewPhoneLive;
    private View viewRtmpLive;
    private View viewTitle;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher viewTitleTextWatcher;
    private View viewLeftStartLive;
    private View viewLeftEndLive;
    private View viewRightStartOrEnd;
    private View viewRightCancel;
    private View viewCopy;

    @UiThread
    public NonCompLiveContentActivity_ViewBinding(NonCompLiveContentActivity target) {
        // Uses the decor view as the root, so every id is looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NonCompLiveContentActivity_ViewBinding(final NonCompLiveContentActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is absent or has the wrong type, and the message names
        // the field. A missing view therefore fails here rather than as a null later.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        target.liveNonTvPhoneLive = Utils.findRequiredViewAsType(source, R.id.live_non_tv_phoneLive, "field 'liveNonTvPhoneLive'", TextView.class);
        // Found as a plain View with no cast, so the layout may use any view type for this line.
        target.liveNonLinePhoneLive = Utils.findRequiredView(source, R.id.live_non_line_phoneLive, "field 'liveNonLinePhoneLive'");
        view = Utils.findRequiredView(source, R.id.live_non_ll_phoneLive, "field 'liveNonLlPhoneLive' and method 'onViewClicked'");
        target.liveNonLlPhoneLive = Utils.castView(view, R.id.live_non_ll_phoneLive, "field 'liveNonLlPhoneLive'", LinearLayout.class);
        viewPhoneLive = view;
        // Debounced so rapid repeat taps fire once. The clicked view is passed along so
        // onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveNonTvRtmpLive = Utils.findRequiredViewAsType(source, R.id.live_non_tv_rtmpLive, "field 'liveNonTvRtmpLive'", TextView.class);
        // Like the phone-tab line, this is bound as a plain View with no type check.
        target.liveNonLineRtmpLive = Utils.findRequiredView(source, R.id.live_non_line_rtmpLive, "field 'liveNonLineRtmpLive'");
        view = Utils.findRequiredView(source, R.id.live_non_ll_rtmpLive, "field 'liveNonLlRtmpLive' and method 'onViewClicked'");
        target.liveNonLlRtmpLive = Utils.castView(view, R.id.live_non_ll_rtmpLive, "field 'liveNonLlRtmpLive'", LinearLayout.class);
        viewRtmpLive = view;
        // The second tab row shares the same handler as the first and is told apart only by its
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab container and type label are bound as fields only, with no listener attached.
        target.liveNonRelTab = Utils.findRequiredViewAsType(source, R.id.live_non_rel_tab, "field 'liveNonRelTab'", RelativeLayout.class);
        target.liveNonTvLiveType = Utils.findRequiredViewAsType(source, R.id.live_non_tv_liveType, "field 'liveNonTvLiveType'", TextView.class);
        // The message text names the field and its handler, so a failed lookup points at both.
        view = Utils.findRequiredView(source, R.id.live_non_et_title, "field 'liveNonEtTitle' and method 'onAfterChange'");
        target.liveNonEtTitle = Utils.castView(view, R.id.live_non_et_title, "field 'liveNonEtTitle'", EditText.class);
        viewTitle = view;
        // Only afterTextChanged forwards, and it passes the Editable, so the activity sees the
        // finished text after each edit.
        viewTitleTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onAfterChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(viewTitleTextWatcher);
        // Bound as a field only; this binding attaches no listener to it.
        target.liveNonTvInputCount = Utils.findRequiredViewAsType(source, R.id.live_non_tv_inputCount, "field 'liveNonTvInputCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.live_non_tv_left_startLive, "field 'liveNonTvLeftStartLive' and method 'onViewClicked'");
        target.liveNonTvLeftStartLive = Utils.castView(view, R.id.live_non_tv_left_startLive, "field 'liveNonTvLeftStartLive'", TextView.class);
        viewLeftStartLive = view;
        // Left-page start button. It shares onViewClicked with the other six clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_non_tv_left_endLive, "field 'liveNonTvLeftEndLive' and method 'onViewClicked'");
        target.liveNonTvLeftEndLive = Utils.castView(view, R.id.live_non_tv_left_endLive, "field 'liveNonTvLeftEndLive'", TextView.class);
        viewLeftEndLive = view;
        // Left-page end button, handled in the same way through the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The left page container is bound as a field with no listener.
        target.liveNonRelLeftPage = Utils.findRequiredViewAsType(source, R.id.live_non_rel_leftPage, "field 'liveNonRelLeftPage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.live_non_tv_right_startOrEnd, "field 'liveNonTvRightStartOrEnd' and method 'onViewClicked'");
        target.liveNonTvRightStartOrEnd = Utils.castView(view, R.id.live_non_tv_right_startOrEnd, "field 'liveNonTvRightStartOrEnd'", TextView.class);
        viewRightStartOrEnd = view;
        // A single right-page button is wired for both start and end; any switching between the
        // two is left to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_non_tv_right_cancel, "field 'liveNonTvRightCancel' and method 'onViewClicked'");
        target.liveNonTvRightCancel = Utils.castView(view, R.id.live_non_tv_right_cancel, "field 'liveNonTvRightCancel'", TextView.class);
        viewRightCancel = view;
        // Right-page cancel, also sent to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_non_tv_copy, "field 'liveNonTvCopy' and method 'onViewClicked'");
        target.liveNonTvCopy = Utils.castView(view, R.id.live_non_tv_copy, "field 'liveNonTvCopy'", TextView.class);
        viewCopy = view;
        // The copy view joins the same handler, giving seven click sources that share one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining four views are bound as fields only and have nothing to detach in unbind.
        target.liveNonTvUrl = Utils.findRequiredViewAsType(source, R.id.live_non_tv_url, "field 'liveNonTvUrl'", TextView.class);
        target.liveNonLlRtmpEndTip = Utils.findRequiredViewAsType(source, R.id.live_non_ll_rtmpEndTip, "field 'liveNonLlRtmpEndTip'", LinearLayout.class);
        target.liveNonLlRightRtmpInfo = Utils.findRequiredViewAsType(source, R.id.live_non_ll_right_rtmpInfo, "field 'liveNonLlRightRtmpInfo'", LinearLayout.class);
        target.liveNonRelRightPage = Utils.findRequiredViewAsType(source, R.id.live_non_rel_rightPage, "field 'liveNonRelRightPage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NonCompLiveContentActivity target = this.target;
        // A second unbind throws instead of dereferencing views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 21 fields are nulled so the activity no longer holds the views; code that runs after
        // unbind will find null.
        target.mCommonTitleView = null;
        target.liveNonTvPhoneLive = null;
        target.liveNonLinePhoneLive = null;
        target.liveNonLlPhoneLive = null;
        target.liveNonTvRtmpLive = null;
        target.liveNonLineRtmpLive = null;
        target.liveNonLlRtmpLive = null;
        target.liveNonRelTab = null;
        target.liveNonTvLiveType = null;
        target.liveNonEtTitle = null;
        target.liveNonTvInputCount = null;
        target.liveNonTvLeftStartLive = null;
        target.liveNonTvLeftEndLive = null;
        target.liveNonRelLeftPage = null;
        target.liveNonTvRightStartOrEnd = null;
        target.liveNonTvRightCancel = null;
        target.liveNonTvCopy = null;
        target.liveNonTvUrl = null;
        target.liveNonLlRtmpEndTip = null;
        target.liveNonLlRightRtmpInfo = null;
        target.liveNonRelRightPage = null;

        // Removing each click listener stops the views from calling back into the activity after
        // unbind.
        viewPhoneLive.setOnClickListener(null);
        viewPhoneLive = null;
        viewRtmpLive.setOnClickListener(null);
        viewRtmpLive = null;
        ((TextView) viewTitle).removeTextChangedListener(viewTitleTextWatcher);
        // The watcher was removed just above using this stored instance, so it must be nulled only
        // after that removal.
        viewTitleTextWatcher = null;
        viewTitle = null;
        // Clearing the remaining click listeners in turn leaves no view pointing back at the
        // activity.
        viewLeftStartLive.setOnClickListener(null);
        viewLeftStartLive = null;
        viewLeftEndLive.setOnClickListener(null);
        viewLeftEndLive = null;
        viewRightStartOrEnd.setOnClickListener(null);
        viewRightStartOrEnd = null;
        viewRightCancel.setOnClickListener(null);
        viewRightCancel = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
