/*
 * Wraps a native sound element whose UUID, sound path, source URL, data size and duration are read
 * and set only through native calls on the object named by refnum. It carries the same five fields
 * as SoundBaseInfo, but equals only accepts another SoundElem, so a SoundElem and a SoundBaseInfo
 * with equal values are not equal.
 */
package alveria;

import go.Seq;

// SoundElem 音频的描述信息
public final class SoundElem implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    /**
     * Raises the go.Seq reference for this proxy and returns its unchanged refnum.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public SoundElem(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public SoundElem() { this(__New()); }
    
    public final native String getUUID();
    public final native void setUUID(String p0);
    public final native String getSoundPath();
    public final native void setSoundPath(String p0);
    public final native String getSourceURL();
    public final native void setSourceURL(String p0);
    public final native long getDataSize();
    public final native void setDataSize(long p0);
    public final native long getDuration();
    public final native void setDuration(long p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SoundElem)) {
            return false;
        }
        SoundElem that = (SoundElem)o;
        // Strings are compared null-safely: a null UUID matches only a null UUID.
        if (getUUID() == null) {
            if (that.getUUID() != null) {
                return false;
            }
        } else if (!getUUID().equals(that.getUUID())) {
            return false;
        }
        if (getSoundPath() == null) {
            if (that.getSoundPath() != null) {
                return false;
            }
        } else if (!getSoundPath().equals(that.getSoundPath())) {
            return false;
        }
        if (getSourceURL() == null) {
            if (that.getSourceURL() != null) {
                return false;
            }
        } else if (!getSourceURL().equals(that.getSourceURL())) {
            return false;
        }
        // The first differing long ends the check and returns false.
        if (getDataSize() != that.getDataSize())
            return false;
        if (getDuration() != that.getDuration())
            return false;
        return true;
    }

    @Override public int hashCode() {
        // Equal elements give equal hashes because the same five values feed Arrays.hashCode.
        return java.util.Arrays.hashCode(new Object[] { getUUID(), getSoundPath(), getSourceURL(), getDataSize(), getDuration() });
    }

    @Override public String toString() {
        // Output has the form
        // SoundElem{UUID:...,SoundPath:...,SourceURL:...,DataSize:...,Duration:...,} with a
        // trailing comma.
        StringBuilder b = new StringBuilder();
        b.append("SoundElem").append("{");
        b.append("UUID:").append(getUUID()).append(",");
        b.append("SoundPath:").append(getSoundPath()).append(",");
        b.append("SourceURL:").append(getSourceURL()).append(",");
        b.append("DataSize:").append(getDataSize()).append(",");
        b.append("Duration:").append(getDuration()).append(",");
        return b.append("}").toString();
    }
}
