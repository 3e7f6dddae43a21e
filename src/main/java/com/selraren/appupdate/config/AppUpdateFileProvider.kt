/*
 * Subclasses FileProvider with no added members, so it inherits all FileProvider behavior
 * unchanged.
 */
package com.selraren.appupdate.config

import androidx.core.content.FileProvider

class AppUpdateFileProvider : FileProvider() {

}
