/* Stand-in for the dtf face-verification SDK's OSS upload config (no OSS here; no members are used). */
package com.dtf.face.config;

public class OSSConfig {
}
