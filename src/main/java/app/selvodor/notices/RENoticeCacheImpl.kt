/*
 * Keeps the notice lists in an in-memory map keyed by service id, with one list per id.
 */
package app.selvodor.notices

import com.selridex.app.model.selvodor.RENotice

class RENoticeCacheImpl : RENoticeCache {
    private val noticesByService = LinkedHashMap<String, List<RENotice>>()

    override fun putNotices(serviceId: String, notices: List<RENotice>) {
        // Replaces any earlier list stored under the same id.
        noticesByService[serviceId] = notices
    }

    override fun hasNotices(serviceId: String): Boolean {
        // Returns true even for an empty list, because only the key is checked.
        return noticesByService.containsKey(serviceId)
    }

    override fun clearNotices() {
        noticesByService.clear()
    }

    override fun removeNotices(serviceId: String) {
        noticesByService.remove(serviceId)
    }
}
