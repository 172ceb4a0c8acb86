/*
 * Lists coach facility kinds with the strings used in JSON; the nested Gson adapter converts
 * between the two, mapping anything unrecognised to UNKNOWN.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class FacilityType(val value: String) {
    TOILET("ToiletNonAccessible"),
    ACCESSIBLE_TOILET("ToiletAccessible"),
    WHEEL_CHAIR_SPACE("WheelChairSpace"),
    BIKE_SPACE("BikeSpace"),
    QUIET_COACH("QuietCoach"),
    UNKNOWN("");

    class Adapter : TypeAdapter<FacilityType>() {
        override fun read(reader: JsonReader): FacilityType {
            return try {
                if (reader.peek() == JsonToken.STRING) {
                    reader.nextString().toFacilityType()
                } else {
                    // The non-string token is consumed so the reader stays positioned for the next
                    // value.
                    reader.skipValue()
                    UNKNOWN
                }
            } catch (e: Exception) {
                // Catching every Exception means even malformed JSON yields UNKNOWN rather than
                // propagating.
                UNKNOWN
            }
        }

        override fun write(out: JsonWriter, value: FacilityType) {
            out.value(value.value)
        }

    }
}
