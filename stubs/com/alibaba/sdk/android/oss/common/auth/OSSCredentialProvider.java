// Stand-in for the Aliyun OSS SDK (not the SDK): OSSCredentialProvider, the credentials an OSSClient is made with.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
