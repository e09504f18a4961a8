/*
 * Shows the agency rules, the service QR code and the service account name from the AgencyInfo
 * extra, and lets the user copy that account name or pay the agency fee. Paying runs through a
 * package-selection dialog and then an AgencyPayDialog, and both are kept in fields. onAction
 * closes those dialogs when a payment result action arrives. When the pay dialog reports a missing
 * or forgotten pay password, a password screen is started for result. onActivityResult then hands
 * the returned password to the current payDialog to submit.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyInfo;
import lansabex.com.bigteaapp.modules.setting.ChangePayPwdActivity;
import lansabex.com.bigteaapp.modules.setting.ForgetPayPwdActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.widgets.AgencyPayDialog;
import lansabex.com.bigteaapp.widgets.AngcySelectPackageDialog;
import lansabex.com.bigteaapp.widgets.PayPasswordDialog;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ApplyRuleActivity extends BaseActivity {
    public static final String EXTRA_AGENCY_DETAIL = "extra_apply_agency_detail_data";
    @BindView(R.id.title_left_rl_apply_rule)
    RelativeLayout titleLeftRlApplyRule;
    @BindView(R.id.tv_apply_rule)
    TextView tvApplyRule;
    @BindView(R.id.tv_pay_apply_rule)
    TextView tvPayApplyRule;
    @BindView(R.id.img_contact_apply_rule)
    ImageView imgContactApplyRule;
    @BindView(R.id.tv_service_wx_rule)
    TextView tvServiceWxRule;
    @BindView(R.id.tv_copy_apply_rule)
    TextView tvCopyApplyRule;
    private AgencyInfo agency;
    private AgencyPayDialog payDialog;
    private AngcySelectPackageDialog packageDialog;

    @Override
    public void initData() {
        // Colours the status bar with this screen's title colour. This page has its own back
        // control instead of calling setBackButton.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.apply_rule_title));
        // With no extra, agency is null and none of the rule, QR code or account views are filled.
        agency = (AgencyInfo) getIntent().getSerializableExtra(EXTRA_AGENCY_DETAIL);
        if (agency != null) {
            tvApplyRule.setText(agency.getAgency_rule());
            ImageLoader.loadImage(context, agency.getServicer_qrcode(), imgContactApplyRule);
            tvServiceWxRule.setText("客服微信号：" + agency.getServicer_wx());

        }
        // onAction below compares against three of these four action names. The fourth reaches
        // only super.onAction.
        registerActions(new String[]{"com.dachasi.app.agency.alipay", "com.dachasi.app.agency.wxpay.success", "com.dachasi.app.wxpay.cancle", "com.dachasi.app.agency.balance.success"});

    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // Either success action dismisses both the pay dialog and the package dialog, which
        // returns the user to the rules page.
        if (intent.getAction().equals("com.dachasi.app.agency.alipay") || intent.getAction().equals("com.dachasi.app.agency.wxpay.success")) {
            payDialog.dismiss();
            packageDialog.dismiss();
        } else if (intent.getAction().equals("com.dachasi.app.wxpay.cancle")) {
            // A cancel sets the static AgencyPayDialog.payFailed flag and dismisses only the pay
            // dialog, so the package dialog stays open for another attempt.
            AgencyPayDialog.payFailed = true;
            payDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_rule;
    }

    @OnClick({R.id.title_left_rl_apply_rule, R.id.tv_pay_apply_rule, R.id.tv_copy_apply_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_rl_apply_rule:
                finish();
                break;
            case R.id.tv_pay_apply_rule:
                // Each tap on pay builds a new package dialog and replaces the field, so onAction
                // always dismisses the latest one.
                List<AgencyInfo.PackageItem> packages = agency.getPackages();
                packageDialog = new AngcySelectPackageDialog(context, packages);
                packageDialog.show();
                packageDialog.setOnPackageSelectListener(new AngcySelectPackageDialog.PackageSelectListener() {
                    @Override
                    public void onPackageSelected(int position) {
                        // A position of -1 means no package was chosen. A toast is shown and no
                        // pay dialog is created.
                        if (position == -1) {
                            ToastUtils.showShortToastText(context, "请选择套餐");
                        } else {
                            // The pay dialog receives the agency, the chosen package index and the
                            // package dialog. Creating it also replaces the payDialog field that
                            // onAction and onActivityResult use.
                            payDialog = new AgencyPayDialog(context, agency, position, packageDialog);
                            payDialog.show();
                            payDialog.setTitleText("代理费缴纳");
                            payDialog.setCallback(new AgencyPayDialog.PackagePayCallback() {
                                @Override
                                public void onNoPayPassword() {
                                    // Both password paths start their screen with the "pay" flag
                                    // and the same request code, so onActivityResult handles a
                                    // newly set password and a reset password in the same way.
                                    Intent intent = new Intent(context, ChangePayPwdActivity.class);
                                    intent.putExtra("extra_flag", "pay");
                                    startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);

                                }

                                @Override
                                public void onForgetPassword(AgencyPayDialog dialog, PayPasswordDialog passwordDialog) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ForgetPayPwdActivity.class);
                                    intent.putExtra("extra_flag", "pay");
                                    startActivityForResult(intent, ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD);
                                }
                            });
                        }

                    }
                });


                break;
            case R.id.tv_copy_apply_rule:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the service account name on the clipboard through the system clipboard
                // service.
                cmb.setText(agency.getServicer_wx());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code continues. The returned "pwd" extra is passed
        // with the literal "3" and null to submitPayment on the current payDialog.
        if (requestCode == ChangePayPwdActivity.REQUEST_CODE_SET_PAY_PWD && resultCode == Activity.RESULT_OK) {
            String pwd = data.getStringExtra("pwd");
            payDialog.submitPayment("3", pwd, null);
        }

    }
}
