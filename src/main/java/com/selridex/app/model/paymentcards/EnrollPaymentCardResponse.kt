package com.selridex.app.model.paymentcards

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/customer/payment-cards/enrol.
 */
class EnrollPaymentCardResponse : SingleBackendData<EnrollAgreement>()
