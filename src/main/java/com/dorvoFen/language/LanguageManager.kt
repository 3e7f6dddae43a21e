/*
 * Keeps the app's translated strings in an in-memory key-to-text map and keeps the app locale in
 * step with it, using a Room table as the source and bundled JSON assets as a fallback. Startup
 * calls initLanguageFromLocal or initCacheLanguageMap. A stored row is reused only while its
 * versionCode equals the app version name; otherwise the matching asset file is parsed and written
 * through insertLanguage. Server data enters through saveLanguageConfig along the same path. Each
 * write ends by setting the locale and refilling the cache, so lookupText reads whatever the last
 * load put there.
 */
package com.dorvoFen.language

import android.content.Context
import app.common.DeviceUtils
import app.common.LoggerUtils
import com.belrovio.base.ext.GsonUtils
import com.google.gson.reflect.TypeToken
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.dorvoFen.room.AppDatabase
import com.dorvoFen.room.Language
import com.dorvoFen.room.LanguageContent
import com.selraren.business.bean.LanguageConfig
import com.selraren.business.bean.LanguageItem
import com.selraren.business.bean.LanguageListItem
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Locale

object LanguageManager {

    // A tagged logger is fetched for every message
    private val logger
        get() = LoggerUtils.getLogger("AppLanguage")

    /**
     * 初始化本地缓存Map
     */
    suspend fun initCacheLanguageMap(context: Context) {
        val currentLanguage = currentLanguageCode(context)
        val languageDao = AppDatabase.instance().languageDao()
        val language = languageDao.findByVersion(currentLanguage)
        if (language == null) {
            initLanguageFromFile(context,currentLanguage)
            return
        }
        val languageList = languageDao.deleteLanguage(language.id)
        // With associate, when two rows share a contentKey the later row's value wins.
        val collect = languageList.associate { it.contentKey to it.contentValue }
        updateCache(collect)
        logger.info("初始化本地缓存数据成功 ---> $collect")
    }

    /**
     * 初始化本地缓存数据
     * @param currentLanguage 当前语言
     */
    suspend fun initLanguageFromFile(context: Context,currentLanguage:String) {
        // Narrows any language to one of the two bundled sets, for example "zh_TW" becomes "zh_CN"
        // and "fr" becomes the English locale's language code.
        val targetLanguage = when {
            currentLanguage.startsWith("zh") -> "zh_CN"
            else -> LocaleContract.englishLocale.language
        }
        // The database is used only if it holds that narrowed language at the current app version;
        // otherwise the asset file is parsed and stored.
        val canLoadFromDb = canLoadFromDatabase(context,targetLanguage)
        if (canLoadFromDb) {
            applyAppLocale(context,targetLanguage)
            initCacheLanguageMap(context)
        } else {
            loadLocalLanguageFile(context,targetLanguage)
        }
    }

    /**
     * 初始化本地语言列表
     */
    suspend fun initLanguageFromLocal(context: Context, currentLanguage: String){
        logger.info("本地数据检查")
        val canLoadFromDb = canLoadFromDatabase(context,currentLanguage)
        if(canLoadFromDb){
            logger.info("使用本地数据库数据")
            applyAppLocale(context, currentLanguage)
            initCacheLanguageMap(context)
        }else{
           logger.info("进行文件读取")
           initLanguageFromFile(context,currentLanguage)
        }
    }

    /**
     * 检查数据库中是否有相同版本的数据
     * @param context 上下文
     * @param targetLanguage 目标语言
     * @return 是否有相同版本的数据
     */
    private suspend fun canLoadFromDatabase(context: Context, targetLanguage: String): Boolean {
        val database = AppDatabase.instance()
        val language = database.languageDao().findByVersion(targetLanguage)
        if (language == null) {
            logger.info("数据库中无${targetLanguage}语言列表")
            return false
        }
        // After an app update the version name changes, so data stored under the old version
        // counts as stale and gets reloaded.
        val result = language.versionCode == DeviceUtils.getAppVersionName(context)
        logger.info("数据库中的${targetLanguage}语言列表是否是最新版本数据$result")
        return result
    }

    /**
     * 插入语言到数据库
     * @param targetLanguage 目标语言
     * @param contentList 语言内容列表
     * @param updateTime 更新时间
     * @param context 上下文
     */
    private suspend fun insertLanguage(
        context: Context,
        targetLanguage: String,
        contentList: List<LanguageListItem>?,
        updateTime: Long
    ) {
        if (contentList.isNullOrEmpty()) {
            logger.info("服务端配置不存在新数据")
        } else {
            logger.info("开始插入服务器数据")
            val languageDao = AppDatabase.instance().languageDao()
            val language = languageDao.findByVersion(targetLanguage)
            // When no row exists yet, the contents are built with language id 0 and passed along
            // with the new Language to saveLanguage.
            val contents = buildLanguageEntities(language?.id ?: 0, contentList)
            if (language == null) {
                languageDao.saveLanguage(
                    Language(
                        languageName = targetLanguage,
                        updateTime = updateTime,
                        versionCode = DeviceUtils.getAppVersionName(context)
                    ),
                    contents
                )
            } else {
                languageDao.updateLanguage(
                    languages =
                        Language(
                            id = language.id,
                            languageName = targetLanguage,
                            updateTime = updateTime,
                            versionCode = DeviceUtils.getAppVersionName(context)
                        ),
                    contents = contents
                )
            }
        }
        // This runs even when contentList is null or empty, so the locale is still switched and
        // the cache is refilled from whatever the database already holds.
        applyAppLocale(context, targetLanguage)
        initCacheLanguageMap(context)
    }

    /**
     * 构造 LanguageContent
     * @param languageId 语言id
     * @param pairList 语言对列表
     * @return 语言内容列表
     */
    private fun buildLanguageEntities(
        languageId: Long,
        pairList: List<LanguageListItem>
    ): List<LanguageContent> {
        return pairList.map { LanguageContent(0, languageId, it.code, it.name) }
    }

    /**
     * Maps the Indonesian codes "in", "in-…" and "id-…" to "id", so "in-ID" gives "id" and "en"
     * passes through unchanged.
     */
    private fun normalizeLanguageCode(languageCode: String): String = when {
        languageCode == "in" -> "id"
        languageCode.startsWith("id-") -> "id"
        languageCode.startsWith("in-") -> "id"
        else -> languageCode
    }

    fun currentLanguageCode(context: Context): String {
        val currentLanguage = MultiLanguages.getAppLanguage(context)
        return when {
            // Chinese splits by country: the simplified-Chinese country gives "zh_CN" and any
            // other country, such as Hong Kong, gives "zh_TW"; other locales give only their
            // language code, such as "en".
            MultiLanguages.equalsLanguage(currentLanguage, LocaleContract.chineseLocale) -> {
                if (MultiLanguages.equalsCountry(currentLanguage,LocaleContract.simplifiedChineseLocale)) {
                    "zh_CN"
                } else {
                    "zh_TW"
                }
            }

            else -> normalizeLanguageCode(currentLanguage.language)
        }
    }

    /**
     * 查询多语言
     * @param key 键
     * @return 值
     */
    fun lookupText(key: String): String {
        // A key with no loaded text gives an empty string, not null.
        return cache[key] ?: ""
    }

    /**
     * 获取语言
     * @return 语言列表
     */
    fun getSupportedLanguages(): List<LanguageItem> {
        // Until setLanguageList has supplied a non-empty list, callers get the two bundled
        // choices, simplified Chinese and English.
        return languageList.ifEmpty {
            listOf(
                LanguageItem(
                    "zh_CN",
                    "简体中文"
                ),
                LanguageItem(
                    LocaleContract.englishLocale.language,
                    "English"
                ),
            )
        }
    }

    private val languageList = mutableListOf<LanguageItem>()

    private val cache = HashMap<String, String>()

    /**
     * Returns the live cache object, so callers see later updateCache changes.
     */
    fun getCacheMap(): Map<String, String> {
        return cache
    }

    /**
     * 设置语言列表
     * @param model 语言列表
     */
    fun setLanguageList(model: List<LanguageItem>?) {
        // A null list keeps the current list, while an empty list clears it and brings back the
        // built-in fallback.
        if (model == null) {
            return
        }
        languageList.clear()
        languageList.addAll(model)
    }

    /**
     * 更新语言
     * @param language 语言
     */
    private fun updateCache(language: Map<String, String>) {
        // Clears the map before filling it, so keys from the previous language do not remain.
        cache.clear()
        cache.putAll(language)
    }

    /**
     * 获取当前语言更新时间
     * @return 更新时间
     */
    suspend fun getLanguageUpdateTime(targetLanguage: String): Long {
        val languageDao = AppDatabase.instance().languageDao()
        val language = languageDao.findByVersion(targetLanguage)
        // Returns 0 both when no row exists and for rows loaded from asset files, because those
        // rows are stored with updateTime 0.
        return language?.updateTime ?: 0
    }

    /**
     * 本地文件读取
     * @param targetLanguage 目标语言
     */
    private suspend fun loadLocalLanguageFile(context: Context, targetLanguage: String) {
        // Only two asset files exist, so every non-Chinese target reads the English file.
        val fileName = if (targetLanguage.startsWith("zh")) {
            "zh_language.json"
        } else {
            "en_language.json"
        }
        logger.info("开始本地文件读取 languageCode ---> $targetLanguage  fileName ---> $fileName")
        var json: String? = null
        try {
            val assetManager = context.assets
            val inputStream = assetManager.open(fileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            reader.close()
            json = stringBuilder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (json != null) {
            val type: Type = object : TypeToken<ArrayList<LanguageListItem>?>() {}.type
            val readLanguage: ArrayList<LanguageListItem> =
                GsonUtils.getGson().fromJson(json, type)
            logger.info("本地文件读取成功")
            insertLanguage(context, targetLanguage, readLanguage, 0)
        } else {
            logLocalReadFailure()
        }
    }

    private fun logLocalReadFailure() {
        logger.info("本地文件读取失败")
    }

    private fun applyAppLocale(context: Context, currentLanguage: String) {
        // Splits a code like "zh_CN" into Locale("zh", "CN"), while "en" gives Locale("en", "")
        // because the country defaults to empty.
        val locale = currentLanguage.split("_")
        val language = locale.getOrNull(0) ?: LocaleContract.englishLocale.language
        val country = locale.getOrNull(1).orEmpty()
        MultiLanguages.setAppLanguage(context, Locale(language, country))
        logger.info("设置本地语种为 ---> $currentLanguage")
    }

    /**
     * 保存语言配置
     * @param resultDTO 语言配置
     */
    suspend fun saveLanguageConfig(context: Context, resultDTO: LanguageConfig) {
        // Server data goes through the same insert path as asset data, so its updateTime is stored
        // and can later be read back through getLanguageUpdateTime.
        insertLanguage(
            context = context,
            targetLanguage = resultDTO.language,
            contentList = resultDTO.languageList,
            updateTime = resultDTO.updateTime
        )
    }
}
