/*
 * Turns a tap on a store row into StoreFragment.onSkuSelected, reading the Sku at the tapped
 * position from the fragment's adapter.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final StoreFragment fragment;
    ItemClickListener( StoreFragment frag ) {
        fragment = frag;
    }

    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ) {
        Sku sku = (Sku)fragment.skuAdapter.getItem( position );
        fragment.onSkuSelected( sku );
    }
}
