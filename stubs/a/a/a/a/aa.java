// Stand-in for the connected billing service: buys and consumes against the in-memory store bx.
package a.a.a.a;

import java.util.UUID;

public class aa {
    /** Buys the product; the store answers unpaid (response 1) unless a test has set bx.c. */
    public void a( ct details, String payload, ch listener ) {
        if ( !bx.c ) {
            listener.a( 1, null );
            return;
        }
        bv purchase = new bv( details.b, UUID.randomUUID().toString() );
        bx.a.put( details.b, purchase );
        listener.a( purchase );
    }

    /** Consumes the purchase with this token; an unknown token answers 8 (item not owned). */
    public void c( String token, ch listener ) {
        for ( bv purchase : bx.a.values() ) {
            if ( purchase.g.equals( token ) ) {
                bx.a.remove( purchase.b );
                listener.a( token );
                return;
            }
        }
        listener.a( 8, null );
    }
}
