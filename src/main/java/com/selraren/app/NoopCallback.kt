/*
 * Inherits all ApiCallback behavior unchanged; MainActivity passes it for statistics results.
 */
package com.selraren.app

import androidx.annotation.Nullable
import callback.ApiCallback

class NoopCallback : ApiCallback<Nullable>()
