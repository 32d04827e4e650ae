// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    /** 2 or 3 wheels. */
    int countLevel();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
