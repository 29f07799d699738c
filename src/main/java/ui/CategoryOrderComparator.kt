package ui

import com.appmysite.baselibrary.category.CategoryItem

import java.util.Comparator

// Orders category items by their sort key.
class CategoryOrderComparator : Comparator<CategoryItem> {
    override fun compare(first: CategoryItem, second: CategoryItem): Int {
        // compareValues places a null sortKey before any non-null key.
        return compareValues(first.sortKey, second.sortKey)
    }
}
