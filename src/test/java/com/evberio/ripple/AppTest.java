/*
 * Drives the app end to end under Robolectric against an in-memory backend server started on a
 * free port for each test. The server is reached through the ripple.api property that ApiClient
 * reads. Helpers build StartActivity, type values, click start, then build MainActivity from the
 * intent that was fired. settle waits for queued background work and then runs the main looper, so
 * results reach the views. The tests cover saved start values, the balance display, ad rewards
 * with the referrer's share, the button countdown, failure toasts, copying the referral code and
 * an empty address.
 */
package com.evberio.ripple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import backend.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The property must be set before any activity
        // calls ApiClient.
        server = ApiServer.start(0);
        System.setProperty("ripple.api", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static MainActivity enter(String ripple, String tag, String ref) {
        StartActivity activity = start();
        ((TextView) activity.findViewById(R.id.ripple)).setText(ripple);
        ((TextView) activity.findViewById(R.id.tag)).setText(tag);
        ((TextView) activity.findViewById(R.id.ref)).setText(ref);
        activity.findViewById(R.id.start).performClick();
        // Under Robolectric the click only records the intent and launches nothing, so
        // MainActivity is built by hand from that intent to carry its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    private static void settle() {
        // Queues an empty task on AsyncTask's serial executor and waits for it, so every task
        // queued earlier has finished. Idling the main looper then delivers their results to the
        // views.
        CompletableFuture.runAsync(() -> {}, AsyncTask.SERIAL_EXECUTOR).join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForAds() {
        // Moving the main looper clock on by one second lets ad loads complete, since they fire
        // half a second after loadAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startOpensMainScreenOfEnteredUserAndKeepsValues() throws Exception {
        // Gives rBob/2 one 0.01 reward on the backend before any screen opens.
        ApiClient.update("rBob", "2", "");
        assertEquals("", text(start(), R.id.ripple));
        assertEquals("0.01", text(enter("rBob", "2", "R9"), R.id.balanceXRP));
        // A fresh StartActivity shows the values saved by the previous click.
        StartActivity again = start();
        assertEquals("rBob", text(again, R.id.ripple));
        assertEquals("2", text(again, R.id.tag));
        assertEquals("R9", text(again, R.id.ref));
        // The backend has nothing for rAlice/1, so it answers 0.
        assertEquals("0", text(enter("rAlice", "1", ""), R.id.balanceXRP));
    }

    @Test
    public void adSeenCreditsUserAndReferrerThenButtonCountsDown() throws Exception {
        // Bob's code is fetched first, so the backend knows it when Alice's reward names it as
        // ref.
        MainActivity main = enter("rAlice", "1", ApiClient.getcode("rBob", "2"));
        waitForAds();
        Button button = main.findViewById(R.id.bth_add_ripple_two);
        // Right after the click the balance still reads 0. It shows the 0.01 reward only after
        // settle.
        button.performClick();
        assertEquals("0", text(main, R.id.balanceXRP));
        settle();
        assertEquals("0.01", text(main, R.id.balanceXRP));
        // Bob, whose code Alice used, receives the 0.001 referral share.
        assertEquals("0.001", ApiClient.get("rBob", "2"));
        assertFalse(button.isEnabled());
        assertEquals(0.5f, button.getAlpha(), 0.001f);
        // Sleeps in real time before idling. The label is expected to read 45sec afterwards.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Available through - 45sec", button.getText().toString());
        // With the server gone, the next reward request fails, and the app is expected to show the
        // failure toast.
        server.stop(0);
        main.findViewById(R.id.bth_add_ripple).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("Reward is not credited"));
    }

    @Test
    public void earnWithoutLoadedAdReloadsAndWaits() {
        MainActivity main = enter("rAlice", "1", "");
        View progress = main.findViewById(R.id.progressInit);
        // No waitForAds runs before this click, so no ad has loaded yet.
        main.findViewById(R.id.bth_add_ripple).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("Please wait second for app reinitialize", ShadowToast.getTextOfLatestToast());
        // Once the delayed load completes, the progress view is hidden again.
        waitForAds();
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void referralButtonCopiesOwnCode() throws Exception {
        MainActivity main = enter("rAlice", "1", "");
        // Copying waits on the backend for the code, so the clipboard stays empty until settle
        // runs the queued work.
        main.findViewById(R.id.bth_ref).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertNull(clipboard.getPrimaryClip());
        settle();
        ClipData clip = clipboard.getPrimaryClip();
        assertEquals("Referral", clip.getDescription().getLabel());
        // The copied text must equal what getcode returns for the same user. This backend keeps
        // one code per user, so a repeat call gives the same code.
        assertEquals(ApiClient.getcode("rAlice", "1"), clip.getItemAt(0).getText());
        assertEquals("Your referral code is copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAddressShowsEmptyBalance() {
        // The backend answers 400 for an empty ripple, and the screen is expected to leave the
        // balance blank rather than show 0.
        assertEquals("", text(enter("", "", ""), R.id.balanceXRP));
    }
}
