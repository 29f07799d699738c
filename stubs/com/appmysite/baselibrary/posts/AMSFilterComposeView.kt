// Stand-in for the base library's filter view: each attribute with a check box per value, and Apply.
package com.appmysite.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

class AMSFilterComposeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var categoryList: MutableList<FilterItem> = ArrayList()
    private var listener: FilterViewListener? = null

    init {
        orientation = VERTICAL
    }

    fun setFilterListener(listener: FilterViewListener) {
        this.listener = listener
    }

    fun refreshList() {
        removeAllViews()
        for (attribute in categoryList) {
            addView(TextView(context).apply { text = attribute.label })
            for (value in attribute.children.orEmpty()) {
                addView(CheckBox(context).apply {
                    text = value.label
                    isChecked = value.selected
                    setOnCheckedChangeListener { _, checked -> value.selected = checked }
                })
            }
        }
        addView(Button(context).apply {
            text = "Apply"
            setOnClickListener { listener?.onFiltersSelected(categoryList) }
        })
    }
}
