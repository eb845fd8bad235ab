// Stand-in for the linphone 3.x Java API (not served here): the members this app and its
// LinphoneManager use. There is no SIP engine: a placed call is logged and stays current until
// it is terminated; no audio, no network.
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
