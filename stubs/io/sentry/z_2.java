// Stand-in for Sentry's logger interface: passed along to writers, nothing is called on it.
package io.sentry;

public interface z_2 {
}
