// Stand-in for the billing library's client of one activity: a() connects to the service, tasks
// given to b(an) run on the main thread once connected, a(ch) and c() keep the purchase listener,
// d() gives the inventory loader, b() disconnects.
package a.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class bb {
    private final Handler handler = new Handler( Looper.getMainLooper() );
    private final aa service = new aa();
    private boolean connected;
    private ch listener;

    public bb( Activity activity ) {
    }

    public void a() {
        handler.post( new Runnable() {
            public void run() {
                connected = true;
            }
        } );
    }

    public void a( ch listener ) {
        this.listener = listener;
    }

    public ch c() {
        return listener;
    }

    public void b( final an task ) {
        handler.post( new Runnable() {
            public void run() {
                if ( connected ) {
                    task.a( service );
                }
            }
        } );
    }

    public void b() {
        connected = false;
    }

    public bd d() {
        return new bd( handler );
    }
}
