package com.bradatra;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradatra.end.LinphoneManager;
import com.bradatra.entites.CallRecord;
import com.bradatra.entites.Contacts;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.HostPhone;
import com.bradatra.hosts.StandInHosts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCallLog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address-book tab of MainActivity (call log, contacts, VoIP dialing) over the host's phone book. */
@RunWith(RobolectricTestRunner.class)
public class VoipTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        // Each test starts from LinphoneManager.destroy() rather than a manager left by an earlier
        // test; the second test expects zero logged calls.
        LinphoneManager.destroy();
        Application app = RuntimeEnvironment.getApplication();
        // Grants the call-log, contacts and audio permissions to the shadow application, so the
        // tab's reads and the VoIP call pass their permission checks without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.RECORD_AUDIO);
        // Both authorities map to HostPhone, so rows inserted through the content resolver by
        // addCall and addContact are the ones the app queries back.
        Robolectric.setupContentProvider(HostPhone.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(HostPhone.class, ContactsContract.AUTHORITY);
        Phone.onMobileData();
    }

    @Test
    public void aVoipUserSeesCallsAndContactsAndPlacesALoggedCall() throws Exception {
        // The SIP identity checked below is built from these two fields: "sip:" + "0571" +
        // "88001234" gives "sip:057188001234".
        signIn("13800000011", "0571", "88001234");
        // Dates are epoch milliseconds: Han Meimei's call at 1.7e12 is newer than Li Lei's at
        // 1.6e12, and the expected order lists the newer call first.
        addCall("Li Lei", "13900000001", 1_600_000_000_000L, CallLog.Calls.OUTGOING_TYPE);
        addCall("Han Meimei", "13900000002", 1_700_000_000_000L, CallLog.Calls.MISSED_TYPE);
        addContact("Zhou", "139 0000 0003");
        addContact("王五", "13900000004");
        addContact("Ann", "13900000005");
        // A contact without a name gets "110" as its sort key in addContact and is expected to
        // appear by that number, last.
        addContact(null, "110");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rbtn_main_address_book);

        // The pager builds its pages only after the tab switch, so listOf can return null; the
        // null check guards getCount inside the condition.
        assertTrue("the call log lists the host's calls",
                Phone.await(() -> listOf(main, 0) != null && listOf(main, 0).getCount() == 2, 5000));
        ListView calls = listOf(main, 0);
        assertEquals("Han Meimei", ((CallRecord) calls.getItemAtPosition(0)).getName());
        assertEquals("Li Lei", ((CallRecord) calls.getItemAtPosition(1)).getName());
        assertEquals("SIP account registered from the VoIP number", "sip:057188001234",
                LinphoneManager.getLc().getDefaultProxyConfig().getIdentity());

        main.findViewById(R.id.btn_contacts).performClick();
        assertTrue(Phone.await(() -> listOf(main, 1) != null && listOf(main, 1).getCount() == 4, 5000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) names.add(((Contacts) listOf(main, 1).getItemAtPosition(i)).getName());
        // Four contacts go in and four names come out: 王五 is expected between Ann and Zhou, with
        // the nameless entry after all named ones.
        assertEquals("[Ann, 王五, Zhou, 110]", names.toString());

        // tapping a contact puts the number on the keypad of the call log, where the call is placed
        listOf(main, 1).performItemClick(null, 2, 0);
        // Position 2 is Zhou, stored as "139 0000 0003"; the field must show "13900000003",
        // without the spaces.
        assertTrue(Phone.await(() -> "13900000003".equals(numberField(main).getText().toString()), 2000));
        main.findViewById(R.id.btn_call_number).performClick();
        // Placing the call writes exactly one entry to the core's call log, addressed to the
        // number taken from the field.
        assertTrue(Phone.await(() -> LinphoneManager.getLc().getCallLogs().length == 1, 3000));
        LinphoneCallLog logged = LinphoneManager.getLc().getCallLogs()[0];
        assertEquals("13900000003", logged.getTo().getUserName());
        assertNotNull("the call is in progress", LinphoneManager.getLc().getCurrentCall());
    }

    /** Without a VoIP number no call is placed: the annual-fee dialog leads to customer service. */
    @Test
    public void withoutAVoipNumberTheFeeDialogLeadsToCustomerService() throws Exception {
        // A null area code and VoIP number make a user without a VoIP number, the case in which no
        // call may be placed.
        signIn("13800000012", null, null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rbtn_main_address_book);
        assertTrue(Phone.await(() -> keypad(main, "1") != null, 3000));
        for (String key : new String[]{"1", "3", "9"}) {
            keypad(main, key).performClick();
            // Idling the main looper after each key lets the click's posted work finish before the
            // next key, so the field reads "139" at the end.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("139", numberField(main).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.txt_call_divert).getVisibility());

        main.findViewById(R.id.btn_call_number).performClick();
        assertTrue(Phone.await(() -> Phone.dialogTexts().contains("手机拨号需分配号码，需缴纳年费160元，请联系客服处理"), 3000));
        assertEquals(0, LinphoneManager.getLc().getCallLogs().length);
        // Intents started on the way are dropped, so the next awaited intent is the one the
        // dialog's button starts.
        drainStartedActivities();
        Phone.click(ShadowDialog.getLatestDialog(), "立即联系");
        android.content.Intent chat = Phone.awaitNextActivity(2000);
        assertNotNull(chat);
        assertTrue(String.valueOf(chat.getData()), String.valueOf(chat.getData()).contains("customer_service"));
    }

    /** A number typed right after clearing the field keeps its row on screen. */
    @Test
    public void aNumberTypedRightAfterClearingStaysShown() throws Exception {
        signIn("13800000014", null, null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rbtn_main_address_book);
        assertTrue(Phone.await(() -> keypad(main, "1") != null, 3000));
        keypad(main, "1").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The long click clears the field; the next key follows with no looper idle in between,
        // which is the timing this test covers.
        main.findViewById(R.id.img_delete_number).performLongClick();
        keypad(main, "3").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A condition that is never true makes this a full one-second wait for delayed work to
        // run; the result is ignored.
        Phone.await(() -> false, 1000);
        assertEquals("3", numberField(main).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_input_number).getVisibility());
    }

    /** The call-divert switch dials the open code of the SIM's carrier around the VoIP number. */
    @Test
    public void callDivertDialsTheCarrierCodeAroundTheVoipNumber() throws Exception {
        signIn("13800000013", "0571", "88005678");
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // The SIM operator set here decides which carrier's code is taken from the startup config.
        shadowOf(tm).setSimOperator("46002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rbtn_main_address_book);
        assertTrue("the startup config carries the carrier codes", Phone.await(() ->
                !com.bradatra.entites.VoipConfigInfo.openCallDivertingNumber(main).isEmpty(), 5000));
        drainStartedActivities();

        main.findViewById(R.id.txt_call_divert).performClick();
        assertTrue(Phone.dialogTexts().toString(), Phone.dialogTexts().contains("请确认您即将出海，系统将为您开启呼叫转移，所有来电将转移到您的固话号码上"));
        Phone.click(ShadowDialog.getLatestDialog(), "确定");
        android.content.Intent call = Phone.awaitNextActivity(2000);
        assertNotNull(call);
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        // The carrier code surrounds area code and VoIP number: "**21*" + "0571" + "88005678" +
        // "#".
        assertEquals("**21*057188005678#", call.getData().getSchemeSpecificPart());
    }

    private static void drainStartedActivities() {
        // Each call removes one started intent and returns null once none is left, so the empty
        // loop empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the guide screens opened on the way
        }
    }

    private static View keypad(Activity main, String key) {
        // Only "1" and "3" have their own views; any other key, including one not on the keypad,
        // falls through to the "9" view.
        int id = "1".equals(key) ? R.id.txt_number1 : "3".equals(key) ? R.id.txt_number3 : R.id.txt_number9;
        return main.findViewById(id);
    }

    private static ListView listOf(Activity main, int page) {
        ViewPagerFinder finder = new ViewPagerFinder(main);
        return finder.list(page);
    }

    private static TextView numberField(Activity main) {
        return (TextView) main.findViewById(R.id.txt_number_result);
    }

    private void signIn(String phone, String areaCode, String voipPhone) {
        // Every user gets password "secret1", SIP password "sip-pass" and iuid 77; only the phone
        // number and the two VoIP fields vary between tests.
        Backend.User user = hosts.backend.addUser(phone, "secret1");
        user.voipAreaCode = areaCode;
        user.voipPhone = voipPhone;
        user.voipPwd = "sip-pass";
        user.iuid = 77;
        Phone.signIn(hosts, user);
    }

    private static void addCall(String name, String number, long date, int type) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.CACHED_NAME, name);
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, 30);
        v.put(CallLog.Calls.TYPE, type);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    private static void addContact(String name, String number) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        // The sort key falls back to the number when there is no name, e.g. addContact(null,
        // "110") sorts by "110".
        v.put(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, name == null ? number : name);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
    }

    /** Finds the list of a page of the address-book pager (0 calls, 1 contacts). */
    private static final class ViewPagerFinder {
        private final Activity activity;

        ViewPagerFinder(Activity activity) {
            this.activity = activity;
        }

        ListView list(int page) {
            android.support.v4.view.ViewPager pager =
                    (android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager);
            // Before the pager is inflated there is nothing to search; the null makes the callers'
            // wait conditions false.
            if (pager == null) return null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                ListView list = child.findViewById(android.R.id.list);
                // A child counts as the contacts page when it holds the contact search field; page
                // 1 asks for such a child, and any other page number, 0 included, asks for a list
                // without it.
                boolean contacts = child.findViewById(R.id.edit_search_contract) != null;
                if (list != null && contacts == (page == 1)) return list;
            }
            // Also null when the requested page has not been created yet.
            return null;
        }
    }
}
