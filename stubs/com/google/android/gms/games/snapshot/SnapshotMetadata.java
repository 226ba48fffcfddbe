// Stand-in for a Play Games saved game's metadata: f() its unique name.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String name;

    public SnapshotMetadata( String name ) {
        this.name = name;
    }

    public String f() {
        return name;
    }
}
