/*
 * Nests Ret, a serializable holder for storage access keys, security token, expiration, endpoint,
 * bucket and base path, with Lombok accessors.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class OssInfo {
    @Getter
    @Setter
    public static class Ret implements Serializable {
        public String accessKeyId;
        public String secretKeyId;
        public String securityToken;
        public int expiration;
        public String endpoint;
        public String bucket;
        public String basePath;
    }
}
