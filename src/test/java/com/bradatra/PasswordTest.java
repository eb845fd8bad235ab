package com.bradatra;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bradatra.app.App;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.enums.EUserStatus;
import com.bradatra.hosts.AccountApi;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.login.ui.FindPwdActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.module.login.ui.UpdatePwdOnLandActivity;
import com.bradatra.module.login.ui.UpdatePwdOnSeaActivity;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.module.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.bradatra.LoginTest.assertScreen;
import static com.bradatra.LoginTest.click;
import static com.bradatra.LoginTest.logIn;
import static com.bradatra.LoginTest.openLogin;
import static com.bradatra.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset the password from the login screen, change it from the settings on land and at sea. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * The toast every successful reset or change shows; the tests compare it character for
     * character.
     */
    private static final String DONE = "密码修改成功，请重新登录";

    private StandInHosts hosts;
    private AccountApi account;

    @Before
    public void setUp() {
        // Resetting the hosts drops the users, SMS codes and call log that earlier tests left, so
        // counts and lookups here see only this test's data.
        hosts = Phone.hosts();
        hosts.reset();
        // Reads the SMS codes the backend sent, so a test can type the code it would otherwise
        // receive by text message.
        account = AccountApi.of(hosts.backend);
    }

    @Test
    public void aResetPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000021", "Sea2025x");
        Activity login = LoginTest.openLoginOnLand();
        click(login, R.id.btn_find_pwd);
        Activity reset = Phone.open(assertScreen(FindPwdActivity.class, Phone.awaitNextActivity(3000)));

        type(reset, R.id.edit_mobile, user.phone);
        sendCodeAndSubmit(reset, user.phone, "Wave2026q");

        // After success the reset screen finishes and the login screen is back, so the same login
        // activity is reused for both attempts below.
        assertTrue(Phone.await(() -> DONE.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(reset.isFinishing());
        // The old password must now fail, which shows the reset replaced it rather than adding a
        // second one.
        logIn(login, user.phone, "Sea2025x");
        assertTrue(Phone.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        logIn(login, user.phone, "Wave2026q");
        assertScreen(MainActivity.class, Phone.awaitNextActivity(10000));
    }

    @Test
    public void onLandTheSettingsChangeThePasswordBySmsAndLogOut() throws Exception {
        Backend.User user = Phone.signIn(hosts, hosts.backend.addUser("13800000022", "Sea2025x"));
        Phone.onMobileData();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.txt_update_pwd);
        Activity change = Phone.open(assertScreen(UpdatePwdOnLandActivity.class, Phone.awaitNextActivity(3000)));
        // The number comes from the signed-in user and cannot be edited, so the SMS code can only
        // go to that account's phone.
        EditText mobile = ((com.bradatra.widget.UnderLineEditView) change.findViewById(R.id.edit_mobile)).getEditText();
        assertEquals(user.phone, mobile.getText().toString());
        assertFalse(mobile.isEnabled());

        sendCodeAndSubmit(change, user.phone, "Wave2026q");

        // Success logs the user out, landing on the logged-out home.
        assertScreen(UnLoginActivity.class, Phone.awaitNextActivity(5000));
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        assertEquals("Wave2026q", user.password);
        // The backend keeps the plain password and its MD5 as drPassword; both must follow the
        // change.
        assertEquals(Backend.md5("Wave2026q"), user.drPassword);
    }

    @Test
    public void atSeaAVerifiedUserChangesThePasswordByNameAndIdThenLeavesTheModem() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000023", "Sea2025x");
        user.realName = "王海";
        user.idCard = "33010219800101123X";
        // Only a verified user is offered the name and ID form at sea.
        user.checkStatus = EUserStatus.SUCCESS.getValue();
        Phone.signIn(hosts, user);
        // The modem knows the account by its MD5 password, as it would after a login at sea.
        hosts.modem.addAccount(user.phone, user.drPassword);
        // Wi-Fi whose gateway is the modem's address is what makes the launch settle in sea mode.
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertScreen(MainActivity.class, Phone.awaitNextActivity(15000));
        assertEquals(ModemConnection.NetMode.SEA, App.getInstance().mNetMode);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.txt_update_pwd);
        Activity change = Phone.open(assertScreen(UpdatePwdOnSeaActivity.class, Phone.awaitNextActivity(3000)));

        type(change, R.id.edit_input_real_name, "王海");
        // A lowercase final x against the stored uppercase X: the ID check is expected to accept
        // the difference in case.
        type(change, R.id.edit_input_persion_id, "33010219800101123x");
        type(change, R.id.edit_input_new_pwd, "Wave2026q");
        click(change, R.id.txt_submit);

        // At sea the change goes through the screen that leaves the modem before the login screen
        // opens.
        Phone.open(assertScreen(ExitModemActiivty.class, Phone.awaitNextActivity(5000)));
        assertEquals("Wave2026q", user.password);
        Activity login = openLogin(Phone.awaitNextActivity(15000));
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        assertFalse(hosts.modem.isOnline(user.phone));

        logIn(login, user.phone, "Sea2025x");
        // The spinner hiding marks the end of the refused login, so the modem check after it is
        // not just early.
        assertTrue(Phone.await(() -> login.findViewById(R.id.rel_login_progress).getVisibility() == View.GONE, 5000));
        assertFalse(hosts.modem.isOnline(user.phone));
        logIn(login, user.phone, "Wave2026q");
        assertTrue(Phone.await(() -> hosts.modem.isOnline(user.phone), 5000));
    }

    /** A wrong or expired code, a weak new password and a wrong ID number leave the password as it was. */
    @Test
    public void aWrongOrExpiredCodeAWeakPasswordOrAWrongIdChangeNothing() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000024", "Sea2025x");
        Phone.onMobileData();
        Activity reset = Phone.open(new android.content.Intent(App.getInstance(), FindPwdActivity.class));
        type(reset, R.id.edit_mobile, user.phone);
        click(reset, R.id.txt_send_captcha);
        assertTrue(Phone.await(() -> account.smsCode(user.phone) != null, 5000));
        String sent = account.smsCode(user.phone);

        // Picks a code that surely differs from the sent one, whatever digits it has.
        submit(reset, sent.equals("0000") ? "1111" : "0000", "Wave2026q");
        assertTrue(Phone.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        account.expireSmsCode(user.phone);
        submit(reset, sent, "Wave2026q");
        assertTrue(Phone.await(() -> "验证码已过期，请重新获取".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A weak password is refused in the app: the backend's call count stays the same.
        int calls = hosts.backend.calls().size();
        submit(reset, sent, "123456");
        assertEquals("密码不能为连续的字符", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, hosts.backend.calls().size());

        user.realName = "王海";
        user.idCard = "33010219800101123X";
        Phone.signIn(hosts, user);
        Activity sea = Robolectric.buildActivity(UpdatePwdOnSeaActivity.class).setup().get();
        type(sea, R.id.edit_input_real_name, "王海");
        // Differs from the stored ID only in its last character, so only the ID check can fail.
        type(sea, R.id.edit_input_persion_id, "330102198001011234");
        type(sea, R.id.edit_input_new_pwd, "Wave2026q");
        click(sea, R.id.txt_submit);
        assertTrue(Phone.await(() -> "姓名或身份证号码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("Sea2025x", user.password);
    }

    /**
     * Taps send, waits until the backend holds a code for that phone, then submits it.
     */
    private void sendCodeAndSubmit(Activity screen, String phone, String newPassword) throws Exception {
        click(screen, R.id.txt_send_captcha);
        assertTrue(Phone.await(() -> account.smsCode(phone) != null, 5000));
        submit(screen, account.smsCode(phone), newPassword);
    }

    /**
     * Fills the code and new password before the tap; the sea form has no code field, so this is
     * for the SMS screens only.
     */
    private static void submit(Activity screen, String code, String newPassword) {
        type(screen, R.id.edit_captcha, code);
        type(screen, R.id.edit_input_new_pwd, newPassword);
        click(screen, R.id.txt_submit);
    }
}
