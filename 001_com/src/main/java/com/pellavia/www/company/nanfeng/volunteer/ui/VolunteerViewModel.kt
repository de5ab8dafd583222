/*
 * Fetches volunteer projects, user info and member lists, and submits signed punch (check-in)
 * requests, publishing each result into its own StateLiveData for the UI to observe. Each public
 * method passes a request lambda and its target live data to launchUI or launchUIPage from the
 * base class. The punch request reads login and location state from AppManager at call time. The
 * companion holds the MD5 hex helpers used for signing and a formatter for time spans.
 */
package com.pellavia.www.company.nanfeng.volunteer.ui

import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.nanfeng.volunteer.base.BaseVolunteerViewModel
import com.pellavia.www.company.nanfeng.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.nanfeng.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.nanfeng.volunteer.entity.VolunteerUserItemEntity
import unnamed.AppManager
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VolunteerViewModel : BaseVolunteerViewModel() {

    /**
     * The page number goes both into the request map and to launchUIPage. The uid entry is added
     * only when thirdUid is non-null. The `!!` on data throws inside the request lambda when the
     * response carries no data.
     */
    fun getVolunteerProject(page: Int = 1, pageSize: Int = 10) {
        launchUIPage(
            request = {
                val map: MutableMap<String, String> = mutableMapOf()
                map["page"] = page.toString()
                map["pagesize"] = pageSize.toString()
                AppManager.loginInfo.thirdUid?.let { uid -> map["uid"] = uid.toInt().toString() }
                mApi.getVolunteerProject(map).data!!
            },
            live = getVolunteerProjectLiveData,
            page = page
        )
    }

    fun getVolunteerProjectDetails(pid: Int) {
        launchUI(
            request = { mApi.getVolunteerProjectDetails(pid).data!! },
            live = getVolunteerProjectDetailsLiveData
        )
    }

    fun getVolunteerInfo(uid: Int) {
        launchUI(
            request = { mApi.getVolunteerInfo(uid).data!! },
            live = getVolunteerUserInfoLiveData
        )
    }

    fun getVolunteerUserList(uid: Int) {
        launchUI(
            request = { mApi.getVolunteerUserList(uid).data!! },
            live = getVolunteerUserListLiveData
        )
    }

    /**
     * The `!!` on z_id, c_id and a_id throws inside the request unless login has filled all three.
     * Latitude and longitude come from whatever location AppManager holds when the call runs.
     */
    fun volunteerPunch(pid: String, bj: String) {
        launchUI(
            request = {
                with(AppManager) {
                    val uid = loginInfo.thirdUid
                    val lat = location.latitude.toString()
                    val lng = location.longitude.toString()
                    val zId = loginInfo.z_id!!
                    val cId = loginInfo.c_id!!
                    val aId = loginInfo.a_id!!
                    val map: MutableMap<String, String> = mutableMapOf()
                    map["pid"] = pid
                    map["uid"] = uid.toString()
                    map["lat"] = lat
                    map["lng"] = lng
                    map["zid"] = zId
                    map["cid"] = cId
                    map["bj"] = bj
                    map["aid"] = aId
                    // The check value must be built from the same pid, uid, zid and bj strings
                    // placed in the map, in that order.
                    map["cm"] = getCm(pid, uid.toString(), zId, bj)
                    return@launchUI mApi.volunteerPunch(map)
                }
            },
            live = punchLiveData
        )
    }

    // Request check value: MD5 applied twice to the "+"-joined fields
    private fun getCm(pid: String, uid: String, zid: String, bj: String): String {
        // For example, pid "7", uid "3", zid "2" and bj "1" hash "7+3+2+1", and the 32-character
        // hex result is then hashed again.
        val md51 = getMessageDigest("$pid+$uid+$zid+$bj")
        return getMessageDigest(md51)
    }

    val getVolunteerProjectLiveData = StateLiveData<List<VolunteerProjectEntity>>()
    val getVolunteerProjectDetailsLiveData = StateLiveData<VolunteerProjectEntity>()
    val getVolunteerUserInfoLiveData = StateLiveData<VolunteerUserEntity>()
    val getVolunteerUserListLiveData = StateLiveData<List<VolunteerUserItemEntity>>()
    val locationLiveData = StateLiveData<BDLocation>()
    val punchLiveData = StateLiveData<VolunteerPunchEntity>()


    companion object {

        private fun bytesToHexString(bytes: ByteArray): String {
            val sb = StringBuilder()
            // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" rather than a
            // sign-extended string. A single-digit value such as 0x0A is padded to "0a". A 16-byte
            // MD5 digest therefore yields 32 characters.
            bytes.indices.forEach { i ->
                val hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
                if (hex.length == 1) sb.append('0')
                sb.append(hex)
            }
            return sb.toString()
        }

        private fun getMessageDigest(key: String): String {
            try {
                val digest = MessageDigest.getInstance("MD5")
                // Kotlin's toByteArray encodes as UTF-8, so non-ASCII fields hash their UTF-8
                // bytes.
                digest.update(key.toByteArray())
                return bytesToHexString(digest.digest())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        // Both times must match "yyyy-MM-dd HH:mm:ss". Because day stays 0, whole days roll into
        // the hour count. A difference of 90,061,000 ms returns "25小时1分1秒". If parsing fails,
        // every part stays 0, and an end time before the start gives negative parts.
        fun getDistanceTime(startTime: String, endTime: String): String {
            val startDate: Date
            val endDate: Date
            var day: Long = 0
            var hour: Long = 0
            var min: Long = 0
            var sec: Long = 0
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                startDate = sdf.parse(startTime)
                endDate = sdf.parse(endTime)
                val time1 = startDate.time
                val time2 = endDate.time
                val diff: Long = time2 - time1
                day = 0
                hour = diff / (60 * 60 * 1000) - day * 24
                // Minutes and seconds subtract the larger units already counted, so each part
                // holds only its own remainder.
                min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return "$hour" + "小时" + "$min" + "分$sec" + "秒"
        }

    }

}
