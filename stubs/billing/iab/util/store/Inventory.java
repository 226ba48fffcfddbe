// Stand-in for the billing helper's inventory: the products owned in the store stand-in a.a.a.a.bx.
package billing.iab.util.store;

import java.util.Collections;
import java.util.Set;

public class Inventory {
    private final Set<String> items;

    Inventory( Set<String> items ) {
        this.items = items;
    }

    public Inventory byType( String type ) {
        return "inapp".equals( type ) ? this : new Inventory( Collections.<String>emptySet() );
    }

    public boolean hasItem( String sku ) {
        return items.contains( sku );
    }
}
