/*
 * Holds object key, bucket name, path, endpoint, expiration and access-key credential fields as
 * plain strings.
 */
package lsw.data.model.res.ali;

public final class ALiOssArgs {
    public String objectKey;
    public String bucketName;
    public String path;
    public String expiration;
    public String securityToken;
    public String accessKeySecret;
    public String accessKeyId;
    public String endPoint;
}
