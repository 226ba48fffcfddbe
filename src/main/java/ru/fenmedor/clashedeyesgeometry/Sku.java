/*
 * Pairs a product's details with its purchase data for one row of the store list. isPurchased is
 * true exactly when the purchase data is non-null, and the static helpers map a product id to an
 * icon and trim a display title.
 */
package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.ct;

public class Sku {
    final ct details;
    final String purchaseData; // Non-null if we already bought the item

    private Sku( ct details, String purchaseData ) {
        this.details = details;
        this.purchaseData = purchaseData;
    }

    boolean isPurchased() {
        return purchaseData != null;
    }

    public static Sku of( ct details, String purchaseData ) {
        return new Sku( details, purchaseData );
    }

    /**
     * Maps the five known product ids to drawables; any other id returns 0.
     */
    static int iconForSku( String sku ) {
        if ( sku.equals( "five_tips" ) ) {
            return R.drawable.ic_five;
        } else if ( sku.equals( "ten_tips" ) ) {
            return R.drawable.ic_ten;
        } else if ( sku.equals( "twenty_tips" ) ) {
            return R.drawable.ic_twenty;
        } else if ( sku.equals( "remove_ads" ) ) {
            return R.drawable.ic_ads;
        } else if ( sku.equals( "gift" ) ) {
            return R.drawable.ic_gift;
        } else {
            return 0;
        }
    }

    /**
     * Example: "Five tips (extra)" has its "(" at index 10 and a space at 9, giving "Five tips";
     * "Tips(x)" gives "Tips". A "(" at index 0 or no "(" at all returns the text unchanged.
     */
    static String cleanTitle( ct details ) {
        // Drops a parenthesised suffix (and the space before it) from the title
        String title;
        int paren = details.e.indexOf( "(" );
        if ( paren > 0 ) {
            if ( details.e.charAt( paren - 1 ) == ' ' ) {
                title = details.e.substring( 0, paren - 1 );

            } else {
                title = details.e.substring( 0, paren );
            }
        } else {
            title = details.e;
        }
        return title;
    }
}
