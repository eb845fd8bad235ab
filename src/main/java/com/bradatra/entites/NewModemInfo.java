package com.bradatra.entites;

/**
 * The structured form of the modem status; the getters translate numeric codes into display
 * labels.
 */
public class NewModemInfo {

    private String serial_number;
    private String software_version;
    private String config_version;
    private int modem_state;

    private Antenna antenna;

    private Receive receive;

    private GPS gps;

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getSoftware_version() {
        return software_version;
    }

    public void setSoftware_version(String software_version) {
        this.software_version = software_version;
    }

    public String getConfig_version() {
        return config_version;
    }

    public void setConfig_version(String config_version) {
        this.config_version = config_version;
    }

    /**
     * Only code 1 counts as online; every other value, including the default 0, shows as offline.
     */
    public String getModem_state() {
        if (modem_state == 1) {
            return "在线";
        }

        return "离线";
    }

    public void setModem_state(int modem_state) {
        this.modem_state = modem_state;
    }

    public Antenna getAntenna() {
        return antenna;
    }

    public void setAntenna(Antenna antenna) {
        this.antenna = antenna;
    }

    public Receive getReceive() {
        return receive;
    }

    public void setReceive(Receive receive) {
        this.receive = receive;
    }

    public GPS getGps() {
        return gps;
    }

    public void setGps(GPS gps) {
        this.gps = gps;
    }

    public static class Antenna {

        /*
        Generic dish codes: (element.dish)

0-SNR System Is Disabled
1-No Communication With The Modem
2-Initializing SNR System (initial database request being sent)
3-SNR System Is Setup For Manual Pointing
4-SNR System Is Waiting Idle (for unblockage)
5-SNR System Is Performing An RX Test
6-SNR System Is Setting Skew For the Initial Scan
7-SNR System Is Setting The Elevation For the Initial Scan
8-SNR System Is Setting The Azimuth For the Initial Scan
9-SNR System Is Conducting A High Speed Beam Scan
10-SNR System Is Conducting A Low Speed Beam Scan
11-SNR System Is Performing A Cable Unwrap
12-SNR System Is Peaking To Satellite Beam
13-SNR System Is Tracking
14-SNR System Is Reacquiring Satellite: State 1
15-SNR System Is Reacquiring Satellite: State 2
16-SNR System Is Reacquiring Satellite: State 3
17-SNR System Antenna Fault
18-SNR System In An Unknown State
        */

        private int state;
        /**
         * Each angle stays 0.0 until set, so a missing reading looks the same as zero degrees.
         */
        private float elevation_deg;
        private float skew_deg;
        private float relative_azimuth_deg;

        /**
         * The codes follow the table above; 18 and any value outside 0–17 fall through to the
         * unknown-state label.
         */
        public String getState() {
            if (state == 0) {
                return "连接失败";
            } else if (state == 1) {
                return "通信失败";
            } else if (state == 2) {
                return "初始化";
            } else if (state == 3) {
                return "手动控制";
            } else if (state == 4) {
                return "等待中";
            } else if (state == 5) {
                return "RX检测中";
            } else if (state == 6) {
                return "极化角初始化";
            } else if (state == 7) {
                return "仰角初始化";
            } else if (state == 8) {
                return "方位角初始化";
            } else if (state == 9) {
                return "快搜索";
            } else if (state == 10) {
                return "慢搜索";
            } else if (state == 11) {
                return "船身旋转过快";
            } else if (state == 12) {
                return "聚焦";
            } else if (state == 13) {
                return "跟踪";
            } else if (state == 14) {
                return "搜索状态1";
            } else if (state == 15) {
                return "搜索状态2";
            } else if (state == 16) {
                return "搜索状态3";
            } else if (state == 17) {
                return "天线故障";
            }

            return "未知状态";
        }

        public void setState(int state) {
            this.state = state;
        }

        public float getElevation_deg() {
            return elevation_deg;
        }

        public void setElevation_deg(float elevation_deg) {
            this.elevation_deg = elevation_deg;
        }

        public float getSkew_deg() {
            return skew_deg;
        }

        public void setSkew_deg(float skew_deg) {
            this.skew_deg = skew_deg;
        }

        public float getRelative_azimuth_deg() {
            return relative_azimuth_deg;
        }

        public void setRelative_azimuth_deg(float relative_azimuth_deg) {
            this.relative_azimuth_deg = relative_azimuth_deg;
        }

    }

    /**
     * The link availability and burst error percentages are declared at the bottom of the class
     * but work the same as ebn0_db.
     */
    public static class Receive {
        private float ebn0_db;

        public float getEbn0_db() {
            return ebn0_db;
        }

        public void setEbn0_db(float ebn0_db) {
            this.ebn0_db = ebn0_db;
        }

        public float getLink_availability_percent() {
            return link_availability_percent;
        }

        public void setLink_availability_percent(float link_availability_percent) {
            this.link_availability_percent = link_availability_percent;
        }

        public float getBursts_errors_percent() {
            return bursts_errors_percent;
        }

        public void setBursts_errors_percent(float bursts_errors_percent) {
            this.bursts_errors_percent = bursts_errors_percent;
        }

        private float link_availability_percent;
        private float bursts_errors_percent;
    }

    public static class GPS {
        private int state;
        private float longitude_deg;
        private float latitude_deg;

        /**
         * Only state 1 counts as locked; the default 0 shows as unlocked.
         */
        public String getState() {
            if (state == 1) {
                return "锁定";
            }
            return "未锁定";
        }

        public void setState(int state) {
            this.state = state;
        }

        public float getLongitude_deg() {
            return longitude_deg;
        }

        public void setLongitude_deg(float longitude_deg) {
            this.longitude_deg = longitude_deg;
        }

        public float getLatitude_deg() {
            return latitude_deg;
        }

        public void setLatitude_deg(float latitude_deg) {
            this.latitude_deg = latitude_deg;
        }
    }
}
