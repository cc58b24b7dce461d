/*
 * Exercises UnityPlayerActivity under Robolectric against the local GameCenterSDK and ad classes,
 * which answer at once or on the main looper. Each test starts the game with launch, which builds
 * the activity from the manifest launcher intent, runs it to resumed and drains the looper so
 * posted ad and SDK answers have arrived. Tests then call the methods the game's scripts call and
 * check the content frame's children, toasts, and log messages under tags such as "Unity",
 * "GameCenter" and "NativeAd". Several things are static and outlive a single launch:
 * GameCenterSDK.setNextPlayer is read by the next init only, and Native_ID, mBannerAd and
 * mAdContainer belong to the activity class, so a test that changes them restores them.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The controller from the latest launch; lifecycleAndInputReachTheUnityPlayer drives pause,
     * resume, newIntent and destroy through it.
     */
    private ActivityController<? extends UnityPlayerActivity> controller;

    /** The game as Android launches it, from the launcher intent of the manifest. */
    private <T extends UnityPlayerActivity> T launch(Class<T> type) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The "unity" extra holds command-line arguments, which
        // launchShowsUnityAndStartsAnalyticsAfterThreeSeconds expects to find rewritten in the
        // intent after launch.
        controller = Robolectric.buildActivity(type, intent.putExtra("unity", "-batch")).setup();
        // Lets answers that the ad and sign-in classes post to the main looper arrive before the
        // test looks at the activity.
        idle();
        return type.cast(controller.get());
    }

    private UnityPlayerActivity launch() {
        return launch(UnityPlayerActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under the tag.
     */
    private static String lastLog(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    /**
     * Child 0 is the Unity player and ad views are added after it, so the indices the tests check
     * reflect the order in which views were shown.
     */
    private static ViewGroup content(UnityPlayerActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Appends " -rewritten", so "-batch" becomes "-batch -rewritten" in the intent if the activity
     * stores what this method returns.
     */
    public static class Rewriting extends UnityPlayerActivity {
        @Override
        protected String updateUnityCommandLineArguments(String cmdLine) {
            return cmdLine + " -rewritten";
        }
    }

    @Test
    public void launchShowsUnityAndStartsAnalyticsAfterThreeSeconds() {
        // Cleared first, so the check at 2.9 s cannot pass because of an init from an earlier
        // test.
        UMConfigure.isInit = false;
        UnityPlayerActivity activity = launch(Rewriting.class);
        assertSame(activity.mUnityPlayer, content(activity).getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertEquals("-batch -rewritten", activity.getIntent().getStringExtra("unity"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // At 2900 ms analytics has not started and at 3000 ms it has, which pins the delayed start
        // to three seconds after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(UMConfigure.isInit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(UMConfigure.isInit);
    }

    @Test
    public void realNameCheckToastsByAgeAndFailureCode() {
        // Must come before launch, because init reads these values and then resets them to no
        // failures and age "20"; ages "17" and "18" give the minor and adult toasts, code 1013
        // gives a toast with that suffix, while code 1012 and age "unknown" add none, so five
        // launches make three toasts.
        GameCenterSDK.setNextPlayer(0, 0, "17");
        launch();
        assertEquals("已实名但未成年，开始处理防沉迷", ShadowToast.getTextOfLatestToast());
        GameCenterSDK.setNextPlayer(0, 0, "18");
        launch();
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
        GameCenterSDK.setNextPlayer(0, 1013, "18");
        launch();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(",CP自己处理退出游戏"));
        GameCenterSDK.setNextPlayer(0, 1012, "18");
        launch();
        GameCenterSDK.setNextPlayer(0, 0, "unknown");
        launch();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void loginFetchesTheTokenAndReportsTheRoleOnlyWhenItSucceeds() {
        // A login failing with code 1 leaves the GameCenter log empty: neither the token request
        // nor the role report happens; the second launch's init has reset to success, so both are
        // logged, in that order.
        GameCenterSDK.setNextPlayer(1, 0, "18");
        launch();
        assertTrue(logs("GameCenter").isEmpty());
        launch();
        assertEquals("token and ssoid asked for", logs("GameCenter").get(0));
        assertTrue(logs("GameCenter").get(1).startsWith("report role default"));
    }

    @Test
    public void getUserToastsTheUserInfoOfTheSignedInPlayer() throws Exception {
        UnityPlayerActivity activity = launch();
        final String[] reply = new String[1];
        // doGetTokenAndSsoid answers before returning, so reply[0] holds JSON with "ssoid" and
        // "token" by the next line.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                reply[0] = s;
            }

            @Override
            public void onFailure(String s, int i) {
            }
        });
        JSONObject player = new JSONObject(reply[0]);
        int toasts = ShadowToast.shownToastCount();
        // doGetUserInfo fails for a token that does not match, so no toast is added; the matching
        // pair gives a toast naming the ssoid.
        activity.getUser(player.getString("ssoid"), "stale token");
        assertEquals(toasts, ShadowToast.shownToastCount());
        activity.getUser(player.getString("ssoid"), player.getString("token"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(player.getString("ssoid")));
    }

    @Test
    public void eachBannerReplacesTheLastOverTheContent() {
        UnityPlayerActivity activity = launch();
        activity.ShowBanner();
        ViewGroup first = activity.bannerView;
        // The second call comes before the first load has answered; after idle the first banner
        // view is empty, the new one sits above the player at index 1, and "横幅出来了" is logged once.
        activity.ShowBanner();
        idle();
        assertEquals(0, first.getChildCount());
        assertSame(activity.bannerView, content(activity).getChildAt(1));
        assertSame(UnityPlayerActivity.mBannerAd.getAdView(), UnityPlayerActivity.mAdContainer.getChildAt(0));
        assertEquals(1, Collections.frequency(logs("oppo"), "横幅出来了"));
    }

    @Test
    public void nativeAdShowsWhatTheLastLoadBrought() {
        UnityPlayerActivity activity = launch();
        activity.ShowBanner();
        // Empties the banner and starts a load, but adds no view, so the content still holds just
        // the player and the banner view.
        activity.ADShowNative();
        idle();
        assertEquals(0, activity.bannerView.getChildCount());
        assertEquals(2, content(activity).getChildCount());

        // Shows the native view, filled from mINativeAdData, at index 2 above the player and the
        // banner view.
        activity.ShowCpVideoAd();
        idle();
        View ad = activity.nativeView.findViewById(R.id.native_ad_container);
        assertSame(activity.nativeView, content(activity).getChildAt(2));
        assertEquals(View.VISIBLE, ad.getVisibility());
        INativeAdData data = activity.mINativeAdData;
        assertEquals(data.getTitle(), ((TextView) ad.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(data.getDesc(), ((TextView) ad.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(data.getClickBnText(), ((TextView) ad.findViewById(R.id.click_bn)).getText().toString());
        // The click reaches the ad data's onAdClick, whose log starts with "click"; closing hides
        // the container (GONE) and leaves it attached.
        ad.findViewById(R.id.click_bn).performClick();
        assertTrue(lastLog("NativeAd").startsWith("click"));
        ad.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, ad.getVisibility());

        // An empty result list keeps the previously loaded ad data.
        activity.onAdSuccess(Collections.emptyList());
        assertSame(data, activity.mINativeAdData);
        // An empty position id makes the load fail, after which the activity drops its ad data;
        // the finally block restores the shared static for later tests.
        UnityPlayerActivity.Native_ID = "";
        try {
            activity.ADShowNative();
            idle();
        } finally {
            UnityPlayerActivity.Native_ID = "YOUR_NATIVE_POS_ID";
        }
        assertNull(activity.mINativeAdData);
        // After this call the native view has no parent, so ADShowNative takes it off the content.
        activity.ADShowNative();
        idle();
        assertNull(activity.nativeView.getParent());
    }

    @Test
    public void tableAdWaitsThreeMinutes() {
        UnityPlayerActivity activity = launch();
        // Two calls right after launch leave nativeView null; once the clock is three minutes on,
        // one call and a second after idling put the native view at index 1, directly above the
        // player.
        activity.ADShowTable();
        activity.ADShowTable();
        idle();
        assertNull(activity.nativeView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        activity.ADShowTable();
        idle();
        activity.ADShowTable();
        idle();
        assertSame(activity.nativeView, content(activity).getChildAt(1));
    }

    @Test
    public void rewardedVideoSendsAddCashToTheGame() {
        // The rewarded video plays through after the load answers, and the reward sends AddCash to
        // the Canvas object, as the "Unity" log shows.
        launch().ADShowAward();
        idle();
        assertTrue(logs("Unity").contains("UnitySendMessage Canvas.AddCash()"));
    }

    @Test
    public void moreGamesNoCashAndThePrivacyPage() throws InterruptedException {
        UnityPlayerActivity activity = launch();
        activity.ADShowMoreExciting();
        idle();
        assertTrue(lastLog("GameCenter").startsWith("more games"));
        // Unity calls from its own thread, which has no looper.
        Thread game = new Thread(activity::NoCash);
        // Joining before idle means the toast the call posted is on the main looper when idle
        // runs.
        game.start();
        game.join();
        idle();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        // Starts PrivacyPolicyActivity; the test builds it from the recorded intent and finds
        // R.string.privacy_policy in the first child of the scroll container in its content.
        activity.YinSiZhengCe();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void floatingAdShowsOnTheSecondCallAndCloses() {
        UnityPlayerActivity activity = launch();
        // The first call adds nothing beyond the player; the second shows the small native view at
        // index 1, and its close button hides it.
        activity.showFloatingAd();
        idle();
        assertEquals(1, content(activity).getChildCount());
        activity.showFloatingAd();
        idle();
        View ad = activity.nativeViewSmall.findViewById(R.id.native_ad_container_small);
        assertSame(activity.nativeViewSmall, content(activity).getChildAt(1));
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.findViewById(R.id.close_iv_small).performClick();
        idle();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void backKeyAsksBeforeEndingTheGame() {
        UnityPlayerActivity activity = launch();
        // The back key opens the exit dialog: cancelling leaves the activity and process alive,
        // while confirming finishes the activity and kills the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleAndInputReachTheUnityPlayer() {
        UnityPlayerActivity activity = launch();
        // Drops the launch's logs, so only the calls below are compared.
        ShadowLog.clear();
        controller.pause().resume().newIntent(new Intent("next"));
        activity.onLowMemory();
        // TRIM_MEMORY_RUNNING_CRITICAL is passed on as lowMemory and TRIM_MEMORY_UI_HIDDEN is not,
        // hence two lowMemory entries after onLowMemory and the two trims.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(true);
        // Five events go in below while the expected list holds four injectEvent entries.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        controller.destroy();
        List<String> calls = new ArrayList<>();
        for (String message : logs("Unity")) {
            // Each "Unity" message begins with the name of the player call it records.
            calls.add(message.split(" ")[0]);
        }
        assertEquals(List.of("pause", "resume", "newIntent", "lowMemory", "lowMemory",
                "configurationChanged", "windowFocusChanged", "injectEvent", "injectEvent",
                "injectEvent", "injectEvent", "destroy"), calls);
    }

    @Test
    public void unityUnloadMovesTheTaskBackAndQuitEndsTheProcess() {
        UnityPlayerActivity activity = launch();
        // Unloading only moves the task to the back; the process is killed only when the player
        // reports that it quit.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
