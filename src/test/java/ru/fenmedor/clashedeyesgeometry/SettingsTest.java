/*
 * Checks the settings screen opened through menu item 2. The theme and sound switches change their
 * own look at once, write their preference, and carry over to the game or to the next start. Clear
 * progress asks first and resets the stored game only on yes. About and rate share one dialog
 * layout, whose No button is hidden for about. Rate and more games open store pages. back pops the
 * fragment back stack and idles before the game screen is read.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static Main settings(Main main) {
        shadowOf(main).clickMenuItem(2);
        Play.idle(100);
        return main;
    }

    // Robolectric's Activity.onBackPressed only finishes; the platform one pops the back stack.
    private static void back(Main main, long ms) {
        main.getFragmentManager().popBackStackImmediate();
        // The idle lets posted work run before the game screen is read.
        Play.idle(ms);
    }

    private static void click(Main main, int id) {
        main.findViewById(id).performClick();
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static int res(Drawable d) {
        // Returns the resource a drawable was created from, so a background can be matched against
        // a drawable id.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void themeFlipsAtOnceAndGameFollows() {
        Main main = settings(Play.start());
        View theme = main.findViewById(R.id.theme);
        theme.performClick();
        // The settings background changes in the same click, without leaving the screen.
        assertEquals(0xFF552238, ((ColorDrawable) main.findViewById(R.id.set_lay).getBackground()).getColor());
        assertEquals(R.drawable.theme_dark, res(theme.getBackground()));
        // With a default of 0, only a stored 1 passes; the later check uses a default of 1 for the
        // same reason.
        assertEquals(1, Play.prefs(RuntimeEnvironment.getApplication()).getInt("theme", 0));
        back(main, 100);
        // After returning, the game fragment's background and text color follow the new theme.
        assertEquals(0xFF552238, ((ColorDrawable) main.findViewById(R.id.gameF).getBackground()).getColor());
        assertEquals(-15656, ((TextView) main.findViewById(R.id.textLevel)).getCurrentTextColor());
        settings(main);
        main.findViewById(R.id.theme).performClick();
        assertEquals(0xFFF3E2E2, ((ColorDrawable) main.findViewById(R.id.set_lay).getBackground()).getColor());
        assertEquals(R.drawable.theme_light, res(main.findViewById(R.id.theme).getBackground()));
        assertEquals(0, Play.prefs(RuntimeEnvironment.getApplication()).getInt("theme", 1));
    }

    @Test
    public void soundFlipsAndNextStartAndGameFollow() {
        Main main = Play.start();
        // With sound on, finishing a round plays the finish sound, and 1600 ms lets that happen.
        main.gameFragment.okButton.performClick();
        Play.idle(1600);
        assertTrue(Play.sounds(main).wasResourcePlayed(R.raw.finish));
        settings(main);
        View sound = main.findViewById(R.id.sound);
        sound.performClick();
        // The switch flips the static flag at once, as well as the stored value.
        assertFalse(Main.soundEnabled);
        assertEquals(R.drawable.sound_off, res(sound.getBackground()));
        assertFalse(Play.prefs(RuntimeEnvironment.getApplication()).getBoolean("soundEnabled", true));
        // Forcing the static back to true means the next start must read false from preferences
        // for the test to pass.
        Main.soundEnabled = true;
        Main next = Play.start();
        assertFalse(Main.soundEnabled);
        next.gameFragment.okButton.performClick();
        Play.idle(1600);
        assertFalse(Play.sounds(next).wasResourcePlayed(R.raw.finish));
    }

    @Test
    public void clearAsksThenStartsNewGame() {
        // Preferences are written before Main starts so it loads level 7.
        Play.prefs(RuntimeEnvironment.getApplication()).edit().putInt("num682", 7).putInt("num238", 2).putInt("6", 90).apply();
        Main main = Play.start();
        assertEquals("7", Play.text(main, R.id.textLevel));
        settings(main);
        click(main, R.id.clear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogNo).getVisibility());
        // No closes the dialog and leaves level 7 stored.
        dialogClick(R.id.dialogNo);
        assertFalse(dialog.isShowing());
        assertEquals(7, Play.prefs(RuntimeEnvironment.getApplication()).getInt("num682", 0));
        click(main, R.id.clear);
        dialogClick(R.id.dialogYes);
        assertFalse(dialog.isShowing());
        // Yes removes the level key and key "6", sets tips to 10 and writes key "0" as 0; the -1
        // default proves that key is present.
        assertFalse(Play.prefs(RuntimeEnvironment.getApplication()).contains("num682"));
        assertFalse(Play.prefs(RuntimeEnvironment.getApplication()).contains("6"));
        assertEquals(10, Play.prefs(RuntimeEnvironment.getApplication()).getInt("num238", 0));
        assertEquals(0, Play.prefs(RuntimeEnvironment.getApplication()).getInt("0", -1));
        assertEquals("Progress cleared: new game", ShadowToast.getTextOfLatestToast());
        // 600 ms lets the game show its new first round.
        back(main, 600);
        assertEquals("1", Play.text(main, R.id.textLevel));
        assertEquals("0", Play.text(main, R.id.textScore));
        assertEquals("10", Play.text(main, R.id.tipCount));
        // The static tip count is reset too, not only the stored one.
        assertEquals(10, Main.tipCount);
    }

    @Test
    public void aboutHasOnlyYesWhichCloses() {
        Main main = settings(Play.start());
        click(main, R.id.about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.about), ((TextView) dialog.findViewById(R.id.dialogT)).getText().toString());
        // About hides No, so Yes is its only button, and it closes without starting an activity.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogNo).getVisibility());
        dialogClick(R.id.dialogYes);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateOpensStorePageOnlyOnYes() {
        Main main = settings(Play.start());
        // The about dialog opened first stays up, so the latest dialog must be the rate one for
        // the text check to pass.
        click(main, R.id.about);
        click(main, R.id.rating);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.want_to_rate), ((TextView) dialog.findViewById(R.id.dialogT)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogNo).getVisibility());
        dialogClick(R.id.dialogNo);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.rating);
        dialogClick(R.id.dialogYes);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the scheme and path are fixed; the package id after them is not checked.
        assertTrue(intent.getDataString().startsWith("market://details?id="));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreGamesOpensDeveloperPageWithoutDialog() {
        Main main = settings(Play.start());
        // Keeping the previous latest dialog lets assertSame prove that more games opens none.
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.more);
        assertSame(before, ShadowDialog.getLatestDialog());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
    }
}
