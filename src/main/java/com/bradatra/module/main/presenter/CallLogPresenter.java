/*
 * Loads call history and contacts for a view and makes server calls to request and fetch VoIP
 * details. Call history is read synchronously from the system call log and turned into CallRecord
 * objects, while contacts come from ContactsManager on a background thread. Both network calls go
 * through ApiClient with the shared Retrofit schedulers and are registered through addSubscribe.
 * VoIP info that arrives complete is written into the stored UserInfo and announced with a
 * GetVoipInfoEvent. Each local read first checks its runtime permission and reports onNoPermission
 * to the view when it is missing.
 */
package com.bradatra.module.main.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.CallRecord;
import com.bradatra.entites.Contacts;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.VoipInfo;
import com.bradatra.event.GetVoipInfoEvent;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.main.ContactsManager;
import com.bradatra.module.main.contract.CallLogContract;
import com.bradatra.util.UserUtil;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CallLogPresenter extends AbsPresenter<CallLogContract.View> implements CallLogContract.Presenter, Action1<Boolean> {

    public CallLogPresenter(@NonNull CallLogContract.View view) {
        super(view);
    }

    @Override
    public void getCallHistoryList() {
        // Without READ_CALL_LOG the query is not attempted; the view is told and nothing else
        // happens.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            mView.onNoPermission();
            return;
        }
        String name;
        String number;
        String typeString;
        long dateLong;
        String date;
        int duration;
        int type;
        String mphone = "subscription_component_name";
        // The " limit 50" suffix is appended to the sort clause, so at most the first 50 rows in
        // default order, newest first, come back.
        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, mphone},
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER + " limit 50");
        List<CallRecord> mList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                dateLong = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                // The millisecond timestamp is rendered as month, day and 24-hour time in the
                // device's default time zone, with no year.
                date = new SimpleDateFormat("MM月dd日 HH:mm:ss").format(new Date(dateLong));
                duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                typeString = "";
                // Only incoming, outgoing and missed calls get a label; any other type value, such
                // as a rejected call, keeps the empty string but still stores its raw type.
                switch (type) {
                    case CallLog.Calls.INCOMING_TYPE:
                        typeString = "打入";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        typeString = "打出";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        typeString = "未接";
                        break;
                    default:
                        break;
                }
                CallRecord mRecord = new CallRecord();
                mRecord.setName(name);
                mRecord.setNumber(number);
                mRecord.setDate(date);
                mRecord.setDuration(duration);
                mRecord.setType(type);
                mRecord.setTypeString(typeString);
                mList.add(mRecord);
            }
            cursor.close();
        }
        // A null cursor and a call log with no rows both end in onEmptyCallLogs.
        if (mList == null || mList.size() == 0) {
            mView.onEmptyCallLogs();
        } else {
            mView.onCallLogs(mList);
        }
    }

    @Override
    public void getContactsList() {
        // Without READ_CONTACTS the query would throw, so the view is told about the missing
        // permission first; no error handler is passed to subscribe.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            mView.onNoPermission();
            return;
        }
        // The contacts query runs on an io thread and the list is delivered on the main thread;
        // this subscription is not passed to addSubscribe, unlike the network calls below.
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

    @Override
    public void startRouterSharkHandle() {
    }

    @Override
    public void applyVoip() {
        // The confirmation toast appears before the request is sent, so it shows whatever the
        // outcome.
        ToastUtils.showShortToast(mContext, "申请已提交");
        addSubscribe(ApiClient.getApiService().applyVoip()
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/ApplyVoipV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> resultData) {
                        // On a successful response only this local flag is saved; the response
                        // body is not read.
                        UserUtil.saveAppleVoip(mContext, true);
                    }
                })));
    }

    @Override
    public void getVoipInfo() {
        addSubscribe(ApiClient.getApiService().getVoipInfo()
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/getVoipInfoV1", new Action1<BeanWapper<VoipInfo>>() {
                    @Override
                    public void call(BeanWapper<VoipInfo> resultData) {
                        VoipInfo data = resultData.getLocalData();
                        // Both area code and phone must be non-empty before anything is stored;
                        // password and iuid are copied as they arrive, even if empty.
                        if (TextUtils.isEmpty(data.getVoipAreaCode())) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.getVoipPhone())) {
                            return;
                        }
                        // The stored user is updated in place rather than replaced, so fields
                        // other than these four keep their saved values.
                        UserInfo user = UserUtil.getUserInfo(mContext);
                        user.setVoipAreaCode(data.getVoipAreaCode());
                        user.setVoipPhone(data.getVoipPhone());
                        user.setVoipPwd(data.getVoipPwd());
                        user.setIuid(data.getIuid());
                        UserUtil.saveUserInfo(mContext, user);
                        // Posted only after the save, so listeners that re-read the user through
                        // UserUtil see the new VoIP values.
                        BusProvider.getInstance().post(new GetVoipInfoEvent());
                    }
                })));
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }

    @Override
    public void call(Boolean isLoginMode) {
        mView.onLoginMode(isLoginMode);
    }
}
