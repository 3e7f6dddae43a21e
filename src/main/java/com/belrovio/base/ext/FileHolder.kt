/*
 * Holds an optional File reference in a mutable field; the field starts as null and can be set
 * later.
 */
package com.belrovio.base.ext

import java.io.File

class FileHolder(
    var file: File? = null
)
