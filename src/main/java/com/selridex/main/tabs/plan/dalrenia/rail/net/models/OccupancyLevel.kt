/*
 * Holds the one-letter occupancy codes and a Gson adapter that reads them case-insensitively and
 * writes each level back as its code.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class OccupancyLevel(val value: String) {
    LOW("L"), MEDIUM("M"), HIGH("H"), UNKNOWN("");

    class Adapter : TypeAdapter<OccupancyLevel>() {
        override fun read(reader: JsonReader): OccupancyLevel {
            return try {
                if (reader.peek() == JsonToken.STRING) {
                    reader.nextString().toOccupancyLevel()
                } else {
                    reader.skipValue()
                    UNKNOWN
                }
            } catch (e: IllegalStateException) {
                UNKNOWN
            } catch (e: NumberFormatException) {
                UNKNOWN
            }
        }

        override fun write(out: JsonWriter, value: OccupancyLevel) {
            out.value(value.value)
        }
    }
}
