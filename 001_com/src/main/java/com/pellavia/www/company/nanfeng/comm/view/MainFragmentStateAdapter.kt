/*
 * Builds the fragment for each home tab from its HomeTabEntity. The base adapter's createFragment
 * hook gets the tab position and entity, and the entity's type picks the screen. Most types become
 * a TheRouter route with the tab id, index or column data attached as arguments. If the router
 * returns no fragment, or the type matches no case, a SimpleFragment for that index is shown
 * instead. Link tabs skip the router and open SimpleWebFragment by name.
 */
package com.pellavia.www.company.nanfeng.comm.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pellavia.comm.base.BaseFragmentStateAdapter
import com.pellavia.comm.base.SimpleFragment
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.HomeTabEntity
import com.pellavia.comm.ui.SimpleWebFragment
import com.pellavia.comm.utils.MenuType
import com.therouter.TheRouter

class MainFragmentStateAdapter(fragmentActivity: FragmentActivity) :
    BaseFragmentStateAdapter<HomeTabEntity>(fragmentActivity) {

    override fun createFragment(index: Int, data: HomeTabEntity): Fragment {
        val id = data.id
        val columnId = data.columnId
        // data.type is compared with each MenuType value in order, and the first match decides the
        // fragment.
        return when (data.type) {
            MenuType.NEWS_TAB.value -> {
                TheRouter.build("/news/newsIndex")
                    .withString("ID", id)
                    .withInt("index", index)
                    .createFragment() ?: SimpleFragment.newInstance(index)
            }
            MenuType.VIDEO.value -> {
                TheRouter.build("/news/videoIndex")
                    .withString("ID", id)
                    .withInt("index", index)
                    .createFragment() ?: SimpleFragment.newInstance(index)
            }
            MenuType.MEDIA.value -> {
                TheRouter.build("/media/mediaIndex")
                    .withInt("index", index)
                    .createFragment() ?: SimpleFragment.newInstance(index)
            }
            MenuType.MINE.value -> {
                TheRouter.build("/mine/mineIndex")
                    .withInt("index", index)
                    .createFragment() ?: SimpleFragment.newInstance(index)
            }
            MenuType.LINK.value -> {
                // url_name is asserted non-null, so a link tab without it throws
                // NullPointerException here.
                SimpleWebFragment.newInstanceForName(data.url_name!!)
            }
            // The column id is passed twice inside ColumnEntity: once as column_id and once as
            // text in catid, so a column id of 12 gives catid "12".
            MenuType.NEWS_LIST.value -> {
                TheRouter.build("/news/list")
                    .withString("modelid", id)
                    .withBoolean("BOOLEAN", data.showHeader)
                    .withParcelable(
                        "DATA",
                        ColumnEntity(column_id = columnId, type = 1, catid = columnId.toString())
                    )
                    .createFragment() ?: SimpleFragment.newInstance(index)
            }
            // This uses the same /news/list route as NEWS_LIST, but sends the fixed modelid "76"
            // instead of the tab id and adds TOP_CHANGE set to false.
            MenuType.NEWS_SPECIAL.value -> {
                TheRouter.build("/news/list")
                    .withString("modelid", "76")
                    .withBoolean("BOOLEAN", data.showHeader)
                    .withBoolean("TOP_CHANGE", false)
                    .withParcelable(
                        "DATA",
                        ColumnEntity(column_id = columnId, type = 1, catid = columnId.toString())
                    )
                    .createFragment() ?: SimpleFragment.newInstance(index)
            }
            else -> {
                // Unknown tab types fall back to the same placeholder that router misses use.
                SimpleFragment.newInstance(index)
            }


        }
    }

}
