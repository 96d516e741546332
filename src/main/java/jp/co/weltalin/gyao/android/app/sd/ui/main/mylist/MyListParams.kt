/*
 * Carries the page to open in MyListFragment, saved to and read from a Bundle under ARGS_PAGE_TYPE
 * as a serializable enum.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist

import android.os.Bundle

import jp.co.weltalin.gyao.android.app.scene.SceneParams

class MyListParams(val pageType: MyListViewModel.PageType) : SceneParams {

    override fun toBundle(): Bundle = Bundle().also {
        it.putSerializable(ARGS_PAGE_TYPE, pageType)
    }

    companion object {
        const val ARGS_PAGE_TYPE = "page_type"

        /**
         * A missing key makes the non-null cast fail and throw.
         */
        @JvmStatic
        fun fromBundle(args: Bundle) = MyListParams(args.getSerializable(ARGS_PAGE_TYPE) as MyListViewModel.PageType)
    }
}
