/*
 * Holds the main screen's server calls, and each call has its own StateLiveData that observers
 * read for the result. Every method hands launchUI a block that calls mApi and the LiveData that
 * should receive the block's value. The request methods build string maps of form fields, and
 * getUpdateApp sends no fields.
 */
package com.pellavia.www.company.nanfeng.comm.vm

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.utils.UserManager
import com.pellavia.www.company.nanfeng.base.BaseAppViewModel
import com.pellavia.www.company.nanfeng.entity.UpdateAppEntity

class MainViewModel : BaseAppViewModel() {

    //获取更新app
    val getUpdateAppLiveData = StateLiveData<UpdateAppEntity>()

    /**
     * 点击量
     */
    val addNewsHitLiveData = StateLiveData<Any>()

    /**
     * 结束直播
     */
    val addEndBroadcastingLiveData = StateLiveData<Any>()

    /**
     * 上传验证码
     */
    val uploadAuthCodeLiveData = StateLiveData<Any>()


    /**
     * A null contentid or channelid becomes the text "null" through toString. Note that the key
     * "contentid" is all lowercase while "channelId" uses camel case.
     */
    fun addEndBroadcasting(contentid: Int?,channelid: Int?) {
        launchUI(block = {
           val map= mutableMapOf<String, String>()
            map.put("contentid",contentid.toString())
            map.put("channelId",channelid.toString())
            mApi.addEndBroadcasting(map).data
        }, liveData = addEndBroadcastingLiveData)
    }
    /**
     * Sends the same two ids as addEndBroadcasting, plus a publishTime that is always "0".
     */
    fun addNewsHit(contentid: Int?,channelid: Int?) {
        launchUI(block = {
            val map= mutableMapOf<String, String>()
            map.put("contentid",contentid.toString())
            map.put("channelId",channelid.toString())
            map.put("publishTime","0")
            mApi.addNewsHit(map).data
        }, liveData = addNewsHitLiveData)
    }

    /**
     * 获取更新app
     */
    fun getUpdateApp() {
        // data is asserted non-null, so a response with no data throws inside the block.
        launchUI(block = {
            mApi.getUpdateApp().data!!
        }, liveData = getUpdateAppLiveData)
    }

    //上传验证码
    fun uploadAuthCode() {
        // The uid comes from UserManager as text, siteid is the fixed "503", and auth is the
        // stored authCode.
        launchUI(block = {
            val map = mutableMapOf<String, String>()
            map["uid"] = UserManager.uid.toString()
            map["siteid"] = "503"
            map["auth"] = UserManager.authCode
            mApi.uploadAuthCode(map).data
        }, liveData = uploadAuthCodeLiveData)
    }
}
