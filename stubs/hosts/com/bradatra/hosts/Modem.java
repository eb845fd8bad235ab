/*
 * Stand-in for the ship's satellite modem at the Wi-Fi gateway (10.x): its admin web pages and its captive
 * portal. It keeps its own state: the accounts it lets online (phone -> MD5 of the Dr.COM password, with a
 * status for out-of-flow or frozen accounts), which of them are online, and whether the admin is logged in.
 */
package com.bradatra.hosts;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Modem {

    public static final String ADMIN_USER = "administrator";
    /** The admin password this modem was set up with (the app sends the one it was built with). */
    public static final String ADMIN_PASSWORD = "MODEM_PASSWORD";
    private static final String TITLE = "Thiss Technologies";

    /** An account the portal knows; status 200 lets it online, 402 codes stop it (09 out of flow, 05 frozen). */
    private static final class Account {
        String passMd5;
        int status = 200;
        String backendResponse = "";

        Account(String passMd5) {
            this.passMd5 = passMd5;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    private boolean adminLoggedIn;
    private boolean answersInfoWithoutLogin;
    private boolean present = true;

    synchronized void reset() {
        present = true;
        accounts.clear();
        online.clear();
        adminLoggedIn = false;
        answersInfoWithoutLogin = false;
    }

    /** Lets a phone number online with the given Dr.COM password MD5. */
    public synchronized void addAccount(String phone, String passMd5) {
        accounts.put(phone, new Account(passMd5));
    }

    /** The ship's account follows a password the backend changed (an account it does not know stays unknown). */
    synchronized void changePassword(String phone, String passMd5) {
        Account account = accounts.get(phone);
        if (account != null) account.passMd5 = passMd5;
    }

    /** Makes the portal refuse the account with a 402 and the given backend code (e.g. "09", "05"). */
    public synchronized void blockAccount(String phone, String code) {
        Account account = accounts.get(phone);
        account.status = 402;
        account.backendResponse = "code=" + code;
    }

    /** Whether a modem sits at the gateway at all (a 10.x Wi-Fi without one answers nothing it knows). */
    public synchronized void setPresent(boolean value) {
        present = value;
    }

    /** Whether file/mgi.php answers JSON before the admin logged in (newer firmware). */
    public synchronized void setAnswersInfoWithoutLogin(boolean value) {
        answersInfoWithoutLogin = value;
    }

    public synchronized boolean isOnline(String phone) {
        return online.contains(phone);
    }

    public synchronized boolean isAdminLoggedIn() {
        return adminLoggedIn;
    }

    synchronized StandInHosts.Reply handle(StandInHosts.Request request) {
        if (!present) return new StandInHosts.Reply(404, "text/html", "<html><body>Not Found</body></html>");
        switch (request.path) {
            case "/file/mgi.php":
                if (!adminLoggedIn && !answersInfoWithoutLogin) return html(loginPage());
                return json(modemInfo());
            case "/login_chk.php":
            case "/login.php":
                if (ADMIN_USER.equals(request.param("username")) && ADMIN_PASSWORD.equals(request.param("pwd"))) {
                    adminLoggedIn = true;
                    return html(statusPage());
                }
                return html(loginPage());
            case "/portal.php":
                return portal(request);
            default:
                return new StandInHosts.Reply(404, "text/html", "<html><body>Not Found</body></html>");
        }
    }

    private StandInHosts.Reply portal(StandInHosts.Request request) {
        String op = request.param("op");
        if ("1".equals(op)) {
            online.clear();
            return json("{\"status\":200}");
        }
        String phone = request.param("acc");
        Account account = accounts.get(phone);
        if (account == null || !account.passMd5.equalsIgnoreCase(request.param("pass-md5"))) {
            return json("{\"status\":401,\"backend-response\":\"account or password error\"}");
        }
        if (account.status != 200) {
            return json(String.format(Locale.US, "{\"status\":%d,\"backend-response\":\"%s\"}",
                    account.status, account.backendResponse));
        }
        online.add(phone);
        return json("{\"status\":200}");
    }

    private static String loginPage() {
        return "<html><head><title>" + TITLE + "</title></head><body><form action=\"login_chk.php\">"
                + "<input name=\"username\"/><input name=\"pwd\" type=\"password\"/></form></body></html>";
    }

    private static String statusPage() {
        return "<html><head><title>" + TITLE + "</title></head><body>Modem status: online</body></html>";
    }

    private static String modemInfo() {
        return "{\"serial_number\":\"SN-0001\",\"software_version\":\"2.1.0\",\"config_version\":\"7\","
                + "\"modem_state\":1,\"antenna\":{\"state\":1,\"elevation_deg\":42.5,\"skew_deg\":3.0,"
                + "\"relative_azimuth_deg\":120.0},\"receive\":{\"ebn0_db\":8.2,\"link_availability_percent\":99.0,"
                + "\"bursts_errors_percent\":0.5},\"gps\":{\"state\":1,\"longitude_deg\":122.1,\"latitude_deg\":30.0}}";
    }

    private static StandInHosts.Reply html(String body) {
        return new StandInHosts.Reply(200, "text/html", body);
    }

    private static StandInHosts.Reply json(String body) {
        return new StandInHosts.Reply(200, "application/json", body);
    }
}
