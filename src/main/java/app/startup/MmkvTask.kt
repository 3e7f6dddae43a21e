/*
 * Startup task that initializes MMKV off the main thread, then rewrites a user_info value saved as
 * a JSON string into an encoded UserInfo object under the same key.
 */
package app.startup

import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.GsonUtils.getGson
import com.selraren.business.bean.UserInfo
import com.tencent.mmkv.MMKV
import com.xj.anchortask.library.AnchorTask

class MmkvTask : AnchorTask("task_name_mmkv") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        try {
            MMKV.initialize(BaseApplication.instance)

            migrateUserInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将以 JSON 字符串保存的 user_info 迁移为对象存储
     */
    fun migrateUserInfo() {
        val defaultMmkv = MMKV.defaultMMKV()
        // If user_info already decodes as an object, the migration returns at once, so a second
        // run changes nothing.
        if (defaultMmkv.decodeParcelable("user_info", UserInfo::class.java) != null) {
            return
        }
        val userJson = defaultMmkv.decodeString("user_info", null) ?: return
        try {
            // If the JSON does not parse, the exception is swallowed and the string value stays as
            // it was.
            getGson().fromJson(userJson, UserInfo::class.java)?.let {
                defaultMmkv.encode("user_info", it)
            }
        } catch (e: Exception) {
        }
    }
}
