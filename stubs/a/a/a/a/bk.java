// Stand-in for the billing library's inventory of one product type: b tells whether billing is
// supported, a() the product details, a(details, state) the owned purchase or null.
package a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class bk {
    public final boolean b = bx.d;
    private final List<ct> products = b ? new ArrayList<ct>( bx.b() ) : new ArrayList<ct>();

    public List a() {
        return products;
    }

    public bv a( ct details, bw state ) {
        bv purchase = bx.a.get( details.b );
        return purchase != null && purchase.c == state ? purchase : null;
    }
}
