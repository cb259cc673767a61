/*
 * Calls each game-facing interface of MainActivity by its registration index and checks the
 * visible effect: the activity started, the toast count, the dialog shown, the static field set or
 * the value sent back to the game. The indices follow the order in which MainActivity registers
 * its interfaces, so inserting or reordering a registration shifts every number here.
 */
package com.garmera.mofashuzi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.garmera.mofashuzi.sdk.DrawNativeExpressVideoActivity;
import com.garmera.mofashuzi.sdk.RewardVideoActivity;
import com.garmera.mofashuzi.utils.DialogUpData;
import com.garmera.mofashuzi.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameInterfacesTest extends AppTestBase {

    /**
     * Pops the oldest started activity not yet read, or null if there is none; each call consumes
     * one.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startRegistersTheInterfacesShowsTheEngineAndAsksForPermissions() {
        // Startup registers interfaces 0 to 22, attaches the engine's root view, asks for
        // permissions with request code 1 and leaves the full-screen interstitial at loadState 1.
        assertEquals(23, engine.interfaces.size());
        assertTrue(engine.getRootFrameLayout().getParent() != null);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, MainActivity.interstitialFullManager.loadState);
        assertTrue(sent().contains(""));
    }

    @Test
    public void joinQQGroupOpensTheGroupKey() {
        // Interface 0 starts an activity whose data is the group key exactly as passed.
        call(0, "groupKey");
        assertEquals("groupKey", nextStarted().getDataString());
    }

    @Test
    public void check4InstallAnswersWhetherTheFileIsThere() throws Exception {
        call(1, "game.apk");
        // Interface 1 answers with a one-field JSON object: 0 while the named file is absent from
        // the files directory, 1 once it exists; a name that climbs out of that directory answers
        // 0.
        assertEquals("{\"\":0}", sent().get(sent().size() - 1));
        assertTrue(new File(activity.getFilesDir(), "game.apk").createNewFile());
        call(1, "game.apk");
        assertEquals("{\"\":1}", sent().get(sent().size() - 1));
        call(1, "../escape.apk");
        assertEquals("{\"\":0}", sent().get(sent().size() - 1));
    }

    @Test
    public void installApkStartsTheInstallerThroughTheFileProvider() throws Exception {
        call(2, "missing.apk");
        // An APK that is not there starts nothing.
        assertNull(nextStarted());
        assertTrue(new File(activity.getFilesDir(), "game.apk").createNewFile());
        call(2, "game.apk");
        Intent install = nextStarted();
        // The installer gets a content URI whose authority is the package name, with read
        // permission granted, so it can open a file kept in private storage.
        assertEquals("content", install.getData().getScheme());
        assertEquals(activity.getPackageName(), install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void openLinkStartsAViewOfTheLinkAndToastsWhenEmpty() {
        call(3, "https://example.com/page");
        assertEquals("https://example.com/page", nextStarted().getDataString());
        // An empty link starts nothing and shows one toast; interface 5 opens links the same way
        // as interface 3.
        call(3, "");
        assertNull(nextStarted());
        assertEquals(1, ShadowToast.shownToastCount());
        call(5, "https://example.com/other");
        assertEquals("https://example.com/other", nextStarted().getDataString());
    }

    @Test
    public void updateShowsTheUpdateDialogAndStopsAtTheNotificationService() {
        call(4, "{\"\":\"game\"}");
        // The JSON's only value becomes apkName and, joined as shown, apkDownloadUrl; the update
        // dialog then shows, together with one toast.
        assertEquals("game/game", MainActivity.apkDownloadUrl);
        assertEquals("game", MainActivity.apkName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogUpData);
        assertTrue(dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void launchAppStartsAnInstalledAppOnlyAndToastsWhenEmpty() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.other"), info);
        call(6, "com.example.other");
        assertEquals("com.example.other", nextStarted().getComponent().getPackageName());
        // A package with no launcher activity is skipped without a toast; only an empty name
        // toasts.
        call(6, "com.example.unknown");
        assertNull(nextStarted());
        assertEquals(0, ShadowToast.shownToastCount());
        call(6, "");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void scoreAndSavedMessageAreKept() {
        // Interface 7 parses its message into final_score; interface 8 stores its message in
        // shared preferences.
        call(7, "42");
        assertEquals(42, MainActivity.final_score);
        call(8, "saved by the game");
        assertEquals("saved by the game", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null));
    }

    @Test
    public void removeBannerTakesTheBannerOffTheScreen() {
        View banner = new View(activity);
        activity.adContainer.addView(banner);
        MainActivity.currentBannerView = banner;
        // Interface 10 detaches whatever view currentBannerView holds from its parent.
        call(10, "");
        assertNull(banner.getParent());
    }

    @Test
    public void webTaskPageAndDrawVideoOpenTheirScreens() {
        call(11, "");
        // The web task page is started for a result, the draw video screen plainly.
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        call(12, "");
        assertEquals(DrawNativeExpressVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tuiaInterstitialShowsAndTellsTheGameWhenClosed() {
        call(13, "");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        int before = sent().size();
        ad.dismiss();
        idle();
        // Closing the ad sends two values to the game, the first a one-field JSON object.
        assertEquals(before + 2, sent().size());
        assertEquals("{\"\":\"\"}", sent().get(before));
    }

    @Test
    public void interstitialBelowZeroShowsPangleVideoElseTopOn() {
        // With score -1, interface 15 answers the game at once with one value and creates no
        // interstitialAd; with score 10 it loads one and counts the load in interLoadCount.
        MainActivity.final_score = -1;
        int before = sent().size();
        call(15, "{\"\":500}");
        assertEquals(before + 1, sent().size());
        assertNull(activity.interstitialAd);
        MainActivity.final_score = 10;
        call(15, "{\"\":500}");
        assertEquals(1, (int) ReflectionHelpers.getField(activity, "interLoadCount"));
        assertTrue(activity.interstitialAd.isAdReady());
    }

    @Test
    public void interstitialFullShowsThePreloadedAdAndTellsTheGameWhenClosed() {
        int before = sent().size();
        engine.interfaces.get(16).callback("");
        // Interface 16 posts its work: nothing is sent until the looper runs, then one value, and
        // loadState falls back to 0 once the preloaded ad is used.
        assertEquals(before, sent().size());
        idle();
        assertEquals(before + 1, sent().size());
        assertEquals(0, MainActivity.interstitialFullManager.loadState);
    }

    @Test
    public void interstitialFullWithAnEmptyAdUnitFailsToLoadAndTellsTheGameZero() {
        // A load with an empty ad unit fails, and interface 16 then answers 0 instead of showing
        // anything.
        MainActivity.interstitialFullManager.loadAdWithCallback("");
        idle();
        int before = sent().size();
        engine.interfaces.get(16).callback("");
        assertEquals(before + 1, sent().size());
        assertEquals("0", sent().get(before));
        // no interstitial was ever loaded (the app started with a score of 300 or more)
        MainActivity.interstitialFullManager = null;
        // A null manager gets the same answer 0.
        engine.interfaces.get(16).callback("");
        assertEquals("0", sent().get(before + 1));
    }

    @Test
    public void scoreGatesKeepAdsAway() {
        // A score of 80 blocks interface 15's interstitial, makes interface 16 send nothing and
        // turns the reward request into a toast alone, leaving the reward manager's state at 0.
        MainActivity.final_score = 80;
        int before = sent().size();
        call(15, "{\"\":500}");
        assertNull(activity.interstitialAd);
        call(16, "");
        assertEquals(before, sent().size());
        call(17, "{\"\":-1}");
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());
        assertEquals(0, com.garmera.mofashuzi.sdk.RewardVideoLoadManager.state);
    }

    @Test
    public void rewardCodeMinusOneLoadsThenShowsTheGroMoreRewardPage() {
        // The first reward request only toasts; the second starts RewardVideoActivity for a
        // result.
        call(17, "{\"\":-1}");
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());
        call(17, "{\"\":-1}");
        ShadowActivity.IntentForResult reward = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RewardVideoActivity.class.getName(), reward.intent.getComponent().getClassName());
    }

    @Test
    public void payMessageWithoutUnderscoreToastsTheError() {
        // A pay message with no underscore shows a second toast whose text contains 1.
        call(19, "pay");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1"));
    }

    @Test
    public void lastInterfacesLogTheMessage() {
        // Interfaces 20 to 22 each write their message to the log; the loop below counts them by
        // their prefix.
        for (int i = 20; i <= 22; i++) {
            call(i, "note " + i);
        }
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
            if (item.msg.startsWith("note ")) {
                logged++;
            }
        }
        assertEquals(3, logged);
    }
}
