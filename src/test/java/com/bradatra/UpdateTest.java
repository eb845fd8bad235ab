package com.bradatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.hosts.UpdateApi;
import com.bradatra.module.login.ui.DialogExclusiveMoilbeShipActivity;
import com.bradatra.module.setting.SettingActivity;
import com.lib.base.activity.DownAppActivity;
import com.lib.base.entites.VersionCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** The update check against the version the backend names, and the startup config on return to the app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private StandInHosts hosts;
    private Backend.User user;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        Phone.onMobileData();
        user = hosts.backend.addUser("13800000031", "secret1");
    }

    @Test
    public void aNewerVersionIsPromptedAndItsPackageDownloaded() throws Exception {
        // Signing in first lets the settings screen ask for the version as a logged-in user.
        Phone.signIn(hosts, user);
        // The arguments are version, notes, forced flag and package content; the content is what
        // the download serves and what its MD5 is taken of.
        UpdateApi.of(hosts.backend).release("5.4.0", "航行日志改进", false, "PK-package-5.4.0");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings.findViewById(R.id.ll_update));

        // The latest dialog can be another one at first, so the wait also requires the update
        // button.
        assertTrue(Phone.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_update) != null, 5000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("新版本 5.4.0", ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("航行日志改进", ((TextView) prompt.findViewById(R.id.txt_content)).getText().toString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.img_close).getVisibility());

        // The update button starts the download; an installer intent and the download path among
        // the backend calls show the package was fetched.
        prompt.findViewById(R.id.txt_update).performClick();
        Intent install = Phone.awaitNextActivity(5000);
        assertNotNull("the installer opens", install);
        assertTrue(hosts.backend.calls().toString(), hosts.backend.calls().contains("download/bradatra-5.4.0.apk"));
    }

    /** A downloaded package that does not match the release's MD5 fails and does not go to the installer. */
    @Test
    public void aDownloadThatDoesNotMatchItsMd5FailsWithoutTheInstaller() throws Exception {
        UpdateApi.of(hosts.backend).release("5.4.0", "航行日志改进", false, "PK-package-5.4.0");
        // The check is built by hand with the MD5 of a different content, so the downloaded
        // package cannot match it.
        VersionCheck check = new VersionCheck();
        check.setIsUpdate(1);
        check.setDownloadUrl("http://api.marinelink.example:18000/api/download/bradatra-5.4.0.apk");
        check.setMd5(Backend.md5("PK-package-5.3.0"));
        // DownAppActivity.launch needs an activity to start from, so a plain one is built.
        DownAppActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), check);
        DownAppActivity download = (DownAppActivity) Phone.open(Phone.awaitNextActivity(2000));

        // The click is driven directly with a null view.
        download.updateClick(null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                Phone.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the toast the activity finishes, and no installer opens within 300 ms, though the
        // package was downloaded.
        assertTrue(download.isFinishing());
        assertNull("no installer", Phone.awaitNextActivity(300));
        assertTrue(hosts.backend.calls().contains("download/bradatra-5.4.0.apk"));
    }

    @Test
    public void theCurrentVersionIsNotPromptedAndAForcedOneCannotBeClosed() throws Exception {
        Phone.signIn(hosts, user);
        // A release equal to the running version gives only the toast.
        UpdateApi.of(hosts.backend).release("5.3.12", "", false, "same");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.ll_update));
        assertTrue(Phone.await(() -> "没有更新".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A forced release hides the close button, and back leaves the dialog open.
        UpdateApi.of(hosts.backend).release("6.0", "必须升级", true, "PK-6.0");
        click(settings.findViewById(R.id.ll_update));
        assertTrue(Phone.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_update) != null, 5000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, prompt.findViewById(R.id.img_close).getVisibility());
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
    }

    @Test
    public void onReturnToTheAppAnExclusiveShipLoginIsShown() throws Exception {
        // A non-empty isLoginByMobile on the user makes the startup answer carry the
        // exclusive-ship notice, and opening any screen while signed in leads to the
        // exclusive-login screen.
        user.isLoginByMobile = "提示|本船仅允许一台手机上网";
        Phone.signIn(hosts, user);

        Robolectric.buildActivity(SettingActivity.class).setup();

        Intent next = Phone.awaitNextActivity(5000);
        assertNotNull(next);
        assertEquals(DialogExclusiveMoilbeShipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(hosts.backend.calls().contains("foundation/doStartupV1"));
    }

    @Test
    public void onReturnToTheAppNothingIsShownWithoutAnExclusiveLogin() throws Exception {
        Phone.signIn(hosts, user);
        // Without that notice the startup config is still fetched, but no screen follows within
        // 300 ms.
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("foundation/doStartupV1"), 5000));
        assertNull(Phone.awaitNextActivity(300));
    }

    /**
     * Idling the main looper runs the work the click posted before the caller starts polling.
     */
    private static void click(View view) {
        view.performClick();
        shadowMainLooper().idle();
    }
}
