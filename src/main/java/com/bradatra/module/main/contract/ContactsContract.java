/*
 * Pairs a presenter that queries the contact list with a view that receives that list or is told
 * permission is missing.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.Contacts;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface ContactsContract {
    interface View extends IView<Presenter>{
        void onContactsList(List<Contacts> list);
        void onNoPermission();
    }

    interface Presenter extends IPresenter{
        void queryContactsList();
    }
}
