package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * App版本信息升级数据
 */
@Parcelize
data class AppVersionBean(
    /**
     * 最新版本
     */
    val versionNum: String,
    /**
     * 升级类型
     */
    val uploadType: Int,
    /**
     * 升级描述
     */
    val message: String,
    /**
     * 升级文件md5校验码
     */
    val md5KeyFileName: String?,
//    兼容提示展示标记
    val compatibleShowFlag: Int,
//    兼容提示信息
    val compatibleMessage: String?,

//    CDN下载地址
    val cdnDownloadUrl: String

) : Parcelable
