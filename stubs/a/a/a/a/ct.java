// Stand-in for the billing library's product details: b the product id, c the price, e the
// title, f the description.
package a.a.a.a;

public class ct {
    public final String b;
    public final String c;
    public final String e;
    public final String f;

    ct( String b, String e, String f, String c ) {
        this.b = b;
        this.e = e;
        this.f = f;
        this.c = c;
    }
}
