/*
 * Data holder for a modem's network status: a format version, LAN and monitoring interface blocks,
 * a WAN link, a DHCP state and a billing-service block, each reached through getters and setters.
 * The nested types are inner, non-static classes, so creating one directly needs an enclosing
 * NewModemNetworkInfo instance. Nothing here converts values; every state stays a raw integer.
 */
package com.bradatra.entites;

public class NewModemNetworkInfo {

    private String format_version;
    /**
     * The LAN block reuses the Monitoring type, so it has the same MAC address, netmask, MTU and
     * counters as the monitoring block. getLan and setLan read and write this field, not
     * monitoring, even though setLan's parameter is named monitoring.
     */
    private Monitoring Lan;
    private Monitoring monitoring;
    private Wan wan;
    private DHCP dhcp;
    /**
     * The BillingService type is private to this class, so outside code cannot name it, although
     * the getter and setter for this field are public.
     */
    private BillingService billing_service;

    public String getFormat_version() {
        return format_version;
    }

    public void setFormat_version(String format_version) {
        this.format_version = format_version;
    }

    public Monitoring getMonitoring() {
        return monitoring;
    }

    public void setMonitoring(Monitoring monitoring) {
        this.monitoring = monitoring;
    }

    public Monitoring getLan() {
        return Lan;
    }

    public void setLan(Monitoring monitoring) {
        Lan = monitoring;
    }

    public Wan getWan() {
        return wan;
    }

    public void setWan(Wan wan) {
        this.wan = wan;
    }

    public DHCP getDhcp() {
        return dhcp;
    }

    public void setDhcp(DHCP dhcp) {
        this.dhcp = dhcp;
    }

    public BillingService getBilling_service() {
        return billing_service;
    }

    public void setBilling_service(BillingService billing_service) {
        this.billing_service = billing_service;
    }


    /**
     * Describes one interface: its addresses, MTU and transfer counters. Being an inner class,
     * each instance is tied to an enclosing NewModemNetworkInfo.
     */
    public class Monitoring {

        private String mac_address;
        private String ip_address;
        private String netmask;
        private int mtu;
        /**
         * Byte counters are long, as a long-running link passes 2 GiB; packet counters are int.
         */
        private long tx_bytes;
        private int tx_packets;
        private long rx_bytes;
        private int rx_packets;

        public String getMac_address() {
            return mac_address;
        }

        public void setMac_address(String mac_address) {
            this.mac_address = mac_address;
        }

        public String getIp_address() {
            return ip_address;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public String getNetmask() {
            return netmask;
        }

        public void setNetmask(String netmask) {
            this.netmask = netmask;
        }

        public int getMtu() {
            return mtu;
        }

        public void setMtu(int mtu) {
            this.mtu = mtu;
        }

        public long getTx_bytes() {
            return tx_bytes;
        }

        public void setTx_bytes(long tx_bytes) {
            this.tx_bytes = tx_bytes;
        }

        public int getTx_packets() {
            return tx_packets;
        }

        public void setTx_packets(int tx_packets) {
            this.tx_packets = tx_packets;
        }

        public long getRx_bytes() {
            return rx_bytes;
        }

        public void setRx_bytes(long rx_bytes) {
            this.rx_bytes = rx_bytes;
        }

        public int getRx_packets() {
            return rx_packets;
        }

        public void setRx_packets(int rx_packets) {
            this.rx_packets = rx_packets;
        }
    }

    /**
     * Holds only a raw integer state; no code here maps its values to meanings.
     */
    public class DHCP {

        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Like Monitoring, but a peer address and a state take the place of the MAC address and
     * netmask; byte counters are long and packet counters int, as in Monitoring.
     */
    public class Wan {

        private String ip_address;
        private String peer_address;
        private int mtu;
        /**
         * Raw integer state, returned as it is by getState with no label mapping.
         */
        private int state;
        private long tx_bytes;
        private int tx_packets;
        private long rx_bytes;
        private int rx_packets;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


        public String getIp_address() {
            return ip_address;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public String getPeer_address() {
            return peer_address;
        }

        public void setPeer_address(String peer_address) {
            this.peer_address = peer_address;
        }

        public int getMtu() {
            return mtu;
        }

        public void setMtu(int mtu) {
            this.mtu = mtu;
        }

        public long getTx_bytes() {
            return tx_bytes;
        }

        public void setTx_bytes(long tx_bytes) {
            this.tx_bytes = tx_bytes;
        }

        public int getTx_packets() {
            return tx_packets;
        }

        public void setTx_packets(int tx_packets) {
            this.tx_packets = tx_packets;
        }

        public long getRx_bytes() {
            return rx_bytes;
        }

        public void setRx_bytes(long rx_bytes) {
            this.rx_bytes = rx_bytes;
        }

        public int getRx_packets() {
            return rx_packets;
        }

        public void setRx_packets(int rx_packets) {
            this.rx_packets = rx_packets;
        }
    }

    /**
     * Holds the billing-service state and the authentication and login server endpoints.
     */
    private class BillingService {

        private int state;
        private String authentication_server_ip;
        /**
         * The two ports have different types: this one is an int, while login_server_port is a
         * String, so code that handles both must convert one of them.
         */
        private int authentication_server_port;
        private String login_server_ip;
        private String login_server_port;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getAuthentication_server_ip() {
            return authentication_server_ip;
        }

        public void setAuthentication_server_ip(String authentication_server_ip) {
            this.authentication_server_ip = authentication_server_ip;
        }

        public int getAuthentication_server_port() {
            return authentication_server_port;
        }

        public void setAuthentication_server_port(int authentication_server_port) {
            this.authentication_server_port = authentication_server_port;
        }

        public String getLogin_server_ip() {
            return login_server_ip;
        }

        public void setLogin_server_ip(String login_server_ip) {
            this.login_server_ip = login_server_ip;
        }

        public String getLogin_server_port() {
            return login_server_port;
        }

        public void setLogin_server_port(String login_server_port) {
            this.login_server_port = login_server_port;
        }
    }
}
