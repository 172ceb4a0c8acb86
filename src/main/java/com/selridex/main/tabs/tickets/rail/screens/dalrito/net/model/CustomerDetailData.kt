package com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/customer/seasonuserdetails.
 */
class CustomerDetailData : SingleBackendData<CustomerDetailResource>()
