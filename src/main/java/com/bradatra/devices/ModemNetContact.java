/*
 * Pairs the modem network screen with its presenter, whose only action is getData.
 */
package com.bradatra.devices;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface ModemNetContact {
    interface Presenter extends IPresenter {
        void getData();
    }

    interface View extends IView<Presenter> {

    }
}
