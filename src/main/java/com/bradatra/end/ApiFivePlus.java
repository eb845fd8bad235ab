package com.bradatra.end;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;

/**
 * Contact queries for ContactDB, read batch by batch.
 */
@TargetApi(5)
public class ApiFivePlus {
	public static final int TYPE_PHONE = 0;

	static final String[] PROJECTION = new String[] {
			ContactsContract.Data.CONTACT_ID,
			ContactsContract.Data.DISPLAY_NAME,
			ContactsContract.Data.DATA1};

	/**
	 * Phone numbers from start, at most count of them, ordered by contact id; DATA1 holds the
	 * number. type is TYPE_PHONE, the one kind read. Null when the provider gives no cursor.
	 */
	public static Cursor getContactsCursor(ContentResolver cr, int start, int count, int type) {
		String selection = ContactsContract.Data.MIMETYPE + " = ? AND "
				+ ContactsContract.Data.DISPLAY_NAME + " IS NOT NULL";
		Cursor all = cr.query(ContactsContract.Data.CONTENT_URI, PROJECTION, selection,
				new String[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
				ContactsContract.Data.CONTACT_ID + " ASC");
		if (all == null) {
			return null;
		}
		// the batch is copied out, so any provider works (no LIMIT in the sort order)
		MatrixCursor batch = new MatrixCursor(PROJECTION);
		try {
			if (start >= 0 && count > 0 && all.moveToPosition(start)) {
				int taken = 0;
				do {
					batch.addRow(new Object[] {all.getString(0), all.getString(1), all.getString(2)});
					taken++;
				} while (taken < count && all.moveToNext());
			}
		} finally {
			all.close();
		}
		return batch;
	}
}
