package com.bradatra.end;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.event.HangUPCallEvent;
import com.lib.utils.event.BusProvider;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneProxyConfig;

/**
 * Holds the LinphoneCore and the SIP account saved by Loginsip. Created by LinphoneService, or on
 * first use from the application context.
 */
public class LinphoneManager {

    private static LinphoneManager instance;

    private final Context mContext;

    private final SharedPreferences mPref;

    private final LinphoneCore mLc;

    private LinphoneManager(Context context) {
        mContext = context.getApplicationContext();
        mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        mLc = LinphoneCoreFactory.instance().createLinphoneCore(mContext);
    }

    /**
     * Creates the manager (once) and loads the saved account.
     */
    public static synchronized LinphoneManager createAndStart(Context context) {
        if (instance == null) {
            instance = new LinphoneManager(context);
            instance.initFromConf();
        }
        return instance;
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) {
            return createAndStart(App.getInstance());
        }
        return instance;
    }

    public static LinphoneCore getLc() {
        return getInstance().mLc;
    }

    /**
     * Ends any call and drops the core; the next getInstance() builds a new one.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.terminateCall();
            instance.mLc.destroy();
            instance = null;
        }
    }

    /**
     * Rebuilds the default proxy config from the account saved in the preferences; no saved
     * username means no account.
     */
    public void initFromConf() {
        String username = mPref.getString(mContext.getString(R.string.pref_username_key), null);
        if (TextUtils.isEmpty(username)) {
            mLc.setDefaultProxyConfig(null);
            return;
        }
        LinphoneProxyConfig config = LinphoneCoreFactory.instance()
                .createProxyConfig(username.startsWith("sip:") ? username : "sip:" + username, null);
        mLc.setDefaultProxyConfig(config);
    }

    /**
     * Accepts the incoming call waiting for an answer.
     *
     * @return true when there was such a call
     */
    public boolean acceptCallIfIncomingPending() throws LinphoneCoreException {
        LinphoneCall call = mLc.getCurrentCall();
        if (mLc.isIncomingInvitePending() && call != null) {
            mLc.acceptCall(call);
            return true;
        }
        return false;
    }

    /**
     * Calls a number (or a SIP address) through the account's domain.
     */
    public void newOutgoingCall(String to) throws LinphoneCoreException {
        if (TextUtils.isEmpty(to)) {
            return;
        }
        LinphoneProxyConfig lpc = mLc.getDefaultProxyConfig();
        if (lpc == null) {
            throw new LinphoneCoreException("no SIP account");
        }
        String destination = to;
        if (!to.contains("@") && !TextUtils.isEmpty(lpc.getDomain())) {
            destination = "sip:" + to + "@" + lpc.getDomain();
        } else if (!to.startsWith("sip:")) {
            destination = "sip:" + to;
        }
        mLc.invite(destination);
    }

    /**
     * Hangs up the current call, if any, and tells the call log to reload.
     */
    public void terminateCall() {
        LinphoneCall call = mLc.getCurrentCall();
        if (call != null) {
            mLc.terminateCall(call);
            BusProvider.getInstance().post(new HangUPCallEvent());
        }
    }
}
