/*
 * Holds a request to move a group from one owner to another, with group ID, old owner, new owner
 * and operation ID kept as strings in a native object named by refnum. Each field is read and
 * written through native calls. equals compares all four null-safely, hashCode combines them in
 * the same order, and toString prints them.
 */
package alveria;

import go.Seq;

public final class TransferGroupOwnerReq implements Seq.Proxy {
    static {
        // Initializes alveria.Alveria before any native method of this class runs.
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Stores the handle and registers this proxy with go.Seq so the native value is tracked while
     * the proxy exists.
     */
    public TransferGroupOwnerReq(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public TransferGroupOwnerReq() { this(__New()); }
    
    public final native String getGroupID();
    public final native void setGroupID(String p0);
    public final native String getOldOwner();
    public final native void setOldOwner(String p0);
    public final native String getNewOwner();
    public final native void setNewOwner(String p0);
    public final native String getOperationID();
    public final native void setOperationID(String p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TransferGroupOwnerReq)) {
            return false;
        }
        TransferGroupOwnerReq that = (TransferGroupOwnerReq)o;
        // All four fields follow one rule: null matches only null, otherwise String.equals; the
        // first mismatch returns false.
        if (getGroupID() == null) {
            if (that.getGroupID() != null) {
                return false;
            }
        } else if (!getGroupID().equals(that.getGroupID())) {
            return false;
        }
        if (getOldOwner() == null) {
            if (that.getOldOwner() != null) {
                return false;
            }
        } else if (!getOldOwner().equals(that.getOldOwner())) {
            return false;
        }
        if (getNewOwner() == null) {
            if (that.getNewOwner() != null) {
                return false;
            }
        } else if (!getNewOwner().equals(that.getNewOwner())) {
            return false;
        }
        if (getOperationID() == null) {
            if (that.getOperationID() != null) {
                return false;
            }
        } else if (!getOperationID().equals(that.getOperationID())) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Null fields are allowed here, since Arrays.hashCode hashes a null element as 0.
        return java.util.Arrays.hashCode(new Object[] { getGroupID(), getOldOwner(), getNewOwner(), getOperationID() });
    }

    @Override public String toString() {
        // For group g1 moved from a to b with operation op1, this gives
        // TransferGroupOwnerReq{GroupID:g1,OldOwner:a,NewOwner:b,OperationID:op1,}.
        StringBuilder b = new StringBuilder();
        b.append("TransferGroupOwnerReq").append("{");
        b.append("GroupID:").append(getGroupID()).append(",");
        b.append("OldOwner:").append(getOldOwner()).append(",");
        b.append("NewOwner:").append(getNewOwner()).append(",");
        b.append("OperationID:").append(getOperationID()).append(",");
        return b.append("}").toString();
    }
}
