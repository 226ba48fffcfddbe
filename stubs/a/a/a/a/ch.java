// Stand-in for the billing library's request listener (Google Play billing is not rebuilt here).
package a.a.a.a;

public interface ch {
    void a( int response, Exception e );

    void a( Object data );
}
