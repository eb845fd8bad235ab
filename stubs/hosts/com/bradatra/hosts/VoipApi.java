/*
 * Stand-in for the backend's VoIP endpoints: the signed-in user's VoIP account (user/getVoipInfoV1) and the
 * application for one (user/ApplyVoipV1), refused while the user has a VoIP number.
 */
package com.bradatra.hosts;

final class VoipApi implements Backend.Endpoints {

    private final Backend backend;

    VoipApi(Backend backend) {
        this.backend = backend;
    }

    @Override
    public StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        if (!"user/getVoipInfoV1".equals(path) && !"user/ApplyVoipV1".equals(path)) return null;
        Backend.User user = backend.userOf(request);
        if (user == null) return backend.fail(Backend.CODE_FAILED, "not logged in");
        if ("user/ApplyVoipV1".equals(path)) {
            if (user.voipPhone != null && !user.voipPhone.isEmpty()) {
                return backend.fail(Backend.CODE_FAILED, "already has a VoIP number");
            }
            return backend.ok(Backend.wrap(null));
        }
        Account account = new Account();
        account.voipAreaCode = user.voipAreaCode;
        account.voipPhone = user.voipPhone;
        account.voipPwd = user.voipPwd;
        account.iuid = user.iuid;
        return backend.ok(Backend.wrap(account));
    }

    private static final class Account {
        String voipAreaCode;
        String voipPhone;
        String voipPwd;
        int iuid;
    }
}
