/*
 * Tests the environment switch screen, how its choice is stored through EnvHelper and under
 * "KEY_ENV" in SPUtils, and the ways into the environment and password-check screens. setUp
 * records the current ENV and the in-memory user. tearDown restores both, the user by writing
 * UserUtil's static mUserInfo field directly, because these screens change global state that later
 * tests read. Button taps go through click, which idles the main looper after each tap.
 */
package com.bradatra;

import android.app.Activity;
import android.view.View;

import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.ENV;
import com.bradatra.test.PwdCheckActivity;
import com.bradatra.util.EnvHelper;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** The environment switch (EnvChangeActivity, saving through EnvHelper) and the test screens. */
@RunWith(RobolectricTestRunner.class)
public class EnvChangeTest {

    private ENV before;
    private UserInfo userBefore;

    @Before
    public void setUp() {
        Phone.hosts().reset();
        before = EnvHelper.getInstance().getEnv();
        userBefore = UserUtil.getUserInfo(App.getInstance());
    }

    @After
    public void tearDown() {
        // EnvHelper keeps its ENV across tests, so the value read in setUp is put back.
        EnvHelper.getInstance().setEnv(before);
        // The password check screen saves a user of its own (no phone); later tests get back the phone's.
        ReflectionHelpers.setStaticField(UserUtil.class, "mUserInfo", userBefore);
    }

    @Test
    public void theChosenEnvironmentIsSavedAfterTheDataIsCleared() throws Exception {
        // Starting from DEBUG, the screen must show the debug radio button checked, which shows it
        // reads the current ENV.
        EnvHelper.getInstance().setEnv(ENV.DEBUG);
        SPUtils.put(App.getInstance(), "KEY_SOMETHING_SAVED", "yes");
        Activity env = Robolectric.buildActivity(EnvChangeActivity.class).setup().get();
        assertTrue(((android.widget.RadioButton) env.findViewById(R.id.rbtn_debug)).isChecked());

        env.findViewById(R.id.rbtn_release).performClick();
        // Choosing RELEASE and confirming finishes the screen, saves RELEASE's type under KEY_ENV,
        // and clears other saved preferences such as KEY_SOMETHING_SAVED.
        click(env.findViewById(R.id.btn_ok));

        assertTrue(Phone.await(env::isFinishing, 5000));
        assertEquals(ENV.RELEASE, EnvHelper.getInstance().getEnv());
        // The stored value is the ENV's type number, read back with a default of 0.
        assertEquals(ENV.RELEASE.getType(), SPUtils.get(App.getInstance(), "KEY_ENV", 0));
        assertEquals("the app's data is cleared", "", SPUtils.get(App.getInstance(), "KEY_SOMETHING_SAVED", ""));
    }

    @Test
    public void anUnchangedChoiceClearsNothing() throws Exception {
        EnvHelper.getInstance().setEnv(ENV.PRE_RELEASE);
        SPUtils.put(App.getInstance(), "KEY_SOMETHING_SAVED", "yes");
        Activity env = Robolectric.buildActivity(EnvChangeActivity.class).setup().get();

        // Confirming the ENV that is already active only shows a toast: the screen stays open and
        // other preferences survive.
        click(env.findViewById(R.id.btn_ok));

        assertEquals("没有改变", ShadowToast.getTextOfLatestToast());
        assertFalse(env.isFinishing());
        assertEquals("yes", SPUtils.get(App.getInstance(), "KEY_SOMETHING_SAVED", ""));
    }

    @Test
    public void tappingTheLoginLogoPastItsCountOpensTheEnvironmentScreen() throws Exception {
        Activity login = LoginTest.openLoginOnLand();
        // Eleven taps on the login logo open EnvChangeActivity, and the same taps also save
        // KEY_OPEN_DEV as true.
        for (int i = 0; i < 11; i++) {
            LoginTest.click(login, R.id.img_logo);
        }

        LoginTest.assertScreen(EnvChangeActivity.class, Phone.awaitNextActivity(1000));
        assertTrue((boolean) SPUtils.get(App.getInstance(), "KEY_OPEN_DEV", false));
    }

    @Test
    public void thePasswordCheckOpensFromTheEnvironmentScreen() throws Exception {
        Activity env = Robolectric.buildActivity(EnvChangeActivity.class).setup().get();
        // The password-check button on the environment screen starts PwdCheckActivity, which is
        // why tearDown has to restore the user afterwards.
        click(env.findViewById(R.id.btn_check_pwd));
        Activity pwd = Phone.open(Phone.awaitNextActivity(1000));
        assertEquals(PwdCheckActivity.class, pwd.getClass());
    }

    /** A tap on a ButterKnife button; its debouncing lets the next tap through once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowMainLooper().idle();
    }
}
