/*
 * Tests of sharing from a web page. A page in UniversalWebActviity hands share content to its
 * "android" JavaScript bridge. The share icon then opens an AlertDialog panel of WeChat targets,
 * and picking one starts an intent to the WeChat package, whose extras decode into a
 * SendMessageToWX.Req. installWeChat must run before the page opens for a share to reach WeChat;
 * without it, picking a target shows a toast and nothing starts. The platform parameter narrows
 * the panel: "weixin_friend,qq" gives one item, and no parameter gives two.
 */
package com.bradatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.bradatra.app.App;
import com.bradatra.base.UniversalWebActviity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** A web page's share, through the share panel (WeChat only) to the WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * PAGE is both the page that is opened and the page URL passed to the bridge's share call.
     */
    private static final String PAGE = "http://api.marinelink.example:18000/appStatic/kefu";

    @Before
    public void setUp() {
        Phone.hosts().reset();
        Phone.onMobileData();
    }

    @Test
    public void aWebPageSharedToWeChatFriendsReachesWeChatWithItsMessage() throws Exception {
        installWeChat();
        Activity web = openPage();
        // "qq" is requested, but only the WeChat friends item appears in the panel.
        pageShares(web, "chuantonghst://share?platform=weixin_friend,qq&callback=onShare",
                "船期通知", "明早八点靠港", "http://www.sharelink.example/share/information?ticket=7");

        AlertDialog panel = openPanel(web);
        assertEquals(Arrays.asList("微信好友"), Arrays.asList(shadowOf(panel).getItems()));
        shadowOf(panel).clickOnItem(0);

        // The SDK's request is rebuilt from the intent's extras, so title, description, scene and
        // link can be compared.
        Intent toWeChat = Phone.awaitNextActivity(5000);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        // Picking the friends item selects the session scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("船期通知", req.message.title);
        assertEquals("明早八点靠港", req.message.description);
        assertEquals("http://www.sharelink.example/share/information?ticket=7",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void aShareWithTheAdaptiveLauncherIconOfCurrentPhonesReachesWeChat() throws Exception {
        installWeChat();
        // This replaces the bitmap icon set by installWeChat with an AdaptiveIconDrawable, so the
        // share must cope with an icon that is not a bitmap.
        shadowOf(App.getInstance().getPackageManager()).setApplicationIcon(App.getInstance().getPackageName(),
                new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE), new ColorDrawable(Color.BLUE)));
        Activity web = openPage();
        pageShares(web, "chuantonghst://share?platform=weixin_friend", "船期通知", "明早八点靠港",
                "http://www.sharelink.example/share/information?ticket=8");

        shadowOf(openPanel(web)).clickOnItem(0);

        Intent toWeChat = Phone.awaitNextActivity(5000);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("船期通知", new SendMessageToWX.Req(toWeChat.getExtras()).message.title);
    }

    @Test
    public void onlyWeChatIsOfferedAndWithoutWeChatTheShareSaysSo() throws Exception {
        // WeChat is not installed in this test.
        Activity web = openPage();
        pageShares(web, "chuantonghst://share", "t", "d", "http://www.sharelink.example/share/broadcast?ticket=1");

        AlertDialog panel = openPanel(web);
        assertEquals(Arrays.asList("微信好友", "微信朋友圈"), Arrays.asList(shadowOf(panel).getItems()));
        // Item 1 is the second entry, the moments target; it fails the same way without WeChat.
        shadowOf(panel).clickOnItem(1);

        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.awaitNextActivity(300));
    }

    private static void installWeChat() {
        // The package is registered under WeChat's package name with an application info and one
        // signature, then installed into the shadow package manager.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(App.getInstance().getPackageManager()).installPackage(weChat);
        // The launcher's icon of this app, which a share without a picture sends as its thumbnail.
        shadowOf(App.getInstance().getPackageManager()).setApplicationIcon(App.getInstance().getPackageName(),
                new BitmapDrawable(App.getInstance().getResources(), Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));
    }

    private static Activity openPage() throws Exception {
        // Launches the web screen with PAGE; the activity that this starts is then created and
        // returned.
        UniversalWebActviity.launch(App.getInstance(), PAGE, true);
        return Phone.open(Phone.awaitNextActivity(1000));
    }

    /** What the page's script does: hands its share content to the app's "android" bridge. */
    private static void pageShares(Activity web, String scheme, String title, String text, String url) throws Exception {
        // The bridge is the object registered on the page's WebView under the name "android".
        Object bridge = shadowOf(Phone.find(web.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");
        // share takes six Strings: scheme, title, text, link, page URL and a final value that is
        // passed empty here.
        java.lang.reflect.Method share = bridge.getClass().getMethod("share", String.class, String.class, String.class,
                String.class, String.class, String.class);
        share.setAccessible(true);
        share.invoke(bridge, scheme, title, text, url, PAGE, "");
        // Idling the main looper runs the work the bridge posted, so the share icon and its
        // content are ready.
        shadowMainLooper().idle();
    }

    private static AlertDialog openPanel(Activity web) {
        View share = web.findViewById(R.id.img_share);
        // The share icon must be visible before it is clicked, which shows that the page's share
        // call switched it on.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        shadowMainLooper().idle();
        // The panel is the latest AlertDialog shown after the click has been handled on the main
        // looper.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
