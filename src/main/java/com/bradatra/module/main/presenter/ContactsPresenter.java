/*
 * Queries the device contacts for a view after checking READ_CONTACTS, and hands the resulting
 * list to the view.
 */
package com.bradatra.module.main.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.Contacts;
import com.bradatra.module.main.ContactsManager;
import com.bradatra.module.main.contract.ContactsContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContactsPresenter extends AbsPresenter<ContactsContract.View> implements ContactsContract.Presenter {
    public ContactsPresenter(@NonNull ContactsContract.View view) {
        super(view);
    }

    @Override
    public void queryContactsList() {
        // When the permission is not granted the view gets onNoPermission and no query starts.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            mView.onNoPermission();
            return;
        }
        // ContactsManager's query runs on an io thread and its result reaches the view on the main
        // thread; no error action is given and the subscription is not kept by the presenter.
        ContactsManager.queryContactsList(mContext)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Contacts>>() {
                    @Override
                    public void call(List<Contacts> contacts) {
                        mView.onContactsList(contacts);
                    }
                });

    }
}
