/*
 * Gives Gson the full generic Categories collection type for decoding lists.
 */
package ui

import app.mygstv.android.network.response.Categories

import com.google.gson.reflect.TypeToken

class CategoryListTypeToken : TypeToken<Collection<Categories?>?>()
