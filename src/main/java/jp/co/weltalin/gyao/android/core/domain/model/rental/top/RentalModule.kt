/*
 * An empty open base type that each rental top module class here extends, so they can be held
 * under one type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

open class RentalModule
