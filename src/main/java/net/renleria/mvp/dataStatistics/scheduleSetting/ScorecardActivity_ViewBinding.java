/*
 * Fills ScorecardActivity's PDF view, action row, toolbar, title and three clickable controls from
 * its window. Each clickable view is looked up untyped, cast into its field, kept in a private
 * field, and given a debouncing listener that calls onViewClick with the clicked view. unbind
 * nulls the target reference and the seven fields, then removes and drops the three kept
 * listeners.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import net.renleria.assistant.R;

/**
 * Binds ScorecardActivity's fields to the views found by id under the activity's window; clicks go
 * to onViewClick. A missing id or a view of another type throws; unbind may run only once.
 */
public class ScorecardActivity_ViewBinding implements Unbinder {
  private ScorecardActivity target;

  /**
   * Held only so that unbind can remove the listener from this view.
   */
  private View viewTvPdfDownload;

  private View viewTvPdfShare;

  private View viewIvSignatureName;

  @UiThread
  public ScorecardActivity_ViewBinding(ScorecardActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScorecardActivity_ViewBinding(final ScorecardActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pdfAction = Utils.findRequiredViewAsType(source, R.id.ll_pdf_action, "field 'pdfAction'", LinearLayout.class);
    // Looked up as a plain View first because the listener goes on it as well as into the typed
    // field; the message names both the field and the method for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_pdf_download, "field 'pdfDownload' and method 'onViewClick'");
    target.pdfDownload = Utils.castView(view, R.id.tv_pdf_download, "field 'pdfDownload'", TextView.class);
    viewTvPdfDownload = view;
    // ButterKnife's DebouncingOnClickListener passes a click on to doClick only if no other
    // debounced click was accepted just before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three controls reach the same onViewClick, which must tell them apart by p0's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pdf_share, "field 'pdfShare' and method 'onViewClick'");
    target.pdfShare = Utils.castView(view, R.id.tv_pdf_share, "field 'pdfShare'", TextView.class);
    viewTvPdfShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_signature_name, "field 'signatureName' and method 'onViewClick'");
    target.signatureName = Utils.castView(view, R.id.iv_signature_name, "field 'signatureName'", ImageView.class);
    viewIvSignatureName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorecardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.pdfAction = null;
    target.pdfDownload = null;
    target.pdfShare = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.signatureName = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    viewTvPdfDownload.setOnClickListener(null);
    viewTvPdfDownload = null;
    viewTvPdfShare.setOnClickListener(null);
    viewTvPdfShare = null;
    viewIvSignatureName.setOnClickListener(null);
    viewIvSignatureName = null;
  }
}
