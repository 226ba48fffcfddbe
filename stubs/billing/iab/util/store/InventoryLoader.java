// Stand-in for the billing helper's inventory query: reads the owned products of the store
// stand-in a.a.a.a.bx and hands them to the listener.
package billing.iab.util.store;

import a.a.a.a.bx;

import java.util.HashSet;

public final class InventoryLoader {
    private InventoryLoader() {
    }

    public static void load( InventoryListener listener ) {
        listener.onInventoryLoaded( new Inventory( new HashSet<String>( bx.a.keySet() ) ) );
    }
}
