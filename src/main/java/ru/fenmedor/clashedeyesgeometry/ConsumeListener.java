package ru.fenmedor.clashedeyesgeometry;

import android.content.Context;
import android.content.SharedPreferences;

class ConsumeListener extends BaseBillingListener {
    ConsumeListener( StoreFragment fragment ) {
        super( fragment );
    }

    /**
     * Credits the tips of the pending product, stores the new count and reloads the inventory.
     * 
     * @param data The result of the request.
     */
    @Override
    public void a( Object data ) {
        // Credits by pendingSku, not by the item actually consumed. Unknown ids add nothing but
        // still rewrite the stored count.
        switch ( fragment.pendingSku ) {
            case "five_tips":
                Main.tipCount += 5;
                break;
            case "ten_tips":
                Main.tipCount += 10;
                break;
            case "twenty_tips":
                Main.tipCount += 20;
                break;
        }
        // Writes "num238" in "mySettings", the same key SettingsFragment resets to 10 when
        // progress is cleared.
        SharedPreferences.Editor editor = new PrefsStore( fragment.getActivity(), fragment.getActivity().getSharedPreferences( "mySettings", Context.MODE_PRIVATE )).edit();
        editor.putInt( "num238", Main.tipCount );
        editor.apply();
        reloadInventory();
    }

    private void reloadInventory() {
        // Rebuilds the store list from a new inventory result through a fresh
        // InventoryLoadedListener.
        fragment.inventory.b().a( new InventoryLoadedListener( fragment ) );
    }

    /**
     * Reloads the inventory on response code 8, otherwise falls back to the default handling.
     * 
     * @param response The error response from a request.
     * @param e The exception that triggered the error.
     */
    @Override
    public void a( int response, Exception e ) {
        if ( response == 8 ) {
            reloadInventory();
        } else {
            super.a( response, e );
        }
    }
}
