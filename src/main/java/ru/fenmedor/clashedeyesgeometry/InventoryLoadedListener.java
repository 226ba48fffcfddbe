/*
 * Rebuilds the store list from an inventory result, adding each product with its purchase data
 * attached, or shows a not-supported message.
 */
package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.bj;
import a.a.a.a.bk;
import a.a.a.a.bl;
import a.a.a.a.bv;
import a.a.a.a.bw;
import a.a.a.a.ct;

import java.util.List;

class InventoryLoadedListener implements bj {
    final StoreFragment fragment;

    InventoryLoadedListener( StoreFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void a( bl result ) {
        bk inv = result.a( "inapp" );
        // Change notifications are paused during the clear and add calls so the list refreshes
        // once, at notifyDataSetChanged.
        fragment.skuAdapter.setNotifyOnChange( false );
        fragment.skuAdapter.clear();
        if ( inv.b ) {
            for ( ct detail : (List<ct>) inv.a() ) {
                // Now add to the adapter
                bv purchase = inv.a( detail, bw.PURCHASED );
                // A null lookup result leaves purchaseData null, so the Sku counts as not
                // purchased; otherwise purchase.g is kept and the row is struck through.
                fragment.skuAdapter.add( Sku.of( detail, purchase != null ? purchase.g : null ) );
            }
            fragment.skuAdapter.sort( new ItemComparator() );
        } else {
            fragment.emptyView.setText( R.string.billing_not_supported );
        }
        fragment.skuAdapter.notifyDataSetChanged();
        // Runs in both branches, so the list area is shown even when billing is unsupported.
        fragment.setListShown( true );
    }
}
