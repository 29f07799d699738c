/*
 * Reacts to the result of a categories request by building a category tree on the host fragment
 * and showing its sorted top-level entries, or by stopping the loading indicator on failure. On
 * success the payload is serialized back to JSON with Gson and decoded into a list of Categories
 * through CategoryListTypeToken. Each entry is indexed by id and passed to the host's
 * collectChildren before buildTree runs. The host's four collections are replaced before that
 * loop, so every result rebuilds them from scratch. The bottom progress bar is hidden on every
 * path.
 */
package ui

import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import app.mygstv.android.network.response.Categories

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import api.ApiResult
import databinding.FragmentCategoriesBinding

import java.lang.reflect.Type

class CategoriesObserver(
    val host: CategoriesFragment
) : Observer<Any> {
    override fun onChanged(any: Any) {

        // Result of the categories request:
        val apiResult = any as ApiResult<*>

        // Handle the data:
        if (apiResult is ApiResult.Success<*>) {

            // Set up JSON serializer:
            val gson = Gson()
            // The payload's runtime type is unknown here, so a round trip through JSON lets Gson
            // rebuild it as typed Categories objects.
            val data = gson.toJson(apiResult.data)
            try {
                // Decode JSON string to object:
                val type: Type = CategoryListTypeToken().type
                val posts = gson.fromJson<MutableList<Categories>>(data, type)
                Log.d("CustomApp", posts.size.toString() + "e")

                // Initialize fields:
                host.categoriesById = HashMap()
                host.categoryList = ArrayList()
                host.sortedCategories = ArrayList()
                host.categoryLevels = HashMap()

                // Iterate over all categories and build the tree:
                for (category in posts) {
                    // A category with a null id throws here; the catch below only prints it, and
                    // the remaining entries are skipped, leaving the host collections partly
                    // filled.
                    host.categoriesById.put(category.id!!, category)

                    host.collectChildren(category, 0)
                }
                host.buildTree()

                // Collect the top-level categories and sort them:
                val levelMap = host.categoryLevels[0]
                // Only the entries recorded at level 0 are collected; with no level 0 map, an
                // empty list is shown.
                if (levelMap != null) {
                    val iterator = levelMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next().value
                        host.sortedCategories.add(item)
                    }
                }
                // Zero or one item needs no sorting, since its order cannot change.
                if (host.sortedCategories.size > 1) {
                    host.sortedCategories.sortWith(CategoryOrderComparator())
                }

                // Show all categories:
                host.showCategories(host.sortedCategories)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else
            if (apiResult is ApiResult.Error) {
            // Every error path reaches the stopLoading call below; a non-network error also shows
            // a Snackbar, but only while the fragment still has a view.
            if (apiResult.isNetworkError) {
                (host.binding as FragmentCategoriesBinding).categoryView.stopLoading()
            } else {
                host.requireActivity()
                if(host.view!=null){
                    Snackbar.make(host.view!!, "Please try again later!", Snackbar.LENGTH_SHORT).show()
                }
            }
            (host.binding as FragmentCategoriesBinding).categoryView.stopLoading()
        } else {
            host.requireActivity()
            if(host.view!=null){
                Snackbar.make(host.view!!, "Please try again later!", Snackbar.LENGTH_SHORT).show()
            }
            (host.binding as FragmentCategoriesBinding).categoryView.stopLoading()
        }
        (host.binding as FragmentCategoriesBinding).loadMoreProgressBar.setVisibility(View.GONE)
    }
}
