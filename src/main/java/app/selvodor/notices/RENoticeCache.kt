/*
 * Contract for keeping RENotice lists per service id, and for checking, removing and clearing
 * them.
 */
package app.selvodor.notices

import com.selridex.app.model.selvodor.RENotice

interface RENoticeCache {
    fun putNotices(serviceId: String, notices: List<RENotice>)
    fun hasNotices(serviceId: String): Boolean
    fun clearNotices()
    fun removeNotices(serviceId: String)
}
