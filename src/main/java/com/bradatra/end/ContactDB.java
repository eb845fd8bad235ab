/*
 * Keeps one shared in-memory list of contacts that have a name and a number. The list is filled in
 * batches from the contacts provider and kept in step by insert, update and remove calls. After
 * each change the list is passed to Common.getContactAbc, and the result is stored as allOb, which
 * getAllOb returns; before any build it returns an empty three-slot placeholder. isUpdate records
 * the kind of the last change, and the restart and retake flags decide whether the next setContact
 * loads a batch or only clears the list. setContext must be called before setContact does
 * anything.
 */
package com.bradatra.end;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ContactDB {
	/**
	 * Created eagerly; the constructor is private, so Instance always returns this object.
	 */
	private static ContactDB db = new ContactDB();
	private Context context; 
	private static String reg_num = "^[0-9]$";
	private static String reg_word = "^[a-zA-Z]";

 	// 所有联系人
	private Object[] allOb = null;
	// 所有sip Number
	private Object[] sipOb = null;
	private List<Contact> all = new LinkedList<Contact>();

	public static final int SELETE = 0;
	public static final int INSERT = 1;
	public static final int UPDATE_DELETE = 2;
	/**
	 * Kind of the last change: INSERT from insertContact, UPDATE_DELETE from updateContact and
	 * both removeContact overloads. It starts as SELETE and otherwise changes only through
	 * setIsUpdate.
	 */
	private int isUpdate = SELETE;

	/**
	 * restart is set when a batch query returns no rows, marking the load as finished; setRetake
	 * copies its negation into retake, and retake makes the next setContact clear the list instead
	 * of loading.
	 */
	private boolean restart = false;
	private boolean retake = false;

	private Common comm = new Common();
	private ContactDB() {
	}
	/** 获取单例 */
	public static  synchronized ContactDB Instance(){
		return db;
	}

	public void setAllDB() {
		allOb = comm.getContactAbc(all);
	}
	public int getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	/**
	 * Before setAllDB has run, builds an empty placeholder with the same three slots: an Integer
	 * list, a String-to-Contact map and a Contact list.
	 */
	public Object[] getAllOb(){
		if(allOb == null){
			allOb = new Object[3];
			List<Integer> listInt = new LinkedList<Integer>();
			allOb[0] = listInt;
			Map<String, Contact> c = new HashMap<String,Contact>();
			allOb[1] = c;
			List<Contact> temp = new LinkedList<Contact>();
			allOb[2] = temp;
		}
		return allOb;
	}

	public Object[] getSipOb(){
		if(sipOb == null){
			sipOb = new Object[3];
			List<Integer> listInt = new ArrayList<Integer>();
			sipOb[0] = listInt;
			Map<String, Contact> c = new HashMap<String,Contact>();
			sipOb[1] = c;
			List<Contact> temp = new ArrayList<Contact>();
			sipOb[2] = temp;
		}
		return sipOb;
	}
	
	public void setRetake(){
		retake = !restart;
	}
	
	/**
	 * Reads one batch and keeps only contacts whose name and number are both non-empty, rebuilding
	 * allOb after each batch. It then recurses with startContact + endContact and 100, so (0, 100)
	 * is followed by (100, 100), (200, 100) and so on, until a query yields null or no rows.
	 */
	public synchronized void setContact(final int startContact, final int endContact) {
		if(context == null){
			return;
		}
		// When retake is set, the list is replaced by an empty one and no query is made; clearing
		// the flag lets the following call load again.
		if (retake) {
			all = new ArrayList<Contact>();
			retake = false;
		}else {
			if (restart) {
				restart = false;
			}
			Cursor contactsCursor = ApiFivePlus.getContactsCursor(context.getContentResolver(), startContact, endContact,0);
			// An empty or missing cursor ends the recursion, and restart records that so a later
			// setRetake arms a clear.
			if (contactsCursor == null || contactsCursor.getCount() == 0) {
				if (contactsCursor != null) {
					contactsCursor.close();
				}
				restart  = true;
				return;
			}
			Contact c = null;
			for (int i = 0; i < contactsCursor.getCount(); i++) {
				c = Compatibility.getContact(context.getContentResolver(),contactsCursor, i);
				if(c.name != null && !"".equals(c.name)){
					if(c.num != null && !"".equals(c.num)){
						all.add(c);
					}
				}
			}
			setAllDB();
			contactsCursor.close();
			// 继续读取下一批联系人
			setContact(startContact + endContact, 100);
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setAllNull() {
		this.setRetake();
		all = new ArrayList<Contact>();
		setAllDB();
	}

	/**根据电话号码拿显示 名字*/
	public synchronized String getName(final String num) {
		if(all == null){
			return num;
		}else if(all.size() == 0){
			return num;
		}
		Contact sc = null;
		int size = all.size();
		// The scan is bounded by both the size captured before it started and the current size.
		for(int i=0;i<all.size() && i < size;i++){
			sc = all.get(i);
			if(sc == null){
				continue;
			}
			if (num.equals(sc.num)) {
				return sc.name;
			}
		}
		return num;
	}
	/**根据电话号码拿显示 名字*/
	public String getDisplayNameByNumber(final Context context, final String num) {
		// Without READ_CONTACTS, falls back to the in-memory scan, which returns the number itself
		// when nothing matches.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			return getName(num);
		}
		String contactName = null;
		Cursor cursor = null;
		try {
			cursor =  context.getContentResolver()
					.query(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon()
							.appendPath(num).build(),new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			// With the permission granted, the result is null when no row matches or the query
			// throws.
			if (cursor != null && cursor.moveToFirst()) {
				contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contactName;
	}
	/**添加联系人
	 */
	public void insertContact(final Contact newContact) {
		// isUpdate is set even when the contact is then skipped for a null or empty number.
		isUpdate = INSERT;
		if (newContact.num != null) {
			if ("".equals(newContact.num)) {
				return;
			}
			// The add runs on a new thread under this object's monitor, so the change may not be
			// visible yet when insertContact returns.
			new Thread(){
				public void run() {
					synchronized (ContactDB.this) {
						all.add(newContact);
						setAllDB();
					}
				};
			}.start();
		}
	}

	/**更新或者删除联系人 如果newContact的num为空 表示删除*/
	public void updateContact(final Contact oldContact, final Contact newContact) {
		isUpdate = UPDATE_DELETE;
		// A null or empty new number turns the update into an asynchronous removal of oldContact.
		if (newContact.num == null || "".equals(newContact.num)) {
			removeContact(oldContact);
		}else {
			// The replacement takes oldContact's position; indexOf finds it through
			// Contact.equals.
			int index = all.indexOf(oldContact);
			if ( index < 0 ) {
				return;
			}
			if (index > all.size() ) {
				return;
			}
			// The sort key comes from the first character of the name: a digit gives "@", an ASCII
			// letter gives its upper case, and any other character gives the upper-cased first
			// letter of its first pinyin reading. For example, 李 gives li3 and so L. If the pinyin
			// lookup throws, "@" is used.
			String rg = newContact.name.substring(0, 1);
			if (rg.matches(reg_num)) {
				newContact.sort_key = "@";
			} else if (rg.matches(reg_word)) {
				newContact.sort_key = rg.toUpperCase();
			} else {
				try {
					String[] pinyin = PinyinHelper
							.toHanyuPinyinStringArray(rg.charAt(0));
					String s = pinyin[0].substring(0, 1).toUpperCase();
					newContact.sort_key = s;
				} catch (Exception e) {
					newContact.sort_key = "@";
				}
			}
			all.set(index, newContact);
			setAllDB();
		}
	}

	/**删除联系人
	 */
	public void removeContact(final Contact oldcontact) {
		isUpdate = UPDATE_DELETE;
		new Thread(){
			public void run() {
				synchronized (ContactDB.this) {
					all.remove(oldcontact);
					setAllDB();
				}
			};
		}.start();
	}
	
	/**
	 * Removes by position synchronously, unlike the Contact overload, which runs on a separate
	 * thread.
	 */
	public synchronized void removeContact(final  int i){
		isUpdate = UPDATE_DELETE;
		all.remove(i);
		setAllDB();
	}
	
	/** 添加联系人的时候取最新的一条 */
	public void insertTopOne(final Context context) {
		// Inserts the row with the highest contact id as the newest; if there is no such row, the
		// returned Contact has a null number and insertContact adds nothing.
		insertContact(getContact(context.getContentResolver()));
	}
	
	@SuppressLint("DefaultLocale") 
	public Contact getContact(ContentResolver cr) {
		Contact c = new Contact();
		// Selects phone rows whose display name is not null; LIMIT 1 is appended to the sort
		// order, so only the row with the highest CONTACT_ID comes back.
		Cursor cursor = cr.query(
				ContactsContract.Data.CONTENT_URI,
				new String[] {
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.Data.CONTACT_ID,
						ContactsContract.Data.DISPLAY_NAME},
						"("+ ContactsContract.Contacts.DISPLAY_NAME + " IS NOT NULL) AND ("
						+ ContactsContract.Data.MIMETYPE +" = '"
							+ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE+"')",null, ContactsContract.Data.CONTACT_ID + " DESC LIMIT 1");
		if (null != cursor) {
			if (cursor.moveToFirst()) {
				c.id = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Data.CONTACT_ID));
				c.num = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				c.name = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

				// Same sort-key rule as in updateContact.
				String rg = c.name.substring(0, 1);
				if (rg.matches(reg_num)) {
					c.sort_key = "@";
				} else if (rg.matches(reg_word)) {
					c.sort_key = rg.toUpperCase();
				} else {
					try {
						String[] pinyin = PinyinHelper
								.toHanyuPinyinStringArray(rg.charAt(0));
						String s = pinyin[0].substring(0, 1).toUpperCase();
						c.sort_key = s;
					} catch (Exception e) {
						c.sort_key = "@";
					}
				}
			}
		}
		// Close only a cursor that was returned.
		if (null != cursor) {
			cursor.close();
		}
		return c;
	}
	/**
	 * Looks up by raw contact id with no MIME type filter, so the first Data row for that raw
	 * contact supplies the number, name and sort key; when there is no row, an empty Contact is
	 * returned.
	 */
	public Contact getContact(ContentResolver cr,String id) {
		Contact c = new Contact();
		Cursor cursor = cr.query(
				ContactsContract.Data.CONTENT_URI,
				new String[] {
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.Data.RAW_CONTACT_ID,
						ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
						ContactsContract.Data.DISPLAY_NAME},
						"  " + ContactsContract.Data.RAW_CONTACT_ID + " = ?",
						new String[] {id}, null);
		if (null != cursor) {
			if (cursor.moveToFirst()) {
					c.id = cursor.getString(cursor
									.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
					c.num = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					c.name = cursor.getString(cursor
									.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

					String rg = c.name.substring(0, 1);
					if (rg.matches(reg_num)) {
						c.sort_key = "@";
					} else if (rg.matches(reg_word)) {
						c.sort_key = rg.toUpperCase();
					} else {
						try {
							String[] pinyin = PinyinHelper
									.toHanyuPinyinStringArray(rg.charAt(0));
							String s = pinyin[0].substring(0, 1).toUpperCase();
							c.sort_key = s;
						} catch (Exception e) {
							c.sort_key = "@";
						}
					}
			}
		}
		if (null != cursor) {
			cursor.close();
		}
		return c;
	}

	public  void setSipDB(){}
}
