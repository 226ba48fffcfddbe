/*
 * Tests saving and loading progress through snapshots, the achievement and leaderboard sent when a
 * level is passed, and LevelData parsing and copying. Each test starts Main through Play, which
 * first empties f.a and h.a and makes async tasks run inline. The unlocks and scores checked are
 * therefore only those this test caused. A task's result still needs an idle of the main looper
 * before it shows.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.google.android.gms.games.f;
import com.google.android.gms.games.h;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Test
    public void progressSavedOnStopLoadsOnFreshInstall() {
        ActivityController<Main> controller = Play.launch();
        Main main = controller.get();
        Play.prefs(main).edit().putInt("num682", 7).putInt("3", 80).putInt("5", 60).putInt("num238", 4).commit();
        // Pausing and stopping triggers the save, and the short idle lets it finish before
        // preferences are wiped.
        controller.pause().stop();
        Play.idle(100);
        // Wiping mySettings after the stop-time save means the level, score and tips shown on the
        // fresh activity can only come from the saved snapshot.
        main.getSharedPreferences("mySettings", 0).edit().clear().commit();
        Main fresh = Robolectric.buildActivity(Main.class).setup().get();
        // The longer idle covers the load run on the fresh start and the dismissal of its progress
        // dialog.
        Play.idle(1000);
        assertEquals("7", Play.text(fresh, R.id.textLevel));
        assertEquals("140", Play.text(fresh, R.id.textScore));
        assertEquals("4", Play.text(fresh, R.id.tipCount));
        assertNull(fresh.progressDialog);
    }

    @Test
    public void failedLoadShowsToastAndKeepsProgress() {
        Main main = Play.start();
        Play.prefs(main).edit().putInt("num682", 6).commit();
        // A dialog is shown before the failing loads so the test can see that the failure path
        // dismisses and clears it.
        main.progressDialog = ProgressDialog.show(main, null, "x");
        new SnapshotLoadTask(main, new SnapshotMetadata("missing")).execute();
        Play.idle(100);
        assertEquals("Error: Snapshot not found", ShadowToast.getTextOfLatestToast());
        assertNull(main.progressDialog);
        main.progressDialog = ProgressDialog.show(main, null, "x");
        // Status codes go straight to handleResult, skipping the snapshot lookup, and each must
        // map to its own toast.
        new SnapshotLoadTask(main, null).handleResult(4002);
        assertEquals("Error: Snapshot contents unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(main.progressDialog);
        // progressDialog is already null here, so this path must cope with no dialog to dismiss.
        new SnapshotLoadTask(main, null).handleResult(4005);
        assertEquals("Error: Snapshot folder unavailable.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, Play.prefs(main).getInt("num682", 0));
    }

    @Test
    public void levelTenUnlocksAchievementOnceAndScoreReachesLeaderboard() {
        Main main = Play.start();
        Play.prefs(main).edit().putInt("3", 40).commit();
        String achievement = main.getString(R.string.achievement_10_levels_passed);
        Play.pass(main, 10);
        assertTrue(f.a.contains(achievement));
        assertEquals(Long.valueOf(140), h.a.get(main.getString(R.string.leaderboard_score)));
        // Clearing f.a lets the level 11 check see only new unlocks, showing the achievement goes
        // out for level 10 and not again.
        f.a.clear();
        Play.pass(main, 11);
        assertFalse(f.a.contains(achievement));
    }

    @Test
    public void levelTenUnlocksAchievementWithoutPreferencesToo() {
        Main main = Play.start();
        // With prefs null the unlock must still go out, so it cannot depend on preferences.
        main.gameFragment.gameView.prefs = null;
        Play.pass(main, 10);
        assertTrue(f.a.contains(main.getString(R.string.achievement_10_levels_passed)));
    }

    @Test
    public void levelDataParsing() {
        // Only version "1.1" is accepted; "1.0" makes the constructor throw.
        assertThrows(RuntimeException.class, () -> new LevelData("{\"version\":\"1.0\",\"levels\":{}}".getBytes()));
        LevelData data = new LevelData("{\"version\":\"1.1\",\"levels\":{\"num682\":\"x\"}}".getBytes());
        assertEquals("x", data.getLevel("num682"));
        // A truncated document does not throw; it leaves levels empty, dropping the entry parsed
        // before.
        data.parseJson("{\"version\":\"1.1\",\"levels\":");
        assertTrue(data.levels.isEmpty());
        data.putLevel("a", "1");
        // Blank input also empties levels, removing the "a" entry just put.
        data.parseJson(" ");
        assertTrue(data.levels.isEmpty());
        assertTrue(new LevelData(null).levels.isEmpty());
    }

    @Test
    public void levelDataCopyAndBytes() {
        LevelData data = new LevelData();
        data.putLevel("num682", "abc=");
        data.putLevel("0", "d/e+");
        // Later puts on the original must not reach the copy.
        LevelData copy = data.copy();
        data.putLevel("num682", "changed");
        assertEquals("abc=", copy.getLevel("num682"));
        assertEquals(2, copy.levels.size());
        // Values holding =, / and + survive a toBytes and parse round trip unchanged.
        Map<?, ?> back = new LevelData(copy.toBytes()).levels;
        assertEquals(copy.levels, back);
    }
}
