package api

import com.selridex.net.models.BaseRefreshResponse

import io.reactivex.functions.Consumer

// Hands each refreshed response back to the client.
class RefreshObserver<T : BaseRefreshResponse>(private val owner: NetworkApiClient) : Consumer<T> {

    override fun accept(response: T) {
        // The BaseRefreshResponse bound on T lets every refreshed type reach handleResponse.
        owner.handleResponse(response)
    }
}
