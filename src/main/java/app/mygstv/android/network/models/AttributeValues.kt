/*
 * Holds one filter attribute as getter and setter pairs; SearchFragment fills the value list from
 * the CMS and reads the selected list when matching pages.
 */
package app.mygstv.android.network.models

import app.mygstv.android.network.response.Values

// One filter attribute ("category", "post_tag"): all its values and the selected ones.
class AttributeValues {
    private var aId: String? = null
    private var aLabel: String? = null
    private var attributeList = ArrayList<Values>()
    /**
     * An empty selection means nothing is chosen, and SearchFragment then lets every page through
     * for this attribute.
     */
    private var selectedAttributeList = ArrayList<Values>()

    fun getAId() = aId
    fun setAId(id: String?) { aId = id }
    fun getALabel() = aLabel
    fun setALabel(label: String?) { aLabel = label }
    fun getAttributeList() = attributeList
    fun setAttributeList(list: ArrayList<Values>) { attributeList = list }
    fun getSelectedAttributeList() = selectedAttributeList
    fun setSelectedAttributeList(list: ArrayList<Values>) { selectedAttributeList = list }
}
