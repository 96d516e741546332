/*
 * Stand-in for Glide's GlideBuilder (see Glide): holds the default transition per resource class.
 */
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class GlideBuilder {
    private final Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions = new HashMap<>();

    public <T> GlideBuilder setDefaultTransitionOptions(Class<T> resourceClass, TransitionOptions<?, T> options) {
        defaultTransitionOptions.put(resourceClass, options);
        return this;
    }

    public TransitionOptions<?, ?> getDefaultTransitionOptions(Class<?> resourceClass) {
        return defaultTransitionOptions.get(resourceClass);
    }
}
