package com.rennolix.library.view.materialedittext.validation;

/**
 * Calculate a string length
 * 根据字符串长度计算产生提示
 */
public abstract class METLengthChecker {
	/**
	 * Get the size of a string
	 * @param s the string
	 * @return the integer length of the string
	 * 
	 */
	public abstract int getLength(CharSequence s);
}
