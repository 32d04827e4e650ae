/*
 * Holds four settings on the Go side: an int platform, two address strings and a directory string,
 * read and written through native accessors keyed by the refnum handle. The no-argument
 * constructor allocates a new Go value, and the other one adopts a given handle; both register
 * with Seq. equals, hashCode and toString read all four values live from Go on each call.
 */
package alveria;

import go.Seq;

public final class IMConfig implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Final Go handle behind every accessor; it is not part of equality.
     */
    public final int refnum;
    
    /**
     * Counts another Go reference before exposing the handle, keeping the Go value alive for the
     * receiver.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing handle and tracks it without allocating.
     */
    public IMConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates through __New, then tracks the resulting handle.
     */
    public IMConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public static native int __New();
    
    public final native int getPlatform();
    public final native void setPlatform(int v);
    
    public final native String getIpApiAddr();
    public final native void setIpApiAddr(String v);
    
    public final native String getIpWsAddr();
    public final native void setIpWsAddr(String v);
    
    public final native String getDbDir();
    public final native void setDbDir(String v);
    
    /**
     * Compares Platform first, then the three strings with null equal only to null, returning
     * false at the first difference.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof IMConfig)) {
            return false;
        }
        IMConfig that = (IMConfig)o;
        {
            // Platform is widened to long; the comparison matches a direct int comparison.
            long thisPlatform = getPlatform();
            long thatPlatform = that.getPlatform();
            if (thisPlatform != thatPlatform) {
                return false;
            }
        }
        java.lang.String thisIpApiAddr = getIpApiAddr();
        java.lang.String thatIpApiAddr = that.getIpApiAddr();
        if (thisIpApiAddr == null) {
            if (thatIpApiAddr != null) {
                return false;
            }
        } else if (!thisIpApiAddr.equals(thatIpApiAddr)) {
            return false;
        }
        java.lang.String thisIpWsAddr = getIpWsAddr();
        java.lang.String thatIpWsAddr = that.getIpWsAddr();
        if (thisIpWsAddr == null) {
            if (thatIpWsAddr != null) {
                return false;
            }
        } else if (!thisIpWsAddr.equals(thatIpWsAddr)) {
            return false;
        }
        java.lang.String thisDbDir = getDbDir();
        java.lang.String thatDbDir = that.getDbDir();
        if (thisDbDir == null) {
            if (thatDbDir != null) {
                return false;
            }
        } else if (!thisDbDir.equals(thatDbDir)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Platform is boxed to Integer. Arrays.hashCode folds the four values as 31 times the
        // running result plus each element's hash, starting from 1, with null strings adding 0.
        return java.util.Arrays.hashCode(new Object[] {getPlatform(), getIpApiAddr(), getIpWsAddr(), getDbDir()});
    }
    
    /**
     * Output has the form IMConfig{Platform:1,IpApiAddr:...,IpWsAddr:...,DbDir:...,} with the
     * values shown in place of the dots, a trailing comma before the brace, and null strings
     * printed as "null".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IMConfig").append("{");
        b.append("Platform:").append(getPlatform()).append(",");
        b.append("IpApiAddr:").append(getIpApiAddr()).append(",");
        b.append("IpWsAddr:").append(getIpWsAddr()).append(",");
        b.append("DbDir:").append(getDbDir()).append(",");
        return b.append("}").toString();
    }
}
