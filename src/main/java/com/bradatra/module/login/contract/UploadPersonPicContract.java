/*
 * Contract for uploading identity photos. The presenter uploads the full, front and back pictures
 * separately, and each has its own view callback carrying the file. checkPicFull reports whether
 * the set is complete.
 */
package com.bradatra.module.login.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.io.File;

public interface UploadPersonPicContract {
    interface View extends IView<Presenter> {
        void onUploadFullSuccessed(File fullIdCardPic);

        void onUploadFrontSuccessed(File frontIdCardPic);

        void onUploadBackSuccessed(File backIdCardPic);

        void onUpdateSuccessed();
    }

    interface Presenter extends IPresenter {
        void setIdCardPic();

        void uploadPersonFullPic(File realPic);

        void uploadPersonFrontPic(File realPic);

        void uploadPersonBackPic(File realPic);

        boolean checkPicFull();
    }


}
