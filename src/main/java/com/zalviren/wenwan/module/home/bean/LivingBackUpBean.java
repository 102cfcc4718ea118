/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.zalviren.wenwan.module.home.bean;

public class LivingBackUpBean {

}
