/*
 * Shared setup for the test classes. launch empties every static collection and counter those
 * tests read back, adds any owned products and makes AsyncTask work run inline. It then builds
 * Main and idles so the first round is shown. The other helpers read preferences, views and played
 * sounds, or force a level to be passed.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.games.f;
import com.google.android.gms.games.h;
import com.google.android.gms.games.snapshot.n;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.UnityAds;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import a.a.a.a.bx;

/** Test helper: starts Main as the launcher does, on stand-ins reset to a fresh run. */
final class Play {
    private Play() {
    }

    /** Starts Main with the given products already owned in the store stand-in. */
    static ActivityController<Main> launch(String... owned) {
        // Statics outlive a test, so they are reset before Main is built; otherwise unlocks and
        // counts from an earlier test would leak in.
        bx.a.clear();
        bx.c = false;
        // bx.c starts off and bx.d on; store tests switch them to make buys complete or billing
        // unavailable.
        bx.d = true;
        n.a.clear();
        f.a.clear();
        h.a.clear();
        MoPubView.ads = 0;
        MoPubInterstitial.ads = 0;
        MoPubInterstitial.created.clear();
        UnityAds.ads = 0;
        UnityAds.initializations = 0;
        UnityAds.shows = 0;
        // Owned products are added after the clear so they survive it.
        for (String product : owned) bx.a(product);
        // Background work runs on the calling thread, but the result step is still posted to the
        // main looper and needs an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        idle(600);
        return controller;
    }

    static Main start() {
        return launch().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static PrefsStore prefs(Context context) {
        // Same file name that GamesTest clears directly; mode 0 is private.
        return new PrefsStore(context, context.getSharedPreferences("mySettings", 0));
    }

    /** Plays the level with the figure matched and idles until the next round is shown. */
    static void pass(Main main, int level) {
        GameView view = main.gameFragment.gameView;
        // The level is set before the click so the pass counts for that level number; angle 0 and
        // the base radius fix the figure's state.
        view.level = level;
        view.setAngle(0);
        view.radius = view.baseRadius;
        main.gameFragment.okButton.performClick();
        idle(2500);
    }

    static ShadowSoundPool sounds(Main main) {
        return shadowOf(main.soundPool);
    }

    static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
