/*
 * Connects PersonInfoActivity's layout views to its fields through Butter Knife, and sends clicks
 * on five rows to the activity's single onViewClicked method. The constructor finds each view by
 * id in the source tree and casts it to the field's type. It also keeps its own reference to each
 * clickable row, so unbind can detach that row's listener after the activity's fields are cleared.
 * Binding happens once, in the constructor. unbind may run only once after that, because a second
 * call throws IllegalStateException.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lansabex.com.bigteaapp.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Kept apart from the activity's field, so unbind can still remove this row's listener after it
   * has nulled llHeaderImage.
   */
  private View viewHeaderImage;

  private View viewNickName;

  private View viewSex;

  private View viewDateBirth;

  private View viewMobilePerson;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is absent. A layout
    // without this row therefore fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_header_image, "field 'llHeaderImage' and method 'onViewClicked'");
    target.llHeaderImage = Utils.castView(view, R.id.ll_header_image, "field 'llHeaderImage'", LinearLayout.class);
    viewHeaderImage = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it after the current one. A rapid double tap on a row is therefore delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five rows share one handler, which tells them apart by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_birth, "field 'llDateBirth' and method 'onViewClicked'");
    target.llDateBirth = Utils.castView(view, R.id.ll_date_birth, "field 'llDateBirth'", LinearLayout.class);
    viewDateBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views only show values, so they are bound without listeners.
    target.imgHeadPerson = Utils.findRequiredViewAsType(source, R.id.img_head_person, "field 'imgHeadPerson'", ImageView.class);
    target.tvNicknamePerson = Utils.findRequiredViewAsType(source, R.id.tv_nickname_person, "field 'tvNicknamePerson'", TextView.class);
    target.tvSexPerson = Utils.findRequiredViewAsType(source, R.id.tv_sex_person, "field 'tvSexPerson'", TextView.class);
    target.tvBirthPerson = Utils.findRequiredViewAsType(source, R.id.tv_birth_person, "field 'tvBirthPerson'", TextView.class);
    target.tvMobilePerson = Utils.findRequiredViewAsType(source, R.id.tv_mobile_person, "field 'tvMobilePerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile_person, "field 'llMobilePerson' and method 'onViewClicked'");
    target.llMobilePerson = Utils.castView(view, R.id.ll_mobile_person, "field 'llMobilePerson'", LinearLayout.class);
    viewMobilePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Makes unbind one-shot: target is nulled just below, so a repeat call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds its
    // views after unbinding.
    target.llHeaderImage = null;
    target.llNickName = null;
    target.llSex = null;
    target.llDateBirth = null;
    target.imgHeadPerson = null;
    target.tvNicknamePerson = null;
    target.tvSexPerson = null;
    target.tvBirthPerson = null;
    target.tvMobilePerson = null;
    target.llMobilePerson = null;

    // Listeners are removed through the saved references because the matching target fields were
    // nulled above.
    viewHeaderImage.setOnClickListener(null);
    viewHeaderImage = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewDateBirth.setOnClickListener(null);
    viewDateBirth = null;
    viewMobilePerson.setOnClickListener(null);
    viewMobilePerson = null;
  }
}
