/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.zalviren.wenwan.module.mine.bean;

public class SupplyCooperateItemBean {
}
