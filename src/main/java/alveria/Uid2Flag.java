/*
 * Pairs a uid string with an int flag in a native object named by refnum, read and written through
 * native accessors, with equals, hashCode and toString built from those two values.
 */
package alveria;

import go.Seq;

public final class Uid2Flag implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public Uid2Flag(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public Uid2Flag() { this(__New()); }
    
    public final native String getUid();
    public final native void setUid(String p0);
    public final native int getFlag();
    public final native void setFlag(int p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Uid2Flag)) {
            return false;
        }
        Uid2Flag that = (Uid2Flag)o;
        // A null uid equals only a null uid; the flag is then compared as an int.
        if (getUid() == null) {
            if (that.getUid() != null) {
                return false;
            }
        } else if (!getUid().equals(that.getUid())) {
            return false;
        }
        if (getFlag() != that.getFlag())
            return false;
        return true;
    }

    @Override public int hashCode() {
        // The flag is boxed to Integer before hashing with the uid.
        return java.util.Arrays.hashCode(new Object[] { getUid(), getFlag() });
    }

    @Override public String toString() {
        // A uid of u1 with flag 2 prints as Uid2Flag{Uid:u1,Flag:2,}.
        StringBuilder b = new StringBuilder();
        b.append("Uid2Flag").append("{");
        b.append("Uid:").append(getUid()).append(",");
        b.append("Flag:").append(getFlag()).append(",");
        return b.append("}").toString();
    }
}
