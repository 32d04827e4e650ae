// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: the result of an update check.
package com.xuexiang.xupdate.entity;

/**
 * Update-check result with chained setters; setting force or ignorable true clears the other, and
 * download getters give null or 0 when no download entity is set.
 */
public class UpdateEntity {
    private boolean hasUpdate, isForce, isIgnorable;
    private int versionCode;
    private String versionName = "", updateContent = "";
    private DownloadEntity downloadEntity = new DownloadEntity();

    public boolean isHasUpdate() { return hasUpdate; }
    public UpdateEntity setHasUpdate(boolean v) { hasUpdate = v; return this; }
    public boolean isForce() { return isForce; }
    public UpdateEntity setForce(boolean v) { isForce = v; if (v) isIgnorable = false; return this; }
    public boolean isIgnorable() { return isIgnorable; }
    public UpdateEntity setIsIgnorable(boolean v) { isIgnorable = v; if (v) isForce = false; return this; }
    public int getVersionCode() { return versionCode; }
    public UpdateEntity setVersionCode(int v) { versionCode = v; return this; }
    public String getVersionName() { return versionName; }
    public UpdateEntity setVersionName(String v) { versionName = v; return this; }
    public String getUpdateContent() { return updateContent; }
    public UpdateEntity setUpdateContent(String v) { updateContent = v; return this; }
    public DownloadEntity getDownLoadEntity() { return downloadEntity; }
    public UpdateEntity setDownLoadEntity(DownloadEntity v) { downloadEntity = v; return this; }
    public String getDownloadUrl() { return downloadEntity == null ? null : downloadEntity.getDownloadUrl(); }
    public String getMd5() { return downloadEntity == null ? null : downloadEntity.getMd5(); }
    public long getSize() { return downloadEntity == null ? 0 : downloadEntity.getSize(); }
}
