/*
 * Plays Main on a 400 by 700 dp screen. launchAt seeds the encrypted preferences with the level
 * under "num682", the tips under "num238" and "f" false, then launches; touch builds multi-finger
 * MotionEvents, and shape uses them to turn and pinch the figure. Play.idle moves the clock:
 * checks at 600 ms see the round's result text and sound, checks after a further 1500 ms see what
 * was saved and the next level. restart destroys the activity and launches a new one, so state
 * must come back from the preferences.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public class GameTest {
    private static ActivityController<Main> launchAt(int level, int tips) {
        // "f" false keeps the first-start dialog away, and commit() writes before Play.launch so
        // Main reads these values.
        Play.prefs(RuntimeEnvironment.getApplication()).edit().putInt("num682", level).putInt("num238", tips)
                .putBoolean("f", false).commit();
        return Play.launch();
    }

    private static void touch(GameView view, int action, float... xy) {
        // Coordinates come in x, y pairs, one pair per finger.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 stay the same across events so the view can follow each finger.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, props, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    // Two fingers land level, turn the figure to angle a (radians), then pinch it to size * baseRadius.
    private static void shape(GameView gv, double a, float size) {
        // k is the factor between the wanted and the current radius; for size 0.8 with radius at
        // baseRadius, k is 0.8.
        float k = size * gv.baseRadius / gv.radius, x = gv.getWidth() / 2f, y = gv.getHeight() / 2f;
        // d is the turn still needed from the current angle.
        double d = a - gv.getAngle();
        // For k 0.8 the spans run 300, 400, 320; for k 1 they run 300, 200, 200.
        float begin = k < 1 ? 400 : 200;
        touch(gv, MotionEvent.ACTION_DOWN, x + 150, y);
        // 1 << 8 puts pointer index 1 into the action's index bits, so this is the second finger
        // going down.
        touch(gv, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, x + 150, y, x - 150, y);
        float dx = 0, dy = 0;
        for (float span : new float[] {300, begin, begin * k}) {
            // Both fingers stay opposite about the centre at angle d, each half the span from it.
            dx = (float) (span / 2 * Math.cos(d));
            dy = (float) (span / 2 * Math.sin(d));
            touch(gv, MotionEvent.ACTION_MOVE, x + dx, y + dy, x - dx, y - dy);
        }
        // The second finger lifts first, at its last place, then the first.
        touch(gv, MotionEvent.ACTION_POINTER_UP | 1 << 8, x + dx, y + dy, x - dx, y - dy);
        touch(gv, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static ActivityController<Main> restart(ActivityController<Main> controller) {
        // The full pause, stop and destroy runs Main's onStop and onDestroy before the relaunch.
        controller.pause().stop().destroy();
        return Play.launch();
    }

    @Test
    public void roundTurnPinchAndOkScoreOrCountFailure() {
        Main m = launchAt(3, 0).get();
        GameFragment g = m.gameFragment;
        GameView gv = g.gameView;
        ShadowSoundPool s = Play.sounds(m);
        PrefsStore p = Play.prefs(m);
        // Size 0.8 at angle 0 fails level 3: the retry text shows with the finish and fail sounds
        // but no level sound.
        shape(gv, 0, 0.8f);
        g.okButton.performClick();
        Play.idle(600);
        assertEquals(View.VISIBLE, m.findViewById(R.id.textTry).getVisibility());
        assertTrue(s.wasResourcePlayed(R.raw.finish) && s.wasResourcePlayed(R.raw.fail));
        assertFalse(s.wasResourcePlayed(R.raw.level));
        Play.idle(1500);
        // "num293" counts failures on the level, and the level stays 3.
        assertEquals(1, p.getInt("num293", 0));
        assertEquals(3, p.getInt("num682", 0));
        assertEquals("3", Play.text(m, R.id.textLevel));
        shape(gv, Math.PI / 2, 1);
        g.okButton.performClick();
        Play.idle(600);
        // A quarter turn at full size passes with 90 points, shown as "+90".
        assertEquals("+90", Play.text(m, R.id.textScorePlus));
        assertEquals(View.VISIBLE, m.findViewById(R.id.textScorePlus).getVisibility());
        assertTrue(s.wasResourcePlayed(R.raw.level));
        Play.idle(1500);
        assertEquals(90, p.getInt("3", 0));
        assertEquals(4, p.getInt("num682", 0));
        // "0" holds the total score while "3" holds this level's points; passing clears the
        // failure count.
        assertEquals(90, p.getInt("0", 0));
        assertEquals(0, p.getInt("num293", -1));
        assertEquals("4", Play.text(m, R.id.textLevel));
        assertEquals("90", Play.text(m, R.id.textScore));
    }

    @Test
    public void tipAsksUnlessToldNotToAlsoAfterRestart() {
        ActivityController<Main> c = launchAt(1, 2);
        GameFragment g = c.get().gameFragment;
        g.tipButton.performClick();
        assertTrue(g.sureDialog.isShowing());
        assertEquals("You have 2 tips. Use one?", g.dialogText.getText().toString());
        g.dialogNoButton.performClick();
        assertFalse(g.sureDialog.isShowing());
        // tipCount is static, so the test reads it straight from Main.
        assertEquals(2, Main.tipCount);
        assertFalse(g.gameView.showTip);
        g.tipButton.performClick();
        // Ticking the box before Yes turns the question off; after a restart confirmTips is false
        // and a tip is used at once.
        g.notShowCheckBox.performClick();
        g.dialogYesButton.performClick();
        assertTrue(g.gameView.showTip);
        assertEquals("1", Play.text(c.get(), R.id.tipCount));
        assertEquals(1, Play.prefs(c.get()).getInt("num238", 0));
        c = restart(c);
        g = c.get().gameFragment;
        assertFalse(g.confirmTips);
        g.tipButton.performClick();
        assertFalse(g.sureDialog.isShowing());
        assertTrue(g.gameView.showTip);
        assertEquals(0, Play.prefs(c.get()).getInt("num238", -1));
        c = restart(c);
        g = c.get().gameFragment;
        // With no tips left, pressing tip shows neither dialog nor tip.
        g.tipButton.performClick();
        assertFalse(g.sureDialog.isShowing());
        assertFalse(g.gameView.showTip);
        assertEquals(0, Main.tipCount);
    }

    @Test
    public void skipSpendsThreeTipsForTheNextLevel() {
        Main m = launchAt(1, 4).get();
        GameFragment g = m.gameFragment;
        g.skipButton.performClick();
        assertTrue(g.sureDialog.isShowing());
        // Skipping costs three tips: from 4, one is left and level 2 is saved.
        assertEquals("You have 4 tips. Spend three to skip this level?", g.dialogText.getText().toString());
        g.dialogYesButton.performClick();
        Play.idle(600);
        assertEquals("2", Play.text(m, R.id.textLevel));
        assertEquals("1", Play.text(m, R.id.tipCount));
        assertEquals(2, Play.prefs(m).getInt("num682", 0));
        assertEquals(1, Play.prefs(m).getInt("num238", 0));
        // With one tip, fewer than three, skip does nothing.
        g.skipButton.performClick();
        assertFalse(g.sureDialog.isShowing());
        assertEquals(2, g.gameView.level);
    }

    @Test
    public void bonusAfterTenthLevelFillsTheCupThenGoesOn() {
        Main m = launchAt(10, 3).get();
        GameFragment g = m.gameFragment;
        GameView gv = g.gameView;
        PrefsStore p = Play.prefs(m);
        // Passing level 10 at full size earns 100 and leads into the bonus round, level 111, shown
        // as "BONUS!", while 11 is saved as the next level.
        shape(gv, 0, 1);
        g.okButton.performClick();
        Play.idle(2100);
        assertEquals("BONUS!", Play.text(m, R.id.textLevel));
        assertEquals(111, gv.level);
        assertEquals(11, p.getInt("num682", 0));
        assertEquals(100, p.getInt("10", 0));
        // Tip and skip do nothing in the bonus round: no dialog, and the tips stay at 3.
        g.tipButton.performClick();
        g.skipButton.performClick();
        assertFalse(g.sureDialog.isShowing());
        assertEquals(3, Main.tipCount);
        gv.draw(new Canvas());
        float x = gv.getWidth() / 2f, y = gv.getHeight() / 2f;
        touch(gv, MotionEvent.ACTION_DOWN, x, y);
        // Holding one finger grows the figure; the loop waits in 25 ms steps, at most 100 of them,
        // until radius reaches the rounded baseRadius.
        for (int i = 0; i < 100 && gv.radius < Math.round(gv.baseRadius); i++) Play.idle(25);
        touch(gv, MotionEvent.ACTION_UP, x, y);
        g.okButton.performClick();
        Play.idle(600);
        // The bonus pays 200, bringing the total under "0" to 100 + 200 = 300, then play goes on
        // at level 11.
        assertEquals("+200", Play.text(m, R.id.textScorePlus));
        assertTrue(Play.sounds(m).wasResourcePlayed(R.raw.bonus));
        Play.idle(1500);
        assertEquals(200, p.getInt("111", 0));
        assertEquals(300, p.getInt("0", 0));
        assertEquals(11, gv.level);
        assertEquals("11", Play.text(m, R.id.textLevel));
    }

    @Test
    public void firstStartShowsTheFirstDialogOnce() {
        ActivityController<Main> c = Play.launch();
        GameFragment g = c.get().gameFragment;
        // With no stored "f" the first dialog shows, and "f" is already stored false while it is
        // open, so the restart below shows no dialog.
        assertTrue(g.sureDialog.isShowing());
        assertEquals(c.get().getString(R.string.first_dialog), g.dialogText.getText().toString());
        assertFalse(Play.prefs(c.get()).getBoolean("f", true));
        g.dialogYesButton.performClick();
        assertFalse(g.sureDialog.isShowing());
        assertFalse(restart(c).get().gameFragment.sureDialog.isShowing());
    }

    @Test
    public void soundSwitchedOffInSettingsSilencesRoundsAndStays() {
        ActivityController<Main> c = launchAt(3, 0);
        Main m = c.get();
        // Menu item 2 opens the settings screen; Back returns to the game.
        shadowOf(m).clickMenuItem(2);
        Play.idle(100);
        m.findViewById(R.id.sound).performClick();
        m.onBackPressed();
        Play.idle(600);
        // With the sound off, none of the four sounds plays during the 2100 ms after OK.
        m.gameFragment.okButton.performClick();
        Play.idle(2100);
        ShadowSoundPool s = Play.sounds(m);
        for (int raw : new int[] {R.raw.fail, R.raw.bonus, R.raw.level, R.raw.finish}) assertFalse(s.wasResourcePlayed(raw));
        // Setting the static back to true shows that the restart reloads false from the
        // preferences.
        Main.soundEnabled = true;
        restart(c);
        assertFalse(Main.soundEnabled);
    }

    @Test
    public void restartRestoresProgressFromAnEncryptedFile() {
        ActivityController<Main> c = launchAt(1, 4);
        Main m = c.get();
        GameFragment g = m.gameFragment;
        // Skip to level 2 with 1 tip left, then fail once and switch to the dark theme.
        g.skipButton.performClick();
        g.dialogYesButton.performClick();
        Play.idle(600);
        shape(g.gameView, 0, 0.8f);
        g.okButton.performClick();
        Play.idle(2100);
        shadowOf(m).clickMenuItem(2);
        Play.idle(100);
        m.findViewById(R.id.theme).performClick();
        // Zeroing the static tipCount proves the restart reads the tips back from the preferences.
        Main.tipCount = 0;
        m = restart(c).get();
        assertEquals("2", Play.text(m, R.id.textLevel));
        assertEquals(1, m.gameFragment.gameView.failCount);
        assertEquals("1", Play.text(m, R.id.tipCount));
        assertEquals(m.getColor(R.color.game_back_dark), ((ColorDrawable) m.findViewById(R.id.gameF).getBackground()).getColor());
        Map<String, ?> raw = m.getSharedPreferences("mySettings", 0).getAll();
        assertTrue(raw.keySet().containsAll(List.of("num682", "num293", "num238", "theme", "showDialog", "0")));
        // Every raw value must differ from its decryption and look like neither a number nor a
        // boolean.
        for (Object v : raw.values()) {
            assertNotEquals(v, Play.prefs(m).decrypt((String) v));
            assertFalse((String) v, ((String) v).matches("-?[0-9.]+|true|false"));
        }
    }

    @Test
    public void finishAtExactlyScaleFactorPassesRegularLevelsButNotBonus() {
        Main m = launchAt(3, 0).get();
        GameView gv = m.gameFragment.gameView;
        // scaleFactor 100 with radius exactly at baseRadius still passes level 3.
        gv.scaleFactor = 100;
        gv.radius = gv.baseRadius;
        gv.setAngle(0);
        gv.startFinish();
        Play.idle(2100);
        assertEquals(4, gv.level);
        gv.level = 111;
        gv.setupRound();
        gv.radius = gv.baseRadius;
        gv.setAngle(0);
        gv.startFinish();
        Play.idle(600);
        // The bonus round, with the same exact radius and angle, earns +0 with the fail sound and
        // stores 0 under "111".
        assertEquals("+0", Play.text(m, R.id.textScorePlus));
        assertTrue(Play.sounds(m).wasResourcePlayed(R.raw.fail));
        Play.idle(1500);
        assertEquals(0, Play.prefs(m).getInt("111", -1));
        // After the bonus round play goes on at level 11, not at the saved next level 4.
        assertEquals(11, gv.level);
    }

    @Test
    public void minAngleDiffFollowsEachSymmetryGroup() {
        GameView gv = Play.start().gameFragment.gameView;
        // level, angle in degrees, expected difference
        int[][] cases = {{1, 170, 10}, {1, -190, 10}, {1, 90, 90}, {3, 100, 10}, {3, 316, 44}, {2, 37, 0}, {58, 37, 0},
                {47, 115, 2}, {33, 40, 7}, {94, 407, 0}, {45, 200, 2}, {4, 350, 10}, {4, 180, 100}};
        // The level 1 rows fit a 180° period: 170° is 10° from 180°, −190° is 10° from −180°, and
        // 90° is 90° from both; the level 3 rows fit 90°, so 316° is 44° from 360°.
        for (int[] c : cases) {
            gv.level = c[0];
            gv.setupRound();
            gv.setAngle(Math.toRadians(c[1]));
            assertEquals("level " + c[0] + " at " + c[1], c[2], gv.minAngleDiff(c[0]), 1e-3);
        }
    }

    @Test
    public void skewLevelsClampTheAngle() {
        GameView gv = Play.start().gameFragment.gameView;
        // On levels 9, 13, 20 and 27 setAngle clamps to ±1.57 radians, so minAngleDiff reports
        // that bound in degrees, about 89.95; level 10 is not clamped.
        for (int level : new int[] {9, 13, 20, 27}) {
            gv.level = level;
            gv.setAngle(2.0);
            assertEquals(1.57, gv.getAngle(), 0);
            assertEquals(Math.toDegrees(1.57), gv.minAngleDiff(level), 1e-3);
            gv.setAngle(-2.0);
            assertEquals(-1.57, gv.getAngle(), 0);
        }
        gv.level = 10;
        gv.setAngle(2.0);
        assertEquals(2.0, gv.getAngle(), 0);
    }

    @Test
    public void sizeAndAngleFreezeFromTheFinishAndSizeOnBonusLevels() {
        GameView gv = Play.start().gameFragment.gameView;
        gv.setRadius(40);
        gv.setAngle(0.5);
        // In states 3 to 5 setRadius and setAngle are both ignored.
        for (int state = 3; state <= 5; state++) {
            gv.state = state;
            gv.setRadius(50);
            gv.setAngle(1);
            assertEquals(40, gv.radius, 0);
            assertEquals(0.5, gv.getAngle(), 0);
        }
        gv.state = 2;
        gv.level = 100;
        gv.setRadius(50);
        assertEquals(50, gv.radius, 0);
        // On level 101 setRadius is ignored while setAngle still works, unlike level 100.
        gv.level = 101;
        gv.setRadius(60);
        gv.setAngle(1);
        assertEquals(50, gv.radius, 0);
        assertEquals(1, gv.getAngle(), 0);
    }

    @Test
    public void prefsStoreRoundTripsAndDefaultsAbsentKeys() {
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore p = Play.prefs(c);
        // A second PrefsStore decrypts what the first encrypted, because both derive the same key.
        String secret = p.encrypt("level 42 ü");
        assertNotEquals("level 42 ü", secret);
        assertEquals("level 42 ü", Play.prefs(c).decrypt(secret));
        p.edit().putInt("i", -3).putLong("l", 1L << 40).putFloat("f", 2.5f).putBoolean("b", true).putString("s", "x").commit();
        PrefsStore q = Play.prefs(c);
        assertEquals(-3, q.getInt("i", 0));
        assertEquals(1L << 40, q.getLong("l", 0));
        assertEquals(2.5f, q.getFloat("f", 0), 0);
        assertTrue(q.getBoolean("b", false));
        assertEquals("x", q.getString("s", null));
        // Absent keys give back the default passed in, for each type tried.
        assertEquals(7, q.getInt("none", 7));
        assertEquals(9L, q.getLong("none", 9L));
        assertEquals(1.5f, q.getFloat("none", 1.5f), 0);
        assertTrue(q.getBoolean("none", true));
        assertEquals("d", q.getString("none", "d"));
    }
}
