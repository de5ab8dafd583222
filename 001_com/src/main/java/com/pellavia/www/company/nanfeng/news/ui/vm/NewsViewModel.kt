/*
 * Exposes news lists, specials, article details, comments, search, browsing history, collections,
 * city switching and video pages to the UI, each through its own StateLiveData. Each public method
 * hands an api block and the matching live data to launchUI, or to launchUIPage when the result is
 * paged, and the base class runs the request. Most blocks are built by base-class helpers that
 * receive this view model. maxId is shared paging state: it is dropped on every page-1 news
 * request and when the view model is cleared. nowCityName is computed locally from the stored
 * location against a column list.
 */
package com.pellavia.www.company.nanfeng.news.ui.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.helper.UserHelper
import com.pellavia.www.company.nanfeng.news.base.BaseNewsViewModel
import com.pellavia.www.company.nanfeng.news.entity.AtlasEntity
import com.pellavia.www.company.nanfeng.news.entity.CommentEntity
import com.pellavia.www.company.nanfeng.news.entity.NewsDetailsEntity
import com.pellavia.www.company.nanfeng.news.entity.PosterEntity
import com.pellavia.www.company.nanfeng.news.entity.SpecialEntity
import com.pellavia.www.company.nanfeng.news.entity.VideoPageEntity
import kotlinx.coroutines.CoroutineScope

class NewsViewModel : BaseNewsViewModel() {

    /**
     * Paging marker for the news list; null means no earlier page is being continued.
     */
    var maxId: Int? = null//分页标志
    val locationLiveData = StateLiveData<BDLocation>()

    /**
     * 获取新闻列表数据
     */
    val getNewsListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 获取专题列表数据
     */
    val getSpecialListLiveData = StateLiveData<List<NewsEntity>>()


    /**
     * 获取24小时新闻列表数据
     */
    val getHours24ListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 获取专题详情数据
     */
    val getSpecialDetailsLiveData = StateLiveData<SpecialEntity>()

    /**
     * 获取新闻详情数据
     */
    val getNewsDetailsLiveData = StateLiveData<NewsDetailsEntity>()

    /**
     * 发送评论
     */
    val sendCommentLiveData = StateLiveData<BaseResponse<Any>>()


    /**
     * 查询新闻
     */
    val getSearchListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 获取评论列表
     */
    val getCommentListLiveData = StateLiveData<List<CommentEntity>>()

    /**
     * 查询报纸
     */
    val getSearchPosterListLiveData = StateLiveData<List<PosterEntity>>()

    /**
     * 热门搜索
     */
    val getSearchHotsLiveData = StateLiveData<List<String>>()

    /**
     * 获取图集
     */
    val getAtlasLiveData = StateLiveData<AtlasEntity>()

    /**
     *  浏览记录列表
     */
    val getRecordListLiveData = StateLiveData<List<NewsEntity>>()

    val clearRecordLiveData = StateLiveData<BaseResponse<Any>>()//清除浏览历史

    val getCollectionListLiveData = StateLiveData<List<NewsEntity>>()

    val getCollectionPosterListLiveData = StateLiveData<List<PosterEntity>>()

    val clearCollectionLiveData = StateLiveData<BaseResponse<Any>>()


    val switchCityLiveData = StateLiveData<ColumnEntity>()//切换城市


    val getCityColumnListLiveData = StateLiveData<List<ColumnEntity>>()//获取城市列表
    val setLocationListLiveData = StateLiveData<String>()//保存地址

    val getVideoPageLiveData = StateLiveData<VideoPageEntity>()//获取视频页面

    /**
     * Empty until setLocation(list) fills it with either the matched district or the located city.
     */
    var nowCityName = ""


    override fun onCleared() {
        super.onCleared()
        // Clears the paging marker so nothing from this instance's paging carries over.
        maxId = null
    }

    fun getNewsList(
        page: Int = 1,
        type: Int,
        channelId: Int,
        modelId: String,
        subId: Int? = null,
        scope: CoroutineScope = viewModelScope
    ) {
        // A page-1 request is a fresh load, so the marker left by earlier pages is discarded
        // before the block is built.
        if (page == 1) maxId = null
        // The scope parameter lets a caller run the request outside viewModelScope; results still
        // go to getNewsListLiveData.
        launchUIPage(
            ui = scope,
            page = page,
            api = getNewsListBlock(page, type, channelId, modelId, this, subId),
            loadingLiveData = getNewsListLiveData
        )
    }


    fun getSpecialList(page: Int = 1, channelId: Int) {
        launchUIPage(
            page = page,
            api = getSpecialListBlock(page, channelId, this),
            loadingLiveData = getSpecialListLiveData
        )
    }

    fun getHours24List(page: Int = 1) {
        launchUIPage(
            page = page,
            api = getHours24ListBlock(page, this),
            loadingLiveData = getHours24ListLiveData
        )
    }

    /**
     * Not paged even though it takes a page number: the page goes into the request block and the
     * result is one SpecialEntity.
     */
    fun getSpecialDetails(page: Int = 1, id: Int, subId: Int? = null) {
        launchUI(
            api = getSpecialDetailsBlock(page, id, subId, this),
            loadingLiveData = getSpecialDetailsLiveData
        )
    }

    fun getNewsDetails(isVideo: Boolean, id: Int) {
        launchUI(
            api = getNewsDetailsBlock(isVideo, this, id),
            loadingLiveData = getNewsDetailsLiveData
        )
    }


    fun sendComment(id: Int, channelId: Int, parentId: Int, content: String) {
        launchUI(
            api = sendCommentBlock(channelId, id, content, parentId, this),
            loadingLiveData = sendCommentLiveData,
            errBlock = sendCommentErrorBlock(id, content)
        )

    }

    fun getSearchNews(page: Int, keyword: String, type: Int) {
        launchUIPage(
            page = page,
            api = getSearchNewsBlock(keyword, type, page, this),
            loadingLiveData = getSearchListLiveData
        )
    }

    fun getComment(page: Int, id: Int) {
        launchUIPage(
            page = page,
            api = getCommentBlock(id, page, this),
            loadingLiveData = getCommentListLiveData
        )
    }

    fun getSearchPoster(page: Int, keyword: String) {
        launchUIPage(
            page = page,
            api = getSearchPosterBlock(keyword, page, this),
            loadingLiveData = getSearchPosterListLiveData
        )
    }

    fun getSearchHots() {
        // The non-null assertion makes a response without data throw inside the block instead of
        // publishing null.
        launchUI(
            api = { mApi.getSearchHots().data!! },
            loadingLiveData = getSearchHotsLiveData
        )
    }

    fun getAtlas(id: Int) {
        launchUI(
            api = { mApi.getAtlas(id).data!! },
            loadingLiveData = getAtlasLiveData
        )
    }


    fun getRecordNews(page: Int, type: Int) {
        launchUIPage(
            page = page,
            api = getRecordNewsBlock(type, page, this),
            loadingLiveData = getRecordListLiveData
        )
    }


    fun clearRecordNews(type: Int) {
        launchUI(
            api = clearRecordNewsBlock(type, this),
            loadingLiveData = clearRecordLiveData
        )
    }


    /**
     * 获取收藏新闻列表
     * @param page 页码
     * @param type 收藏类型 新闻
     */
    fun getCollectionNews(
        page: Int,
        type: Int
    ) {
        launchUIPage(
            page = page,
            api = getCollectionNewsBlock(type, page, this),
            loadingLiveData = getCollectionListLiveData
        )
    }

    /**
     * 获取收藏报纸列表
     * @param page 页码
     */
    fun getCollectionPoster(page: Int) {
        launchUIPage(
            page = page,
            api = getCollectionPosterBlock(page, this),
            loadingLiveData = getCollectionPosterListLiveData
        )
    }


    /**
     * 清空收藏
     */
    fun clearNewsCollection(type: Int) {
        // Publishes the whole response rather than its data, which matches the BaseResponse type
        // of clearCollectionLiveData.
        launchUI(
            api = {
                mApi.clearNewsCollection(type)
            },
            loadingLiveData = clearCollectionLiveData
        )
    }

    // 根据定位的区县匹配栏目名称，匹配不到时使用定位城市
    private fun setLocation(list: List<ColumnEntity>) {
        val district = UserHelper.location.district
        // With an empty district nothing runs and nowCityName keeps whatever value it already had.
        if (!TextUtils.isEmpty(district)) {
            // Each non-matching column resets nowCityName to empty and the first match returns at
            // once. For district "X县" and columns "Y" then "X", "Y" leaves it empty and "X"
            // matches, so nowCityName becomes "X县". A column with a null name matches any
            // district, because every string contains the empty string.
            list.forEach {
                // A column counts as a match when either name contains the other, so a district
                // like "X县" matches a column named "X"; the first match is kept. A null channel
                // name is compared as an empty string.
                if (it.channelName?.contains(district) == true || district.contains(it.channelName ?: "")) {
                    nowCityName = district
                    return
                } else {
                    nowCityName = ""

                }

            }
            // Reached only when no column matched, or when the list was empty and the name was
            // already blank. The located city is used then.
            if (TextUtils.isEmpty(nowCityName)) {
                nowCityName = UserHelper.location.city

            }
        }
    }

    /**
     * Both overloads publish to switchCityLiveData, so observers cannot tell which one produced a
     * result.
     */
    fun switchCity(modelId: String, column: ColumnEntity) {
        launchUI(
            api = switchCityBlock(modelId, column),
            loadingLiveData = switchCityLiveData
        )
    }
    /**
     * Switches by the located city name instead of a chosen column; the name may be null and is
     * passed to the fallback block as is.
     */
    fun switchCity(modelId: String, locationCity: String?) {
        launchUI(
            api = switchCityFallbackBlock(locationCity, modelId),
            loadingLiveData = switchCityLiveData
        )
    }


    fun getCityColumnList(modelId: String) {
        // Loads the city columns for this model id; the list goes to getCityColumnListLiveData.
        launchUI(api = getCityColumnListBlock(modelId, this), loadingLiveData = getCityColumnListLiveData)
    }

    fun setLocation(modelId: String) {
        // Publishes the String result of the block to setLocationListLiveData.
        launchUI(api = setLocationBlock(modelId, this), loadingLiveData = setLocationListLiveData)
    }

    fun getVideoPage(id: Int) {
        // The non-null assertion makes a video page response without data throw inside the block.
        launchUI(api = { mApi.getVideoPage(id).data!! }, loadingLiveData = getVideoPageLiveData)
    }
}
