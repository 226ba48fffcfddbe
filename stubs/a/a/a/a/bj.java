// Stand-in for the billing library's inventory listener.
package a.a.a.a;

public interface bj {
    void a( bl result );
}
