/* Stand-in for Aliyun HTTPDNS's network IP-stack type. */
package com.alibaba.sdk.android.httpdns;

public enum NetType {
    v4, both
}
