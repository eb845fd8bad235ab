package com.bradatra;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.experience.MyLevelActivity;
import com.bradatra.module.feedback.FeedBackActivity;
import com.bradatra.enums.EUserStatus;
import com.bradatra.module.login.ui.IdentificationActivity;
import com.bradatra.module.login.ui.QualificationActivity;
import com.bradatra.module.login.ui.TakePictureActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.module.main.PersonalUncheckedActivity;
import com.bradatra.module.my.ui.UpdateNickNameSignatureActivity;
import com.bradatra.module.setting.SettingActivity;
import com.bradatra.module.setting.UseHelperActivity;
import com.bradatra.module.shell.ui.MyShellActivity;
import com.bradatra.util.UserUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20–J25: settings and logout, use help, feedback, profile, real-name states, level and shells. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        Phone.onMobileData();
        // No level cached by an earlier test. UserUtil.exit ends in Looper.loop(), so its thread never ends.
        Thread clear = new Thread(() -> UserUtil.exit(App.getInstance()));
        clear.setDaemon(true);
        clear.start();
        try {
            clear.join(5000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void logoutOnLandEndsTheSessionAndLeavesTheAppLoggedOut() throws Exception {
        Backend.User user = signIn("13800000021", 3);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_exit).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");

        Intent next = nextActivity(UnLoginActivity.class);
        assertNotNull("no logged-out home after logout", next);
        assertTrue(hosts.backend.calls().contains("user/doLogoutV1"));
        assertEquals(null, user.token);
        Phone.open(next);
        assertTrue("the saved login is cleared", Phone.await(() -> !UserUtil.isLogined(App.getInstance()), 5000));
    }

    @Test
    public void useHelpShowsTheSoftwareAndHardwarePages() throws Exception {
        Activity help = Robolectric.buildActivity(UseHelperActivity.class).setup().get();
        Phone.await(() -> Phone.texts(help).contains("如何连接网络"), 2000);
        assertTrue(Phone.texts(help).toString(), Phone.texts(help).contains("如何连接网络"));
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
        assertEquals("136/140", ((TextView) feedback.findViewById(R.id.txt_count)).getText().toString());
        feedback.findViewById(R.id.btn_submit).performClick();

        assertTrue(Phone.await(() -> !hosts.backend.my.feedbackOf(user).isEmpty(), 5000));
        assertEquals(Collections.singletonList("信号差"), hosts.backend.my.feedbackOf(user));
        assertEquals(1, Collections.frequency(hosts.backend.calls(), "user/setFeedbackV1"));
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneIsRefused() throws Exception {
        Backend.User user = signIn("13800000023", 3);
        Intent intent = new Intent(App.getInstance(), UpdateNickNameSignatureActivity.class).putExtra("EXTRA_REQUEST_CODE", 1);
        Activity edit = Robolectric.buildActivity(UpdateNickNameSignatureActivity.class, intent).setup().get();
        EditText field = edit.findViewById(R.id.edit_content);
        assertEquals("crew0023", field.getText().toString());

        field.setText(" ");
        shadowOf(edit).clickMenuItem(R.id.id_finish);
        field.setText("Old Salt");
        shadowOf(edit).clickMenuItem(R.id.id_finish);

        assertTrue(Phone.await(edit::isFinishing, 5000));
        assertEquals(1, Collections.frequency(hosts.backend.calls(), "user/setPersonalDataV1"));
        assertEquals("Old Salt", user.nickname);
        assertEquals("Old Salt", UserUtil.getUserInfo(App.getInstance()).getNickname());
    }

    @Test
    public void theRealNameStateDecidesTheScreen() throws Exception {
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
        hosts.backend.my.addExperience(user, "每日登录", 60);
        hosts.backend.my.addExperience(user, "充值流量", 90);
        hosts.backend.my.addShells(user, "签到奖励", 12);
        hosts.backend.my.addShells(user, "兑换流量", -5);

        Activity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        assertTrue(Phone.await(() -> String.join(" ", Phone.texts(level)).contains("Lv.2 水手"), 5000));
        assertTrue(Phone.texts(level).contains("距离下一等级Lv.3还差150"));

        Activity shells = Robolectric.buildActivity(MyShellActivity.class).setup().get();
        assertTrue(Phone.await(() -> Phone.texts(shells).contains("签到奖励"), 5000));
        assertTrue(Phone.texts(shells).contains("贝壳：7"));
    }

    @Test
    public void idPicturesTakenAndSubmittedPutTheUserInReview() throws Exception {
        Backend.User user = signIn("13800000028", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity qualification = Robolectric.buildActivity(QualificationActivity.class).setup().get();
        int[] slots = {R.id.group_card_front, R.id.group_card_back, R.id.group_card_full};
        for (int slot : slots) {
            qualification.findViewById(slot).performClick();
            ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            sheet.performItemClick(sheet.getChildAt(0), 0, 0);
            Intent camera = nextActivity(TakePictureActivity.class);
            assertNotNull("no camera screen", camera);
            File picture = File.createTempFile("idcard", ".jpg");
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            shadowOf(qualification).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("EXTRA_PICTURE_PATH", picture.getAbsolutePath()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        CheckedTextView submit = qualification.findViewById(R.id.txt_submit);
        assertTrue("all three pictures uploaded", Phone.await(submit::isChecked, 8000));
        submit.performClick();

        assertTrue(Phone.await(() -> user.checkStatus == 2, 5000));
        Phone.await(() -> UserUtil.getUserInfo(App.getInstance()).getCheckStatus() == EUserStatus.PROPRESS, 5000);
        assertEquals(EUserStatus.PROPRESS, UserUtil.getUserInfo(App.getInstance()).getCheckStatus());
        assertNotNull(hosts.backend.my.uploadOf(user, "handheld"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Backend.User signIn(String phone, int checkStatus) {
        Backend.User user = hosts.backend.signIn(hosts.backend.addUser(phone, "secret1"));
        user.checkStatus = checkStatus;
        UserUtil.saveUserInfo(App.getInstance(), new Gson().fromJson(new Gson().toJson(user), UserInfo.class));
        return user;
    }

    /** The next screen the app opens (of that type, when given), skipping the permission requests. */
    private static Intent nextActivity(Class<?> type) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent next = Phone.awaitNextActivity(end - System.currentTimeMillis());
            if (next == null) return null;
            if (next.getComponent() == null) continue;
            if (type == null || type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    private static void click(Dialog dialog, String text) {
        assertNotNull(dialog);
        assertTrue(text + " not in the dialog", click(dialog.getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
