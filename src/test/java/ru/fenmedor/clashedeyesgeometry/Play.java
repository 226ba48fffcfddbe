package ru.fenmedor.clashedeyesgeometry;

import static org.robolectric.Shadows.shadowOf;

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

import a.a.a.a.bx;

/** Test helper: starts Main as the launcher does, on stand-ins reset to a fresh run. */
final class Play {
    private Play() {
    }

    static ActivityController<Main> launch() {
        bx.a.clear();
        bx.c = false;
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

    static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
