// Stand-in for a Play Games status: f() the status code, 0 for success.
package com.google.android.gms.games;

public class e {
    private final int code;

    public e( int code ) {
        this.code = code;
    }

    public int f() {
        return code;
    }
}
