/*
 * Stand-in for Glide's Target (see Glide): where a request's resource goes.
 */
package com.bumptech.glide.request.target;

public interface Target<R> {
}
