/*
 * Connects the intro activity's fields and handlers to views in a layout. Both currency views are
 * found once and used as both the field and the click source for onCurrencyClick. Save and back
 * get debounced click listeners, and the template area gets a plain long-click listener. unbind
 * nulls the activity's fields and detaches every listener, and it may run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardIntroActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private BusinessCardIntroActivity target;

  /**
   * This field and the view fields below it hold the views that have listeners, so that unbind can
   * remove them.
   */
  private View view2131296958;

  private View view2131296959;

  private View view2131296606;

  private View view2131297061;

  private View view2131297313;

  public BusinessCardIntroActivity_ViewBinding(BusinessCardIntroActivity target) {
    // Looks views up under the window's decor view, so the activity's layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardIntroActivity_ViewBinding(final BusinessCardIntroActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_currency1, "field 'tvCurrency1' and method 'onCurrencyClick'");
    // The view already found is cast to TextView for the field, so the lookup is not repeated.
    target.tvCurrency1 = Utils.castView(view, R.id.tv_currency1, "field 'tvCurrency1'", TextView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrencyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_currency2, "field 'tvCurrency2' and method 'onCurrencyClick'");
    target.tvCurrency2 = Utils.castView(view, R.id.tv_currency2, "field 'tvCurrency2'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrencyClick(p0);
      }
    });
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tvTemplate'", TextView.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.edit_intro, "field 'etIntro'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'submit'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_template, "method 'copyTemplate'");
    view2131297313 = view;
    // The long press is not debounced. The handler's boolean is passed straight back as the
    // consumed flag.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyTemplate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardIntroActivity target = this.target;
    // Fails when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrency1 = null;
    target.tvCurrency2 = null;
    target.tvTemplate = null;
    target.etIntro = null;
    target.tvCount = null;

    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    // view_template only has a long-click listener, so that is the one cleared here.
    view2131297313.setOnLongClickListener(null);
    view2131297313 = null;
  }
}
