package date

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Each call builds a new Gson, and any exception is swallowed and returned as null.
 */
object GsonUtils {

    @JvmStatic
    fun toJson(src: Any): String? {
        return try {
            Gson().toJson(src)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun toJsonTyped(src: Any, typeOfSrc: Type): String? {
        return try {
            Gson().toJson(src, typeOfSrc)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        return try {
            Gson().fromJson(json, classOfT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes a Type such as a TypeToken type, for generics like List<T> that a Class cannot
     * express. Like Gson, it gives null for empty input; the caller names T nullable to see that.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJsonTyped(json: String?, typeOfT: Type): T {
        return try {
            Gson().fromJson<T>(json, typeOfT)
        } catch (e: Exception) {
            null as T
        }
    }
}
