// Stand-in for a Play Games pending result: a() waits for the result.
package com.google.android.gms.games;

public class d<R> {
    private final R result;

    public d( R result ) {
        this.result = result;
    }

    public R a() {
        return result;
    }
}
