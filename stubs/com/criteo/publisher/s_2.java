// Stand-in for a Criteo class whose nested interface a_2 is a provider of an object.
package com.criteo.publisher;

public final class s_2 {
    public interface a_2 {
        Object a();
    }
}
