// Code shaped like gomobile's bind output for the Go struct alveria.MsgStruct (the start message of
// PullMsgReq). Its Go fields are not known here; nothing in the app calls this package.
package alveria;

import go.Seq;

public final class MsgStruct implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public MsgStruct(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public static native int __New();

    public MsgStruct() { this(__New()); }

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MsgStruct)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MsgStruct").append("{");
        return b.append("}").toString();
    }
}
