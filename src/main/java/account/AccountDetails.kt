package account

import com.selridex.app.model.regions.Region
import com.selridex.net.models.SingleBackendData

/**
 * Reply of bus/regions: the regions to choose from.
 */
class AccountDetails : SingleBackendData<List<Region>>()
