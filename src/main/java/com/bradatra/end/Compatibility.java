package com.bradatra.end;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Builds Contact objects from the cursors of ApiFivePlus.
 */
public class Compatibility {
	private static final String reg_num = "^[0-9]$";
	private static final String reg_word = "^[a-zA-Z]";

	/**
	 * Reads the row at position; the sort key follows the same rule as ContactDB: "@" for a
	 * leading digit, the upper-case Latin letter, else the first pinyin letter ("@" if none).
	 */
	public static Contact getContact(ContentResolver cr, Cursor cursor, int position) {
		Contact c = new Contact();
		if (cursor == null || !cursor.moveToPosition(position)) {
			return c;
		}
		c.id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
		c.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
		c.num = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
		if (c.name == null || c.name.length() == 0) {
			return c;
		}
		String rg = c.name.substring(0, 1);
		if (rg.matches(reg_num)) {
			c.sort_key = "@";
		} else if (rg.matches(reg_word)) {
			c.sort_key = rg.toUpperCase();
		} else {
			try {
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(rg.charAt(0));
				c.sort_key = pinyin[0].substring(0, 1).toUpperCase();
			} catch (Exception e) {
				c.sort_key = "@";
			}
		}
		return c;
	}
}
