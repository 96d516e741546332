/*
 * Stand-in for Repro's search event properties (see io.repro.android.Repro).
 */
package io.repro.android.tracking;

public class SearchProperties {
}
