// Stand-in for the billing library's purchase: b the product id, g the purchase token.
package a.a.a.a;

public class bv {
    public final String b;
    public final String g;
    final bw c = bw.PURCHASED;

    bv( String b, String g ) {
        this.b = b;
        this.g = g;
    }
}
