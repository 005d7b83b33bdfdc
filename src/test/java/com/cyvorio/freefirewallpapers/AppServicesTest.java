/*
 * Tests for the toolbar menu, the rate dialog and FactoryPools. The menu and rate tests launch the
 * app through AppHost, and the rate tests first write counters into the "Utility" preferences. A
 * session counter there is raised each time a RateDialogManager is built. The dialog shows when
 * that counter meets a stored threshold, which then doubles, and nothing shows once the app is
 * marked rated. The pool test uses FactoryPools.threadSafe with a counting factory to trace how
 * objects are created, reused and flagged released.
 */
package com.cyvorio.freefirewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pools;

import app.wallpaper.rate.RateDialogManager;

import b.b.a.s.k.FactoryPools;
import b.b.a.s.k.StateVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** The menu, the rate dialog and the object pools. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * Both ways of rating are expected to start an activity whose data is this store page.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cyvorio.freefirewallpapers";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds currentSession, rateSession and isAlreadyRated. Tests write them with commit(), which
     * is synchronous, so the values are stored before the code under test reads them.
     */
    private final SharedPreferences utility = app.getSharedPreferences("Utility", Context.MODE_PRIVATE);

    @Test
    public void menuOpensTheRateDialogAndRemoveAdsIsComingSoon() throws Exception {
        MainActivity main = AppHost.launch();
        Menu menu = main.<Toolbar>findViewById(R.id.topAppBar).getMenu();
        // The menu items appear only after launch finishes, so the looper runs for up to 2 seconds
        // until rateApp can be found.
        assertTrue(AppHost.runUntil(() -> menu.findItem(R.id.rateApp) != null, 2000));
        assertTrue(menu.findItem(R.id.rateApp).isVisible() && menu.findItem(R.id.removeAds).isVisible());

        // removeAds only shows a toast, while rateApp opens a dialog whose layout holds the rating
        // bar.
        shadowOf(main).clickMenuItem(R.id.removeAds);
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
        shadowOf(main).clickMenuItem(R.id.rateApp);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 2000));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
    }

    @Test
    public void menuHidesRemoveAdsWhenPurchasedAndRateAppOnceRated() throws Exception {
        // Both flags are set before launch, so they are already in place when the menu is built.
        app.getSharedPreferences("WallpapersPreferences", Context.MODE_PRIVATE).edit().putBoolean("noAdsPurchased", true).commit();
        utility.edit().putBoolean("isAlreadyRated", true).commit();
        MainActivity main = AppHost.launch();
        Menu menu = main.<Toolbar>findViewById(R.id.topAppBar).getMenu();
        assertTrue(AppHost.runUntil(() -> menu.findItem(R.id.rateApp) != null, 2000));
        assertFalse(menu.findItem(R.id.removeAds).isVisible());
        assertFalse(menu.findItem(R.id.rateApp).isVisible());
    }

    @Test
    public void rateDialogShowsAtTheThirdSessionAndTheStarsOpenTheStore() throws Exception {
        // The launch raises currentSession from 2 to 3, and the dialog shows. The next threshold
        // is then expected to be stored as 6.
        utility.edit().putInt("currentSession", 2).commit();
        MainActivity main = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(6, utility.getInt("rateSession", 0));

        // Five stars are expected to mark the app rated, close the dialog and start the store
        // page.
        dialog.<RatingBar>findViewById(R.id.ratingBar).setRating(5);
        assertTrue(utility.getBoolean("isAlreadyRated", false));
        assertFalse(dialog.isShowing());
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateThresholdsDoubleAndTheDialogStopsOnceRated() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        utility.edit().putInt("currentSession", 4).putInt("rateSession", 6).commit();
        // currentSession goes from 4 to 5, which is below the threshold of 6, so no dialog shows.
        // A condition that never holds makes runUntil just run the looper for 1.3 seconds, so a
        // delayed dialog would have had time to appear.
        new RateDialogManager(null, activity, 3, "");
        AppHost.runUntil(() -> false, 1300);
        assertEquals(5, utility.getInt("currentSession", 0));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // This manager raises currentSession from 5 to 6, which meets the threshold. The dialog
        // shows and the threshold doubles to 12.
        RateDialogManager manager = new RateDialogManager(null, activity, 3, "");
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 3000));
        assertEquals(12, utility.getInt("rateSession", 0));
        // The rateUs button is expected to do the same as five stars.
        ShadowDialog.getLatestDialog().findViewById(R.id.rateUs).performClick();
        assertTrue(utility.getBoolean("isAlreadyRated", false));
        assertFalse(manager.dialog.isShowing());
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // The last dialog is kept so that any new dialog would show up as a different object.
        Dialog rated = ShadowDialog.getLatestDialog();
        // Building the manager raises currentSession from 11 to 12, which meets the threshold of
        // 12. No new dialog shows because isAlreadyRated is true.
        utility.edit().putInt("currentSession", 11).commit();
        new RateDialogManager(null, activity, 3, "");
        AppHost.runUntil(() -> false, 1300);
        assertEquals(12, utility.getInt("currentSession", 0));
        assertSame(rated, ShadowDialog.getLatestDialog());
    }

    /**
     * FactoryPool casts getVerifier() to DefaultStateVerifier, so this must return that type. The
     * test reads the same verifier to check the released flag.
     */
    static final class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier verifier = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolMakesHandsOutAndTakesBackObjectsMarkingThemReleased() {
        AtomicInteger made = new AtomicInteger();
        // The pool holds at most one object, and the factory counts each object it makes.
        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(1, () -> {
            made.incrementAndGet();
            return new Pooled();
        });
        // The pool starts empty, so acquire calls the factory. It also clears the released flag.
        Pooled first = pool.acquire();
        assertEquals(1, made.get());
        assertFalse(first.verifier.isReleased);
        // Release sets the flag before storing. The single slot is free, so it returns true.
        assertTrue(pool.release(first));
        assertTrue(first.verifier.isReleased);

        // The stored object comes back without a factory call, and its flag is cleared again.
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.isReleased);
        // The pool is empty again, so the factory runs a second time and the count becomes 2.
        Pooled second = pool.acquire();
        assertNotSame(first, second);
        assertEquals(2, made.get());
        // first takes the only slot, so second is refused and release returns false.
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
    }
}
