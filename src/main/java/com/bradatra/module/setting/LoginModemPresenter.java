/*
 * An empty class with no fields or methods, extending only Object.
 */
package com.bradatra.module.setting;

public class LoginModemPresenter {

}
