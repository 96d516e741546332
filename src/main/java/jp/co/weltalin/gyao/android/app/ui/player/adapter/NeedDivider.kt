/*
 * Declares an empty marker interface that types can implement as a tag.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

interface NeedDivider
