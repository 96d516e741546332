/*
 * Singleton marker kept in the calendar row list where an ad will later go.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.adapter

object AdPlaceHolder
