package adapter

import com.futureplatforms.recyclerview.BaseAdapterItem

/** A row of the service list; its layout id is its view type. */
interface BaseItem : BaseAdapterItem
