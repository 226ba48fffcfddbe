package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.bb;
import a.a.a.a.bd;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list screen with billing for its activity: billing is started and the inventory starts
 * loading in onCreate; titleView, listView and emptyView (the list's empty view) come from
 * onCreateView, which shows progress until setListShown(true).
 */
public class BaseListFragment extends Fragment {
    bb billing;
    bd inventory;
    TextView titleView;
    ListView listView;
    TextView emptyView;
    private View listContainer;
    private View progressView;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        billing = new bb( getActivity() );
        billing.a();
        inventory = billing.d().b();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = inflater.inflate( R.layout.list_screen, container, false );
        titleView = (TextView) v.findViewById( R.id.title );
        listView = (ListView) v.findViewById( R.id.list );
        emptyView = (TextView) v.findViewById( R.id.empty );
        listView.setEmptyView( emptyView );
        listContainer = v.findViewById( R.id.list_container );
        progressView = v.findViewById( R.id.progress );
        setListShown( false );
        return v;
    }

    void setListShown( boolean shown ) {
        listContainer.setVisibility( shown ? View.VISIBLE : View.GONE );
        progressView.setVisibility( shown ? View.GONE : View.VISIBLE );
    }
}
