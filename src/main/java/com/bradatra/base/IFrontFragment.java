/*
 * Reads and sets the class of a page's front fragment.
 */
package com.bradatra.base;

/**
 * 由多个Fragment切换显示的页面：记录当前显示在最前的Fragment
 */
public interface IFrontFragment {

    Class getFrontFragmentCls();

    void setFrontFragmentCls(Class cls);
}
