package com.bradatra.entites;

import android.text.TextUtils;

import java.util.List;

public class ModemInfo {

    private SummaryEntity summary;

    public SummaryEntity getSummary() {
        return summary;
    }

    public void setSummary(SummaryEntity summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "ModemInfo{" +
                "summary=" + summary +
                '}';
    }


    /**
     * The setters store the raw text unchanged and only the getters reshape it, so toString prints
     * raw values while getState, getGps and getAntenna return labels.
     */
    public static class SummaryEntity {

        private String state;
        private String gps;
        private String satellite;
        /**
         * The getters below read fixed indexes of these lists: antenna 0 and 1, receive 2;
         * getReceive, getTransmit and getLan return the lists themselves.
         */
        private List<String> receive;
        private List<String> transmit;

        private List<String> lan;
        private List<String> antenna;

        public String getState() {
            // This is a case-insensitive substring test: a state such as "Online (ok)" gets the
            // first label, and any other text gets the second.
            if(state.toLowerCase().trim().contains("online")){
                return "在线";
            }
            return "离线";
        }

        ;

        public void setState(String state) {
            this.state = state;
        }

        public String getGps() {
            try {
                // Null or empty GPS text gives an empty string rather than either label.
                if(TextUtils.isEmpty(gps)){
                   return ""; }
                // A field reading "unlocked" also contains "locked", so it is excluded
                // before the locked label is chosen.
                String status = gps.split(",")[0].toLowerCase().trim();
                if(status.contains("locked") && !status.contains("unlocked"))
                {return "锁定";}
                else { return "未锁定"; }
            }catch (Exception e){
                e.printStackTrace();
            }
            return  "";
        }
        /**
         * Takes the second comma-separated field, trims it and returns its second space-separated
         * word; for "Locked, lng 121.5" the field is "lng 121.5" and the result is "121.5". A
         * missing field or word throws inside the try, and the method returns "".
         */
        public String getLng()
        {
            try {
                if(TextUtils.isEmpty(gps))
                {return  "";}
                return (gps.split(",")[1].trim().split(" ")[1]);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return  "";

        }

        ;

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getSatellite() {
            return satellite;
        }

        public void setSatellite(String satellite) {
            this.satellite = satellite;
        }

        public List<String> getReceive() {
            return receive;
        }

        public void setReceive(List<String> receive) {
            this.receive = receive;
        }

        public List<String> getTransmit() {
            return transmit;
        }

        public void setTransmit(List<String> transmit) {
            this.transmit = transmit;
        }

        public List<String> getLan() {
            return lan;
        }

        public void setLan(List<String> lan) {
            this.lan = lan;
        }

        /**
         * Only the first antenna line is read, lowercased and tested against fixed phrases in this
         * order, and the first phrase found wins; text matching none gives "". Order matters when
         * phrases overlap: a line containing both "waiting" and "tracking" gets the waiting label.
         */
        public String getAntenna() {

            // A null list gives "". Unlike the other getters, this returns a label, not the list
            // stored by setAntenna.
            if(antenna==null)
            {
                return "";
            }
            String state=antenna.get(0).toLowerCase();
            if(state.contains("disabled"))
            {
                return "连接失败";
            }
            else   if(state.contains("no communications"))
            {
                return "通信失败";
            }
            else   if(state.contains("initializing"))
            {
                return "初始化";
            }
            else   if(state.contains("manual pointing"))
            {
                return "手动控制";
            }
            else   if(state.contains("waiting"))
            {
                return "等待中";
            }
            else   if(state.contains("check rx"))
            {
                return "RX检测中";
            }
            else   if(state.contains("setting initial skew"))
            {
                return "极化角初始化";
            }
            else   if(state.contains("setting initial elevation"))
            {
                return "仰角初始化";
            }
            else   if(state.contains("setting initial azimuth"))
            {
                return "方位角初始化";
            }
            else   if(state.contains("searching fast"))
            {
                return "快搜索";
            }
            else   if(state.contains("searching slow"))
            {
                return "慢搜索";
            }
            else   if(state.contains("cable unwrapping"))
            {
                return "船身旋转过快";
            }
            else   if(state.contains("peaking"))
            {
                return "聚焦";
            }
            else   if(state.contains("tracking"))
            {
                return "跟踪";
            }
            else   if(state.contains("reacquiring stage 1"))
            {
                return "搜索状态1";
            }
            else   if(state.contains("reacquiring stage 2"))
            {
                return "搜索状态2";
            }
            else   if(state.contains("reacquiring stage 3"))
            {
                return "搜索状态3";
            }
            else   if(state.contains("antenna fault"))
            {
                return "天线故障";
            }
            else   if(state.contains("n.a."))
            {
                // contains is a plain substring test, not a pattern, so the dots in "n.a." match
                // only literal dots.
                return "未知状态";
            }
            return  "";

        }

        public void setAntenna(List<String> antenna) {
            this.antenna = antenna;
        }

        @Override
        public String toString() {
            return "SummaryEntity{" +
                    "state='" + state + '\'' +
                    ", gps='" + gps + '\'' +
                    ", satellite='" + satellite + '\'' +
                    ", receive=" + receive +
                    ", transmit=" + transmit +
                    ", lan=" + lan +
                    ", antenna=" + antenna +
                    '}';
        }

        // the second antenna line holds the angle readings
        public String getPitch() {
            try {

                if(antenna==null)
                {
                    return "";
                }
                String s=  antenna.get(1).toLowerCase();
                // Cuts from just after "elevation" up to the first "&deg" anywhere in the line, so
                // elevation must be the first reading followed by "&deg". For "elevation 30.5&deg
                // skew: 2&deg" the result is "30.5".
                return
                        s.substring( s.indexOf("elevation")+"elevation".length(), s.indexOf("&deg")).trim();

            }
            catch (Exception e)
            {

                e.printStackTrace();
            }


            return  "";
        }

        /**
         * Takes the text after "skew: " up to its own "&deg"; if "skew: " is missing, indexOf
         * gives -1 and the cut starts at offset 5.
         */
        public String getSkew() {

            try {

                if(antenna==null)
                {
                    return "";
                }
                String s=  antenna.get(1).toLowerCase();
                String f=  s.substring( s.indexOf("skew: ")+"skew: ".length(), s.length()).trim();
                return f.substring(0,f.indexOf("&deg")).trim();


            }
            catch (Exception e)
            {

                e.printStackTrace();
            }
            return  "";
        }

        /**
         * Skips "azimuth" plus one more character, assumed to be the colon; with "azimuth:
         * 180&deg" the result is "180".
         */
        public String getAzimuth() {
            try {

                if(antenna==null)
                {
                    return "";
                }
                String s=  antenna.get(1).toLowerCase();
                String f=  s.substring( s.indexOf("azimuth")+"azimuth:".length(), s.length()).trim();
                return f.substring(0,f.indexOf("&deg")).trim();


            }
            catch (Exception e)
            {

                e.printStackTrace();
            }
            return  "";
        }


        // value after the "eb/no" label in the third field of the third receive line
        public String getSignalIntensity() {
            try {

                if(receive==null)
                {
                    return "";
                }
                String s=  receive.get(2).split(",")[2].toLowerCase();
                // Skips the label length plus one separator character, without trimming the field
                // first; "eb/no:7.2" gives "7.2", and a leading space in the field shifts the cut
                // by one character.
                return s.substring("eb/no".length()+1,s.length()).trim();

            }
            catch (Exception e)
            {

                e.printStackTrace();
            }
            return  "";
        }

        public String getSignalQuality() {
            try {

                if(receive==null)
                {
                    return "";
                }
                String s=  receive.get(2).split(",")[0].toLowerCase();
                return s.substring("link availability".length()+1,s.length()).trim();

            }
            catch (Exception e)
            {

                e.printStackTrace();
            }
            return  "";
        }


    }
}
