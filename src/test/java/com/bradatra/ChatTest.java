package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.litepal.crud.DataSupport;
import com.bradatra.im.db.FriendInfo;

import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.im.ui.CreateGroupActivity;
import com.bradatra.module.im.ui.GroupDetailActivity;
import com.bradatra.module.im.ui.MyFriendListActivity;
import com.bradatra.module.im.ui.MyGroupListActivity;
import com.bradatra.module.im.ui.NewFriendListActivity;
import com.bradatra.module.im.ui.PublishServiceDetailsActivity;
import com.bradatra.module.im.ui.SearchFriendActivity;
import com.bradatra.module.im.ui.UserDetailActivity;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chats, friends, groups, official accounts and customer service, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StandInHosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = Phone.hosts();
        // Reset before each test so users and recorded calls from an earlier test do not meet the
        // checks of this one.
        hosts.reset();
        Phone.onMobileData();
    }

    /** Signs the account in, saves it into the app and opens the main screen, which connects the IM. */
    private MainActivity login(Backend.User account) throws Exception {
        signIn(account);
        // setup() runs the main screen through its create, start and resume steps; the IM
        // connection is started from there, so the wait below only begins after it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = String.valueOf(account.uid);
        // Polls for up to 10 s until the IM library's current user id is the account's uid as
        // text; later steps that send or read messages depend on this connection.
        assertTrue("the IM connects", Phone.await(() -> uid.equals(RongIM.getInstance().getCurrentUserId()), 10000));
        return main;
    }

    /** Signs the account in and saves it into the app (after the last user's chat data is cleared, as at
     *  logout), without opening the main screen. */
    private void signIn(Backend.User account) {
        // Clears the signed-in user's chat data before the next sign-in, so friends, groups and
        // conversations of the last account cannot show for the new one.
        UserInfoManager.getInstance().quit();
        Phone.signIn(hosts, account);
    }

    private static boolean shows(Activity activity, String text, long timeoutMs) throws Exception {
        // Polls the screen's visible texts until one equals the text exactly, returning false once
        // timeoutMs passes without a match.
        return Phone.await(() -> Phone.texts(activity).contains(text), timeoutMs);
    }

    /** The screen the app opens next. */
    private Activity next() throws Exception {
        // Waits up to 10 s for the next started intent and fails the test if none arrives.
        Intent intent = Phone.awaitNextActivity(10000);
        assertNotNull("no screen opened", intent);
        if (intent.getComponent() == null) {
            // A rong:// chat intent: the activity whose filter takes it, as the system would resolve it.
            android.content.pm.ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing opens " + intent, info);
            // Pins the resolved activity class on the intent so Phone.open can build that screen
            // directly.
            intent.setClassName(App.getInstance(), info.activityInfo.name);
        }
        return Phone.open(intent);
    }

    /** Clicks the list row or view that shows the text. */
    private static void clickText(Activity activity, String text) {
        android.view.View view = Phone.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + Phone.texts(activity), view);
        // Climbs from the text's own view toward the row or clickable container, because the
        // matched view is often a plain label inside a list row.
        while (!(view.getParent() instanceof android.widget.AdapterView) && !view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        // List rows are clicked through their AdapterView so the list's item-click listener runs
        // with the row's real position and id.
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    @Test
    public void aMessageSentToAUserShowsInTheirConversationList() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000011", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000012", "secret2");

        // Bob sends the request and Alice accepts it, so Bob appears in her friend list before she
        // logs in.
        befriend(bob, alice);

        MainActivity main = login(alice);
        main.findViewById(R.id.rbtn_main_chat).performClick();
        main.findViewById(R.id.fl_my_friends).performClick();
        WeatherTest.toBack(main);
        Activity friends = next();
        // The assertion message prints the screen's texts so a failure shows what was on the
        // friend list instead.
        assertTrue(Phone.texts(friends).toString(), shows(friends, bob.nickname, 5000));
        clickText(friends, bob.nickname);
        Activity bobsPage = next();
        android.view.View startChat = bobsPage.findViewById(R.id.btn_start_chat);
        // The start-chat button is only polled as visible, since the page may still be loading
        // Bob's details when it opens.
        assertTrue(Phone.await(() -> startChat.getVisibility() == android.view.View.VISIBLE, 5000));
        startChat.performClick();
        Activity chat = next();
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Hello Bob");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(Phone.texts(chat).toString(), Phone.await(() -> Phone.texts(chat).contains("Hello Bob"), 3000));

        // Logging in as Bob signs Alice out and clears her chat data, so the row checked below
        // comes from the message the IM delivered to Bob.
        main = login(bob);
        main.findViewById(R.id.rbtn_main_chat).performClick();
        MainActivity shown = main;
        // The row text expected for Alice's conversation with one unread message, the name
        // followed by " (1)".
        String row = alice.nickname + " (1)";
        assertTrue(Phone.texts(shown).toString(), Phone.await(() -> Phone.texts(shown).contains(row), 5000));
        clickText(main, row);
        Activity bobsChat = next();
        assertTrue(Phone.texts(bobsChat).toString(), Phone.await(() -> Phone.texts(bobsChat).contains("Hello Bob"), 3000));
    }

    /** A private chat's row in the conversation list shows its last text, not the animation label. */
    @Test
    public void aPrivateChatsRowShowsItsLastText() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000013", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000014", "secret2");
        befriend(bob, alice);
        MainActivity main = login(alice);
        // Waits until the friend is stored locally in the FriendInfo table, so the private chat
        // started below can find Bob's details.
        assertTrue(Phone.await(() -> DataSupport.count(FriendInfo.class) == 1, 5000));
        main.findViewById(R.id.rbtn_main_chat).performClick();
        RongIM.getInstance().startPrivateChat(main, String.valueOf(bob.uid), bob.nickname);
        Activity chat = next();
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Hello Bob");
        chat.findViewById(R.id.btn_send).performClick();
        // The text is polled on the main screen, not in the chat, because the conversation list's
        // row must show the last message.
        assertTrue(Phone.texts(main).toString(), Phone.await(() -> Phone.texts(main).contains("Hello Bob"), 5000));
    }

    /** Tapping the header row of the friend list, outside its buttons, leaves the screen working. */
    @Test
    public void theFriendListsHeaderRowIsTapped() throws Exception {
        signIn(hosts.backend.addUser("13800000015", "secret1"));
        Activity friends = Robolectric.buildActivity(MyFriendListActivity.class).setup().get();
        android.widget.ListView list = friends.findViewById(android.R.id.list);
        // Position 0 is the list's header row; the click lands on the row itself rather than on a
        // button inside it.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // No screen may open within half a second, and the test passing shows the tap did not
        // crash the list.
        assertNull(Phone.awaitNextActivity(500));
    }

    /** Accepting a request on the sender's page before the page has loaded is ignored; once loaded it accepts. */
    @Test
    public void aRequestIsAcceptedOnTheSendersPageAsItLoads() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000023", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000024", "secret2");
        signIn(alice);
        // Alice's request to Bob goes straight to the friend endpoint; toBlocking().first() waits
        // for the reply before Bob signs in.
        ApiClient.getApiService().newFriend(String.valueOf(bob.uid), "hi", "").toBlocking().first();

        signIn(bob);
        Activity newFriends = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        assertTrue(Phone.texts(newFriends).toString(), shows(newFriends, alice.nickname, 5000));
        clickText(newFriends, alice.nickname);
        WeatherTest.toBack(newFriends);
        Activity alicesPage;
        // Everything inside this block runs while the test holds the hosts' monitor; leaving the
        // block lets the held reply through.
        synchronized (hosts) {
            // Her page opens and is tapped while the reply with her details is still held back.
            alicesPage = next();
            // This first tap lands before the page has Alice's details and must have no effect;
            // the agree call is only checked after the second tap.
            alicesPage.findViewById(R.id.btn_add_friend).performClick();
        }
        assertTrue(Phone.texts(alicesPage).toString(), shows(alicesPage, alice.nickname, 5000));
        // Clicks are enabled again before the second tap, once the page shows her name.
        WeatherTest.enableClicks();
        alicesPage.findViewById(R.id.btn_add_friend).performClick();
        // The agree endpoint appearing in the backend's call log proves the second, loaded tap
        // accepted the request.
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("im/agreeAddFriendsV1"), 5000));
    }

    @Test
    public void aFriendIsRequestedAcceptedAndRemarked() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000021", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000022", "secret2");

        signIn(alice);
        Activity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_phone)).setText(bob.phone);
        search.findViewById(R.id.txt_search).performClick();
        Activity detail = next();
        assertTrue(Phone.texts(detail).toString(), shows(detail, bob.nickname, 5000));
        detail.findViewById(R.id.btn_add_friend).performClick();
        Activity request = next();
        // The request is sent from the request screen's menu item, which Robolectric's shadow
        // clicks without a real action bar.
        shadowOf(request).clickMenuItem(R.id.menu_send);
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("im/applyForFriendV1"), 5000));

        signIn(bob);
        org.robolectric.android.controller.ActivityController<NewFriendListActivity> newFriendsScreen =
                Robolectric.buildActivity(NewFriendListActivity.class).setup();
        Activity newFriends = newFriendsScreen.get();
        assertTrue(Phone.texts(newFriends).toString(), shows(newFriends, alice.nickname, 5000));
        // With only Alice's request in the list, findViewById returns the accept button of that
        // single row.
        newFriends.findViewById(R.id.btn_accept).performClick();
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("im/agreeAddFriendsV1"), 5000));
        newFriendsScreen.pause().stop().destroy();

        signIn(alice);
        // The search screen from the start of the test is still alive, so it serves as the context
        // that launches Bob's page.
        UserDetailActivity.launch(search, bob.uid);
        Activity bobsPage = next();
        assertTrue(Phone.texts(bobsPage).toString(), shows(bobsPage, bob.nickname, 5000));
        bobsPage.findViewById(R.id.txt_update_note).performClick();
        Activity remark = next();
        ((EditText) remark.findViewById(R.id.edit_remark)).setText("Bosun Bob");
        remark.findViewById(R.id.txt_update_note).performClick();
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("im/setFriendsInfoV1"), 5000));
        // A fresh friend list is built after the set-friends-info call, so the list shows the
        // remark as the backend now holds it.
        Activity friends = Robolectric.buildActivity(MyFriendListActivity.class).setup().get();
        assertTrue(Phone.texts(friends).toString(), shows(friends, "Bosun Bob", 5000));
    }

    @Test
    public void anOfficialAccountAndItsPostOpen() throws Exception {
        signIn(hosts.backend.addUser("13800000031", "secret1"));
        Activity post = Phone.open(PublishServiceDetailsActivity.launchIntent(App.getInstance(), 1));
        assertTrue(Phone.texts(post).toString(), shows(post, "Port closed", 5000));
        // The second wait is short because the account name loads with the post already shown.
        assertTrue(Phone.texts(post).toString(), shows(post, "Fleet News", 1000));

        // Tapping the account's name on the post opens the account's home page.
        post.findViewById(R.id.txt_nickname).performClick();
        Activity home = next();
        assertTrue(Phone.texts(home).toString(), shows(home, "News for crews at sea", 5000));
    }

    @Test
    public void anOfficialAccountsPostsReachItsListThroughTheIm() throws Exception {
        MainActivity main = login(hosts.backend.addUser("13800000061", "secret1"));
        main.findViewById(R.id.rbtn_main_chat).performClick();
        // The row with this text stands for the official account in the conversation list; its
        // posts come through the IM, not through a page request.
        assertTrue(Phone.texts(main).toString(), shows(main, "Crew change", 5000));
        clickText(main, "Crew change");
        WeatherTest.toBack(main);
        Activity list = next();
        assertTrue(Phone.texts(list).toString(), shows(list, "The port is closed for the storm", 5000));
        // Both posts must show, in a list reached only through the IM conversation row.
        assertTrue(Phone.texts(list).toString(), shows(list, "Crew changes resume on Monday", 1000));
    }

    @Test
    public void customerServiceOpensItsChat() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000041", "secret1");
        MainActivity main = login(user);
        // Customer service is opened the way the app's own callers do, through AppUtils, while the
        // IM is connected by login.
        AppUtils.startCustomService(main);
        Activity chat = next();
        // The chat screen must show this exact title text within 3 s.
        assertTrue(Phone.texts(chat).toString(), shows(chat, "在线客服", 3000));
    }

    /** Makes the two accounts friends through the backend's friend endpoints, as their apps would. */
    private void befriend(Backend.User from, Backend.User to) {
        // Each side signs in as itself, so the request and the acceptance are sent with that
        // user's session.
        signIn(from);
        ApiClient.getApiService().newFriend(String.valueOf(to.uid), "hi", "").toBlocking().first();
        signIn(to);
        // Accepting as the receiver, with the sender's uid, completes the friendship on the
        // backend.
        ApiClient.getApiService().agreeAddFriends(String.valueOf(from.uid)).toBlocking().first();
    }

    /** Clicks the cell of the group detail's member grid at the position (from the end when negative). */
    private static void clickCell(Activity detail, int position) {
        android.widget.GridView grid = detail.findViewById(R.id.gridview);
        // A negative position counts back from the adapter's cell count; with 4 cells, -2 gives 2
        // and -1 gives 3.
        int at = position < 0 ? grid.getAdapter().getCount() + position : position;
        // A fresh cell is built from the adapter and its avatar clicked, which runs the click
        // listener the adapter sets on that cell without scrolling the grid.
        grid.getAdapter().getView(at, null, grid).findViewById(R.id.iv_avatar).performClick();
    }

    /** Ticks the friends' rows and confirms a friend picker. */
    private Activity pick(String... names) throws Exception {
        Activity picker = next();
        for (String name : names) {
            // Each name is waited for first, since the picker may still be filling its list of
            // friends.
            assertTrue(Phone.texts(picker).toString(), shows(picker, name, 3000));
            clickText(picker, name);
        }
        // The picker's finish menu item confirms the ticked friends.
        shadowOf(picker).clickMenuItem(R.id.id_finish);
        return picker;
    }

    /** Bob and Carol befriend Alice, who logs in and creates a group of the friends picked; its chat opens. */
    private Activity createGroup(Backend.User alice, Backend.User bob, Backend.User carol, String... picked) throws Exception {
        befriend(bob, alice);
        befriend(carol, alice);
        MainActivity main = login(alice);
        // Both friends must be stored locally before the picker opens, or the picker could lack a
        // name to tick.
        assertTrue(Phone.await(() -> DataSupport.count(FriendInfo.class) == 2, 5000));
        WeatherTest.toBack(main);
        CreateGroupActivity.launch(main);
        pick(picked);
        // After the picker confirms, the next screen is the new group's chat.
        return next();
    }

    @Test
    public void aGroupIsCreatedChangedAndQuit() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000051", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000052", "secret2");
        Backend.User carol = hosts.backend.addUser("13800000053", "secret3");
        Activity chat = createGroup(alice, bob, carol, bob.nickname);
        String group = chat.getIntent().getData().getQueryParameter("targetId");
        // Waits until the group's info is stored locally, so the detail screen opened next can
        // show its members.
        assertTrue(Phone.await(() -> UserInfoManager.getInstance().queryGroupInfo(group) != null, 5000));
        shadowOf(chat).clickMenuItem(R.id.menu_conversation_detail);
        Activity detail = next();
        assertTrue(Phone.texts(detail).toString(), shows(detail, bob.nickname, 5000));

        // The second-to-last cell adds members; Carol is picked and must then appear among them.
        clickCell(detail, -2);
        pick(carol.nickname);
        assertTrue(Phone.texts(detail).toString(), shows(detail, carol.nickname, 5000));
        // The last cell removes members; after Bob is picked, his name must vanish from the detail
        // screen.
        clickCell(detail, -1);
        pick(bob.nickname);
        assertTrue(Phone.texts(detail).toString(), Phone.await(() -> !Phone.texts(detail).contains(bob.nickname), 5000));

        detail.findViewById(R.id.ll_group_name).performClick();
        // The rename intent is kept, because Robolectric does not pass a result between screens it
        // builds one by one.
        Intent renameIntent = Phone.awaitNextActivity(5000);
        Activity rename = Phone.open(renameIntent);
        ((EditText) rename.findViewById(R.id.edit_group_name)).setText("Deck crew");
        rename.findViewById(R.id.txt_update_name).performClick();
        assertTrue(Phone.await(rename::isFinishing, 5000));
        // The rename screen's result is handed to the detail screen by hand with RESULT_OK, as the
        // system would on its return.
        shadowOf(detail).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertTrue(Phone.texts(detail).toString(), shows(detail, "Deck crew", 1000));

        ((EditText) chat.findViewById(R.id.edit_message)).setText("Welcome aboard");
        // This message gives Carol an unread group message, which is why her row below reads "Deck
        // crew (1)".
        chat.findViewById(R.id.btn_send).performClick();

        MainActivity carols = login(carol);
        carols.findViewById(R.id.rbtn_main_chat).performClick();
        assertTrue(Phone.texts(carols).toString(), Phone.await(() -> Phone.texts(carols).contains("Deck crew (1)"), 5000));
        WeatherTest.toBack(carols);
        MyGroupListActivity.launch(carols);
        Activity groups = next();
        assertTrue(Phone.texts(groups).toString(), shows(groups, "Deck crew", 5000));
        GroupDetailActivity.launch(groups, group);
        Activity carolsDetail = next();
        assertTrue(Phone.texts(carolsDetail).toString(), shows(carolsDetail, alice.nickname, 5000));
        carolsDetail.findViewById(R.id.ll_group_name).performClick();
        // Carol is not the owner, so tapping the group name must raise only this toast text
        // instead of opening the rename screen.
        assertEquals("只有群主才能修改", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Clicks are enabled again before the quit button is tapped.
        WeatherTest.enableClicks();
        carolsDetail.findViewById(R.id.group_quit).performClick();
        // After Carol quits, the group list still open for her must drop the group.
        assertTrue(Phone.texts(groups).toString(), Phone.await(() -> !Phone.texts(groups).contains("Deck crew"), 5000));

        // Bob, removed from the group, logs in again: its earlier notice makes his app ask for the group's info,
        // and the app goes on.
        int asked = hosts.backend.calls().size();
        login(bob);
        assertTrue(Phone.await(() -> hosts.backend.calls().lastIndexOf("im/getGroupInfoV1") >= asked, 5000));
        // The condition is never true, so this always waits the full second, leaving the app time
        // to handle the reply before the test ends.
        Phone.await(() -> false, 1000);
    }

    /** A member away when his group is dismissed logs in again: the app asks for the ended group, goes on and keeps no such group. */
    @Test
    public void aMemberAwayWhenTheGroupIsDismissedLogsInAgain() throws Exception {
        Backend.User alice = hosts.backend.addUser("13800000054", "secret1");
        Backend.User bob = hosts.backend.addUser("13800000055", "secret2");
        Backend.User carol = hosts.backend.addUser("13800000056", "secret3");
        // Both friends are picked, so Bob and Carol are members when Alice dismisses the group.
        Activity chat = createGroup(alice, bob, carol, bob.nickname, carol.nickname);
        String group = chat.getIntent().getData().getQueryParameter("targetId");
        shadowOf(chat).clickMenuItem(R.id.menu_conversation_detail);
        Activity detail = next();
        assertTrue(Phone.texts(detail).toString(), shows(detail, carol.nickname, 5000));
        detail.findViewById(R.id.group_dismiss).performClick();
        // The dismissal needs the confirm button of the dialog that follows the tap.
        Phone.click(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "确认");
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("im/dismissGroupV1"), 5000));

        int asked = hosts.backend.calls().size();
        login(bob);
        // As in the group test above, the call must come after the snapshot, so Bob's login asked
        // about the dismissed group.
        assertTrue(Phone.await(() -> hosts.backend.calls().lastIndexOf("im/getGroupInfoV1") >= asked, 5000));
        Phone.await(() -> false, 1000);
        // The app must keep no local info for the ended group after handling the reply.
        assertNull(UserInfoManager.getInstance().queryGroupInfo(group));
    }
}
