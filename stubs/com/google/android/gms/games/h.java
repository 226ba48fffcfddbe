// Stand-in for the Play Games leaderboards: a(client, id, score) submits; a keeps the best score
// of each leaderboard.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

public class h {
    public static final Map<String, Long> a = new HashMap<String, Long>();

    public void a( b client, String id, long score ) {
        client.c();
        Long best = a.get( id );
        if ( best == null || score > best ) {
            a.put( id, score );
        }
    }
}
