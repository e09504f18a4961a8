/*
 * Binds ProofActivity's three view fields and routes clicks on the submit view to onViewClicked.
 * The constructor runs after the content view exists, and unbind() is allowed once; it clears the
 * fields and removes the listener.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class ProofActivity_ViewBinding implements Unbinder {
  private ProofActivity target;

  /**
   * Kept so unbind() can detach the listener; the activity has no field for this view.
   */
  private View refundProofView;

  @UiThread
  public ProofActivity_ViewBinding(ProofActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProofActivity_ViewBinding(final ProofActivity target, View source) {
    this.target = target;

    target.etContentProof = Utils.findRequiredViewAsType(source, R.id.et_content_proof, "field 'etContentProof'", EditText.class);
    target.tvFontCountProof = Utils.findRequiredViewAsType(source, R.id.tv_fontCount_proof, "field 'tvFontCountProof'", TextView.class);
    target.proofImgRecycler = Utils.findRequiredViewAsType(source, R.id.proof_img_recycler, "field 'proofImgRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.refund_proof, "method 'onViewClicked'");
    refundProofView = view;
    // The debouncing listener forwards the clicked view, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentProof = null;
    target.tvFontCountProof = null;
    target.proofImgRecycler = null;

    // Detaching the listener drops the listener's link to the activity, which it captured as
    // target.
    refundProofView.setOnClickListener(null);
    refundProofView = null;
  }
}
