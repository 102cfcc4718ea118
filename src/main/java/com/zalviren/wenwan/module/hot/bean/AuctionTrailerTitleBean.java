/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zalviren.wenwan.module.hot.bean;

public class AuctionTrailerTitleBean {
}
