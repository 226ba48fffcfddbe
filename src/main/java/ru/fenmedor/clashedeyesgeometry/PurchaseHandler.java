package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.bv;

import billing.iab.util.store.InventoryLoader;

/**
 * Handles a finished purchase: tips are consumed, so ConsumeListener credits them; remove_ads stays
 * owned, so the list is reloaded and Main checks again whether ads were bought off.
 */
class PurchaseHandler extends BaseBillingListener {
    PurchaseHandler( StoreFragment frag ) {
        super( frag );
    }

    @Override
    public void a( Object data ) {
        bv purchase = (bv) data;
        if ( purchase.b.equals( "remove_ads" ) ) {
            fragment.inventory.b().a( new InventoryLoadedListener( fragment ) );
            InventoryLoader.load( new InventoryCheckListener( fragment.mainActivity ) );
        } else {
            fragment.consumePurchase( purchase.g, new ConsumeListener( fragment ) );
        }
    }
}
