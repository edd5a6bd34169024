/*
 * Connects WelcomeGreetingsActivity to its layout. It fills the switch, text-field and edit-area
 * fields, and routes clicks on back, restore and save to the matching methods. Each click view is
 * held so that unbind() can remove its listener. unbind() also clears the three fields and throws
 * if it is called after an earlier unbind().
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class WelcomeGreetingsActivity_ViewBinding implements Unbinder {
  private WelcomeGreetingsActivity target;

  private View view2131296606;

  private View view2131297060;

  private View view2131297061;

  public WelcomeGreetingsActivity_ViewBinding(WelcomeGreetingsActivity target) {
    // Finds views from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeGreetingsActivity_ViewBinding(final WelcomeGreetingsActivity target, View source) {
    this.target = target;

    View view;
    target.greetingsSwitch = Utils.findRequiredViewAsType(source, R.id.switch_greetings, "field 'greetingsSwitch'", Switch.class);
    target.etGreetings = Utils.findRequiredViewAsType(source, R.id.edit_greeting, "field 'etGreetings'", EditText.class);
    // The edit area is kept as a plain View, so no type check is made for it.
    target.vGreetingEdit = Utils.findRequiredView(source, R.id.view_greetings, "field 'vGreetingEdit'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled. This is on top of the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'restore'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeGreetingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greetingsSwitch = null;
    target.etGreetings = null;
    target.vGreetingEdit = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
