package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.util.UserUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J15-J17: chats, friends, groups, official accounts and customer service, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        Phone.onMobileData();
    }

    /** Signs the account in, saves it into the app and opens the main screen, which connects the IM. */
    private MainActivity login(Backend.User account) throws Exception {
        hosts.backend.signIn(account);
        UserUtil.saveUserInfo(App.getInstance(), new Gson().fromJson(new Gson().toJson(account), UserInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = String.valueOf(account.uid);
        assertTrue("the IM connects", Phone.await(() -> uid.equals(RongIM.getInstance().getCurrentUserId()), 10000));
        return main;
    }

    /** The screen the app opens next. */
    private Activity next() throws Exception {
        Intent intent = Phone.awaitNextActivity(10000);
        assertNotNull("no screen opened", intent);
        if (intent.getComponent() == null) {
            // A rong:// chat intent: the activity whose filter takes it, as the system would resolve it.
            android.content.pm.ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing opens " + intent, info);
            intent.setClassName(App.getInstance(), info.activityInfo.name);
        }
        return Phone.open(intent);
    }

    /** Clicks the list row or view that shows the text. */
    private static void clickText(Activity activity, String text) {
        android.view.View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + Phone.texts(activity), view);
        while (!(view.getParent() instanceof android.widget.AdapterView) && !view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aMessageSentToAUserShowsInTheirConversationList() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000011", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000012", "secret2");

        MainActivity main = login(alice);
        RongIM.getInstance().startPrivateChat(main, String.valueOf(bob.uid), bob.nickname);
        Activity chat = next();
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Hello Bob");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(Phone.texts(chat).toString(), Phone.await(() -> Phone.texts(chat).contains("Hello Bob"), 3000));

        main = login(bob);
        main.findViewById(R.id.rbtn_main_chat).performClick();
        MainActivity shown = main;
        String row = alice.uid + " (1)";
        assertTrue(Phone.texts(shown).toString(), Phone.await(() -> Phone.texts(shown).contains(row), 5000));
        clickText(main, row);
        Activity bobsChat = next();
        assertTrue(Phone.texts(bobsChat).toString(), Phone.await(() -> Phone.texts(bobsChat).contains("Hello Bob"), 3000));
    }
}
