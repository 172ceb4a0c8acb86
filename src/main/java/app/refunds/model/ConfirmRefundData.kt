/*
 * Carries two nullable flags that Gson reads from "success" and "automatic". Each flag is
 * parcelled as a presence int, followed by a value int only when present, and the creator reads
 * the same sequence back so null stays distinct from false.
 */
package app.refunds.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Confirm refund data object.
 *
 * @property isSuccessful Whether the refund confirmation was successful (null if absent).
 * @property automatic Whether the refund is automatic (null if absent).
 */
data class ConfirmRefundData(
  @field:SerializedName("success") val isSuccessful: Boolean? = null,
  @field:SerializedName("automatic") val automatic: Boolean? = null
) : Parcelable {

  /**
   * Per flag, null writes 0, true writes 1,1 and false writes 1,0. So isSuccessful=false with
   * automatic=null writes 1,0,0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (isSuccessful == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isSuccessful) 1 else 0)
    }
    if (automatic == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (automatic) 1 else 0)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = ConfirmRefundDataCreator()
  }

  class ConfirmRefundDataCreator : Parcelable.Creator<ConfirmRefundData> {
    /**
     * The second readInt runs only after a nonzero marker, which keeps the reads aligned with the
     * ints actually written.
     */
    override fun createFromParcel(source: Parcel): ConfirmRefundData? = ConfirmRefundData(
      isSuccessful = if (source.readInt() == 0) null else source.readInt() != 0,
      automatic = if (source.readInt() == 0) null else source.readInt() != 0
    )

    /**
     * Returns an array of nulls for the framework to fill.
     */
    override fun newArray(size: Int): Array<ConfirmRefundData?> = arrayOfNulls(size)
  }
}
