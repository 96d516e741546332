/*
 * Stand-in for Glide's @GlideModule annotation (see Glide): marks the app's AppGlideModule. No
 * annotation processor runs here, so it only marks the class.
 */
package com.bumptech.glide.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface GlideModule {
}
