/*
 * Declares the personal-profile screen's two sides: presenter requests for uploading and setting
 * the avatar and changing gender, and view callbacks for each success.
 */
package com.bradatra.module.my.contract;

import com.bradatra.enums.ESex;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.io.File;

/**
 * Description:  我的界面
 */

public interface PersonalContract {
    interface View extends IView<Presenter>{
        //头像上传成功
        void onUploadAvatarSuccessed(File file);

        /**
         * 性别修改成功
         * @param value 性别
         */
        void onUpdateGenderSuccessed(ESex value);
    }
    interface Presenter extends IPresenter{
        void uploadAvatar(String filePath);

        /**
         * Receives both the local file and the server path; the path is sent to the server, and
         * the file is passed back to the view on success.
         */
        void updateAvatar(File file, String path);

        void updateUserGender(ESex sex);
    }
}
