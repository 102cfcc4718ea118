/*
 * Receives payment outcomes from PayHelper, tagged with the goods and pay type.
 */
package com.zalviren.wenwan.pay;

public interface PayListener {
    void payFail(int goodsType, int payType, String message);
    void payCancel(int goodsType, int payType);
    void paySuccess(int goodsType, int payType);
    void payStart(String paySn);
}
