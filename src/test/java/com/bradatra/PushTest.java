/*
 * Robolectric tests of push handling. They check that the app already holds a push registration id
 * after sign-in. PushMiTokenService.start sends that id to the backend under "xiaomi", and
 * UserUtil.isPushMiToken turns true once a send succeeds. The retry test depends on that flag: it
 * stays false after a failed send, so a later start sends again, and once it is true a further
 * start sends nothing. The receiver test calls MiPushMessageReceiver.onReceive directly and reads
 * the next started activity.
 */
package com.bradatra;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bradatra.app.App;
import com.bradatra.constants.UriConstant;
import com.bradatra.deep.DeepLinkActivity;
import com.bradatra.receiver.MiPushMessageReceiver;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.PushApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.service.PushMiTokenService;
import com.bradatra.util.UserUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app registers for push at start, PushMiTokenService sends the registration id once, and a tapped push
 * opens its deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        // The hosts object is shared across tests, so it is reset first; otherwise earlier calls
        // could carry into the call log that count() and the contains checks read.
        hosts = Phone.hosts();
        hosts.reset();
        Phone.onMobileData();
    }

    @Test
    public void theRegistrationIdOfTheStartIsSentToTheBackend() throws Exception {
        Backend.User user = Phone.signIn(hosts, "13800000021");
        // The id is read before the service starts, so a non-null value shows registration
        // happened at app start and not through the service.
        String regId = MiPushClient.getRegId(App.getInstance());
        assertNotNull("App registers for push when it starts", regId);

        PushMiTokenService.start(App.getInstance());

        PushApi push = PushApi.of(hosts.backend);
        // Polls for up to 5000 ms until the backend stores exactly this id for this user under the
        // "xiaomi" channel.
        assertTrue(Phone.await(() -> regId.equals(push.tokenOf(user, "xiaomi")), 5000));
        // The local sent flag is checked only after the backend holds the id, so a shorter wait is
        // enough.
        assertTrue(Phone.await(UserUtil::isPushMiToken, 2000));
    }

    @Test
    public void aFailedSendIsRetriedAndASentIdIsNotSentAgain() throws Exception {
        // Not logged in at the backend: the send fails and stays due.
        PushMiTokenService.start(App.getInstance());
        // Waiting for the call to show up in the log proves a send was attempted, even though it
        // must fail here.
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("foundation/setMobilePushTokenV1"), 5000));
        // A condition that is always false makes await simply spend 300 ms, so the failed response
        // can be handled before the flag is read.
        Phone.await(() -> false, 300);
        assertFalse(UserUtil.isPushMiToken());

        Phone.signIn(hosts, "13800000022");
        PushMiTokenService.start(App.getInstance());
        assertTrue(Phone.await(UserUtil::isPushMiToken, 5000));
        // The count includes the earlier failed call, so the final equality checks only that the
        // third start adds no call.
        int sent = count("foundation/setMobilePushTokenV1");

        PushMiTokenService.start(App.getInstance());
        Phone.await(() -> false, 300);
        assertEquals(sent, count("foundation/setMobilePushTokenV1"));
    }

    @Test
    public void aTappedPushOpensTheDeepLinkItCarries() throws Exception {
        MiPushMessage message = new MiPushMessage();
        // The deep link travels in the message's extra map under NOTIFICATION_PARAMS.
        message.getExtra().put(UriConstant.ParameterKey.NOTIFICATION_PARAMS, UriConstant.PATH_NEWS_LIST);
        new MiPushMessageReceiver().onReceive(App.getInstance(),
                new Intent().putExtra(PushMessageReceiver.KEY_MESSAGE, message));

        Intent next = Phone.awaitNextActivity(1000);
        assertNotNull(next);
        assertEquals(Uri.parse(UriConstant.PATH_NEWS_LIST), next.getData());
        // The intent carries only data, so resolving it through the package manager shows which
        // manifest entry would receive it.
        ResolveInfo target = App.getInstance().getPackageManager().resolveActivity(next, 0);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);

        // A message with no extras has no link; 200 ms with no started activity counts as nothing
        // opened.
        new MiPushMessageReceiver().onReceive(App.getInstance(),
                new Intent().putExtra(PushMessageReceiver.KEY_MESSAGE, new MiPushMessage()));
        assertNull("a push without a link opens nothing", Phone.awaitNextActivity(200));
    }

    /**
     * Counts exact matches of the path in the backend's call log, so a repeated call is counted
     * once per occurrence.
     */
    private int count(String path) {
        int n = 0;
        for (String call : hosts.backend.calls()) if (call.equals(path)) n++;
        return n;
    }
}
