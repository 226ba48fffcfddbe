// Stand-in for the Play Games entry points: s the saved games, g the achievements, m the
// leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.n;

public final class c_2 {
    public static final n s = new n();
    public static final f g = new f();
    public static final h m = new h();

    private c_2() {
    }
}
