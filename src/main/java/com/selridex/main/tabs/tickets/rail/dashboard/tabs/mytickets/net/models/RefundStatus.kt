package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import app.config.FeatureConfig
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Where a wallet ticket's refund stands, read from its "refund-status" text. A ticket with no
 * refund status has no refund under way and can be refunded.
 */
enum class RefundStatus {
    PENDING,
    REFUNDED,
    UNKNOWN;

    /**
     * Reads the status text whatever its case; a null or blank value means no refund status and an
     * unlisted one gives UNKNOWN. Writes the constant's name.
     */
    class Adapter : TypeAdapter<RefundStatus>() {
        override fun write(out: JsonWriter, value: RefundStatus?) {
            if (value == null) out.nullValue() else out.value(value.name)
        }

        override fun read(reader: JsonReader): RefundStatus? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val text = reader.nextString().trim()
            if (text.isEmpty()) return null
            return values().firstOrNull { it.name.equals(text, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

/** Only a ticket with no refund status can be refunded. */
fun isRefundable(refundStatus: RefundStatus?): Boolean = refundStatus == null

/**
 * The wording the remote config gives for a refund status (its refund status copies, matched on
 * the status name whatever its case); null for no status or one the config has no copy for.
 */
fun getDescription(refundStatus: RefundStatus?, remoteConfig: FeatureConfig): String? =
    refundStatus?.let { status ->
        remoteConfig.getRefundStatusCopies().firstOrNull { it.key.equals(status.name, ignoreCase = true) }?.copy
    }
