/*
 * Describes an audio item (UUID, local sound path, source URL, data size and duration) held in a
 * native object named by refnum. Every field goes through a native getter or setter. equals,
 * hashCode and toString walk the same five getters in the same order, so two proxies match when
 * all five values match, whatever their handles.
 */
package alveria;

import go.Seq;

// SoundBaseInfo 音频的描述信息
public final class SoundBaseInfo implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Registers this proxy under refnum with go.Seq; both constructors end here.
     */
    public SoundBaseInfo(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public SoundBaseInfo() { this(__New()); }
    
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
        if (o == null || !(o instanceof SoundBaseInfo)) {
            return false;
        }
        SoundBaseInfo that = (SoundBaseInfo)o;
        // Each string field uses the same rule: null equals only null, otherwise String.equals
        // decides.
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
        // Size and duration are longs, so they are compared by value with !=.
        if (getDataSize() != that.getDataSize())
            return false;
        if (getDuration() != that.getDuration())
            return false;
        return true;
    }

    @Override public int hashCode() {
        // Boxes the two longs and hashes all five values in the order equals checks them.
        return java.util.Arrays.hashCode(new Object[] { getUUID(), getSoundPath(), getSourceURL(), getDataSize(), getDuration() });
    }

    @Override public String toString() {
        // Prints each field as Name:value followed by a comma, so a null path appears as
        // SoundPath:null.
        StringBuilder b = new StringBuilder();
        b.append("SoundBaseInfo").append("{");
        b.append("UUID:").append(getUUID()).append(",");
        b.append("SoundPath:").append(getSoundPath()).append(",");
        b.append("SourceURL:").append(getSourceURL()).append(",");
        b.append("DataSize:").append(getDataSize()).append(",");
        b.append("Duration:").append(getDuration()).append(",");
        return b.append("}").toString();
    }
}
