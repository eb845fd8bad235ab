/*
 * Pairs a Presenter that loads one public service account by id with a View that receives its
 * PublicServiceInfo.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.PublicServiceInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface PublicServiceHomeContract {

    interface Presenter extends IPresenter {

        void loadData(String serviceId);
    }

    interface View extends IView<Presenter> {
        void loadSuccessed(PublicServiceInfo info);
    }
}
