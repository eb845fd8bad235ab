/*
 * Builds a sorted contact list from the device phone book as a cold RxJava Observable. Each
 * subscription queries a cursor of names and numbers and turns each row that has a number into a
 * Contacts entry. Each entry carries a name, a phone, a pinyin string and a one-character index
 * initial. The list is sorted by that initial with PinyinComparator and emitted once before
 * completing, and isNumber decides when an initial collapses to "#".
 */
package com.bradatra.module.main;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bradatra.entites.Contacts;
import com.bradatra.im.server.pingyin.CharacterParser;
import com.rennolix.library.util.PhoneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ContactsManager {

    public static Observable<List<Contacts>> queryContactsList(final Context context ){
       // The query runs at subscribe time on the subscribing thread, so callers choose threads
       // with subscribeOn/observeOn, and each new subscription queries again.
       return   Observable.create(new Observable.OnSubscribe<List<Contacts>>() {
                @Override
                public void call(Subscriber<? super List<Contacts>> subscriber) {
                    Cursor phones = PhoneUtil.getContactsNameAndNumber(context);
                    List<Contacts> phoneLists = new ArrayList<>();
                    // A null cursor still leads to an empty list being emitted.
                    if (phones != null) {
                        while (phones.moveToNext()) {
                            Contacts phoneInfo = new Contacts();
                            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Rows without a number are dropped entirely, so every emitted contact
                            // has a phone.
                            if (TextUtils.isEmpty(phoneNumber)) {
                                continue;
                            }
                            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            // An unnamed contact shows its number as its name.
                            if (TextUtils.isEmpty(name)) {
                                phoneInfo.setName(phoneNumber);
                            } else {
                                phoneInfo.setName(name);
                            }

                            phoneInfo.setPhone(phoneNumber);
                            // Takes the first character of the name, or of the number for unnamed
                            // entries, passes it to getSpelling, and keeps only the first
                            // character of that result, uppercased, as the input to getLetters.
                            String spelling = CharacterParser.getInstance().getSpelling((TextUtils.isEmpty(name) ? phoneNumber : name).substring(0, 1)).substring(0, 1).toUpperCase();
                            String pinyin = CharacterParser.getInstance().getLetters(spelling);
                            String initial = pinyin.substring(0, 1).toUpperCase();
                            // A single digit parses as an int, so an initial such as "1" becomes
                            // "#", while a letter fails parsing and is kept.
                            if (isNumber(initial)) {
                                phoneInfo.setInitial("#");
                            } else {
                                phoneInfo.setInitial(initial);
                            }

                            phoneInfo.setPingyin(pinyin);
                            phoneLists.add(phoneInfo);
                        }
                        phones.close();
                    }
                    List<String> phoneInitials = new ArrayList<>();
                    for (Contacts info : phoneLists) {
                        phoneInitials.add(info.getInitial());
                    }
                    // Collections.sort is stable, so contacts sharing an initial keep their cursor
                    // order.
                    Collections.sort(phoneLists, new PinyinComparator());
                    subscriber.onNext(phoneLists);
                    subscriber.onCompleted();
                }
            });
    }


    public static class PinyinComparator implements Comparator<Contacts> {
        @Override
        public int compare(Contacts o1, Contacts o2) {
            // When both initials are "#" the result is 0; otherwise a "#" initial sorts last.
            if (o1.getInitial().equals("#") && o2.getInitial().equals("#")) {
                return 0;
            } else if (o2.getInitial().equals("#")) {
                return -1;
            } else if (o1.getInitial().equals("#")) {
                return 1;
            } else {
                return o1.getInitial().compareTo(o2.getInitial());
            }
        }
    }


    /**
     * 判断字符串是否为数字
     */
    private static boolean isNumber(String str) {
        // Any parse failure, including a null string, yields false instead of throwing.
        boolean flag = true;
        try {
            Integer.parseInt(str);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

}
