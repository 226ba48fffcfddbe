// Stand-in for the billing library's inventory loader: b() starts a load from the store bx on
// the main thread, a(bj) hands the loaded result to the listener once.
package a.a.a.a;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class bd {
    private final Handler handler;
    private final List<bj> listeners = new ArrayList<bj>();
    private bl result;

    bd( Handler handler ) {
        this.handler = handler;
    }

    public bd b() {
        result = null;
        handler.post( new Runnable() {
            public void run() {
                result = new bl();
                deliver();
            }
        } );
        return this;
    }

    public void a( bj listener ) {
        listeners.add( listener );
        if ( result != null ) {
            deliver();
        }
    }

    private void deliver() {
        List<bj> waiting = new ArrayList<bj>( listeners );
        listeners.clear();
        for ( bj listener : waiting ) {
            listener.a( result );
        }
    }
}
