/*
 * Robolectric tests that walk the app's screens in order: launcher splash, home, card list, amount
 * screen, generating screen and result. Each step clicks a button, takes the intent the screen
 * started from its shadow, and builds the next activity from that intent, so helpers like result()
 * rebuild the whole path from the splash. Connectivity is faked per screen through the shadow
 * ConnectivityManager before each click. Main-looper time moves only when idle is called, which
 * lets timed steps such as the splash delay be checked to the millisecond.
 */
package com.raltero.giftcode.cardgenerator.win.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Each screen opened with the intent that the screen before it sends. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Toast text the app must show when neither mobile nor wifi is connected; it is compared
     * exactly.
     */
    private static final String OFFLINE = "Please Check your Internet Connection!";
    /**
     * Store page URL expected in both the rate intent and the shared text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.raltero.giftcode.cardgenerator.win.code";

    @Test
    public void splashOpensHomeAfterThreeSecondsWhenOnline() throws Exception {
        // Taken before launch, so the idle below subtracts any clock time that launching used: the
        // total reaches 2999 ms after start, and idle(1) then reaches exactly 3000 ms, pinning the
        // delay to just after 2999 ms and no later than 3000 ms.
        long start = SystemClock.uptimeMillis();
        Activity splash = launch(launcherIntent());
        idle(start + 2999 - SystemClock.uptimeMillis());
        assertNull(next(splash));
        idle(1);
        assertOpened(Main2Activity.class, next(splash));
        // The splash finishes itself once it hands over to home.
        assertTrue(splash.isFinishing());

        // No mobile radio at all, wifi connected: being online on wifi alone must still reach
        // home.
        Activity wifiOnly = launch(launcherIntent());
        network(wifiOnly, null, true);
        idle(3000);
        assertOpened(Main2Activity.class, next(wifiOnly));

        // Mobile disconnected with wifi disconnected, then with no wifi radio: either way the
        // splash toasts, starts nothing and stays open.
        for (Boolean wifi : new Boolean[] {false, null}) {
            Activity offline = launch(launcherIntent());
            network(offline, false, wifi);
            // Cleared before the delay so the toast read afterwards comes from this launch and not
            // from an earlier one.
            ShadowToast.reset();
            idle(3000);
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
            assertNull(next(offline));
            assertFalse(offline.isFinishing());
        }
    }

    @Test
    public void startOpensCardListOnMobileOrWifi() throws Exception {
        Activity home = home();
        // Each network call replaces both radios' states, so the click after it sees exactly
        // mobile-only, then wifi-only.
        network(home, true, false);
        clickOpens(home, Main3Activity.class, R.id.start_app);
        network(home, false, true);
        clickOpens(home, Main3Activity.class, R.id.start_app);
        clickOffline(home, R.id.start_app);
        clickWithoutOneRadio(home, Main3Activity.class, R.id.start_app);
    }

    @Test
    public void rateOpensStorePageFromHomeAndResult() throws Exception {
        for (Activity screen : new Activity[] {home(), result()}) {
            // Home (Main2Activity) and result use different ids for their rate button, so the id
            // is chosen by screen type.
            screen.findViewById(screen instanceof Main2Activity ? R.id.rate_app : R.id.rate_button).performClick();
            Intent browser = next(screen);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertEquals(STORE, browser.getDataString());
        }
    }

    @Test
    public void shareOffersStoreLinkThroughChooser() throws Exception {
        Activity home = home();
        home.findViewById(R.id.share_app).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real SEND intent as its EXTRA_INTENT, which is where the subject
        // and text are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Free Gift Cards", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void eachCardOpensAmountScreen() throws Exception {
        int[] cards = {R.id.amazon_card, R.id.itunes_card, R.id.steam_card, R.id.spotify_card,
                R.id.ebay_card, R.id.playstation_card, R.id.xbox_card, R.id.google_card};
        Activity cardList = cards();
        // One card list serves all eight clicks; next() consumes each started intent, so every
        // card's intent is checked on its own.
        clickOpens(cardList, Main4Activity.class, cards);
        clickOffline(cardList, cards);
        clickWithoutOneRadio(cardList, Main4Activity.class, cards);
    }

    @Test
    public void eachAmountOpensGeneratingScreen() throws Exception {
        int[] amounts = {R.id.card25_button, R.id.card50_button, R.id.card75_button, R.id.card100_button};
        Activity amountScreen = amounts();
        clickOpens(amountScreen, Main5Activity.class, amounts);
        clickOffline(amountScreen, amounts);
        clickWithoutOneRadio(amountScreen, Main5Activity.class, amounts);
    }

    @Test
    public void generatingFillsTheBarOverEightSecondsThenOpensResult() throws Exception {
        Activity amounts = amounts();
        amounts.findViewById(R.id.card25_button).performClick();
        Intent toGenerating = next(amounts);

        // Built only through create(), not resumed, so its animation is stepped by hand: with
        // start time 0, getTransformation(4000) samples the point four seconds in. Only a value
        // strictly between 0 and 100 is asserted, so the interpolator's shape isn't pinned.
        Activity halfway = Robolectric.buildActivity(Main5Activity.class, toGenerating).create().get();
        Animation animation = halfway.findViewById(R.id.progressBar).getAnimation();
        animation.setStartTime(0);
        animation.getTransformation(4000, new Transformation());
        int progress = ((ProgressBar) halfway.findViewById(R.id.progressBar)).getProgress();
        assertTrue(progress > 0 && progress < 100);
        assertEquals(progress + "%", ((TextView) halfway.findViewById(R.id.textView)).getText().toString());
        // Nothing may start before the bar is full.
        assertNull(next(halfway));

        // A full setup() lets the animation run to its end: the bar and label must read 100, and
        // the second next() being null checks that the result screen starts only once even though
        // the last frame may be applied again.
        Activity generating = launch(toGenerating);
        assertEquals(100, ((ProgressBar) generating.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100%", ((TextView) generating.findViewById(R.id.textView)).getText().toString());
        assertOpened(Main6Activity.class, next(generating));
        assertNull(next(generating));
    }

    @Test
    public void regenerateReturnsHome() throws Exception {
        Activity result = result();
        // Regenerate leads back to home under the same network cases as the other buttons.
        clickOpens(result, Main2Activity.class, R.id.re_generate_button);
        clickOffline(result, R.id.re_generate_button);
        clickWithoutOneRadio(result, Main2Activity.class, R.id.re_generate_button);
    }

    /**
     * Uses the manifest's launcher entry, so the test follows whichever activity the app declares
     * as its entry point.
     */
    private static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Activity launch(Intent intent) throws Exception {
        // Reads the target class from the intent's component, so the intent must name an explicit
        // activity; the intent is passed on so the new screen sees the same extras the previous
        // one sent.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Activity home() throws Exception {
        Activity splash = launch(launcherIntent());
        // Relies on a fresh screen's default connectivity being online, else the splash would
        // toast and start nothing.
        idle(3000);
        return launch(next(splash));
    }

    private static Activity cards() throws Exception {
        return open(home(), R.id.start_app);
    }

    private static Activity amounts() throws Exception {
        return open(cards(), R.id.amazon_card);
    }

    private static Activity result() throws Exception {
        // Launching the generating screen with setup() runs its animation to the end, which starts
        // the result screen picked up here.
        Activity generating = open(amounts(), R.id.card25_button);
        return launch(next(generating));
    }

    private static Activity open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return launch(next(from));
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest intent not yet taken, or null, so each call consumes one
        // started activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task posted to come due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpened(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void clickOpens(Activity screen, Class<? extends Activity> next, int... buttons) {
        for (int button : buttons) {
            screen.findViewById(button).performClick();
            assertOpened(next, next(screen));
        }
    }

    private static void clickOffline(Activity screen, int... buttons) {
        network(screen, false, false);
        clickToasts(screen, buttons);
    }

    /** A device with no mobile radio, online on wifi, then one with no wifi radio, offline: the missing one's info is null. */
    private static void clickWithoutOneRadio(Activity screen, Class<? extends Activity> next, int... buttons) {
        network(screen, null, true);
        clickOpens(screen, next, buttons);
        network(screen, false, null);
        clickToasts(screen, buttons);
    }

    /**
     * Every button must toast the offline text and start nothing, each checked after a reset so an
     * earlier toast can't satisfy it.
     */
    private static void clickToasts(Activity screen, int... buttons) {
        for (int button : buttons) {
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
            assertNull(next(screen));
        }
    }

    /** Sets what the screen's own ConnectivityManager answers for TYPE_MOBILE and TYPE_WIFI; null: no such radio. */
    private static void network(Activity screen, Boolean mobile, Boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Indexed by the type constants themselves: TYPE_MOBILE is 0 and TYPE_WIFI is 1, so the
        // loop below reads mobile first, then wifi.
        Boolean[] connected = {mobile, wifi};
        for (int type = ConnectivityManager.TYPE_MOBILE; type <= ConnectivityManager.TYPE_WIFI; type++) {
            // Null removes that type's info to mimic a missing radio; otherwise the detailed and
            // plain states are set to match, connected or disconnected, with subtype 0 and marked
            // available.
            shadowOf(manager).setNetworkInfo(type, connected[type] == null ? null : ShadowNetworkInfo.newInstance(
                    connected[type] ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    connected[type] ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }
}
