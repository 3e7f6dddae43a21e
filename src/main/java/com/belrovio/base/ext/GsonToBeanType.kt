/*
 * A TypeToken subclass that captures the type Any? for Gson deserialization.
 */
package com.belrovio.base.ext

import com.google.gson.reflect.TypeToken

class GsonToBeanType : TypeToken<Any?>()
