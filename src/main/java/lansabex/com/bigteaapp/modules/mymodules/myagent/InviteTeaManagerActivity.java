/*
 * Shows the partner invitation rules and shares an invitation as a mini program link. initData
 * reads the AgencyRule passed in the starting intent and fills in the rule text. A tap on the
 * invite view passes that same rule's share picture, title, description and link to ShareUtils,
 * then shows a toast for the result the share listener reports.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgencyRule;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请茶经理  Activity
 */
public class InviteTeaManagerActivity extends BaseActivity {

  /**
   * Intent extra key. The starting intent must carry a serializable AgencyRule under this key,
   * because initData uses the value without a null check.
   */
  public static final String EXTRA_AGENCY_RULE = "extra_agency_rule";
  @BindView(R.id.tv_manager_rule)
  TextView tvManagerRule;
  @BindView(R.id.img_invite_manager)
  TextView imgInviteManager;

  /**
   * Set once in initData and read again by the click handler.
   */
  private AgencyRule agencyRule;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invite_tea_manager;
  }

  @Override
  public void initData() {
    setBackButton();
    setTitle("邀请合伙人");
    agencyRule = (AgencyRule) getIntent().getSerializableExtra(EXTRA_AGENCY_RULE);
    tvManagerRule.setText(agencyRule.getInvite_rule());
  }

  /**
   * 邀请
   */
  @OnClick(R.id.img_invite_manager)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_invite_manager:
        ShareUtils.shareMiniProgram(context, agencyRule.getShare_pic(),
            agencyRule.getShare_title(), agencyRule.getShare_des(), agencyRule.getShare_url(),
            "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA platform) {

              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
                // Success, failure and cancellation each show their own short toast; onStart does
                // nothing.
                ToastUtils.showShortToastText(context, "分享成功");
              }

              @Override
              public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShortToastText(context, "分享失败");
              }

              @Override
              public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShortToastText(context, "分享已取消");
              }
            });
        break;
    }
  }
}
