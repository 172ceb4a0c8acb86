package adapter

import com.futureplatforms.recyclerview.BaseAdapterItem
import recyclerview.BaseViewData

/**
 * A row of the recycler adapters: its layout id is its view type. The same rows are listed by
 * both adapter flavours of the recycler library (BaseAdapterItem and BaseViewData rows).
 */
abstract class AdapterItem : BaseAdapterItem, BaseViewData {
    abstract override val layoutId: Int
}
