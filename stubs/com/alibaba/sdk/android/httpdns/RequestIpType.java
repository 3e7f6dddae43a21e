/* Stand-in for Aliyun HTTPDNS's requested IP family. */
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4
}
