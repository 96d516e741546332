/*
 * Turns a list of parent sections, each holding children, into one flat list of rows for a
 * RecyclerView, and maps each flat row position back to a parent index and a child index.
 * Subclasses supply the section data, view holder creation, binding and view types. The base class
 * routes each callback to the parent or child variant by checking the flat row. The flat list is
 * rebuilt only in notifyParentDataSetChanged, so searchSection must be assigned before that call,
 * and the two lists differ until it runs. The nested view holders ask their adapter for the same
 * index conversions.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.SearchItemAdapter
import jp.co.weltalin.gyao.android.app.sd.ui.search.DataWrapper
import jp.co.weltalin.gyao.android.app.sd.ui.search.SectionType

/**
 * RecyclerView Adapter
 * Parent/Childを意識しないflatな抽象化データ（flatItemList）を持ち、iterationやadapterPositionとの変換を行う．
 * Parent/Childの抽象データ（searchSection）を持ち、変更を受けてflatItemListを再構成・同期する．
 * 子要素を表示時に他のViewHolderをviewTypeで切り替える．
 */
abstract class BaseSearchAdapter<P : Parent<out C>, C> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 親要素のViewHolderに対応
    val TYPE_PARENT = 0
    // 番組IDの子要素のViewHolderに対応
    val TYPE_PROGRAM_CHILD = 1
    // 動画IDの子要素のViewHolderに対応
    val TYPE_VIDEO_CHILD = 2
    // 「さらに表示」要素のViewHolderに対応
    val TYPE_MORE = 3

    // 親要素、子要素の抽象データ
    var searchSection: List<P> = ArrayList()
        /**
         * Only this class and its subclasses can replace the sections, and replacing them does not
         * refresh the rows by itself.
         */
        protected set
    // Parent/Childのデータをflattenizedした抽象データ
    // RecyclerViewには、抽象的なfalttenizedデータを表示する
    // parent1, child1, child2, parent3, child1, child2
    var flatItemList: MutableList<DataWrapper<P, C>> = ArrayList()

    /**
     * The base class calls the create hooks from onCreateViewHolder, the bind hooks from
     * onBindViewHolder with the parent and child indexes already computed, and the view type hooks
     * from getItemViewType.
     */
    abstract fun onCreateParentViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onCreateChildViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindParentViewHolder(viewHolder: RecyclerView.ViewHolder, flatPosition: Int, nearestParentPosition: Int, parent: P)
    abstract fun onBindChildViewHolder(viewHolder: RecyclerView.ViewHolder, flatPosition: Int, nearestParentPosition: Int, childPosition: Int, child: C?)
    abstract fun getParentViewType(flatPosition: Int, parentPosition: Int): Int
    abstract fun getChildViewType(flatPosition: Int, parentPosition: Int, childPosition: Int): Int
    /**
     * Called once per parent while flattening, and the result is passed into that parent's
     * DataWrapper.
     */
    abstract fun isLoadMore(parent: P): Boolean


    @UiThread
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Any viewType that isParentViewType does not reserve for children goes to the parent
        // factory.
        return if (isParentViewType(viewType)) {
            onCreateParentViewHolder(inflater, viewGroup, viewType)
        } else {
            onCreateChildViewHolder(inflater, viewGroup, viewType)
        }
    }

    /**
     * 指定したflat positionにおいて抽象データを取得し，親要素、子要素それぞれのViewHolderをバインドする。
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, flatPosition: Int) {
        if (flatPosition > flatItemList.size) {
            throw IllegalStateException("item out of bounds, size " + flatItemList.size)
        }

        val item = flatItemList[flatPosition]
        // Parent rows receive their parent index, and child rows also receive their index within
        // that parent, both found by scanning flatItemList.
        if (item.isParent) {
            onBindParentViewHolder(viewHolder, flatPosition, getNearestParentPosition(flatPosition), item.parent)
        } else {
            onBindChildViewHolder(viewHolder, flatPosition, getNearestParentPosition(flatPosition), getChildPosition(flatPosition), item.child)
        }
    }

    /**
     * 指定したflat positionにおいて抽象データを取得し、親要素、子要素それぞれのViewTypeを決定する。
     */
    @UiThread
    override fun getItemViewType(flatPosition: Int): Int {
        // Uses the same position conversions as onBindViewHolder, so a row's type and its binding
        // agree.
        return if (flatItemList[flatPosition].isParent)
            getParentViewType(flatPosition, getNearestParentPosition(flatPosition))
        else getChildViewType(flatPosition, getNearestParentPosition(flatPosition),
                getChildPosition(flatPosition))
    }

    override fun getItemCount(): Int {
        return flatItemList.size
    }


    /**
     *  positionに対応するViewTypeによって、親要素、子要素を区別する。
     */
    private fun isParentViewType(viewType: Int): Boolean {
        // Only the three child constants and SectionType.NONE.type count as child types, so
        // getParentViewType must return values outside this set and getChildViewType values inside
        // it.
        return viewType != TYPE_PROGRAM_CHILD &&
                viewType != TYPE_VIDEO_CHILD &&
                viewType != TYPE_MORE &&
                viewType != SectionType.NONE.type
    }

    val parentList: List<P>
        get() = searchSection

    /**
     * flattenized positionから直近の親要素のpositionを取得する
     * @param flatPosition adapter position
     * @return 指定されたposition以前で直近のParent position
     */
    @UiThread
    internal fun getNearestParentPosition(flatPosition: Int): Int {
        // The scan includes flatPosition itself, so a parent row maps to its own index, and each
        // call walks from the start of the list.
        if (flatPosition == 0) {
            return 0
        }

        // Example: for rows [P0, c, c, P1, c], position 4 sees parents at 0 and 3, so the count
        // goes from -1 to 1 and parent index 1 is returned.
        var parentCount = -1
        for (i in 0..flatPosition) {
            if (flatItemList[i].isParent) {
                ++parentCount
            }
        }
        return parentCount
    }



    /**
     * flat positionに対して、親要素に紐づいた子要素の位置を算出
     */
    @UiThread
    internal fun getChildPosition(flatPosition: Int): Int {
        if (flatPosition == 0) {
            return 0
        }

        // Counts child rows since the last parent before flatPosition; for [P0, c, c, P1, c],
        // position 2 gives 1 and position 4 gives 0, the zero-based index within its parent.
        var childCounter = 0
        for (i in 0 until flatPosition) {
            if (flatItemList[i].isParent) {
                childCounter = 0
            } else {
                ++childCounter
            }
        }
        return childCounter
    }

    /**
     * 親の子要素の数に従い展開されたデータを基づいて，親の範囲内（インデックス）を取得する。
     */
    @UiThread
    private fun getFlatParentPosition(parentPosition: Int): Int {
        // Returns the flat index of the zero-based parentPosition-th parent, or -1 when there are
        // fewer parents; for [P0, c, c, P1, c], parentPosition 1 returns 3.
        val flatItemSize = flatItemList.size
        var parentCount = 0
        for (i in 0 until flatItemSize) {
            if (flatItemList[i].isParent) {
                ++parentCount
                if (parentCount > parentPosition) return i
            }
        }
        return -1
    }

    /**
     * 親要素のリストから，新しく子要素も含むList<DataWrapper>を作成し、変更を通知。
     */
    @UiThread
    fun notifyParentDataSetChanged() {
        // The cast holds because generateFlattenedParentChildList builds an ArrayList, and
        // notifyDataSetChanged rebinds every row because no finer change is computed.
        flatItemList = generateFlattenedParentChildList(searchSection) as MutableList<DataWrapper<P, C>>
        notifyDataSetChanged()
    }

    /**
     * 親の子要素の数によってfalttenizedデータを作成する
     * @param parentList new parent list
     * @return Flattenised List of parents and children
     */
    fun generateFlattenedParentChildList(parentList: List<P>): List<DataWrapper<P, C>> {
        // Output order is each parent wrapper followed by its wrapped children, which is the
        // layout the position scans above depend on.
        val flatItemList = ArrayList<DataWrapper<P, C>>()
        val parentCount = parentList.size
        for (i in 0 until parentCount) {
            val parent = parentList[i]
            generateParentWrapper(flatItemList, parent, isLoadMore(parent))
        }
        return flatItemList
    }

    private fun generateParentWrapper(flatItemList: MutableList<DataWrapper<P, C>>, parent: P, isLoadMore: Boolean = false) {
        val parentWrapper = DataWrapper<P, C>(parent, isLoadMore)
        flatItemList.add(parentWrapper)
        generateExpandedChildren(flatItemList, parentWrapper)
    }

    private fun generateExpandedChildren(flatItemList: MutableList<DataWrapper<P, C>>, parentWrapper: DataWrapper<P, C>) {
        // Children come from the wrapper's wrappedChildList, not directly from the parent.
        val childList = parentWrapper.wrappedChildList
        val wrappedChildCount = childList.size
        for (i in 0 until wrappedChildCount) {
            val wrappedChild = childList[i]
            flatItemList.add(wrappedChild)
        }
    }

    open class ChildViewHolder<C>(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Whoever binds the holder must set this; while it is null, both position getters return
         * NO_POSITION.
         */
        var adapter: SearchItemAdapter? = null
        internal var child: C? = null

        @UiThread
        fun getChild(): C? {
            return child
        }

        @get:UiThread
        val parentAdapterPosition: Int
            get() {
                // Returns NO_POSITION when the holder has no current adapter position or no
                // adapter; otherwise converts the flat position to the parent index.
                val flatPosition = adapterPosition
                return if (adapter == null || flatPosition == RecyclerView.NO_POSITION) {
                    RecyclerView.NO_POSITION
                } else adapter!!.getNearestParentPosition(flatPosition)
            }

        val childAdapterPosition: Int
            @UiThread
            get() {
                // Same guard as above, but returns the child's index within its parent.
                val flatPosition = adapterPosition
                return if (adapter == null || flatPosition == RecyclerView.NO_POSITION) {
                    RecyclerView.NO_POSITION
                } else adapter!!.getChildPosition(flatPosition)
            }
    }

    open class GroupViewHolder<P : Parent<out C>, C>(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * parentAdapterPosition below follows the same rules as in ChildViewHolder.
         */
        var adapter: SearchItemAdapter? = null
        var mParent: P? = null

        @get:UiThread
        val parent: P?
            get() = mParent

        @get:UiThread
        val parentAdapterPosition: Int
            get() = if (adapterPosition == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION
            else if (adapter == null) RecyclerView.NO_POSITION else adapter!!.getNearestParentPosition(adapterPosition)

    }

}
