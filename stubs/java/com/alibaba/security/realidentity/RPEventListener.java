// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity), which can't be
// had here: the callback that receives the verification outcome.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
