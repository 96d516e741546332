/*
 * Sealed base for the ad variants, so a `when` over Ad can be exhaustive.
 */
package jp.co.weltalin.gyao.foundation.player.model

sealed class Ad
