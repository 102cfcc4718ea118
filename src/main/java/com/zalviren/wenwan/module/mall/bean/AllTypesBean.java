/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.zalviren.wenwan.module.mall.bean;

public class AllTypesBean {

}
