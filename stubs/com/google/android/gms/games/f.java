// Stand-in for the Play Games achievements: a(client, id) unlocks; a keeps the unlocked ids.
package com.google.android.gms.games;

import java.util.LinkedHashSet;
import java.util.Set;

public class f {
    public static final Set<String> a = new LinkedHashSet<String>();

    public void a( b client, String id ) {
        client.c();
        a.add( id );
    }
}
