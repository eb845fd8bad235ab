/*
 * Stand-in for the ship's satellite modem at the Wi-Fi gateway (10.x): its admin web pages and its captive
 * portal. It keeps its own state: the accounts it lets online (phone -> MD5 of the Dr.COM password, with a
 * status for out-of-flow or frozen accounts), which of them are online, whether the admin is logged in, and
 * its link (signal, antenna angles, GPS, network). Newer firmware answers the JSON pages file/mgi.php and
 * file/mni.php; older firmware only the admin HTML pages (file/menu.php, file/channel_status*.php,
 * file/status_summary_controller.php), both computed from the same state. The Dr.COM server beside it
 * (its logout address /go&...) ends the sessions of the address it is given.
 */
package com.bradatra.hosts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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

    /** Antenna states by their code in file/mgi.php; the HTML summary shows the name. */
    private static final String[] ANTENNA_STATES = {"Disabled", "No Communications", "Initializing",
            "Manual Pointing", "Waiting", "Check RX", "Setting Initial Skew", "Setting Initial Elevation",
            "Setting Initial Azimuth", "Searching Fast", "Searching Slow", "Cable Unwrapping", "Peaking",
            "Tracking", "Reacquiring Stage 1", "Reacquiring Stage 2", "Reacquiring Stage 3", "Antenna Fault",
            "N.A."};
    /** The receive channel the admin pages list. */
    private static final String CHANNEL_ID = "3";

    /** The modem's link as its pages report it; tests may change any of it. */
    public static final class Link {
        public String serialNumber = "SN-0001";
        public String softwareVersion = "2.1.0";
        public String firmwareVersion = "4.0.7";
        public String hardwareVersion = "HW-3";
        public String configVersion = "7";
        public boolean online = true;
        /** Code of ANTENNA_STATES, e.g. 13 tracking. */
        public int antennaState = 13;
        public float elevation = 42.5f;
        public float skew = 3.0f;
        public float azimuth = 120.0f;
        public float ebn0 = 8.2f;
        public float linkAvailability = 99.0f;
        public float burstErrors = 0.5f;
        public boolean gpsLocked = true;
        public float longitude = 122.1f;
        public float latitude = 30.0f;
        public String lanIp = "10.20.0.1";
        public String wanIp = "172.16.8.2";
        public String wanPeer = "172.16.8.1";
        public long txBytes = 1024;
        public long rxBytes = 4096;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    private final List<String> requests = new ArrayList<>();
    private Link link = new Link();
    private boolean adminLoggedIn;
    private boolean answersInfoWithoutLogin;
    private boolean oldFirmware;
    private boolean present = true;

    synchronized void reset() {
        present = true;
        accounts.clear();
        online.clear();
        requests.clear();
        link = new Link();
        adminLoggedIn = false;
        answersInfoWithoutLogin = false;
        oldFirmware = false;
    }

    public synchronized Link link() {
        return link;
    }

    /** Older firmware: no JSON pages (file/mgi.php, file/mni.php answer 404), only the admin HTML pages. */
    public synchronized void setOldFirmware(boolean value) {
        oldFirmware = value;
    }

    /** Every page asked for, in order, as path and query (e.g. "/portal.php?op=1"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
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

    /** Makes the portal refuse the account with any status (e.g. 406, 500-503) and backend response. */
    public synchronized void refuseAccount(String phone, int status, String backendResponse) {
        Account account = accounts.get(phone);
        account.status = status;
        account.backendResponse = backendResponse;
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
        if (!present) return notFound();
        StringBuilder asked = new StringBuilder(request.path);
        for (Map.Entry<String, String> p : request.params.entrySet()) {
            asked.append(asked.indexOf("?") < 0 ? '?' : '&').append(p.getKey()).append('=').append(p.getValue());
        }
        requests.add(asked.toString());
        if (request.path.startsWith("/go&")) return drcomLogout(request.path);
        switch (request.path) {
            case "/file/mgi.php":
                if (oldFirmware) return notFound();
                if (!adminLoggedIn && !answersInfoWithoutLogin) return html(loginPage(false));
                return json(modemInfo());
            case "/file/mni.php":
                if (oldFirmware) return notFound();
                if (!adminLoggedIn && !answersInfoWithoutLogin) return html(loginPage(false));
                return json(networkInfo());
            case "/login.php":
                return html(loginPage(false));
            case "/login_chk.php":
                if (ADMIN_USER.equals(request.param("username")) && ADMIN_PASSWORD.equals(request.param("pwd"))) {
                    adminLoggedIn = true;
                    return html(statusPage());
                }
                return html(loginPage(true));
            case "/file/menu.php":
                return adminLoggedIn ? html(menuPage()) : html(loginPage(false));
            case "/file/channel_status.php":
                return adminLoggedIn ? html(channelPage()) : html(loginPage(false));
            case "/file/channel_status_ajax.php":
                if (!adminLoggedIn) return html(loginPage(false));
                return CHANNEL_ID.equals(request.param("id")) ? html(channelStatus()) : html("<html><body></body></html>");
            case "/file/status_summary_controller.php":
                return adminLoggedIn ? json(statusSummary()) : html(loginPage(false));
            case "/portal.php":
                return portal(request);
            default:
                return notFound();
        }
    }

    /** Dr.COM logout "/go&uid=...&spd=...&sip=<address>": no account is tied to an address here, so all go. */
    private StandInHosts.Reply drcomLogout(String path) {
        String sip = path.contains("&sip=") ? path.substring(path.indexOf("&sip=") + 5) : "";
        if (sip.isEmpty()) return json("{\"result\":0,\"msg\":\"no address\"}");
        int n = online.size();
        online.clear();
        return json("{\"result\":1,\"sessions\":" + n + "}");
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

    private static String loginPage(boolean failed) {
        return "<html><head><title>" + TITLE + "</title></head><body>"
                + (failed ? "<p>Invalid Username or Password</p>" : "") + "<form action=\"login_chk.php\">"
                + "<input name=\"username\"/><input name=\"pwd\" type=\"password\"/></form></body></html>";
    }

    private String statusPage() {
        return "<html><head><title>" + TITLE + "</title></head><body>Modem status: "
                + (link.online ? "online" : "offline") + "</body></html>";
    }

    private String modemInfo() {
        return String.format(Locale.US, "{\"serial_number\":\"%s\",\"software_version\":\"%s\","
                        + "\"config_version\":\"%s\",\"modem_state\":%d,\"antenna\":{\"state\":%d,"
                        + "\"elevation_deg\":%s,\"skew_deg\":%s,\"relative_azimuth_deg\":%s},\"receive\":{"
                        + "\"ebn0_db\":%s,\"link_availability_percent\":%s,\"bursts_errors_percent\":%s},"
                        + "\"gps\":{\"state\":%d,\"longitude_deg\":%s,\"latitude_deg\":%s}}",
                link.serialNumber, link.softwareVersion, link.configVersion, link.online ? 1 : 0,
                link.antennaState, link.elevation, link.skew, link.azimuth, link.ebn0, link.linkAvailability,
                link.burstErrors, link.gpsLocked ? 1 : 0, link.longitude, link.latitude);
    }

    private String networkInfo() {
        return String.format(Locale.US, "{\"format_version\":\"1\",\"lan\":{\"ip_address\":\"%s\","
                        + "\"netmask\":\"255.255.255.0\",\"mtu\":1500},\"wan\":{\"ip_address\":\"%s\","
                        + "\"peer_address\":\"%s\",\"mtu\":1500,\"state\":%d,\"tx_bytes\":%d,\"rx_bytes\":%d},"
                        + "\"dhcp\":{\"state\":1},\"billing_service\":{\"state\":1,\"login_server_ip\":\"%s\"}}",
                link.lanIp, link.wanIp, link.wanPeer, link.online ? 1 : 0, link.txBytes, link.rxBytes, link.lanIp);
    }

    /**
     * The first fieldset of the menu: label and value nodes, the software, firmware and hardware versions
     * being the 13th, 30th and 35th of its child nodes.
     */
    private String menuPage() {
        String[] nodes = new String[36];
        for (int i = 0; i < nodes.length; i++) nodes[i] = i % 2 == 0 ? "<br>" : "<span>-</span>";
        nodes[0] = "<legend>Modem</legend>";
        nodes[11] = "<b>Software:</b>";
        nodes[12] = link.softwareVersion;
        nodes[28] = "<b>Firmware:</b>";
        nodes[29] = link.firmwareVersion;
        nodes[33] = "<b>Hardware:</b>";
        nodes[34] = link.hardwareVersion;
        StringBuilder fieldset = new StringBuilder();
        for (String node : nodes) fieldset.append(node);
        return "<html><head><title>" + TITLE + "</title></head><body><fieldset>" + fieldset
                + "</fieldset></body></html>";
    }

    private String channelPage() {
        return "<html><head><title>" + TITLE + "</title></head><body><h3>Active Channel</h3><select name=\"id\">"
                + "<option value=\"" + CHANNEL_ID + "\">RX " + CHANNEL_ID + "</option></select></body></html>";
    }

    /** The receive statistics of the channel; its 9th row's 3rd cell holds the burst error rate. */
    private String channelStatus() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            rows.append("<tr><td>Counter ").append(i).append("</td><td>RX</td><td><span>0</span></td></tr>");
        }
        rows.append(String.format(Locale.US, "<tr><td>Burst errors</td><td>RX</td><td><span>%s</span></td></tr>",
                link.burstErrors));
        return "<html><body><table><caption>Channel " + CHANNEL_ID + "</caption><tbody>" + rows
                + "</tbody></table></body></html>";
    }

    /** The status summary as older firmware writes it: lines of text per part of the modem. */
    private String statusSummary() {
        return String.format(Locale.US, "{\"summary\":{\"state\":\"%s\",\"gps\":\"%s, Lng %s, Lat %s\","
                        + "\"satellite\":\"Sat-1\",\"receive\":[\"Channel %s\",\"Frequency 12.5 GHz\","
                        + "\"Link availability: %s%%, Burst errors: %s%%, Eb/No %s dB\"],\"transmit\":[\"Enabled\"],"
                        + "\"lan\":[\"%s\"],\"antenna\":[\"%s\",\"Elevation %s&deg; Skew: %s&deg; Azimuth: %s&deg;\"]}}",
                link.online ? "Online" : "Offline", link.gpsLocked ? "Locked" : "Searching", link.longitude,
                link.latitude, CHANNEL_ID, link.linkAvailability, link.burstErrors, link.ebn0, link.lanIp,
                ANTENNA_STATES[link.antennaState], link.elevation, link.skew, link.azimuth);
    }

    private static StandInHosts.Reply notFound() {
        return new StandInHosts.Reply(404, "text/html", "<html><body>Not Found</body></html>");
    }

    private static StandInHosts.Reply html(String body) {
        return new StandInHosts.Reply(200, "text/html", body);
    }

    private static StandInHosts.Reply json(String body) {
        return new StandInHosts.Reply(200, "application/json", body);
    }
}
