/*
 * Both methods return the locale MultiLanguages reports for the context; getCurrentLocale only
 * forwards to getLocale.
 */
package app.common

import android.content.Context
import com.hjq.language.MultiLanguages
import java.util.Locale

/**
 * 应用当前语言区域（MultiLanguages 保存的应用语言，未设置时为系统语言）
 */
object LocaleUtils {

    @JvmStatic
    fun getLocale(context: Context): Locale = MultiLanguages.getAppLanguage(context)

    @JvmStatic
    fun getCurrentLocale(context: Context): Locale = getLocale(context)
}
