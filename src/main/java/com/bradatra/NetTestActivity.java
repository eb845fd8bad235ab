/*
 * Subscribes to connectivity changes when the screen is created and writes a fixed debug log line
 * for each one.
 */
package com.bradatra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetTestActivity extends AppCompatActivity {
    private Subscription networkSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_test);

        ReactiveNetwork.create();

      // Subscription starts on the main thread, but each Connectivity value is delivered on an IO
      // thread, so the callback must not touch views.
      networkSubscription = ReactiveNetwork
              .observeNetworkConnectivity(this)
              .subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(rx.schedulers.Schedulers.io())
              .subscribe(new Action1<Connectivity>() {
                  @Override public void call(Connectivity connectivity) {
                      // Logs the same text for every emission; the connectivity value itself is
                      // not read.
                      Log.e("debug","status=");
                  }
              });
    }

    @Override
    protected void onDestroy() {
        if (networkSubscription != null && !networkSubscription.isUnsubscribed()) {
            networkSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
