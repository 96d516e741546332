/*
 * Lets the host ask the page now on screen to scroll its list back to the top.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist

interface MyList {
    /**
     * 現在表示しているページのリストをTopに戻す
     */
    fun scrollToTop()
}
