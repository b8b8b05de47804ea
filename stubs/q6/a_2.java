// Stand-in for Kotlin's Function0: a function with no arguments.
package q6;

public interface a_2 {
    Object invoke();
}
