/*
 * Wraps the options list that Gson reads from the "reasons" key and parcels it as a count followed
 * by each option's own fields. The creator uses that count to rebuild the list.
 */
package app.refunds.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmendmentOptionsData(
  @field:SerializedName("reasons") val amendmentOptions: ArrayList<AmendmentOption>
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(amendmentOptions.size)
    // Each option is written inline, so reading must go through AmendmentOption.CREATOR once per
    // entry, in the same order.
    amendmentOptions.forEach { it.writeToParcel(parcel, flags) }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = AmendmentOptionsDataCreator()
  }

  class AmendmentOptionsDataCreator : Parcelable.Creator<AmendmentOptionsData> {
    override fun createFromParcel(source: Parcel): AmendmentOptionsData? {
      val size = source.readInt()
      val amendmentOptions: ArrayList<AmendmentOption> = ArrayList(size)
      for (i in 0 until size) {
        // With size 3, indices 0, 1 and 2 are filled in parcel order.
        amendmentOptions.add(i, AmendmentOption.CREATOR.createFromParcel(source)!!)
      }
      return AmendmentOptionsData(amendmentOptions)
    }

    override fun newArray(size: Int): Array<AmendmentOptionsData?> = arrayOfNulls(size)
  }
}
