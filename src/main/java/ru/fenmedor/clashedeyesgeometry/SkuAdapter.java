/*
 * Binds Sku items to rows inflated from R.layout.sku, reusing recycled rows through a
 * SkuViewHolder stored in each view's tag.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class SkuAdapter extends ArrayAdapter<Sku> {
    public SkuAdapter( Context context ) {
        // Resource 0 is passed because getView inflates its own layout and never uses the
        // adapter's default row.
        super( context, 0 );
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        SkuViewHolder holder;
        if ( convertView == null ) {
            convertView = LayoutInflater.from( getContext() ).inflate( R.layout.sku, parent, false );
            holder = SkuViewHolder.create( convertView );
            convertView.setTag( holder );
        } else {
            // A recycled row already carries its holder, so its child views are not looked up
            // again.
            holder = (SkuViewHolder) convertView.getTag();
        }

        Sku sku = getItem( position );
        holder.bind( sku );

        return convertView;
    }
}
