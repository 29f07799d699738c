// Stand-in for the base library's category view: a loading line, then each category over its sub-categories.
package com.appmysite.baselibrary.category

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class AMSCategoryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val loading = TextView(context).apply { text = "Loading…" }

    init {
        orientation = VERTICAL
        addView(loading)
    }

    fun stopLoading() {
        removeView(loading)
    }

    fun setCategories(items: List<CategoryItem>) {
        removeAllViews()
        addItems(items, 0)
    }

    private fun addItems(items: List<CategoryItem>, level: Int) {
        for (item in items) {
            addView(TextView(context).apply {
                text = item.name
                setPadding(32 * level, 8, 8, 8)
            })
            addItems(item.children, level + 1)
        }
    }
}
