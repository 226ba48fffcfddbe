/*
 * Caches the four child views of a store row and fills them from a Sku. The texts are struck
 * through when the item is purchased.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SkuViewHolder {
    private ImageView icon;
    private TextView title;
    private TextView description;
    private TextView price;

    private SkuViewHolder() {
    }

    static SkuViewHolder create( View v ) {
        SkuViewHolder holder = new SkuViewHolder();
        holder.icon = (ImageView) v.findViewById( R.id.sku_icon );
        holder.title = (TextView) v.findViewById( R.id.sku_title );
        holder.description = (TextView) v.findViewById( R.id.sku_description );
        holder.price = (TextView) v.findViewById( R.id.sku_price );
        return holder;
    }

    public void bind( Sku sku ) {
        // The icon is chosen from sku.details.b through Sku.iconForSku; an unknown id yields 0.
        int iconResId = Sku.iconForSku( sku.details.b );

        icon.setImageResource( iconResId );
        title.setText( Sku.cleanTitle( sku.details ) );
        description.setText( sku.details.f );
        price.setText( sku.details.c );

        // The flag is set or cleared on every bind because rows are recycled; otherwise a reused
        // view could keep the strike from a previously purchased item.
        setStrikethrough( title, sku.isPurchased() );
        setStrikethrough( description, sku.isPurchased() );
        setStrikethrough( price, sku.isPurchased() );
    }

    private void setStrikethrough( TextView tv, boolean shouldStrike ) {
        int flags = tv.getPaintFlags();
        if ( shouldStrike ) {
            flags = flags | Paint.STRIKE_THRU_TEXT_FLAG;
        } else {
            // Clearing with & ~STRIKE_THRU_TEXT_FLAG removes only that bit and keeps the other
            // paint flags.
            flags = flags & ( ~Paint.STRIKE_THRU_TEXT_FLAG );
        }
        tv.setPaintFlags( flags );
    }
}
