package com.bradatra;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bradatra.app.App;
import com.bradatra.crash.CrashInfo;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.tool.CrashLogActivity;
import com.bradatra.tool.PingActivity;
import com.bradatra.tool.ToolActivity;
import com.bradatra.util.CrashHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools screen, its crash log (kept by CrashHandler) and the network check (ping). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    private StandInHosts hosts;
    private Thread.UncaughtExceptionHandler systemHandler;
    /**
     * Each crash that CrashHandler passes on to the default handler adds one entry here.
     */
    private final List<Throwable> passedOn = new ArrayList<>();

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        // LitePal's database outlives a test's app.
        DataSupport.deleteAll(CrashInfo.class);
        // The saved handler lets tearDown restore it, so later test classes do not crash into the
        // collecting lambda.
        systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The system's own handler, to which CrashHandler passes the crash after logging it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashHandler.getInstance().init(App.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(systemHandler);
    }

    @Test
    public void aCrashIsLoggedAndShownInTheTools() throws Exception {
        crash(new IllegalStateException("engine room sensor lost"));
        // After logging, the crash is handed on exactly once.
        assertEquals(1, passedOn.size());

        Activity tools = Robolectric.buildActivity(ToolActivity.class).setup().get();
        ListView list = tools.findViewById(R.id.listview);
        // Row 0 of the tools list is the entry that opens the crash log.
        shadowOf(list).performItemClick(0);
        Activity crashes = Phone.open(Phone.awaitNextActivity(1000));
        assertEquals(CrashLogActivity.class, crashes.getClass());
        // With one stored crash, the empty-log placeholder text does not show.
        assertFalse(Phone.texts(crashes).contains(crashes.getString(R.string.crash_log_empty)));

        RecyclerView rows = crashes.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 480x800 so that view holders exist for its
        // rows; without this, findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = Phone.open(Phone.awaitNextActivity(1000));
        // The detail texts are joined with newlines so that one contains check can find the
        // exception class and message in any of them.
        assertTrue(String.join("\n", Phone.texts(details)).contains("IllegalStateException: engine room sensor lost"));
    }

    @Test
    public void aRepeatedCrashIsKeptOnceAndNoCrashShowsThePlaceholder() throws Exception {
        Activity empty = Robolectric.buildActivity(CrashLogActivity.class).setup().get();
        assertTrue(Phone.texts(empty).contains(empty.getString(R.string.crash_log_empty)));

        // The same Throwable crashed twice, plus a different one, leaves 2 rows, so a plain repeat
        // is merged into one entry.
        IllegalStateException same = new IllegalStateException("same fault");
        crash(same);
        crash(same);
        crash(new IllegalArgumentException("other fault"));
        assertEquals(2, DataSupport.count(CrashInfo.class));
    }

    /** A crash kept on two system versions is uploaded with the version of each entry. */
    @Test
    public void anUploadedCrashKeepsTheSystemVersionOfEachEntry() throws Exception {
        IllegalStateException same = new IllegalStateException("same fault");
        // The same fault under two release strings, 8.1.0 and then 9, leaves 2 rows here, unlike a
        // plain repeat.
        ShadowBuild.setVersionRelease("8.1.0");
        crash(same);
        ShadowBuild.setVersionRelease("9");
        crash(same);
        assertEquals(2, DataSupport.count(CrashInfo.class));

        Phone.onMobileData();
        Phone.signIn(hosts, "13800000031");
        // The field is cleared first so the await below only passes on an upload made by this
        // MainActivity start.
        hosts.backend.shell.crashLogs = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("the logs are uploaded", Phone.await(() -> hosts.backend.shell.crashLogs != null, 15000));
        // Each uploaded record carries a "var" array with one entry per stored row, and the
        // versions must come in the order they were saved: 8.1.0 first, then 9.
        for (JsonElement record : new JsonParser().parse(hosts.backend.shell.crashLogs).getAsJsonArray()) {
            List<String> versions = new ArrayList<>();
            for (JsonElement var : record.getAsJsonObject().getAsJsonArray("var")) {
                versions.add(var.getAsJsonObject().get("phoneSystemVersion").getAsString());
            }
            assertEquals("[8.1.0, 9]", versions.toString());
        }
    }

    @Test
    public void pingReportsThisMachine() throws Exception {
        // On wifi through the modem gateway, the copied log must show a ping of this machine's
        // loopback address and none of the other address the last assertion excludes.
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Activity ping = Robolectric.buildActivity(PingActivity.class).setup().get();

        ping.findViewById(R.id.txt_start_ping).performClick();
        // The result text can take up to 30 s to appear.
        assertTrue("the check ends", Phone.await(() -> Phone.texts(ping).contains("网络正常"), 30000));

        // The copy button puts the whole log on the clipboard as the first clip item.
        ping.findViewById(R.id.txt_copy_result).performClick();
        ClipboardManager clipboard = (ClipboardManager) ping.getSystemService(Context.CLIPBOARD_SERVICE);
        String log = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(log, log.contains("PING 127.0.0.1"));
        assertFalse(log, log.contains("114.114.114.114"));
    }

    /**
     * join returns only after the thread has died, and a thread's uncaught-exception handler runs
     * before it dies, so CrashHandler has finished by the time crash returns.
     */
    private static void crash(Throwable fault) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw sneaky(fault);
        });
        thread.start();
        thread.join();
    }

    /**
     * A checked throwable is wrapped so the lambda can throw it, while a runtime one is thrown as
     * it is, so that same instance reaches the handler.
     */
    private static RuntimeException sneaky(Throwable fault) {
        return fault instanceof RuntimeException ? (RuntimeException) fault : new RuntimeException(fault);
    }
}
