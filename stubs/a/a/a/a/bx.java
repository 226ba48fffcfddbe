// Stand-in for Google Play's store behind the billing library: an in-memory store of owned
// purchases (a), whether purchases get paid (c, false unless a test sets it) and whether billing
// is supported (d); the catalogue is read from catalogue.tsv beside this file.
package a.a.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class bx {
    public static final Map<String, bv> a = new LinkedHashMap<String, bv>();
    public static boolean c;
    public static boolean d = true;

    private bx() {
    }

    static List<ct> b() {
        List<ct> products = new ArrayList<ct>();
        try ( BufferedReader in = new BufferedReader( new InputStreamReader(
                bx.class.getResourceAsStream( "catalogue.tsv" ), "UTF-8" ) ) ) {
            for ( String line; ( line = in.readLine() ) != null; ) {
                String[] f = line.split( "\t" );
                products.add( new ct( f[0], f[1], f[2], f[3] ) );
            }
        } catch ( IOException e ) {
            throw new IllegalStateException( e );
        }
        return products;
    }

    /** A test's own call: the product is owned, as after a paid purchase. */
    public static void a( String product ) {
        a.put( product, new bv( product, java.util.UUID.randomUUID().toString() ) );
    }
}
