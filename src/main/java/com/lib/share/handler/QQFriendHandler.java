/*
 * QQ friend sharing that reuses all of QQHandler's share logic and adds only result forwarding:
 * activity results carrying the QQ share request code go to the Tencent SDK with a null listener.
 */
package com.lib.share.handler;

import android.content.Intent;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

public class QQFriendHandler extends QQHandler {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }
}
