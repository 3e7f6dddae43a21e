/*
 * Groups eleven required String values into one data class, which gives value-based equality,
 * hashing, copy and toString.
 */
package com.selraren.business.bean

data class AliyunOssMetaInfo(
    val apdidToken: String,
    val appName: String,
    val appVersion: String,
    val bioMetaInfo: String,
    val deviceModel: String,
    val deviceType: String,
    val osVersion: String,
    val sdkVersion: String,
    val securityVersion: String,
    val voiceSdkVersion: String,
    val zimVer: String
)
