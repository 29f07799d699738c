package listener

import app.mygstv.android.network.models.AttributeValues
import app.mygstv.android.network.models.ValueListFilter

// The screen that opens FilterFragment: it gives the filter and takes the applied attributes.
interface FilterCallback {
    fun onAttributesChanged(newAttributes: ArrayList<AttributeValues>)
    fun getAppliedFilter(): ValueListFilter
    fun getDraftFilter(): ValueListFilter
}
