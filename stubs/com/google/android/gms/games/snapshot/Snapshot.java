// Stand-in for an open Play Games saved game: a() its metadata, b() its contents.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    Snapshot( SnapshotMetadata metadata, byte[] data ) {
        this.metadata = metadata;
        this.contents = new SnapshotContents( data );
    }

    public SnapshotMetadata a() {
        return metadata;
    }

    public SnapshotContents b() {
        return contents;
    }
}
