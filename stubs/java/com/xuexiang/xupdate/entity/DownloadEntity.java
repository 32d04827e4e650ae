// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: where and what to download.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String downloadUrl, cacheDir, md5;
    private long size;
    private boolean showNotification;

    public String getDownloadUrl() { return downloadUrl; }
    public DownloadEntity setDownloadUrl(String v) { downloadUrl = v; return this; }
    public String getCacheDir() { return cacheDir; }
    public DownloadEntity setCacheDir(String v) { cacheDir = v; return this; }
    public String getMd5() { return md5; }
    public DownloadEntity setMd5(String v) { md5 = v; return this; }
    /** Size in KB. */
    public long getSize() { return size; }
    public DownloadEntity setSize(long v) { size = v; return this; }
    /**
     * Nothing in this stub reads it; XUpdate shows a download notification when it is set.
     */
    public boolean isShowNotification() { return showNotification; }
    public DownloadEntity setShowNotification(boolean v) { showNotification = v; return this; }
}
