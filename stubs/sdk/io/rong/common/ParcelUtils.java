/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a nullable Parcelable as a presence flag followed by the object. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, Parcelable value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeParcelable(value, 0);
        }
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() == 0) {
            return null;
        }
        return in.readParcelable(cls.getClassLoader());
    }
}
