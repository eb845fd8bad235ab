/*
 * Carries one sea-area forecast. desc is a header row with the same shape as a data row, and each
 * DataEntity lists the SeaDetail rows for one sea area. Only type can be written from here,
 * through setType.
 */
package com.bradatra.entites;

import java.util.List;

/**
 * 海域天气详情（近海/沿岸）；desc 为表头，data 为各海区的预报
 */
public class SeaDetailInfo  {

    //海域别名
    private String alias;
    //预报日期，再次请求时带给服务器
    private String date;
    //所属的tab（近海/沿岸），缓存时写入
    private int type;
    //表头
    private SeaDetail desc;
    /**
     * One entry per sea area. Each entry's content holds that area's forecast rows in order, shown
     * under the shared desc header.
     */
    private List<DataEntity> data;

    public String getAlias() {
        return alias;
    }

    public String getDate() {
        return date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SeaDetail getDesc() {
        return desc;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个海区的逐时预报
     */
    public static class DataEntity {
        /**
         * Rows for one sea area; each row fills the same columns that desc labels.
         */
        private List<SeaDetail> content;

        public List<SeaDetail> getContent() {
            return content;
        }
    }

    /**
     * 一行预报：时效、天气现象、风向、风力、浪高（仅近海）、能见度
     */
    public static class SeaDetail {
        /**
         * Every value is kept as a display string. Nothing here parses forecast hours, wind or
         * wave values into numbers.
         */
        private String forecastHour;
        private String weatherPhenomena;
        private String windDirection;
        private String windPower;
        private String waveHeight;
        private String visibility;

        public String getForecastHour() {
            return forecastHour;
        }

        public String getWeatherPhenomena() {
            return weatherPhenomena;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

        public String getWaveHeight() {
            return waveHeight;
        }

        public String getVisibility() {
            return visibility;
        }
    }
}
