// Stand-in for the linphone 3.x Java API (not served here): the members this app and its
// LinphoneManager use. There is no SIP engine: a placed call is logged and stays current until
// it is terminated; no audio, no network.
package org.linphone.core;

public interface LinphoneCore {
    LinphoneCallLog[] getCallLogs();

    LinphoneProxyConfig getDefaultProxyConfig();

    void setDefaultProxyConfig(LinphoneProxyConfig config);

    /** Places a call to the address or number. */
    LinphoneCall invite(String destination) throws LinphoneCoreException;

    /** The call in progress, or null. */
    LinphoneCall getCurrentCall();

    boolean isIncomingInvitePending();

    void acceptCall(LinphoneCall call) throws LinphoneCoreException;

    void terminateCall(LinphoneCall call);

    /** Ends the call in progress and releases the core. */
    void destroy();
}
