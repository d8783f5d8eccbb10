// Stand-in for the Aliyun OSS SDK (not the SDK): OSSStsTokenCredentialProvider, temporary (STS) credentials.
// The stand-in's uploads go to the backend stand-in, which asks for none, so they are only kept.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    private final String accessKeyId;
    private final String secretKeyId;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
    }
}
