package com.bradatra;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.FlowApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.flow.ui.TrafficActivity;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The traffic-saving mode is sent, saved and shown again, with the flow the modes saved. */
@RunWith(RobolectricTestRunner.class)
public class TrafficSavingTest {

    private StandInHosts hosts;
    private FlowApi flow;
    private Backend.User user;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        flow = FlowApi.of(hosts.backend);
        Phone.onMobileData();
        user = hosts.backend.addUser("13800000201", "secret1");
        // checkStatus 3 is set before signIn, so the signed-in user on the phone carries it.
        user.checkStatus = 3;
        user.trafficPatterns = "2";
        Phone.signIn(hosts, user);
        flow.addPackage(user, "1.0G", 1024, DataUsageTest.day(30));
    }

    @Test
    public void theChosenModeIsSentSavedAndShownAgainWithTheSavedFlow() throws Exception {
        // Two sessions from one and two days back give the saved-flow figures the screen must
        // show.
        flow.addSession(user, DataUsageTest.at(-1), 60, 70);
        flow.addSession(user, DataUsageTest.at(-2), 30, 35);

        Activity screen = DataUsageTest.openLink("chuantonghstapp://com.bradatra/compressMode");
        assertEquals(TrafficActivity.class, screen.getClass());
        // The figures are polled, since they only appear after getSaveFlowInfoV1 answers; the
        // texts go into the message to show what was on screen.
        assertTrue(Phone.texts(screen).toString(), Phone.await(() -> Phone.texts(screen).contains("45"), 5000));
        assertTrue(Phone.texts(screen).contains("30"));
        assertTrue(Phone.texts(screen).contains("4.5"));
        assertTrue(checked(screen, 0));

        // Row 1 sends pattern "3" with no dialog; the test waits for the backend user first and
        // then for the row to be checked.
        shadowOf((ListView) screen.findViewById(R.id.listview)).performItemClick(1);
        assertTrue(Phone.await(() -> "3".equals(user.trafficPatterns), 5000));
        assertTrue(Phone.await(() -> checked(screen, 1), 5000));
        assertFalse(checked(screen, 0));
        assertEquals("3", UserUtil.getUserInfo(App.getInstance()).getTrafficPatterns());

        // A new screen reads the saved pattern, so row 1 stays checked.
        Activity again = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        assertTrue(checked(again, 1));
    }

    /** Going down to a mode that saves less asks first; cancelling sends nothing. */
    @Test
    public void switchingToNormalAsksFirstAndCancellingKeepsTheMode() throws Exception {
        Activity screen = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        // Waiting for the saved-flow request lets the first load fill the list before the click
        // below.
        Phone.await(() -> hosts.backend.calls().contains("user/getSaveFlowInfoV1"), 5000);

        shadowOf((ListView) screen.findViewById(R.id.listview)).performItemClick(2);
        assertTrue(Phone.dialogTexts().contains("即将切换到正常上网模式"));
        Phone.click(ShadowDialog.getLatestDialog(), "取消");
        // A short wait gives any request the cancel might have sent time to arrive before checking
        // none did.
        Phone.await(() -> false, 300);
        assertFalse(hosts.backend.calls().contains("user/setTrafficPatternsV1"));
        assertTrue(checked(screen, 0));
        assertEquals("2", user.trafficPatterns);
    }

    /** Confirming a switch down to 图片压缩, and turning on app updates, each sends its request. */
    @Test
    public void confirmingADialogSendsItsChange() throws Exception {
        // Signing in again puts pattern "3" into the phone's stored user, so the screen opens with
        // row 1 chosen and row 0 is a switch down.
        user.trafficPatterns = "3";
        Phone.signIn(hosts, user);
        Activity screen = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        Phone.await(() -> hosts.backend.calls().contains("user/getSaveFlowInfoV1"), 5000);

        shadowOf((ListView) screen.findViewById(R.id.listview)).performItemClick(0);
        assertTrue(Phone.dialogTexts().contains("即将切换到图片压缩模式"));
        Phone.click(ShadowDialog.getLatestDialog(), "确认切换");
        assertTrue(Phone.await(() -> "2".equals(user.trafficPatterns), 5000));
        assertTrue(Phone.await(() -> checked(screen, 0), 5000));

        // The update switch asks its own confirmation; turning it on also calls
        // setTrafficPatternsV1, so that path is counted twice with the mode switch.
        screen.findViewById(R.id.switchView).performClick();
        assertTrue(Phone.dialogTexts().contains("允许APP自动下载更新？"));
        Phone.click(ShadowDialog.getLatestDialog(), "确定开启");
        assertTrue(Phone.await(() -> UserUtil.getUserInfo(App.getInstance()).isAllowExternalUpdates(), 5000));
        assertEquals(2, Collections.frequency(hosts.backend.calls(), "user/setTrafficPatternsV1"));
    }

    /** The row of the mode list at that position shows its mode as chosen. */
    private static boolean checked(Activity screen, int position) {
        // getChildAt takes a visible child index and returns null for a row that is not laid out,
        // so position must be on screen.
        ListView list = screen.findViewById(R.id.listview);
        return ((RadioButton) list.getChildAt(position).findViewById(R.id.rbtn_choose)).isChecked();
    }
}
