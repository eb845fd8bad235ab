/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.bradatra.entites;

public class HstBuyInfo {

}
