/*
 * Stateless singleton Ad variant that carries no data.
 */
package jp.co.weltalin.gyao.foundation.player.model

object NoAd : Ad()
