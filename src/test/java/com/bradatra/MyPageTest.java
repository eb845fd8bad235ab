package com.bradatra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradatra.app.App;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.devices.DevicesStateActivity;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.experience.MyLevelActivity;
import com.bradatra.module.feedback.FeedBackActivity;
import com.bradatra.enums.EUserStatus;
import com.bradatra.module.flow.ui.FlowControlActivity;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.login.ui.AccountMobileWebViewActivity;
import com.bradatra.module.login.ui.IdentificationActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.login.ui.QualificationActivity;
import com.bradatra.module.login.ui.TakePictureActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.module.main.PersonalUncheckedActivity;
import com.bradatra.module.my.ui.PersonalActivity;
import com.bradatra.module.my.ui.UpdateNickNameSignatureActivity;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.module.setting.SettingActivity;
import com.bradatra.module.setting.TestPicModeActivity;
import com.bradatra.module.setting.UseHelperActivity;
import com.bradatra.module.shell.ui.MyShellActivity;
import com.bradatra.tool.PingActivity;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and logout, use help, feedback, profile, real-name states, level and shells. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * The web page address whose cookie the logout is expected to clear.
     */
    private static final String PAGE = "http://api.marinelink.example:18000/appStatic/safety_month";

    private StandInHosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = Phone.hosts();
        hosts.reset();
        // Mobile data makes the logout tests below take the land path, except the one that
        // switches to the modem's Wi-Fi.
        Phone.onMobileData();
        // No level cached by an earlier test.
        UserUtil.exit(App.getInstance());
    }

    @Test
    public void logoutOnLandEndsTheSessionAndLeavesTheAppLoggedOut() throws Exception {
        // checkStatus 3 is the real-name state that passes UserUtil.checkUserStatus, as
        // theRealNameStateDecidesTheScreen shows.
        Backend.User user = signIn("13800000021", 3);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_exit).performClick();
        // The logout waits for this confirmation in the dialog.
        Phone.click(ShadowDialog.getLatestDialog(), "确定");

        Intent next = nextActivity(UnLoginActivity.class);
        assertNotNull("no logged-out home after logout", next);
        // The backend is asked to log out and drops the user's token before the logged-out home is
        // opened.
        assertTrue(hosts.backend.calls().contains("user/doLogoutV1"));
        assertEquals(null, user.token);
        Phone.open(next);
        assertTrue("the saved login is cleared", Phone.await(() -> !UserUtil.isLogined(App.getInstance()), 5000));
        // A second after it shows, the logged-out home clears the login cache: not in the next test.
        Phone.await(() -> false, 1500);
    }

    /** The clearing a logout starts runs to its end: a web page's cookie is gone after it. */
    @Test
    public void logoutClearsTheWebCookies() throws Exception {
        signIn("13800000036", 3);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_exit).performClick();
        Phone.click(ShadowDialog.getLatestDialog(), "确定");
        Phone.open(nextActivity(UnLoginActivity.class));
        // Set after the logged-out home shows (its start empties the store), before its clearing a second later.
        CookieManager.getInstance().setCookie(PAGE, "session=abc");

        // The cookie set just after the logged-out home shows must be gone within 5000 ms, so the
        // clearing that logout started has run.
        assertTrue("the web cookies are cleared",
                Phone.await(() -> CookieManager.getInstance().getCookie(PAGE) == null, 5000));
    }

    @Test
    public void logoutAtSeaLeavesTheModemAndTheNextStartIsLoggedOut() throws Exception {
        Backend.User user = signIn("13800000030", 3);
        hosts.modem.addAccount(user.phone, user.drPassword);
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // With the modem account in place, the start on the modem's Wi-Fi registers the phone and
        // reaches the home screen.
        assertNotNull(nextActivity(MainActivity.class, 15000));
        assertTrue(hosts.modem.isOnline(user.phone));

        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_exit).performClick();
        Phone.click(ShadowDialog.getLatestDialog(), "确定");
        // At sea the logout goes through ExitModemActiivty, which leaves the modem before opening
        // the login screen.
        Phone.open(nextActivity(ExitModemActiivty.class, 5000));
        Intent login = nextActivity(LoginActivity.class, 15000);
        assertNotNull("no login screen after leaving the modem", login);
        assertFalse(hosts.modem.isOnline(user.phone));

        Phone.open(login);
        assertTrue(Phone.await(() -> !UserUtil.isLogined(App.getInstance()), 5000));
        // A fresh start after the logout must open the login screen and must not register the
        // phone on the modem again.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = nextActivity(null, 15000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(hosts.modem.isOnline(user.phone));
    }

    @Test
    public void everyRowOfTheMyPageOpensItsScreen() throws Exception {
        signIn("13800000031", 3);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity main = (MainActivity) Phone.open(nextActivity(MainActivity.class, 15000));
        // Switches to the "my" tab; the 200 ms wait lets its views show before the rows are
        // clicked.
        main.findViewById(R.id.rbtn_main_my).performClick();
        Phone.await(() -> false, 200);
        // rows[i] must open screens[i]; the avatar and the top group both open PersonalActivity,
        // and two rows share the account web view.
        int[] rows = {R.id.txt_see_antenna_status, R.id.txt_me_top_group, R.id.fl_avatar, R.id.ll_check_left_flow,
                R.id.txt_feed_back, R.id.ll_freezer, R.id.ll_loan, R.id.ll_my_level, R.id.ll_my_shell, R.id.txt_setting};
        Class<?>[] screens = {DevicesStateActivity.class, PersonalActivity.class, PersonalActivity.class,
                FlowControlActivity.class, UniversalWebActviity.class, AccountMobileWebViewActivity.class,
                AccountMobileWebViewActivity.class, MyLevelActivity.class, MyShellActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            WeatherTest.enableClicks();
            main.findViewById(rows[i]).performClick();
            // Any other screen started in between is skipped by nextActivity, so only a missing
            // screen of the expected type fails.
            assertNotNull(screens[i].getSimpleName() + " not opened", nextActivity(screens[i], 3000));
        }
        // Unverified, the data row opens the real-name screen, which the manifest declares.
        signIn("13800000033", 0);
        WeatherTest.enableClicks();
        main.findViewById(R.id.ll_check_left_flow).performClick();
        // The class given here is the one in module.my.ui, not the imported
        // PersonalUncheckedActivity from module.main.
        Intent check = nextActivity(com.bradatra.module.my.ui.PersonalUncheckedActivity.class, 3000);
        assertNotNull("real-name check not opened", check);
        // resolveActivity finds the activity only when the manifest declares it, so a null result
        // fails here.
        assertNotNull("real-name check not declared", main.getPackageManager().resolveActivity(check, 0));
    }

    @Test
    public void everyRowOfTheSettingsOpensItsScreen() throws Exception {
        signIn("13800000032", 3);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.txt_devices_status, R.id.ll_api_log, R.id.txt_use_helper, R.id.txt_feed_back,
                R.id.txt_net_ping, R.id.txt_test_pic_mode};
        Class<?>[] screens = {DevicesStateActivity.class, ApiLogListActivity.class, UseHelperActivity.class,
                FeedBackActivity.class, PingActivity.class, TestPicModeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            WeatherTest.enableClicks();
            setting.findViewById(rows[i]).performClick();
            Intent next = nextActivity(screens[i], 3000);
            assertNotNull(screens[i].getSimpleName() + " not opened", next);
            // Each screen opened is started before the next row is clicked.
            Phone.open(next);
        }
    }

    @Test
    public void useHelpShowsTheSoftwareAndHardwarePages() throws Exception {
        Activity help = Robolectric.buildActivity(UseHelperActivity.class).setup().get();
        // The wait's result is ignored, so the assert below can give the page's texts on failure.
        Phone.await(() -> Phone.texts(help).contains("如何连接网络"), 2000);
        assertTrue(Phone.texts(help).toString(), Phone.texts(help).contains("如何连接网络"));
        ((RadioGroup) help.findViewById(R.id.rg_helper_tab)).check(R.id.rbtn_helper_hardware);
        assertTrue(Phone.await(() -> Phone.texts(help).contains("指示灯说明") && !Phone.texts(help).contains("如何连接网络"), 2000));
    }

    @Test
    public void useHelpRecreatedShowsOnlyTheChosenPage() throws Exception {
        // The screen is recreated before the tab is switched; only the hardware page may show
        // afterwards.
        Activity help = Robolectric.buildActivity(UseHelperActivity.class).setup().recreate().get();
        ((RadioGroup) help.findViewById(R.id.rg_helper_tab)).check(R.id.rbtn_helper_hardware);
        assertTrue(Phone.await(() -> Phone.texts(help).contains("指示灯说明") && !Phone.texts(help).contains("如何连接网络"), 2000));
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsRefused() throws Exception {
        Backend.User user = signIn("13800000022", 3);
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_feed_back)).setText("   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.edit_feed_back)).setText("信号差 ");
        // "信号差 " is four characters with its trailing space, so the counter shows 140 − 4 = 136
        // left.
        assertEquals("136/140", ((TextView) feedback.findViewById(R.id.txt_count)).getText().toString());
        feedback.findViewById(R.id.btn_submit).performClick();

        assertTrue(Phone.await(() -> !hosts.backend.my.feedbackOf(user).isEmpty(), 5000));
        // The backend stores the text without its trailing space, and a single setFeedbackV1 call
        // proves the blank try sent none.
        assertEquals(Collections.singletonList("信号差"), hosts.backend.my.feedbackOf(user));
        assertEquals(1, Collections.frequency(hosts.backend.calls(), "user/setFeedbackV1"));
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneIsRefused() throws Exception {
        Backend.User user = signIn("13800000023", 3);
        Intent intent = new Intent(App.getInstance(), UpdateNickNameSignatureActivity.class).putExtra("EXTRA_REQUEST_CODE", 1);
        Activity edit = Robolectric.buildActivity(UpdateNickNameSignatureActivity.class, intent).setup().get();
        EditText field = edit.findViewById(R.id.edit_content);
        // The field opens holding the backend's current nickname.
        assertEquals("crew0023", field.getText().toString());

        field.setText(" ");
        // The blank nickname is refused, so only the second finish makes the one setPersonalDataV1
        // call counted below.
        shadowOf(edit).clickMenuItem(R.id.id_finish);
        field.setText("Old Salt");
        shadowOf(edit).clickMenuItem(R.id.id_finish);

        assertTrue(Phone.await(edit::isFinishing, 5000));
        assertEquals(1, Collections.frequency(hosts.backend.calls(), "user/setPersonalDataV1"));
        assertEquals("Old Salt", user.nickname);
        // The new nickname is saved both on the backend user and in the app's stored user info.
        assertEquals("Old Salt", UserUtil.getUserInfo(App.getInstance()).getNickname());
    }

    @Test
    public void theRealNameStateDecidesTheScreen() throws Exception {
        // checkStatus 0 fails the check and opens PersonalUncheckedActivity; 2 opens
        // IdentificationActivity; 3 passes and opens nothing.
        signIn("13800000024", 0);
        assertFalse(UserUtil.checkUserStatus(Robolectric.buildActivity(Activity.class).setup().get()));
        assertEquals(PersonalUncheckedActivity.class.getName(), nextActivity(null).getComponent().getClassName());

        signIn("13800000025", 2);
        assertFalse(UserUtil.checkUserStatus(Robolectric.buildActivity(Activity.class).setup().get()));
        assertEquals(IdentificationActivity.class.getName(), nextActivity(null).getComponent().getClassName());

        signIn("13800000026", 3);
        assertTrue(UserUtil.checkUserStatus(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    @Test
    public void levelAndShellsShowTheBackendRecords() throws Exception {
        Backend.User user = signIn("13800000027", 3);
        // Experience entries of 60 and 90 add up to 150, which is expected to show Lv.2 and 150
        // still missing to Lv.3.
        hosts.backend.my.addExperience(user, "每日登录", 60);
        hosts.backend.my.addExperience(user, "充值流量", 90);
        // Shells of 12 and −5 add up to the 7 shown as the balance.
        hosts.backend.my.addShells(user, "签到奖励", 12);
        hosts.backend.my.addShells(user, "兑换流量", -5);

        Activity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        // Joining the texts with spaces lets "Lv.2 水手" match whether level and title sit in one
        // view or in two views next to each other.
        assertTrue(Phone.await(() -> String.join(" ", Phone.texts(level)).contains("Lv.2 水手"), 5000));
        assertTrue(Phone.texts(level).contains("距离下一等级Lv.3还差150"));

        Activity shells = Robolectric.buildActivity(MyShellActivity.class).setup().get();
        assertTrue(Phone.await(() -> Phone.texts(shells).contains("签到奖励"), 5000));
        assertTrue(Phone.texts(shells).contains("贝壳：7"));
    }

    @Test
    public void theLevelScreenShowsTheExperienceBesideTheLevel() throws Exception {
        Backend.User user = signIn("13800000034", 3);
        hosts.backend.my.addExperience(user, "每日登录", 150);

        Activity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        TextView exp = level.findViewById(R.id.txt_curr_exp);
        // contentEquals compares the string against the view's CharSequence text.
        assertTrue(Phone.await(() -> "150".contentEquals(exp.getText()), 5000));
        assertEquals("Lv.2 水手", ((TextView) level.findViewById(R.id.txt_curr_level)).getText().toString());
    }

    @Test
    public void idPicturesTakenAndSubmittedPutTheUserInReview() throws Exception {
        Backend.User user = signIn("13800000028", 0);
        // Camera and storage permissions are granted ahead, so picking a slot goes straight to the
        // camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity qualification = Robolectric.buildActivity(QualificationActivity.class).setup().get();
        int[] slots = {R.id.group_card_front, R.id.group_card_back, R.id.group_card_full};
        // For each slot: tap it, pick the sheet's first item, expect TakePictureActivity, then
        // return a picture path as its result.
        for (int slot : slots) {
            qualification.findViewById(slot).performClick();
            ListView sheet = Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            sheet.performItemClick(sheet.getChildAt(0), 0, 0);
            Intent camera = nextActivity(TakePictureActivity.class);
            assertNotNull("no camera screen", camera);
            File picture = File.createTempFile("idcard", ".jpg");
            // The file begins with the JPEG start marker 0xFF 0xD8 followed by a few bytes.
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            // The camera screen's result is handed back with the path under EXTRA_PICTURE_PATH.
            shadowOf(qualification).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("EXTRA_PICTURE_PATH", picture.getAbsolutePath()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        CheckedTextView submit = qualification.findViewById(R.id.txt_submit);
        // The submit button becomes checked only after all three pictures are uploaded.
        assertTrue("all three pictures uploaded", Phone.await(submit::isChecked, 8000));
        submit.performClick();

        // The backend moves the user to checkStatus 2, and the app's stored user is expected to
        // reach EUserStatus.PROPRESS.
        assertTrue(Phone.await(() -> user.checkStatus == 2, 5000));
        // The wait's result is ignored; the assertEquals below reports the actual status if it
        // never changes.
        Phone.await(() -> UserUtil.getUserInfo(App.getInstance()).getCheckStatus() == EUserStatus.PROPRESS, 5000);
        assertEquals(EUserStatus.PROPRESS, UserUtil.getUserInfo(App.getInstance()).getCheckStatus());
        assertNotNull(hosts.backend.my.uploadOf(user, "handheld"));
    }

    /** The screen can be recreated while the camera screen is on top (low memory, rotation). */
    @Test
    public void anIdPictureTakenOverARecreatedScreenGoesToItsSlot() throws Exception {
        Backend.User user = signIn("13800000035", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<QualificationActivity> screen = Robolectric.buildActivity(QualificationActivity.class).setup();
        screen.get().findViewById(R.id.group_card_front).performClick();
        pickFromSheet(0);
        Intent camera = nextActivity(TakePictureActivity.class);
        assertNotNull("no camera screen", camera);

        // The screen is recreated after the camera screen is started and before its result
        // arrives.
        screen.recreate();
        File picture = File.createTempFile("idcard", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_PICTURE_PATH", picture.getAbsolutePath()));

        // The picture must still go to the front slot: front is uploaded and handheld stays empty.
        assertTrue(Phone.await(() -> hosts.backend.my.uploadOf(user, "front") != null, 8000));
        assertEquals(null, hosts.backend.my.uploadOf(user, "handheld"));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSavedAndTheGenderIsChanged() throws Exception {
        Backend.User user = signIn("13800000029", 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView sex = personal.findViewById(R.id.txt_sex);
        assertEquals("男", sex.getText().toString());

        personal.findViewById(R.id.ll_avatar).performClick();
        // The sheet's second item picks from the gallery, started for a result with ACTION_PICK.
        pickFromSheet(1);
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = File.createTempFile("avatar", ".png");
        // An 800×600 PNG stands in for the picked photo, and its file URI goes back as the result
        // data.
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(photo));
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue(Phone.await(() -> !TextUtils.isEmpty(UserUtil.getUserInfo(App.getInstance()).getAvatar()), 8000));
        // The backend user's avatar is the uploaded address, and the app stores the same value.
        assertEquals(hosts.backend.my.uploadOf(user, "avatar"), user.avatar);
        assertEquals(user.avatar, UserUtil.getUserInfo(App.getInstance()).getAvatar());

        personal.findViewById(R.id.ll_change_sex).performClick();
        // The sheet's second item sets gender 1, shown as "女" and stored in the app's user info.
        pickFromSheet(1);
        assertTrue(Phone.await(() -> "女".contentEquals(sex.getText()), 5000));
        assertEquals(1, user.gender);
        assertEquals("女", UserUtil.getUserInfo(App.getInstance()).getGender());
    }

    /** Picks an item of the action sheet on top. */
    private static void pickFromSheet(int position) {
        ListView sheet = Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // position serves as both the list position and the item id.
        sheet.performItemClick(sheet.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Backend.User signIn(String phone, int checkStatus) {
        // The check status is set on the backend user before Phone.signIn, so the app sees it when
        // signing in.
        Backend.User user = hosts.backend.addUser(phone, "secret1");
        user.checkStatus = checkStatus;
        return Phone.signIn(hosts, user);
    }

    /** The next screen the app opens (of that type, when given), skipping the permission requests. */
    private static Intent nextActivity(Class<?> type) throws Exception {
        // Waits up to 8000 ms for the next screen.
        return nextActivity(type, 8000);
    }

    private static Intent nextActivity(Class<?> type, long timeoutMs) throws Exception {
        // One deadline covers the whole search; each wait gets only the time left before it.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent next = Phone.awaitNextActivity(end - System.currentTimeMillis());
            // A null from Phone.awaitNextActivity means nothing else was started, so the search
            // ends at once.
            if (next == null) return null;
            // Intents with no component are skipped: the permission requests.
            if (next.getComponent() == null) continue;
            // A null type accepts the first intent that has a component; a started screen of
            // another type is passed over and not returned later.
            if (type == null || type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }
}
