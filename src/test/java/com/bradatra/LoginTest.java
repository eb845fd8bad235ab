/*
 * Robolectric tests of the land login screen, plus static helpers that the other test classes
 * reuse. openLoginOnLand or openLogin bring up LoginActivity and wait past its one-second clearing
 * of the cached login. logIn types the phone number and password and taps the login button.
 * assertScreen then checks which activity the app started next, through Phone.awaitNextActivity.
 * The tests cover a plain login, the first-login SMS check, the local and backend refusals, the
 * screen's links, the hidden logo-tap screen and a login started from the web deep link.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.bradatra.app.App;
import com.bradatra.constants.UriConstant;
import com.bradatra.deep.DeepLinkActivity;
import com.bradatra.devices.DevicesStateActivity;
import com.bradatra.hosts.AccountApi;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.login.ui.FindPwdActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.login.ui.RegCaptchaActivity;
import com.bradatra.module.setting.UseHelperActivity;
import com.bradatra.tool.PingActivity;
import com.bradatra.util.UserUtil;
import com.bradatra.widget.UnderLineEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in on land, with the first-login SMS check, through LoginActivity and RegCaptchaActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        // Reset before each test, so the users and recorded calls of one test do not reach the
        // next.
        hosts = Phone.hosts();
        hosts.reset();
    }

    @Test
    public void onLandAUserLogsInWithPhoneAndPassword() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000011", "Sea2025x");
        Activity login = openLoginOnLand();

        logIn(login, "13800000011", "Sea2025x");

        // A user without the register flag goes straight to MainActivity, and the app stores the
        // token the backend gave out.
        assertScreen(MainActivity.class, Phone.awaitNextActivity(10000));
        assertTrue(UserUtil.isLogined(App.getInstance()));
        assertEquals(user.token, UserUtil.getToken(App.getInstance()));
    }

    @Test
    public void aFirstLoginPassesTheSmsCheck() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000014", "Sea2025x");
        // The register flag marks a first login, which sends the user to RegCaptchaActivity
        // instead of the home screen.
        user.register = true;
        Activity login = openLoginOnLand();
        logIn(login, "13800000014", "Sea2025x");
        Intent next = assertScreen(RegCaptchaActivity.class, Phone.awaitNextActivity(10000));
        // Until the SMS code passes, the app must not count the user as logged in.
        assertFalse(UserUtil.isLogined(App.getInstance()));

        Activity captcha = Phone.open(next);
        // The captcha screen asks the backend for a code once it opens; the test waits until the
        // backend holds one for this phone.
        assertTrue(Phone.await(() -> AccountApi.of(hosts.backend).smsCode(user.phone) != null, 5000));
        assertTrue(Phone.texts(captcha).contains("13800000014"));
        EditText code = captcha.findViewById(R.id.edit_captcha);
        // Only the code is set and no button is tapped, so the screen is expected to check the
        // code as soon as it is typed.
        code.setText(AccountApi.of(hosts.backend).smsCode(user.phone));

        assertScreen(MainActivity.class, Phone.awaitNextActivity(10000));
        assertTrue(UserUtil.isLogined(App.getInstance()));
        assertEquals(user.token, UserUtil.getToken(App.getInstance()));
        // The backend clears the register flag once the code passes, so the next login skips the
        // check.
        assertFalse(user.register);
    }

    /** A wrong or expired code is refused: the code field is cleared and a new code can be sent. */
    @Test
    public void theSmsCheckRefusesAWrongOrExpiredCode() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000015", "Sea2025x");
        user.register = true;
        logIn(openLoginOnLand(), user.phone, "Sea2025x");
        Activity captcha = Phone.open(assertScreen(RegCaptchaActivity.class, Phone.awaitNextActivity(10000)));
        AccountApi account = AccountApi.of(hosts.backend);
        // The backend's recorded calls are the failure message, to show what the screen asked for
        // if no code was sent.
        assertTrue(hosts.backend.calls().toString(), Phone.await(() -> account.smsCode(user.phone) != null, 10000));
        String sent = account.smsCode(user.phone);
        EditText code = captcha.findViewById(R.id.edit_captcha);

        // The code typed must differ from the one sent: a sent code of "0000" gets "1111", and any
        // other gets "0000".
        code.setText(sent.equals("0000") ? "1111" : "0000");
        // A refused code empties the field, so an empty field marks that the check has run.
        assertTrue(Phone.await(() -> code.length() == 0, 5000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The right code is typed only after it expires, so the second refusal comes from the
        // expiry and not from the value.
        account.expireSmsCode(user.phone);
        code.setText(sent);
        assertTrue(Phone.await(() -> code.length() == 0, 5000));
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        // Neither refusal may move on: no screen opens within 300 ms, the register flag stays set
        // and the user is not logged in.
        assertNull(Phone.awaitNextActivity(300));
        assertTrue(user.register);
        assertFalse(UserUtil.isLogined(App.getInstance()));
    }

    /** Empty fields keep the button off; a bad number, an unknown phone or a wrong password get their message. */
    @Test
    public void theLoginScreenRefusesEmptyFieldsABadNumberAnUnknownPhoneAndAWrongPassword() throws Exception {
        hosts.backend.addUser("13800000016", "Sea2025x");
        Activity login = openLoginOnLand();
        View button = login.findViewById(R.id.btn_login);
        type(login, R.id.edit_input_mobile_num, "13800000016");
        // The login button is enabled only when both fields have text; a phone number alone leaves
        // it off.
        assertFalse(button.isEnabled());
        type(login, R.id.edit_input_password, "Sea2025x");
        assertTrue(button.isEnabled());

        // A seven-digit number fails the local format check, so no doLoginV1 call reaches the
        // backend.
        logIn(login, "1380000", "Sea2025x");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(hosts.backend.calls().contains("user/doLoginV1"));

        logIn(login, "13900000099", "Sea2025x");
        // The backend gives the unknown-phone message for 13900000099, which was never added as a
        // user.
        assertTrue(Phone.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 5000));

        logIn(login, "13800000016", "Sea2025y");
        assertTrue(Phone.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the wrong-password refusal the progress panel is hidden again, and no screen
        // opens.
        assertEquals(View.GONE, login.findViewById(R.id.rel_login_progress).getVisibility());
        assertNull(Phone.awaitNextActivity(300));
        assertFalse(UserUtil.isLogined(App.getInstance()));
    }

    @Test
    public void theLinksOnTheLoginScreenOpenTheirScreens() throws Exception {
        Activity login = openLoginOnLand();
        // links[i] must open screens[i]; the two arrays are read in step, so they must stay the
        // same length and in the same order.
        int[] links = {R.id.btn_find_pwd, R.id.txt_use_helper, R.id.txt_antenna_status, R.id.txt_check_net};
        Class<?>[] screens = {FindPwdActivity.class, UseHelperActivity.class, DevicesStateActivity.class,
                PingActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            assertScreen(screens[i], Phone.awaitNextActivity(3000));
        }
    }

    /** The hidden environment screen opens on quick logo taps only, however the logo was tapped before. */
    @Test
    public void onlyQuickLogoTapsOpenTheEnvironmentScreen() throws Exception {
        Activity login = openLoginOnLand();
        // Eleven taps 600 ms apart on the shadow clock are too slow, so no screen may open.
        for (int i = 0; i < 11; i++) {
            click(login, R.id.img_logo);
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        }
        assertNull(Phone.awaitNextActivity(500));

        // The same eleven taps, with the clock not advanced between them, must open
        // EnvChangeActivity despite the slow taps before.
        for (int i = 0; i < 11; i++) {
            click(login, R.id.img_logo);
        }
        assertScreen(EnvChangeActivity.class, Phone.awaitNextActivity(1000));
    }

    /** Through the deep link `login` (from a web page) a login posts H5LoginEvent: the web page stays, no home opens. */
    @Test
    public void aLoginFromTheDeepLinkClosesTheLoginScreenOnly() throws Exception {
        hosts.backend.addUser("13800000018", "Sea2025x");
        // On mobile data the deep link opens the land login screen, without the modem path.
        Phone.onMobileData();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(UriConstant.LINK_LOGIN));
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Activity login = openLogin(Phone.awaitNextActivity(3000));

        logIn(login, "13800000018", "Sea2025x");

        // The login screen finishes and nothing else is started within 300 ms, so the web page
        // under it stays in front.
        assertTrue(Phone.await(login::isFinishing, 10000));
        assertNull(Phone.awaitNextActivity(300));
        assertTrue(UserUtil.isLogined(App.getInstance()));
    }

    /** The login screen as the logged-out home's login button opens it, with the phone on mobile data. */
    static Activity openLoginOnLand() throws Exception {
        // Mobile data makes this the land path; LoginActivity.launch starts the screen from the
        // application context.
        Phone.onMobileData();
        LoginActivity.launch(App.getInstance());
        return openLogin(Phone.awaitNextActivity(5000));
    }

    /**
     * Opens the login screen and waits as a user does before typing: a second after it shows, the screen
     * clears the cached login of the previous user.
     */
    static Activity openLogin(Intent intent) throws Exception {
        Activity login = Phone.open(assertScreen(LoginActivity.class, intent));
        // A condition that never holds makes Phone.await run for the whole 1500 ms, past the
        // clearing a second after the screen shows, so it cannot wipe what the test types next.
        Phone.await(() -> false, 1500);
        return login;
    }

    /**
     * Types both fields, then taps the button, without waiting; callers await the screen, toast or
     * host state that shows the result.
     */
    static void logIn(Activity login, String phone, String password) {
        type(login, R.id.edit_input_mobile_num, phone);
        type(login, R.id.edit_input_password, password);
        click(login, R.id.btn_login);
    }

    /** Taps a view (after the frame that lets ButterKnife take the next tap). */
    static void click(Activity activity, int id) {
        // Runs the main looper's pending tasks first, so the view is ready to take the tap.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /** Types into an EditText or an UnderLineEditView. */
    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // An UnderLineEditView is typed into through its inner EditText; any other view is cast to
        // EditText, so an id of another kind of view throws ClassCastException.
        EditText edit = view instanceof UnderLineEditView ? ((UnderLineEditView) view).getEditText() : (EditText) view;
        edit.setText(text);
    }

    static Intent assertScreen(Class<?> screen, Intent intent) {
        // A null intent means nothing was started in time, and the message names the screen that
        // was expected.
        assertNotNull("no " + screen.getSimpleName() + " was opened", intent);
        // Compares the fully qualified class name of the intent's component, then returns the
        // intent so callers can pass it straight to Phone.open.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
