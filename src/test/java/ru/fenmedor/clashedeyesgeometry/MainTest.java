/*
 * Checks the first launch: the game fragment fills the container, and level, score, tips and skips
 * start at 1, 0, 0 and 0.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void launcherStartShowsLevelOneAndCounters() {
        Main main = Play.start();
        // assertSame checks the very fragment Main holds, not merely one of the same type.
        assertSame(main.gameFragment, main.getFragmentManager().findFragmentById(R.id.container));
        assertEquals("1", Play.text(main, R.id.textLevel));
        assertEquals("0", Play.text(main, R.id.textScore));
        assertEquals("0", Play.text(main, R.id.tipCount));
        assertEquals("0", Play.text(main, R.id.skipCount));
    }
}
