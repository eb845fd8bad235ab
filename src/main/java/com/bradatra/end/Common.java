/*
 * Static helpers for formatting dates and durations, building A–Z index lists, sorting contacts
 * with a first-position index for each key, reading the raw resource aicall into bytes, and
 * looking up a property. The shared static state is the two letter lists, which are refilled in
 * place, and one SimpleDateFormat instance.
 */
package com.bradatra.end;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bradatra.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Common {
    public static final String SIGN_KEY = "&%&aicall$#$";
    /**
     * Matches exactly one digit character, so "7" matches but "12" does not.
     */
    public static final String reg_num = "^[0-9]$";

    public static final String SOCHANGE_ACTION = "ACTION_SOCHANGE";
    public static final String SOCHANGE_ACTION_SUCCESS = "SOCHANGE_ACTION_SUCCESS";

    public static final String SERVICE_PHONE_ACTION = "SERVICE_PHONE_ACTION";

    public static List<String> abc_list = new ArrayList<String>();
    public static List<String> abc_list_1 = new ArrayList<String>();

    /**
     * Gives e.g. abbreviated weekday, two spaces, "MM-dd HH:mm:ss"; the instance is shared, and
     * SimpleDateFormat is not thread-safe, so calls must not overlap across threads.
     */
    static SimpleDateFormat format = new SimpleDateFormat("E  MM-dd HH:mm:ss");

    @SuppressLint("SimpleDateFormat")
    public static String getDate(long l) {
        String dateString = format.format(new Date(l));
        return dateString;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTime(long second) {
        String perfixM = "", perfixS = "", perfixH = "";
        Long sec = second % 60;
        Long min = (second / 60) % 60;
        Long hour = second / 60 / 60;
        if (hour == 0) {
            perfixH = "00";
        } else {
            perfixH = (hour > 0 && hour < 10) ? ("0" + hour) : ("" + hour);
        }
        if (min == 0) {
            perfixM = "00";
        } else {
            perfixM = (min > 0 && min < 10) ? ("0" + min) : ("" + min);
        }
        if (sec == 0) {
            perfixS = "00";
        } else {
            perfixS = (sec > 0 && sec < 10) ? ("0" + sec) : ("" + sec);
        }
        return perfixH + ":" + perfixM + ":" + perfixS;
    }

    /**
     * Every call refills the same static list with all 27 letters, so repeated calls leave no
     * duplicates in it.
     */
    public static List<String> getABC() {
        int len = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
        abc_list.clear();
        for (int index = 0; index < len; index++) {
            abc_list.add("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(index, index + 1));
        }
        return abc_list;
    }
    /**
     * Like getABC but without "#"; every call also refills the same static list.
     */
    public  List<String> getABC_1() {
        int len = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
        abc_list_1.clear();
        for (int index = 0; index < len; index++) {
            abc_list_1.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(index, index + 1));
        }
        return abc_list_1;
    }
    @SuppressLint("DefaultLocale")
    public  Object[] getContactAbc(List<Contact> beans) {
        List<String> sortKey = new LinkedList<String>();
        Map<String, Integer> map = new HashMap<String, Integer>();

        Contact[] contacts = new Contact[beans.size()];
        for (int i = 0, len = beans.size(); i < len; i++) {
            contacts[i] = beans.get(i);
        }
        // Arrays.sort on objects is stable, so contacts with equal keys keep their input order.
        Arrays.sort(contacts, new Comp());
        int index = 0;
        for (Contact bean : contacts) {
            sortKey.add(bean.sort_key);

            // Null, "@" and single-digit keys all share the "#" entry, which keeps the first index
            // seen.
            if (bean.sort_key == null || "@".equals(bean.sort_key) || bean.sort_key.matches(reg_num)) {
                if (!map.containsKey("#")) {
                    map.put("#", index);
                }
            } else {
                // The map key is the whole uppercased sort_key, not only its first letter.
                if (!map.containsKey(bean.sort_key.toUpperCase())) {
                    map.put(bean.sort_key.toUpperCase(), index);
                }
            }
            index++;
        }
        // Arrays.asList wraps the sorted array in a fixed-size list, so add and remove throw.
        List<Contact> beans1 = Arrays.asList(contacts);
        return new Object[]{sortKey, map, beans1};
    }
    /**
     * Sorts with a raw Comparator that casts both items to Contact and compares their sort_key
     * strings.
     */
    static class Comp implements Comparator {
        public int compare(Object arg0, Object arg1) {
            Contact item1 = (Contact) arg0;
            Contact item2 = (Contact) arg1;
            return item1.sort_key.compareTo(item2.sort_key);
        }
    }
    /**
     * The bytes always come from the raw resource aicall; binPath only gates the read, and null
     * gives null.
     */
    public byte[] getByteArrayFromFile(String binPath,Context mContext) {

        byte[] bytesArray = null;
        DataInputStream dis = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        if (binPath != null) {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            InputStream fis = null;

            fis = mContext.getResources().openRawResource(R.raw.aicall);

            if (fis != null) {
                try {
                    dis = new DataInputStream(fis);
                    int c;
                    // Copies one byte at a time until read returns -1 at end of stream.
                    while ((c = dis.read()) != -1) {
                        dos.writeByte((byte) c);
                    }
                    bytesArray = bos.toByteArray();
                } catch (Exception e) {

                    // Any read failure returns null; the finally block still closes all three
                    // streams.
                    return null;
                } finally {
                    if (dis != null) {
                        try {
                            dis.close();
                        } catch (Exception e) {
                        }
                    }
                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (Exception e) {
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return bytesArray;
    }



    /**
     * 根据key读取value
     */
    public static String getValueForPro(InputStream localInputStream,String key) {
        // Returns null when the key is absent or loading fails; the stream is left open, so the
        // caller must close it.
        Properties properties = new Properties();
        try {
            // 读取资源文件
            properties.load(localInputStream);
            // 通过key值读取value值
            return properties.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
