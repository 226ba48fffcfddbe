/*
 * Store screen: lists products in a SkuAdapter, starts purchases and consumes bought items through
 * billing tasks. onCreate registers a PurchaseHandler, and onCreateView builds the adapter and
 * then asks for the inventory, which InventoryLoadedListener turns into rows.
 */
package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.ch;
import a.a.a.a.ct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

public class StoreFragment extends BaseListFragment {
    ArrayAdapter skuAdapter;
    /**
     * Set when a purchase starts so ConsumeListener can later credit 5, 10 or 20 tips for that
     * product.
     */
    String pendingSku;
    Main mainActivity;
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        billing.a( new PurchaseHandler( this ) );
        mainActivity = (Main) getActivity();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = super.onCreateView( inflater, container, savedInstanceState );
        skuAdapter = new SkuAdapter( inflater.getContext() );

        // The adapter is created and attached before inventory.a is called, because
        // InventoryLoadedListener fills skuAdapter when the result arrives.
        listView.setAdapter( skuAdapter );
        listView.setOnItemClickListener( new ItemClickListener( this ) );
        titleView.setText( R.string.items_for_purchase );
        emptyView.setText( R.string.skus_empty );
        inventory.a( new InventoryLoadedListener( this ) );

        return v;
    }

    @Override
    public void onDestroy() {
        // billing.b() runs before super.onDestroy.
        billing.b();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    void onSkuSelected( Sku sku ) {
        // Items that are already purchased only show a toast and are not bought again.
        if ( !sku.isPurchased() ) {
            startPurchase( sku.details );
        } else {
            Toast.makeText( getActivity(), "Product is already purchased", Toast.LENGTH_SHORT ).show();
        }
    }

    void consumePurchase( String purchaseToken, ch billingListener ) {
        billing.b( new ConsumeTask( this, purchaseToken, billingListener ) );
    }

    private void startPurchase( ct details ) {
        // pendingSku is recorded before the task is queued, so it is already set when a later
        // consume callback reads it.
        pendingSku = details.b;
        billing.b( new PurchaseTask( this, details ) );
    }
}
