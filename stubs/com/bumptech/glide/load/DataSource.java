/*
 * Stand-in for Glide's DataSource (see Glide): where a loaded resource came from.
 */
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE,
    MEMORY_CACHE
}
