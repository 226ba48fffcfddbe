package ru.fenmedor.clashedeyesgeometry;

import java.util.Comparator;

// Orders the store rows by their cleaned title.
class ItemComparator implements Comparator<Sku> {
    @Override
    public int compare( Sku a, Sku b ) {
        return Sku.cleanTitle( a.details ).compareTo( Sku.cleanTitle( b.details ) );
    }
}
