// Stand-in for Kotlin's Lambda: the base class of function objects, given their arity.
package r6;

public abstract class l_2 {
    public l_2(int arity) {
    }
}
