// Stand-in for a Criteo logging class: a plain object with a no-arg constructor.
package com.criteo.publisher.logging;

public class i_2 {
}
