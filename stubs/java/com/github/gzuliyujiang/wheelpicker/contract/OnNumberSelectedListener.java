// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberSelectedListener {
    void onNumberSelected(int position, Number item);
}
