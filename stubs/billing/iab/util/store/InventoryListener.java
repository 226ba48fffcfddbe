// Stand-in for the billing helper's inventory listener.
package billing.iab.util.store;

public interface InventoryListener {
    void onInventoryLoaded( Inventory inventory );
}
