/*
 * Lets the user choose a normal or special invoice and a personal or company title, fill in
 * company and bank details, and hands the result back to the launching screen. initTitleBar reads
 * the type extra to decide which choices are allowed, and installs listeners that keep the company
 * panel and invoiceTxt3 to invoiceTxt6 in step with the radio buttons. It then styles the info
 * text and, if the incoming InvoiceInfo is marked as edited, restores its values through
 * setChecked so those listeners run. onClick checks the company fields, builds a new InvoiceInfo
 * using the same codes and returns it with RESULT_OK.
 */
package lansabex.com.bigteaapp.modules.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutRequest;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.google.gson.Gson;
import com.wuhenzhizao.sku.utils.WheelScreenUtils;

public class InvoiceManagerActivity extends BaseActivity implements View.OnClickListener{
    public static final int REQUEST_INVOICE = 10011;
    /**
     * Intent keys shared with the launching screen: EXTRA_TYPE holds the mode as a String "1", "2"
     * or "3", EXTRA_DATA holds a CheckoutRequest.InvoiceInfo both in and out, and EXTRA_POSITION
     * holds an int that is returned unchanged.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DATA = "data";

    @BindView(R.id.invoice_normal)
    RadioButton mInvoiceNormal;
    @BindView(R.id.invoice_special)
    RadioButton mInvoiceSpecial;
    @BindView(R.id.invoice_title_person)
    RadioButton mInvoiceTitlePerson;
    @BindView(R.id.invoice_title_company)
    RadioButton mInvoiceTitleCompany;
    @BindView(R.id.invoice_company_name)
    EditText mInvoiceCompanyName;
    @BindView(R.id.invoice_company_id)
    EditText mInvoiceCompanyId;
    @BindView(R.id.invoice_company_phone)
    EditText mInvoiceCompanyPhone;
    @BindView(R.id.invoice_company_address)
    EditText mInvoiceCompanyAddress;
    @BindView(R.id.invoice_bank_name)
    EditText mInvoiceBankName;
    @BindView(R.id.invoice_bank_id)
    EditText mInvoiceBankId;
    @BindView(R.id.invoice_conmany_view)
    LinearLayout mInvoiceConmanyView;
    @BindView(R.id.invoice_info)
    TextView mInvoiceInfo;
    @BindView(R.id.invoice_confirm)
    Button mInvoiceConfirm;
    @BindView(R.id.invoice_title_rg)
    RadioGroup mInvoiceTitleRg;
    @BindView(R.id.invoice_txt_3)
    TextView invoiceTxt3;
    @BindView(R.id.invoice_txt_4)
    TextView invoiceTxt4;
    @BindView(R.id.invoice_txt_5)
    TextView invoiceTxt5;
    @BindView(R.id.invoice_txt_6)
    TextView invoiceTxt6;
    @BindView(R.id.invoice_type_rg)
    RadioGroup invoiceTypeRg;

    /**
     * Copied from the incoming InvoiceInfo and written unchanged into the returned one; this
     * screen never shows or edits it.
     */
    String message;

    /**
     * Does all of the screen setup, not just the title: mode switch, info text, confirm listener
     * and prefill, in that order. The prefill has to come last so that the listeners already exist
     * when its setChecked calls change the radio buttons.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("设置发票信息");
        setBackButton();
        // Mode "1" locks the screen to a normal invoice, "2" locks it to a special invoice with a
        // company title, and "3" allows both. Any other value matches no case, so the layout
        // defaults stay and no listeners are attached.
        switch (getIntent().getStringExtra(EXTRA_TYPE)){
            case "1":
                // The defaults are set before the title listener is attached, so they don't fire
                // it; the company panel starts with whatever visibility the layout gives it.
                mInvoiceNormal.setChecked(true);
                mInvoiceTitlePerson.setChecked(true);
                mInvoiceSpecial.setEnabled(false);
                mInvoiceSpecial.setChecked(false);
                mInvoiceTitleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // A company title shows the company panel but keeps invoiceTxt3 to
                        // invoiceTxt6 invisible, because special is disabled in this mode.
                        // INVISIBLE rather than GONE keeps their space in the layout.
                        if(checkedId == R.id.invoice_title_person){
                            mInvoiceConmanyView.setVisibility(View.GONE);
                        }else{
                            mInvoiceConmanyView.setVisibility(View.VISIBLE);
                            invoiceTxt3.setVisibility(View.INVISIBLE);
                            invoiceTxt4.setVisibility(View.INVISIBLE);
                            invoiceTxt5.setVisibility(View.INVISIBLE);
                            invoiceTxt6.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                break;
            case "2":
                // Special mode disables the normal and personal choices and checks special plus
                // company. The panel and all four text views are therefore shown up front, and no
                // listeners are attached in this mode.
                mInvoiceNormal.setEnabled(false);
                mInvoiceNormal.setChecked(false);

                mInvoiceTitlePerson.setEnabled(false);
                mInvoiceTitlePerson.setEnabled(false);

                mInvoiceSpecial.setChecked(true);
                mInvoiceTitleCompany.setChecked(true);

                mInvoiceConmanyView.setVisibility(View.VISIBLE);
                invoiceTxt3.setVisibility(View.VISIBLE);
                invoiceTxt4.setVisibility(View.VISIBLE);
                invoiceTxt5.setVisibility(View.VISIBLE);
                invoiceTxt6.setVisibility(View.VISIBLE);
                break;
            case "3":
                // As in mode "1", these defaults are checked before any of the listeners below is
                // attached, so they fire none of them.
                mInvoiceNormal.setChecked(true);
                mInvoiceTitlePerson.setChecked(true);
                // Checking normal re-enables the personal title, which undoes the lock that the
                // special listener below puts on it.
                mInvoiceNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            mInvoiceTitlePerson.setEnabled(true);
                            mInvoiceSpecial.setEnabled(true);
                        }
                    }
                });
                // When the type changes under a company title, invoiceTxt3 to invoiceTxt6 are
                // hidden for normal and shown for special. Under a personal title the company
                // panel is already gone, so they are left as they are.
                invoiceTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if(checkedId == R.id.invoice_normal){
                            if(mInvoiceTitleCompany.isChecked()) {
                                invoiceTxt3.setVisibility(View.INVISIBLE);
                                invoiceTxt4.setVisibility(View.INVISIBLE);
                                invoiceTxt5.setVisibility(View.INVISIBLE);
                                invoiceTxt6.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            if(mInvoiceTitleCompany.isChecked()) {
                                invoiceTxt3.setVisibility(View.VISIBLE);
                                invoiceTxt4.setVisibility(View.VISIBLE);
                                invoiceTxt5.setVisibility(View.VISIBLE);
                                invoiceTxt6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                // Choosing special forces a company title: personal is unchecked and disabled,
                // company is checked, and the panel is shown with all four text views. Checking
                // mInvoiceTitleCompany also fires the title listener below.
                mInvoiceSpecial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            mInvoiceTitlePerson.setChecked(false);
                            mInvoiceTitlePerson.setEnabled(false);
                            mInvoiceTitleCompany.setChecked(true);

                            mInvoiceConmanyView.setVisibility(View.VISIBLE);
                            invoiceTxt3.setVisibility(View.VISIBLE);
                            invoiceTxt4.setVisibility(View.VISIBLE);
                            invoiceTxt5.setVisibility(View.VISIBLE);
                            invoiceTxt6.setVisibility(View.VISIBLE);
                        }
                    }
                });

                mInvoiceTitleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // A personal title hides the whole company panel. A company title shows
                        // it, and shows the four text views only when special is the checked type;
                        // for example, company plus normal gives the panel with invoiceTxt3 to
                        // invoiceTxt6 invisible.
                        if(checkedId == R.id.invoice_title_person){
                            mInvoiceConmanyView.setVisibility(View.GONE);
                        }else{
                            mInvoiceConmanyView.setVisibility(View.VISIBLE);
                            if(mInvoiceNormal.isChecked()) {
                                invoiceTxt3.setVisibility(View.INVISIBLE);
                                invoiceTxt4.setVisibility(View.INVISIBLE);
                                invoiceTxt5.setVisibility(View.INVISIBLE);
                                invoiceTxt6.setVisibility(View.INVISIBLE);
                            }else{
                                invoiceTxt3.setVisibility(View.VISIBLE);
                                invoiceTxt4.setVisibility(View.VISIBLE);
                                invoiceTxt5.setVisibility(View.VISIBLE);
                                invoiceTxt6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                break;
        }
        // Characters 0 to 3 form a heading and index 5 to the end form a smaller note; the
        // character at index 4 gets no span and keeps the TextView's own style.
        SpannableString string = new SpannableString("发票内容  发票内容选项已根据税法调整，具体请以展示为准,发票内容将显示详情商品名称与价格信息");
        // onClick does nothing, so this span only restyles the text through updateDrawState: dark
        // colour, no underline, and 14dp converted with dpToPx because TextPaint.setTextSize takes
        // pixels.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF323232"));
                ds.setUnderlineText(false);    //去掉下划线属性
                ds.setTextSize(WheelScreenUtils.dpToPx(context,14));
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same styling for the note, in grey at 12dp.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#969696"));
                ds.setUnderlineText(false);    //去掉下划线属性
                ds.setTextSize(WheelScreenUtils.dpToPx(context,12));
            }
        }, 5, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInvoiceInfo.setText(string);
        mInvoiceConfirm.setOnClickListener(this);

        // The data extra is read on every launch. Its message is kept for the result, and when
        // isEdit is true the form is refilled from it.
        CheckoutRequest.InvoiceInfo invoiceInfo = (CheckoutRequest.InvoiceInfo) getIntent().getSerializableExtra(EXTRA_DATA);
        message = invoiceInfo.getMessage();
        if(invoiceInfo.isEdit()){

            LogUtils.log("details",new Gson().toJson(invoiceInfo));
            // invoice_obj "1" means personal and "2" company; invoice "1" means normal and "2"
            // special, the same codes onClick writes back. Because the listeners are attached by
            // now, these calls update the panel and text visibility as a tap would.
            mInvoiceTitlePerson.setChecked(invoiceInfo.getInvoice_obj().equals("1"));
            mInvoiceTitleCompany.setChecked(invoiceInfo.getInvoice_obj().equals("2"));

            mInvoiceBankId.setText(invoiceInfo.getAccount());
            mInvoiceBankName.setText(invoiceInfo.getOpen_bank());
            mInvoiceCompanyPhone.setText(invoiceInfo.getMobile());
            mInvoiceCompanyName.setText(invoiceInfo.getInvoice_name());
            mInvoiceCompanyId.setText(invoiceInfo.getTax_num());
            mInvoiceCompanyAddress.setText(invoiceInfo.getAddress());

            mInvoiceNormal.setChecked(invoiceInfo.getInvoice().equals("1"));
            mInvoiceSpecial.setChecked(invoiceInfo.getInvoice().equals("2"));

        }
    }


    @Override
    public void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_manager;
    }

    /**
     * Only the confirm button is handled. The checks run only for a company title; a personal
     * title skips them, and the result carries empty company fields.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.invoice_confirm){
            if(mInvoiceTitleCompany.isChecked()){

                //普通发票
                if(mInvoiceNormal.isChecked()){
                    // Normal invoice: company name and tax number are required, while phone and
                    // bank account are optional but checked when filled in.
                    if(StringUtils.isEmpty(mInvoiceCompanyName.getText().toString()) || StringUtils.isEmpty(mInvoiceCompanyId.getText().toString())){
                        ToastUtils.showShortToastText(context,"请填写对应的信息");
                        return;
                    }
                    if(!StringUtils.isEmpty(mInvoiceCompanyPhone.getText().toString())){
                        // The phone must be exactly 11 characters long; 10 or 12 shows the phone
                        // error and keeps the screen open.
                        if(mInvoiceCompanyPhone.getText().length() != 11){
                            ToastUtils.showShortToastText(context,"公司电话号码错误");
                            return;
                        }
                    }
                    if(!StringUtils.isEmpty(mInvoiceBankId.getText().toString())){
                        int length = mInvoiceBankId.getText().length();
                        // The account length must be between 15 and 21 inclusive; 16 passes, while
                        // 14 or 22 shows the account error.
                        if(length < 15 || length > 21){
                            ToastUtils.showShortToastText(context,"请填写正确的银行卡号");
                            return;
                        }
                    }

                //专用发票
                }else if(mInvoiceSpecial.isChecked()){
                    // Special invoice: all six fields are required, and after that the
                    // 11-character phone rule applies without exception.
                    if(StringUtils.isEmpty(mInvoiceBankId.getText().toString()) || StringUtils.isEmpty(mInvoiceBankName.getText().toString())
                            || StringUtils.isEmpty(mInvoiceCompanyAddress.getText().toString()) || StringUtils.isEmpty(mInvoiceCompanyName.getText().toString())
                            || StringUtils.isEmpty(mInvoiceCompanyId.getText().toString()) || StringUtils.isEmpty(mInvoiceCompanyPhone.getText().toString())
                            ){
                        ToastUtils.showShortToastText(context,"填写对应的信息");
                        return;
                    }
                    if(mInvoiceCompanyPhone.getText().toString().length() != 11){
                        ToastUtils.showShortToastText(context,"公司电话号码错误");
                        return;
                    }
                    if(!StringUtils.isEmpty(mInvoiceBankId.getText().toString())){
                        int length = mInvoiceBankId.getText().length();
                        if(length < 15 || length > 21){
                            ToastUtils.showShortToastText(context,"请填写正确的银行卡号");
                            return;
                        }
                    }
                }

            }

            // A fresh InvoiceInfo is built rather than the incoming one being edited. Every
            // company field is set to "" under a personal title, so company text typed earlier is
            // not returned.
            Intent intent = new Intent();
            CheckoutRequest.InvoiceInfo invoiceInfo = new CheckoutRequest.InvoiceInfo();
            invoiceInfo.setInvoice(mInvoiceNormal.isChecked()?"1":"2");
            invoiceInfo.setInvoice_obj(mInvoiceTitleCompany.isChecked()?"2":"1");
            invoiceInfo.setAccount(mInvoiceTitleCompany.isChecked()?mInvoiceBankId.getText().toString():"");
            invoiceInfo.setOpen_bank(mInvoiceTitleCompany.isChecked()?mInvoiceBankName.getText().toString():"");
            invoiceInfo.setAddress(mInvoiceTitleCompany.isChecked()?mInvoiceCompanyAddress.getText().toString():"");
            invoiceInfo.setInvoice_name(mInvoiceTitleCompany.isChecked()?mInvoiceCompanyName.getText().toString():"");
            invoiceInfo.setTax_num(mInvoiceTitleCompany.isChecked()?mInvoiceCompanyId.getText().toString():"");
            invoiceInfo.setMobile(mInvoiceTitleCompany.isChecked()?mInvoiceCompanyPhone.getText().toString():"");
            invoiceInfo.setTax_num(mInvoiceTitleCompany.isChecked()?mInvoiceCompanyId.getText().toString():"");
            // If this object is later passed in again through EXTRA_DATA, initTitleBar sees isEdit
            // and refills the form from it.
            invoiceInfo.setEdit(true);
            invoiceInfo.setMessage(message);
            intent.putExtra(EXTRA_DATA,invoiceInfo);
            // The position from the launch intent goes back unchanged, or -1 if the launch intent
            // had none.
            intent.putExtra(EXTRA_POSITION,getIntent().getIntExtra(EXTRA_POSITION,-1));
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
