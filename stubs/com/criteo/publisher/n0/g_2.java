// Stand-in for a Criteo internal class: a plain object with a no-arg constructor.
package com.criteo.publisher.n0;

public class g_2 {
}
