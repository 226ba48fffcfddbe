// Stand-in for the billing library's task, run with the billing service once it is connected.
package a.a.a.a;

public abstract class an {
    public abstract void a( aa service );
}
