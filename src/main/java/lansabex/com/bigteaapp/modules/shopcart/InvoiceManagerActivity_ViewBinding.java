/*
 * Connects InvoiceManagerActivity's @BindView fields to the views in its layout and releases them
 * again. The constructor looks up all nineteen views by id and assigns each one to the matching
 * field, and unbind nulls the same nineteen fields. It has to be constructed after the activity's
 * layout is set, because the lookups search the view tree that exists at that moment.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class InvoiceManagerActivity_ViewBinding implements Unbinder {
  private InvoiceManagerActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's whole view tree is
   * searched.
   */
  @UiThread
  public InvoiceManagerActivity_ViewBinding(InvoiceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceManagerActivity_ViewBinding(InvoiceManagerActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and the view to be of the stated class. If either
    // check fails it throws, and the message names the field, for example "field
    // 'mInvoiceNormal'".
    target.mInvoiceNormal = Utils.findRequiredViewAsType(source, R.id.invoice_normal, "field 'mInvoiceNormal'", RadioButton.class);
    target.mInvoiceSpecial = Utils.findRequiredViewAsType(source, R.id.invoice_special, "field 'mInvoiceSpecial'", RadioButton.class);
    target.mInvoiceTitlePerson = Utils.findRequiredViewAsType(source, R.id.invoice_title_person, "field 'mInvoiceTitlePerson'", RadioButton.class);
    target.mInvoiceTitleCompany = Utils.findRequiredViewAsType(source, R.id.invoice_title_company, "field 'mInvoiceTitleCompany'", RadioButton.class);
    target.mInvoiceCompanyName = Utils.findRequiredViewAsType(source, R.id.invoice_company_name, "field 'mInvoiceCompanyName'", EditText.class);
    target.mInvoiceCompanyId = Utils.findRequiredViewAsType(source, R.id.invoice_company_id, "field 'mInvoiceCompanyId'", EditText.class);
    target.mInvoiceCompanyPhone = Utils.findRequiredViewAsType(source, R.id.invoice_company_phone, "field 'mInvoiceCompanyPhone'", EditText.class);
    target.mInvoiceCompanyAddress = Utils.findRequiredViewAsType(source, R.id.invoice_company_address, "field 'mInvoiceCompanyAddress'", EditText.class);
    target.mInvoiceBankName = Utils.findRequiredViewAsType(source, R.id.invoice_bank_name, "field 'mInvoiceBankName'", EditText.class);
    target.mInvoiceBankId = Utils.findRequiredViewAsType(source, R.id.invoice_bank_id, "field 'mInvoiceBankId'", EditText.class);
    target.mInvoiceConmanyView = Utils.findRequiredViewAsType(source, R.id.invoice_conmany_view, "field 'mInvoiceConmanyView'", LinearLayout.class);
    target.mInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.invoice_info, "field 'mInvoiceInfo'", TextView.class);
    target.mInvoiceConfirm = Utils.findRequiredViewAsType(source, R.id.invoice_confirm, "field 'mInvoiceConfirm'", Button.class);
    target.mInvoiceTitleRg = Utils.findRequiredViewAsType(source, R.id.invoice_title_rg, "field 'mInvoiceTitleRg'", RadioGroup.class);
    target.invoiceTxt3 = Utils.findRequiredViewAsType(source, R.id.invoice_txt_3, "field 'invoiceTxt3'", TextView.class);
    target.invoiceTxt4 = Utils.findRequiredViewAsType(source, R.id.invoice_txt_4, "field 'invoiceTxt4'", TextView.class);
    target.invoiceTxt5 = Utils.findRequiredViewAsType(source, R.id.invoice_txt_5, "field 'invoiceTxt5'", TextView.class);
    target.invoiceTxt6 = Utils.findRequiredViewAsType(source, R.id.invoice_txt_6, "field 'invoiceTxt6'", TextView.class);
    target.invoiceTypeRg = Utils.findRequiredViewAsType(source, R.id.invoice_type_rg, "field 'invoiceTypeRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before any field is touched, so a second call throws at the check
    // above instead of silently running again.
    InvoiceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views; any listener that
    // still reads one of these fields afterwards gets null.
    target.mInvoiceNormal = null;
    target.mInvoiceSpecial = null;
    target.mInvoiceTitlePerson = null;
    target.mInvoiceTitleCompany = null;
    target.mInvoiceCompanyName = null;
    target.mInvoiceCompanyId = null;
    target.mInvoiceCompanyPhone = null;
    target.mInvoiceCompanyAddress = null;
    target.mInvoiceBankName = null;
    target.mInvoiceBankId = null;
    target.mInvoiceConmanyView = null;
    target.mInvoiceInfo = null;
    target.mInvoiceConfirm = null;
    target.mInvoiceTitleRg = null;
    target.invoiceTxt3 = null;
    target.invoiceTxt4 = null;
    target.invoiceTxt5 = null;
    target.invoiceTxt6 = null;
    target.invoiceTypeRg = null;
  }
}
