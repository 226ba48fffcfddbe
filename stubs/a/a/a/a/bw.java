// Stand-in for the billing library's purchase states.
package a.a.a.a;

public enum bw {
    PURCHASED
}
