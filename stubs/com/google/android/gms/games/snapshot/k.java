// Stand-in for the result of opening a Play Games saved game: b() the status, c() the snapshot.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.games.e;

public class k {
    private final e status;
    private final Snapshot snapshot;

    k( e status, Snapshot snapshot ) {
        this.status = status;
        this.snapshot = snapshot;
    }

    public e b() {
        return status;
    }

    public Snapshot c() {
        return snapshot;
    }
}
