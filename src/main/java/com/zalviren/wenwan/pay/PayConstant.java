/*
 * Goods and pay type codes, matching the literals that PayHelper switches on.
 */
package com.zalviren.wenwan.pay;

public interface PayConstant {
    int GOOD_TYPE_DOWN_PAYMENT=1;
    int GOOD_TYPE_SHOP=2;
    int PAY_TYPE_WECHAT=1;
    int PAY_TYPE_ALPAY=2;
}
