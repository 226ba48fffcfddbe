// Stand-in for a Play Games saved game's contents: d() reads them, a(bytes) writes them; both
// fail once the snapshot has been committed.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] data;

    SnapshotContents( byte[] data ) {
        this.data = data.clone();
    }

    public byte[] d() throws IOException {
        if ( data == null ) {
            throw new IOException( "Snapshot contents already closed" );
        }
        return data.clone();
    }

    public boolean a( byte[] bytes ) {
        if ( data == null ) {
            return false;
        }
        data = bytes.clone();
        return true;
    }

    byte[] c() {
        byte[] written = data;
        data = null;
        return written;
    }
}
