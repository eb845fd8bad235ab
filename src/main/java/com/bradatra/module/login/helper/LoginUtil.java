/*
 * Decides where the app goes after a login returns a UserInfo. In SEA net mode, a non-empty
 * isLoginByMobile value sends the user to DialogExclusiveMoilbeShipActivity instead of finishing
 * the login. Otherwise, and in every other mode, loginSuccess copies the VoIP switch into the
 * stored config and records the auto-login time. It then either restarts at MainActivity or posts
 * an H5LoginEvent.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.text.TextUtils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.MainActivity;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.event.H5LoginEvent;
import com.bradatra.module.login.ui.DialogExclusiveMoilbeShipActivity;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.util.ActivityManager;

public class LoginUtil {

    public static void intentPage(Context context,boolean fromH5,UserInfo userInfo){

        // Only SEA mode checks the mobile-login field; every other mode goes straight to
        // loginSuccess.
        if(App.getInstance().mNetMode == ModemConnection.NetMode.SEA){
            if(isLoginByMobile(userInfo)){
                DialogExclusiveMoilbeShipActivity.launch(context,userInfo.getIsLoginByMobile(),true);
            }else{
                loginSuccess(context,fromH5,userInfo);
            }

        }else{
            loginSuccess(context,fromH5,userInfo);
        }

    }

    private static boolean isLoginByMobile(UserInfo userInfo){
        // Null and a zero-length string both mean no mobile-login notice; any other value, even a
        // single space, counts as one.
        return !TextUtils.isEmpty(userInfo.getIsLoginByMobile());
    }

    private static void loginSuccess(Context context, boolean fromH5, UserInfo userInfo){

        int voipUseSwitch = userInfo.getVoipUseSwitch();

        VoipConfigInfo voipInfo = UserUtil.getVoipInfo(context);
        // With no stored VoIP config there is nothing to update, so the user's switch value is not
        // saved.
        if (voipInfo != null){
            voipInfo.setUseSwitch(voipUseSwitch);
            UserUtil.saveVoipInfo(context,voipInfo);
        }

        UserUtil.saveLastAutoLoginTime(context);

        // A native login clears the activity stack and relaunches MainActivity. An H5 login leaves
        // the current page open and notifies subscribers through the event bus.
        if(!fromH5){
            ActivityManager.getInstance().finishAllActivity();
            MainActivity.launch(context,true);
        }else{
            BusProvider.getInstance().post(new H5LoginEvent());
        }

    }

    private static void loginFailedByMobile (Context context,UserInfo userInfo){
        // reset the usr info;
        UserUtil.resetUseInfo();

        // message is "content" or "title|content"
        String[] split = userInfo.getIsLoginByMobile().split("\\|");
        CustomMaterialDialog dialog = new CustomMaterialDialog(context);
        dialog.btnText("知道了");
        dialog.btnNum(1);
        if (split.length == 1){
            dialog.content(split[0]);
        }else{
            dialog.title(split[0]);
            dialog.content(split[1]);
        }
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

}
