// Stand-in for the gomobile runtime class go.Seq, which can't be had here (it ships only inside
// gomobile-built AARs together with the native libgojni.so). It lets the generated alveria proxies
// compile and load: it keeps the Java side of each reference in a table, and nothing is native.
package go;

import java.util.HashMap;
import java.util.Map;

public class Seq {
    private static final Map<Integer, Object> refs = new HashMap<>();

    /** Go objects seen from Java; every generated proxy implements it. */
    public interface GoObject { int incRefnum(); }

    public interface Proxy extends GoObject {}

    private Seq() {}

    public static void touch() {}

    public static synchronized void trackGoRef(int refnum, GoObject obj) { refs.put(refnum, obj); }

    public static synchronized void incGoRef(int refnum, GoObject obj) { refs.put(refnum, obj); }

    public static synchronized void decRef(int refnum) { refs.remove(refnum); }
}
