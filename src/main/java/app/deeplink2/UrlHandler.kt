package app.deeplink2

/** Acts on a link the app was opened with. */
interface UrlHandler {
    fun handle(url: String)
}
