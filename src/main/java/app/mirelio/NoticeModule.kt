/*
 * Hands the given RENoticeCacheImpl back as the RENoticeCache implementation, unwrapped.
 */
package app.mirelio

import app.selvodor.notices.RENoticeCache
import app.selvodor.notices.RENoticeCacheImpl

class NoticeModule {

    fun provideNoticeCache(noticeCacheManagerImpl: RENoticeCacheImpl): RENoticeCache {
        return noticeCacheManagerImpl
    }
}
