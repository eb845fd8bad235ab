package com.rennolix.library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

/**
 * Phone and SIM information and the device contacts.
 */
public class PhoneUtil {

    public static void dialPhoneNumber(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
        MobileUtil.start(context, intent);
    }

    /**
     * MCC+MNC of the SIM's operator (e.g. "46000"), empty without a SIM.
     */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The SIM's own number as the network reports it (needs READ_PHONE_STATE); often empty.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMobilePhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getLine1Number();
    }

    /**
     * Name and number of every phone entry of the contacts, sorted by name; null when the
     * contacts cannot be read. The caller closes the cursor.
     */
    public static Cursor getContactsNameAndNumber(Context context) {
        try {
            return context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        } catch (SecurityException e) {
            return null;
        }
    }
}
