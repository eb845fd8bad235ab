package com.lib.utils.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File reading, writing and location helpers.
 */
public class FileUtils {

    /**
     * The app's external files directory, or its internal files directory when external storage
     * is not available. The path has no trailing separator.
     */
    public static String getExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new, not yet existing JPEG path in external storage, named after the current time.
     */
    public static Uri getTempImgUri() {
        File dir = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }

    /**
     * Writes content to the file, creating it and its parent folders as needed; append keeps the
     * existing text. Returns false when the write fails.
     */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, append);
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(writer);
        }
    }

    /**
     * Reads the file line by line in the given charset; returns null when it cannot be read.
     */
    public static List<String> readFile2List(File file, String charsetName) {
        if (file == null || !file.isFile()) return null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
            List<String> list = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIO(reader);
        }
    }

    /**
     * Reads the whole file in the given charset, keeping its line breaks; returns null when it
     * cannot be read.
     */
    public static String readFile2String(File file, String charsetName) {
        if (file == null || !file.isFile()) return null;
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), charsetName);
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int len;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIO(reader);
        }
    }

    /**
     * Copies srcFilePath to destFilePath, creating the destination's folders; false if the source
     * is missing or the copy fails.
     */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        File src = new File(srcFilePath);
        if (!src.isFile()) return false;
        File dest = new File(destFilePath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(is, os);
        }
    }

    /**
     * Files directly inside dirPath whose names end with suffix (case-insensitive). Never null:
     * a missing folder gives an empty array.
     */
    public static File[] searchFileInDirByEx(String dirPath, String suffix) {
        File dir = new File(dirPath);
        File[] all = dir.listFiles();
        if (all == null) return new File[0];
        String ext = suffix.toLowerCase();
        List<File> result = new ArrayList<>();
        for (File file : all) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(ext)) {
                result.add(file);
            }
        }
        return result.toArray(new File[0]);
    }
}
