/*
 * Turns BCP-47 language tags into platform locales and exposes the system's current locale list as
 * LanguageLocale wrappers. The list getter keeps one cached wrapper list together with the system
 * LocaleList it was built from, both guarded by a single lock, and rebuilds only when the system
 * hands back a different list instance.
 */
package locale

import android.os.Build
import android.os.LocaleList
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.platform.SynchronizedObject
import java.util.Locale

internal class AndroidLocaleProvider : LocaleResolver {
    private val lock = SynchronizedObject()
    private var localeList: LocaleList? = null
    private var cachedLocaleList: LocaleListWrapper? = null

    override fun parseLocale(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // Locale.forLanguageTag does not throw on bad input; an ill-formed tag such as "en_US"
        // yields a locale whose tag is "und", which is only logged, and that undetermined locale
        // is still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(LocaleLogTags.tag(), "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
        }
        return locale
    }

    /**
     * Getter to return current locale
     * @return LocaleList
     */
    @get:RequiresApi(api = Build.VERSION_CODES.N)
    override val current: LocaleListWrapper
        get() {
            val systemLocaleList = LocaleList.getDefault()
            return synchronized(lock) {
                val currentCachedLocaleList = cachedLocaleList
                // Rebuild the cache when none exists or the system list instance changed
                if (currentCachedLocaleList == null || systemLocaleList !== localeList) {
                    val size = systemLocaleList.size()
                    val newLocaleList = ArrayList<LanguageLocale>(size)
                    for (i in 0 until size) {
                        val locale = systemLocaleList[i]
                        newLocaleList.add(LanguageLocale(locale))
                    }

                    val locales = LocaleListWrapper(newLocaleList)
                    // The source list and its wrapper are stored together under the lock, so a
                    // later caller never pairs the cache with a different source list.
                    localeList = systemLocaleList
                    cachedLocaleList = locales
                    locales
                } else {
                    currentCachedLocaleList
                }
            }
        }
}
