package api

import com.selridex.net.models.BaseRefreshResponse

import io.reactivex.functions.Consumer

// Hands each refreshed response back to the client.
class RefreshSubscriber<T>(val owner: NetworkApiClient) : Consumer<T> where T : BaseRefreshResponse {

    override fun accept(response: T) {
        // Every response is forwarded unchanged; this class keeps no state beyond owner.
        owner.handleResponse(response)
    }
}
