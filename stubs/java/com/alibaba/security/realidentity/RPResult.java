// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity), which can't be
// had here: the outcome of a face verification.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS(1), AUDIT_FAIL(2), AUDIT_NOT(-1);

    public final int code;

    RPResult(int code) { this.code = code; }
}
