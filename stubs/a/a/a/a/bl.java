// Stand-in for the billing library's inventory result, by product type.
package a.a.a.a;

public class bl {
    private final bk inapp = new bk();

    public bk a( String type ) {
        return "inapp".equals( type ) ? inapp : new bk();
    }
}
