package app.mygstv.android.network.models

import com.google.gson.Gson

// A filter's attributes. formTags and formCategory hide the tag or category attribute when the list
// is already narrowed to one tag or category.
class ValueListFilter {
    private var attributeList: ArrayList<AttributeValues>? = ArrayList()
    private val formTags = false
    private val formCategory = false

    fun getAttributeList() = attributeList
    fun setAttributeList(list: ArrayList<AttributeValues>?) { attributeList = list }
    fun isFormTags() = formTags
    fun isFormCategory() = formCategory

    fun deepCopy(): ValueListFilter = Gson().let { it.fromJson(it.toJson(this), ValueListFilter::class.java) }
}
