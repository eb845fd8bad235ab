/*
 * Pairs a Presenter that fetches one public service content item by numeric id with a View that
 * receives it as PublicServiceContentV520.
 */
package com.bradatra.module.im.contract;

import com.bradatra.im.entites.PublicServiceContentV520;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface PublishServiceDetailsContact {

    interface Presenter extends  IPresenter{
        void getData(int id);
    }

    interface View extends IView<Presenter>{
        void onSuccessed(PublicServiceContentV520 data);

    }
}
