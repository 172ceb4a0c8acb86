/*
 * Holds one amendment option that Gson reads from the "description", "explanation-mandatory" and
 * "id" keys, and flattens it into a Parcel as a string, a 0/1 flag int and an int id.
 */
package app.refunds.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmendmentOption(
  @field:SerializedName("description") val title: String,
  @field:SerializedName("explanation-mandatory") val explanationMandatory: Boolean = false,
  @field:SerializedName("id") val id: Int
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeInt(if (explanationMandatory) 1 else 0)
    parcel.writeInt(id)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = AmendmentOptionCreator()
  }

  class AmendmentOptionCreator : Parcelable.Creator<AmendmentOption> {
    /**
     * Reads fields in the order writeToParcel writes them; a null title string makes the !!
     * assertion throw.
     */
    override fun createFromParcel(source: Parcel): AmendmentOption? = AmendmentOption(
      title = source.readString()!!,
      explanationMandatory = source.readInt() != 0,
      id = source.readInt()
    )

    override fun newArray(size: Int): Array<AmendmentOption?> = arrayOfNulls(size)
  }
}
