package api

import com.selridex.net.models.BaseRefreshResponse

import io.reactivex.functions.Consumer as e_2

// Hands each refreshed response back to the client.
class RefreshObserver<T : BaseRefreshResponse>(private val owner: NetworkApiClient) : e_2<T> {

    override fun accept(response: T) {
        // The BaseRefreshResponse bound on T lets every refreshed type reach handleResponse.
        owner.handleResponse(response)
    }
}
