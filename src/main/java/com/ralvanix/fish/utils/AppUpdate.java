package com.ralvanix.fish.utils;

import java.io.Serializable;

/**
 * Holder of the /app/update answer (same pattern as OssInfo.Ret).
 */
public class AppUpdate {

    public static class Ret implements Serializable {
        public static final long serialVersionUID = 1L;

        public int versionCode;
        public String versionName;
        /**
         * true: the update can't be skipped
         */
        public boolean isForce;
        public String content;
        public String downloadUrl;
        public String md5;
        /**
         * text in MB, e.g. "12.5MB"
         */
        public String fileSize;
    }
}
