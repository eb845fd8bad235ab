/*
 * Represents one weather record and renders it as a single display line. Identity is the
 * subscribeId alone: equals and hashCode both key on it, so hash-based collections treat two
 * records with the same subscription as one entry, whatever their other fields hold. getWeatherDes
 * uses type to choose which text fields to join and which labels to add, with help from the
 * private formatting helpers below it.
 */
package com.bradatra.entites;

/**
 * 渔业气象中的单条数据
 */
public class ResWeatherList {
    //气象数据的id
    private int id;
    //名称
    private String name = "";
    //气象情况
    private String weather = "";
    //风向风速
    private String wind = "";
    //阵风
    private String gust = "";
    //浪高
    private String wave = "";
    //能见度
    private String visibility = "";
    //订阅气象的id
    private int subscribeId;
    //是否大风大浪
    private int bigWave;
    //是否大雾
    private int bigFog;
    //是否严重大风
    private int bigWind;

    /**
     * Selects the layout in getWeatherDes. The values 0, 1 and 2 each join a different set of
     * fields, and any other value produces an empty string.
     */
    private int type;

    private WeatherImageInfo mWeatherImageInfo;

    public WeatherImageInfo getWeatherImageInfo() {
        return mWeatherImageInfo;
    }

    public void setWeatherImageInfo(WeatherImageInfo mWeatherImageInfo) {
        this.mWeatherImageInfo = mWeatherImageInfo;
    }

    public int getBigWave() {
        return bigWave;
    }

    public void setBigWave(int bigWave) {
        this.bigWave = bigWave;
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGust() {
        return gust;
    }

    public void setGust(String gust) {
        this.gust = gust;
    }

    public String getWave() {
        return wave;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public int getBigFog() {
        return bigFog;
    }

    public void setBigFog(int bigFog) {
        this.bigFog = bigFog;
    }

    public int getBigWind() {
        return bigWind;
    }

    public void setBigWind(int bigWind) {
        this.bigWind = bigWind;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * 重写equals比较气象订阅Id
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // There are three cases. Another record matches on subscribeId only, ignoring id, name and
        // weather. An Integer matches when its value equals subscribeId, so a record with
        // subscribeId 7 gives equals(7) true. Anything else falls back to Object identity.
        boolean isEq = false;
        if (obj instanceof ResWeatherList) {
            if (((ResWeatherList) obj).getSubscribeId() == this.getSubscribeId()) {
                isEq = true;
            }
        } else if (obj instanceof Integer) {
            // Converts the Integer to its decimal text and parses it back, which for any Integer
            // yields the same int value.
            int objSubscribeId = Integer.parseInt(obj.toString());
            if (objSubscribeId == this.getSubscribeId()) {
                isEq = true;
            }
        } else {
            isEq = super.equals(obj);
        }
        return isEq;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of subscribeId, so records that are equal because they share a
        // subscribeId always share a hash code, as HashSet and HashMap require. For example, 12
        // hashes as the string "12".
        String subscribeId = this.getSubscribeId() + "";
        return subscribeId.hashCode();
    }

    public String getWeatherDes() {
        StringBuffer stringBuffer = new StringBuffer();
        // Parts are separated by two spaces. With type 0, wind "W", gust "G" and wave "1m" the
        // result is "W  阵风G  浪高1m". With type 2, wind "W" and visibility "V" it is "W  能见度V".
        switch (getType()) {
            case 0:
                stringBuffer.append(this.getWind());
                stringBuffer.append("  阵风" + this.getGust());
                stringBuffer.append("  " + getWave(this.getWave()));
                break;
            case 1:
                stringBuffer.append(getWind(this.getWind()));
                stringBuffer.append("  " + getWave(this.getWave()));
                stringBuffer.append("  " + getVisibility(this.getVisibility()));
                break;
            case 2:
                stringBuffer.append(getWind(this.getWind()));
                stringBuffer.append("  " + getVisibility(this.getVisibility()));
                break;
            default:
                break;
        }
        return stringBuffer.toString();
    }

    private String getWave(String wave) {
        // Adds the 浪高 label only when the text lacks it, so "浪高2m" and "2m" both render as "浪高2m".
        // wave must be non-null here, because startsWith is called on it directly.
        if (wave.startsWith("浪高")) {
            return wave;
        } else {
            return "浪高" + wave;
        }
    }

    private String getVisibility(String visibility) {
        // Unlike getWave, this prepends the label without checking whether the text already
        // carries it.
        return "能见度" + visibility;
    }

    private String getWind(String wind) {
        // Returns the text unchanged. Types 1 and 2 route wind through here while type 0 reads the
        // field directly, so all three give the same wind text.
        return wind;
    }
}
