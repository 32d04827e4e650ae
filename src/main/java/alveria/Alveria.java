// Code shaped like gomobile's bind output for the Go package "alveria" (the package class). Its Go
// side and native library are not part of this app; nothing in the app calls this package.
package alveria;

import go.Seq;

public abstract class Alveria {
    static {
        Seq.touch(); // for loading the native library
        _init();
    }

    private Alveria() {} // uninstantiable

    // touch is called from other bound packages to initialize this package
    public static void touch() {}

    private static native void _init();
}
