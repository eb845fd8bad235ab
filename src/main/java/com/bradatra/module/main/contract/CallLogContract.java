/*
 * Pairs the call-log presenter, whose methods ask for call history, contacts, voip info, applyVoip
 * and startRouterSharkHandle, with view callbacks that receive contact and call-record lists, the
 * login mode, an empty history or a missing permission.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.CallRecord;
import com.bradatra.entites.Contacts;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface CallLogContract {

    interface Presenter extends IPresenter {
        void getCallHistoryList();

        void getContactsList();

        void getVoipInfo();

        void applyVoip();

        void startRouterSharkHandle();
    }

    interface View extends IView<Presenter> {
        void onLoginMode(boolean isLoginMode);

        void onContactsList(List<Contacts> contacts);

        void onCallLogs(List<CallRecord> callLogs);

        void onEmptyCallLogs();

        void onNoPermission();
    }

}
