// Stand-in for the Play Games API client (Play Games sign-in is not rebuilt here): a(callbacks)
// connects on the main thread and tells the callbacks, b() answers whether it is connected.
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

public class b {
    public interface a {
        void a();
    }

    private boolean connected;

    public void a( final a callbacks ) {
        new Handler( Looper.getMainLooper() ).post( new Runnable() {
            public void run() {
                connected = true;
                callbacks.a();
            }
        } );
    }

    public boolean b() {
        return connected;
    }

    public void c() {
        if ( !connected ) {
            throw new IllegalStateException( "GoogleApiClient is not connected yet." );
        }
    }
}
