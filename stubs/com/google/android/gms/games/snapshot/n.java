// Stand-in for the Play Games saved games: kept in memory by name for the whole run. Opening a
// missing game without create, or through metadata of a missing game, answers 4000 (not found).
package com.google.android.gms.games.snapshot;

import com.google.android.gms.games.b;
import com.google.android.gms.games.d;
import com.google.android.gms.games.e;

import java.util.HashMap;
import java.util.Map;

public class n {
    public static final Map<String, byte[]> a = new HashMap<String, byte[]>();

    public d<k> a( b client, String name, boolean createIfMissing ) {
        client.c();
        byte[] data = a.get( name );
        if ( data == null ) {
            if ( !createIfMissing ) {
                return new d<k>( new k( new e( 4000 ), null ) );
            }
            data = new byte[0];
            a.put( name, data );
        }
        return new d<k>( new k( new e( 0 ), new Snapshot( new SnapshotMetadata( name ), data ) ) );
    }

    public d<k> a( b client, SnapshotMetadata metadata ) {
        return a( client, metadata.f(), false );
    }

    /** Writes the snapshot's contents back under its name and closes them. */
    public d<e> b( b client, Snapshot snapshot ) {
        client.c();
        a.put( snapshot.a().f(), snapshot.b().c() );
        return new d<e>( new e( 0 ) );
    }
}
