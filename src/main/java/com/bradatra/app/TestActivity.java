/*
 * Debug screen that acts as a launch view: onCreate resolves the gateway address and builds a
 * LaunchPresenter, and the button handlers use both. The logout handler sends the modem logout
 * request for that gateway on an IO thread and handles the result on the main thread. The start
 * handler asks the presenter for config, and its errors appear in the log text view through
 * onShowError.
 */
package com.bradatra.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.launch.LaunchContract;
import com.bradatra.module.launch.LaunchPresenter;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.HttpUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TestActivity extends AppCompatActivity implements LaunchContract.View {
  private TextView mTextView;
  private EditText mEditText;
  private EditText mEditAccount;
  private String mGeteway;
  private LaunchPresenter mPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test);
    mTextView = (TextView) findViewById(R.id.txt_log);
    mEditText = (EditText) findViewById(R.id.edit_pwd);
    mEditAccount = (EditText)findViewById(R.id.edit_account);
    // Read once here and used by onLogoutClick, so a gateway change after creation is not picked
    // up.
    mGeteway = HttpUtil.getewayIpL(this);
    mPresenter = new LaunchPresenter(this);

    Log.e("debug","mGeteway="+mGeteway);
  }

  String account = "13800000000";

  public void onmd5Click(View view) {
  }

  public void onLoginClick(View view) {

  }

  public void onLogoutClick(View view) {
    // A failed request is logged by the error handler of the subscription.
    ApiClient.getApiService().logoutMoedem(mGeteway)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<com.bradatra.entites.Void>() {
          @Override
          public void call(com.bradatra.entites.Void aVoid) {
            System.out.println("dd");
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            Log.e("debug", "logout failed", throwable);
          }
        });
  }

  public void onDoStartClick(View view) {
    // Uses the presenter built in onCreate, which is separate from any instance initPresenter
    // returns.
    mPresenter.getConfig();
  }

  @Override
  public LaunchContract.Presenter initPresenter() {
    // Each call builds a new presenter, distinct from mPresenter.
    return new LaunchPresenter(this);
  }

  @Override
  public void onShowStart() {

  }

  @Override
  public void onShowCompleted() {

  }

  @Override
  public void onShowError(ApiError e) {
    mTextView.setText(e.getMessage());
  }

  @Override
  public void onUpdate() {

  }

  @Override
  public void setPresenter(LaunchContract.Presenter presenter) {

  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public Proxy getPresenterProxy() {
    return null;
  }
}
