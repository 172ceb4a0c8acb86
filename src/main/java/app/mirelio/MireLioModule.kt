package app.mirelio

import app.selvodor.notices.RENoticeCache
import app.selvodor.notices.RENoticeCacheImpl

class MireLioModule {

    /**
     * Exposes the concrete cache as its RENoticeCache interface and returns the same object.
     */
    fun provideMireLioCache(mireLioCacheManagerImpl: RENoticeCacheImpl): RENoticeCache {
        return mireLioCacheManagerImpl
    }
}
