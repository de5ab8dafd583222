/*
 * Shows media menu entries in a two-column grid with a state view. The first lazy load, a refresh
 * and the state view's retry all call getMediaMenu on the fragment-scoped view model. Results come
 * back through menuLiveData, which fills the adapter and switches to state 0. Its state stream
 * shows state 3, or on error toasts the message and shows state 1. Tapping an item passes that
 * entry to start.
 */
package com.pellavia.www.company.nanfeng.media.ui

import android.graphics.Color
import android.util.TypedValue
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.gyf.immersionbar.ktx.immersionBar
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.skin.getColor
import com.pellavia.www.company.nanfeng.media.R
import com.pellavia.www.company.nanfeng.media.databinding.FragMediaBinding
import unnamed.RefreshAware
import unnamed.ThemeAware
import unnamed.apiState
import unnamed.start
import unnamed.toast

class MediaFragment : BaseFragment<FragMediaBinding>(), RefreshAware, ThemeAware {

    private val mMediaModel by lazy {
        ViewModelProvider(this).get(MediaViewModel::class.java)
    }
    private val mAdapter by lazy {
        MediaAdapter()
    }

    override fun immersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        immersionBar {
            navigationBarColorInt(navigationBarColor)
            statusBarDarkFont(false)
        }
    }

    override fun initView() {
        with(binding.stateView){
            // ignore repeated clicks within 800 ms
            getView(1)?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view skips the interval check. Otherwise, after a click accepted at
                // 1000 ms, one at 1500 ms (500 ≤ 800) is dropped and one at 1900 ms (900 > 800)
                // passes.
                if (currentTimeMillis - it.getLastClickTime() > 800 || it is Checkable) {
                    // The time is saved only for accepted clicks, so dropped clicks do not push
                    // the window forward.
                    it.setLastClickTime(currentTimeMillis)
                    mMediaModel.getMediaMenu()
                }
            }
        }
        with(binding.recyclerView) {
            layoutManager = object : GridLayoutManager(requireContext(), 2) {
                override fun canScrollVertically(): Boolean = false // 垂直Scroller不可滚动
            }
            adapter = mAdapter
        }
        // Transparent 18 dp dividers, including the last one and the sides, only add even spacing
        // around and between cells.
        DividerDecoration.builder(requireContext())
            .color(Color.TRANSPARENT)
            .size(18, TypedValue.COMPLEX_UNIT_DIP)
            .showLastDivider()
            .showSideDividers()
            .build()
            .addTo(binding.recyclerView)

        mAdapter.setOnItemClickListener { _, _, position ->
            start(mAdapter.getItem(position))
        }
    }

    override fun initData() {
        mMediaModel.menuLiveData.observeInFragment(this) {
            // setList replaces the whole list, and the content state is shown only after the data
            // is set.
            mAdapter.setList(it)
            showStateView(0)
        }
        mMediaModel.menuLiveData.state.observeInFragment(this){
            state->
            apiState(state, {
                showStateView(3)
            }, error = { msg, _ ->
                msg.toast()
                showStateView(1)
            })
        }
    }

    private fun showStateView(state: Int) {
        binding.stateView.setViewState(state)
    }

    override fun lazyData() {
        mMediaModel.getMediaMenu()
    }

    override fun onRefresh() {
        mMediaModel.getMediaMenu()
    }

    override fun onTheme() {
        binding.iconIv.setColorFilter(getColor(R.color.media_icon))
    }
}
