/*
 * Builds fallback configuration objects by parsing JSON text written into the code with Gson, one
 * static factory per config type. Each call creates a new Gson and a new result, so callers get
 * separate instances and the methods share no state. Most methods turn one literal into a whole
 * object. getRegularConfig instead creates an empty RegularConfig and fills only its Android part.
 * getHtmlConfig inserts the current environment base URL into its JSON before parsing.
 */
package com.bradatra.constants;

import com.google.gson.Gson;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.DrcomInfo;
import com.bradatra.entites.Html;
import com.bradatra.entites.InfoConfig;
import com.bradatra.entites.MIPushConfig;
import com.bradatra.entites.NetworkInfo;
import com.bradatra.entites.RegularConfig;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.util.EnvHelper;

public class DefaultAppConfig {


    /**
     * Parses a nested operator object with two maps under the same three keys: SIM codes, where
     * one value joins several codes with hyphens, and per key a close code plus an open prefix and
     * postfix kept in percent-encoded form. A postfix may be empty, as under CTCC. JSON names must
     * match VoipConfigInfo fields, or Gson leaves those fields unset.
     */
    public static VoipConfigInfo getVoipConfigInfo() {
        return new Gson().fromJson("{\n" +
                "    \"operator\": {\n" +
                "        \"simCode\": {\n" +
                "            \"CUCC\": \"46001\",\n" +
                "            \"CTCC\": \"46003\",\n" +
                "            \"CMCC\": \"46000-46002-46007\"\n" +
                "        },\n" +
                "        \"callTransfer\": {\n" +
                "            \"CUCC\": {\n" +
                "                \"close\": \"%23%23002%23\",\n" +
                "                \"open\": {\n" +
                "                    \"prefix\": \"%2a%2a21%23\",\n" +
                "                    \"postfix\": \"%23\"\n" +
                "                }\n" +
                "            },\n" +
                "            \"CTCC\": {\n" +
                "                \"close\": \"%2a720\",\n" +
                "                \"open\": {\n" +
                "                    \"prefix\": \"%2a72\",\n" +
                "                    \"postfix\": \"\"\n" +
                "                }\n" +
                "            },\n" +
                "            \"CMCC\": {\n" +
                "                \"close\": \"%23%2321%23\",\n" +
                "                \"open\": {\n" +
                "                    \"prefix\": \"%2a%2a21%2a\",\n" +
                "                    \"postfix\": \"%23\"\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "}", VoipConfigInfo.class);
    }


    /**
     * Default SystemMsg page size of 20. Gson ignores the whitespace padding inside the literal.
     */
    public static AppConfigInfo.SystemMsg getSystemMsg() {
        return new Gson().fromJson("{\n" +
                "                \"pageCount\": 20\n" +
                "            }", AppConfigInfo.SystemMsg.class);
    }

    /**
     * Default refreshTime of 180 for InfoConfig.
     */
    public static InfoConfig getInfoConfig() {
        return new Gson().fromJson(" {\n" +
                "                \"refreshTime\": 180\n" +
                "            }", InfoConfig.class);
    }

    /**
     * Default weather value of 60 for MIPushConfig.
     */
    public static MIPushConfig getMIPushConfig() {
        return new Gson().fromJson(" {\n" +
                "    \"weather\": 60\n" +
                "}", MIPushConfig.class);
    }


    /**
     * Default pingCheck host for NetworkInfo, parsed as a fixed string.
     */
    public static NetworkInfo getNetworkInfo() {
        return new Gson().fromJson("{\n" +
                "    \"pingCheck\": \"ping.marineapp.example\"\n" +
                "}", NetworkInfo.class);
    }


    /**
     * Only the Android rules are set here, so any other part of RegularConfig keeps whatever its
     * constructor gives it.
     */
    public static RegularConfig getRegularConfig() {
        Gson gson = new Gson();
        RegularConfig regularConfig = new RegularConfig();
        // Backslashes are escaped twice: the Java text \\\\* becomes \\* in the JSON, and Gson
        // turns that into \* in the regex, a literal asterisk. The password pattern accepts 6 to
        // 15 characters from digits, letters and the listed symbols.
        regularConfig.setAndroid(gson.fromJson("{\n" +
                "          \"account\" : \"^13[0-9]{9}$|14[0-9]{9}|15[0-9]{9}$|18[0-9]{9}$|17[0-9]{9}$\",\n" +
                "          \"password\" : \"^[0-9a-zA-Z@#$%\\\\*&_\\\\^￥~-]{6,15}$\"\n" +
                "        }", RegularConfig.Android.class));
        return regularConfig;
    }

    /**
     * Default logoutApi for DrcomInfo, kept exactly as written, query string included.
     */
    public static DrcomInfo getDrcomInfo() {
        return new Gson().fromJson("{\n" +
                "    \"logoutApi\": \"http://10.20.0.250:61671/go&uid=xxxx&spd=sinosat&sip=\"\n" +
                "}", DrcomInfo.class);
    }

    /**
     * Three of the four links are built from EnvHelper's base URL at call time, so the result
     * follows the active environment, while the typhoon link stays fixed. The base URL goes into
     * the JSON without escaping, so it must contain no quote or backslash for parsing to succeed.
     */
    public static Html getHtmlConfig() {
        String html = "{\n" +
                "        \"typhoon\" : \"http://typhoon.zjwater.gov.cn/wap.htm?from=singlemessage&isappinstalled=1\",\n" +
                "        \"freezer\" : \"" + EnvHelper.getInstance().getEnv().getBaseUrl() + "/appStatic/freezer_info\",\n" +
                "        \"intro\" : \"" + EnvHelper.getInstance().getEnv().getBaseUrl() + "/intro\",\n" +
                "        \"loan\" : \"" + EnvHelper.getInstance().getEnv().getBaseUrl() + "/appStatic/loan_info\"\n" +
                "    }";
        return new Gson().fromJson(html, Html.class);
    }
}
