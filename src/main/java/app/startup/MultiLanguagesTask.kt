/*
 * Startup task that runs on the main thread to initialize the MultiLanguages framework and
 * register a listener. The listener ignores app-level locale changes. On a system locale change it
 * reconfigures the push user language and recreates every activity held by ActivityStack, so open
 * screens reload with the new locale.
 */
package app.startup

import com.belrovio.base.BaseApplication
import com.hjq.language.MultiLanguages
import com.hjq.language.OnLanguageListener
import com.selraren.message.push.PushManager
import com.xj.anchortask.library.AnchorTask
import app.common.ActivityStack
import app.common.LoggerUtils
import java.util.Locale

class MultiLanguagesTask : AnchorTask("task_name_multi_languages") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        val begin = System.currentTimeMillis()
        // 初始化语种框架
        MultiLanguages.init(BaseApplication.instance, false)
        // 设置多语言变化监听器
        MultiLanguages.setOnLanguageListener(LanguageChangeListener())
        LoggerUtils.getLogger("AnchorTask").logInfo("TASK_NAME_MULTI_LANGUAGES: " + (System.currentTimeMillis() - begin))
    }

    /**
     * 语言切换监听
     */
    class LanguageChangeListener : OnLanguageListener {
        override fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale) {
            // no op
        }

        override fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale) {
            PushManager.getInstance().configUserLanguage()
            // 刷新所有页面

            val list = ActivityStack.getInstance().activities
            // Each activity is recreated so that it reloads its resources for the new locale; an
            // empty stack does nothing.
            list.forEach {
                it.recreate()
            }
        }
    }
}
