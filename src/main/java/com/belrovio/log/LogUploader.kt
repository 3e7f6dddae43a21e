package com.belrovio.log

/**
 * 日志上传实现（如阿里云 SLS），由 LogUploadManager.setUploader 设置。
 */
interface LogUploader {
    /** @return 上传成功返回 true */
    suspend fun upload(logMap: Map<String, String>): Boolean
}
