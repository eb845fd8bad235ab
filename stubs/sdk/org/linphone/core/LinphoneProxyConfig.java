// Stand-in for the linphone 3.x Java API (not served here): the members this app and its
// LinphoneManager use. There is no SIP engine: calls cannot be placed.
package org.linphone.core;

public interface LinphoneProxyConfig {
    String getIdentity();

    String getDomain();
}
