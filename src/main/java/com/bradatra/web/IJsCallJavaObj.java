/*
 * Calls page script makes into the app, indexing images from initImgList.
 */
package com.bradatra.web;

public interface IJsCallJavaObj {

      void downImage(int position);

      void showBigImg(int position);//大图

      void initImgList(String[] url);//图片列表
}
