/*
 * Defines a runtime-retained javax.inject scope annotation that Dagger components can use.
 */
package jp.co.weltalin.gyao.android.app.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
