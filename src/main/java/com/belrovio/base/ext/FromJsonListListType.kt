/*
 * A TypeToken subclass that captures the generic type ArrayList<Any>? so Gson can read a JSON
 * array.
 */
package com.belrovio.base.ext

import com.google.gson.reflect.TypeToken

class FromJsonListListType : TypeToken<ArrayList<Any>?>()
