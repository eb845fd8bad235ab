/*
 * Connects a CallKeyBoardLayout to its twelve key views and click handlers, and later disconnects
 * them. The constructor finds each key by id in the source view, stores it in the matching field
 * of the target, keeps the same view in a field of its own, and installs a click listener that
 * calls the target's handler for that key. unbind clears the target's fields and removes every
 * listener, and it may succeed only once for each binding object.
 */
package com.bradatra.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class CallKeyBoardLayout_ViewBinding implements Unbinder {
  /**
   * Holds the bound layout until unbind; a null here marks the bindings as already cleared.
   */
  private CallKeyBoardLayout target;

  /**
   * Each ClickView field keeps the view that got a listener so unbind can remove that listener
   * later, even after the target's key fields have been set to null.
   */
  private View number1ClickView;

  private View number2ClickView;

  private View number3ClickView;

  private View number4ClickView;

  private View number5ClickView;

  private View number6ClickView;

  private View number7ClickView;

  private View number8ClickView;

  private View number9ClickView;

  private View numberAsteriskClickView;

  private View number0ClickView;

  private View numberSignClickView;

  @UiThread
  public CallKeyBoardLayout_ViewBinding(CallKeyBoardLayout target) {
    // Uses the layout itself as the source, so the keys are searched for among its own children.
    this(target, target);
  }

  @UiThread
  public CallKeyBoardLayout_ViewBinding(final CallKeyBoardLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming both the field and the
    // click method so the failure points at the broken pairing.
    view = Utils.findRequiredView(source, R.id.txt_number1, "field 'mTxtNumber1' and method 'number1Click'");
    // castView throws, naming the field, if the view found is not a CallKeyBoardView, so a layout
    // using another view type for a key fails here instead of at first use.
    target.mTxtNumber1 = Utils.castView(view, R.id.txt_number1, "field 'mTxtNumber1'", CallKeyBoardView.class);
    number1ClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before clicks are re-enabled
    // shortly afterwards, so a quick double tap on the keypad is delivered as a single key press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number1Click();
      }
    });
    // The same find, cast, remember and listen sequence repeats for every remaining key; ids,
    // fields and handlers must stay paired one to one, or a press on one key would call another
    // key's handler.
    view = Utils.findRequiredView(source, R.id.txt_number2, "field 'mTxtNumber2' and method 'number2Click'");
    target.mTxtNumber2 = Utils.castView(view, R.id.txt_number2, "field 'mTxtNumber2'", CallKeyBoardView.class);
    number2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number3, "field 'mTxtNumber3' and method 'number3Click'");
    target.mTxtNumber3 = Utils.castView(view, R.id.txt_number3, "field 'mTxtNumber3'", CallKeyBoardView.class);
    number3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number4, "field 'mTxtNumber4' and method 'number4Click'");
    target.mTxtNumber4 = Utils.castView(view, R.id.txt_number4, "field 'mTxtNumber4'", CallKeyBoardView.class);
    number4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number5, "field 'mTxtNumber5' and method 'number5Click'");
    target.mTxtNumber5 = Utils.castView(view, R.id.txt_number5, "field 'mTxtNumber5'", CallKeyBoardView.class);
    number5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number6, "field 'mTxtNumber6' and method 'number6Click'");
    target.mTxtNumber6 = Utils.castView(view, R.id.txt_number6, "field 'mTxtNumber6'", CallKeyBoardView.class);
    number6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number7, "field 'mTxtNumber7' and method 'number7Click'");
    target.mTxtNumber7 = Utils.castView(view, R.id.txt_number7, "field 'mTxtNumber7'", CallKeyBoardView.class);
    number7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number7Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number8, "field 'mTxtNumber8' and method 'number8Click'");
    target.mTxtNumber8 = Utils.castView(view, R.id.txt_number8, "field 'mTxtNumber8'", CallKeyBoardView.class);
    number8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number8Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number9, "field 'mTxtNumber9' and method 'number9Click'");
    target.mTxtNumber9 = Utils.castView(view, R.id.txt_number9, "field 'mTxtNumber9'", CallKeyBoardView.class);
    number9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number9Click();
      }
    });
    // The star key is stored in mTxtNumberAsterisk and routed to numberAsteriskClick, which
    // reports "*".
    view = Utils.findRequiredView(source, R.id.txt_number_asterisk, "field 'mTxtNumberAsterisk' and method 'numberAsteriskClick'");
    target.mTxtNumberAsterisk = Utils.castView(view, R.id.txt_number_asterisk, "field 'mTxtNumberAsterisk'", CallKeyBoardView.class);
    numberAsteriskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.numberAsteriskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number0, "field 'mTxtNumber0' and method 'number0Click'");
    target.mTxtNumber0 = Utils.castView(view, R.id.txt_number0, "field 'mTxtNumber0'", CallKeyBoardView.class);
    number0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.number0Click();
      }
    });
    // The pound key is stored in mTxtNumberSign and routed to numberSignClick, which reports "#".
    view = Utils.findRequiredView(source, R.id.txt_number_sign, "field 'mTxtNumberSign' and method 'numberSignClick'");
    target.mTxtNumberSign = Utils.castView(view, R.id.txt_number_sign, "field 'mTxtNumberSign'", CallKeyBoardView.class);
    numberSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.numberSignClick();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version so the key fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallKeyBoardLayout target = this.target;
    // A second call throws IllegalStateException, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the layout that reads a key field gets null.
    target.mTxtNumber1 = null;
    target.mTxtNumber2 = null;
    target.mTxtNumber3 = null;
    target.mTxtNumber4 = null;
    target.mTxtNumber5 = null;
    target.mTxtNumber6 = null;
    target.mTxtNumber7 = null;
    target.mTxtNumber8 = null;
    target.mTxtNumber9 = null;
    target.mTxtNumberAsterisk = null;
    target.mTxtNumber0 = null;
    target.mTxtNumberSign = null;

    // Listeners are removed through the remembered views rather than the target's fields, which
    // were cleared just above; each view is then released as well.
    number1ClickView.setOnClickListener(null);
    number1ClickView = null;
    number2ClickView.setOnClickListener(null);
    number2ClickView = null;
    number3ClickView.setOnClickListener(null);
    number3ClickView = null;
    number4ClickView.setOnClickListener(null);
    number4ClickView = null;
    number5ClickView.setOnClickListener(null);
    number5ClickView = null;
    number6ClickView.setOnClickListener(null);
    number6ClickView = null;
    number7ClickView.setOnClickListener(null);
    number7ClickView = null;
    number8ClickView.setOnClickListener(null);
    number8ClickView = null;
    number9ClickView.setOnClickListener(null);
    number9ClickView = null;
    numberAsteriskClickView.setOnClickListener(null);
    numberAsteriskClickView = null;
    number0ClickView.setOnClickListener(null);
    number0ClickView = null;
    numberSignClickView.setOnClickListener(null);
    numberSignClickView = null;
  }
}
