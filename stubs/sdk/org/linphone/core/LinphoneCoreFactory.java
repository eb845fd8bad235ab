// Stand-in for the linphone 3.x Java API (not served here): the members this app and its
// LinphoneManager use. There is no SIP engine: a placed call is logged and stays current until
// it is terminated; no audio, no network.
package org.linphone.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LinphoneCoreFactory {

    private static final LinphoneCoreFactory INSTANCE = new LinphoneCoreFactory();

    private LinphoneCoreFactory() {
    }

    public static LinphoneCoreFactory instance() {
        return INSTANCE;
    }

    public LinphoneCore createLinphoneCore(Context context) {
        return new PlainCore();
    }

    /** A proxy config for a SIP identity such as "sip:user@domain". */
    public LinphoneProxyConfig createProxyConfig(final String identity, String proxy) {
        return new LinphoneProxyConfig() {
            @Override
            public String getIdentity() {
                return identity;
            }

            @Override
            public String getDomain() {
                if (identity == null || identity.indexOf('@') < 0) {
                    return null;
                }
                String rest = identity.substring(identity.indexOf('@') + 1);
                int end = rest.indexOf(';');
                return end >= 0 ? rest.substring(0, end) : rest;
            }
        };
    }

    /**
     * Keeps the proxy configuration, the call in progress and a call log (newest first). With no
     * SIP engine an outgoing call never connects: it is current until terminated.
     */
    private static class PlainCore implements LinphoneCore {
        private LinphoneProxyConfig mDefault;
        private final List<LinphoneCallLog> mLogs = new ArrayList<>();
        private LinphoneCall mCurrent;

        @Override
        public synchronized LinphoneCallLog[] getCallLogs() {
            return mLogs.toArray(new LinphoneCallLog[mLogs.size()]);
        }

        @Override
        public LinphoneProxyConfig getDefaultProxyConfig() {
            return mDefault;
        }

        @Override
        public void setDefaultProxyConfig(LinphoneProxyConfig config) {
            mDefault = config;
        }

        @Override
        public synchronized LinphoneCall invite(String destination) throws LinphoneCoreException {
            if (mCurrent != null) {
                throw new LinphoneCoreException("a call is already in progress");
            }
            final LinphoneAddress to = parseAddress(destination);
            mLogs.add(0, new LinphoneCallLog() {
                @Override
                public CallDirection getDirection() {
                    return CallDirection.Outgoing;
                }

                @Override
                public LinphoneAddress getTo() {
                    return to;
                }
            });
            mCurrent = new LinphoneCall() {
                @Override
                public LinphoneAddress getRemoteAddress() {
                    return to;
                }
            };
            return mCurrent;
        }

        @Override
        public synchronized LinphoneCall getCurrentCall() {
            return mCurrent;
        }

        @Override
        public boolean isIncomingInvitePending() {
            return false;
        }

        @Override
        public void acceptCall(LinphoneCall call) throws LinphoneCoreException {
            throw new LinphoneCoreException("SIP calling is not available");
        }

        @Override
        public synchronized void terminateCall(LinphoneCall call) {
            if (call == mCurrent) {
                mCurrent = null;
            }
        }

        @Override
        public synchronized void destroy() {
            mCurrent = null;
        }

        /** "sip:user@domain", "user@domain" or "user"; the domain is null when absent. */
        private static LinphoneAddress parseAddress(String destination) {
            String rest = destination == null ? "" : destination;
            if (rest.startsWith("sip:")) {
                rest = rest.substring(4);
            }
            int at = rest.indexOf('@');
            final String user = at >= 0 ? rest.substring(0, at) : rest;
            final String domain = at >= 0 ? rest.substring(at + 1) : null;
            return new LinphoneAddress() {
                @Override
                public String getUserName() {
                    return user;
                }

                @Override
                public String getDomain() {
                    return domain;
                }
            };
        }
    }
}
