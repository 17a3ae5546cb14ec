package com.belvavex.views.model.remote

import com.google.gson.Gson

/**
 * Both directions use the injected Gson, so JSON written here reads back with the same settings.
 */
class ReflectionUtil(private val gson: Gson) {

    fun gsonFromClass(obj: Any): String = gson.toJson(obj)

    /** Gson's own result, so an empty string gives null despite the non-null T. */
    fun <T> gsonToClass(json: String, cls: Class<T>): T = gson.fromJson(json, cls)
}
