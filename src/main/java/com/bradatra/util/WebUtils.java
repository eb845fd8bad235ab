/*
 * Builds one HTML page string for showing article content in a web view. getHtml puts a style
 * block from getCss ahead of the caller's body HTML, then appends four script blocks in order:
 * lazy loading on scroll, a resize function, a tap-to-view handler and natural-width fitting. The
 * scripts share one convention: each img keeps its real URL in an xsrc attribute. The lazy loader
 * copies that URL into src when the image scrolls into view, the tap handler collects all of them
 * into a list, and the fitting script loads each one to read its natural width.
 */
package com.bradatra.util;

/**
 * 进行Web前端需要的拼装
 */
public class WebUtils {

    /**
     * 滚动定位script
     */
    public static String getScrollScript(){
        // The script defines scrollLoad, which checks every document image against the visible
        // band from the page offset to the offset plus the window height. An image whose top or
        // bottom edge lies strictly inside that band gets its lazy attribute copied into src. The
        // attribute name defaults to 'xSrc', and HTML attribute names are case-insensitive, so
        // this is the same xsrc attribute the other scripts read. Each call also reinstalls
        // window.onscroll, and scrollLoad runs on load and on every touch start. Example:
        // pageYOffset 1000 and innerHeight 800 give a band of 1000 to 1800; an image with its top
        // at 1500 loads, while one spanning 2000 to 2300 does not.
        return "   <script type=\"text/javascript\">\n" +
                "\n" +
                "     var scrollLoad = (function (options) {\n" +
                "       var defaults = (arguments.length == 0) ? { src: 'xSrc', time: 300} : { src: options.src || 'xSrc', time:options.time ||300};\n" +
                "       var camelize = function (s) {\n" +
                "         return s.replace(/-(\\\\w)/g, function (strMatch, p1) {\n" +
                "           return p1.toUpperCase();\n" +
                "           });\n" +
                "           };\n" +
                "           this.getStyle = function (element, property) {\n" +
                "             if (arguments.length != 2) return false;\n" +
                "             var value = element.style[camelize(property)];\n" +
                "             if (!value) {\n" +
                "                 if (document.defaultView && document.defaultView.getComputedStyle) {\n" +
                "                     var css = document.defaultView.getComputedStyle(element, null);\n" +
                "                     value = css ? css.getPropertyValue(property) : null;\n" +
                "                 } else if (element.currentStyle) {\n" +
                "                     value = element.currentStyle[camelize(property)];\n" +
                "                 }\n" +
                "             }\n" +
                "             return value == 'auto' ? '' : value;\n" +
                "         };\n" +
                "         var _init = function () {\n" +
                "             var offsetPage = window.pageYOffset ? window.pageYOffset : window.document.documentElement.scrollTop,\n" +
                "            offsetWindow = offsetPage + Number(window.innerHeight ? window.innerHeight :\n" +
                "              document.documentElement.clientHeight),\n" +
                "             docImg = document.images,\n" +
                "             _len = docImg.length;\n" +
                "            if (!_len) return false;\n" +
                "             if (!_len) return false;\n" +
                "             for (var i = 0; i < _len; i++) {\n" +
                "                 var attrSrc = docImg[i].getAttribute(defaults.src),\n" +
                "                 o = docImg[i], tag = o.nodeName.toLowerCase();\n" +
                "                 if (o) {\n" +
                "                    postPage = o.getBoundingClientRect().top + window.document.documentElement.scrollTop + window.document.body.scrollTop; postWindow = postPage + Number(this.getStyle(o, 'height').replace('px', ''));\n" +
                "                     if ((postPage > offsetPage && postPage < offsetWindow) || (postWindow > offsetPage && postWindow < offsetWindow)) {\n" +
                "                       if (tag === \"img\" && attrSrc !== null) {\n" +
                "                           o.setAttribute('src', attrSrc);\n" +
                "                       }\n" +
                "                       o = null;\n" +
                "                   }\n" +
                "               }\n" +
                "          };\n" +
                "           window.onscroll = function () {\n" +
                "                   _init();\n" +
                "           }\n" +
                "       };\n" +
                "       return _init();\n" +
                "     });\n" +
                "      window.onload=function(){scrollLoad();};\n" +
                "       window.ontouchstart=function(){           scrollLoad()       }" +
                "     </script>\n";
    }

    /*
	 * 定义关于img 没定义宽，高， 进行适配
	 */

    public static String getImageScript(){

        // The script runs as soon as it is parsed and loads each img's xsrc URL into a detached
        // Image to learn its natural width. If that width is smaller than window.innerWidth, the
        // element gets that width and an auto height so it is not stretched; wider images are left
        // to the CSS max-width rule. The inner function takes i as an argument, so each
        // asynchronous onload updates its own element and not the last one. Example: with a screen
        // 360 wide, a 200-wide image is set to 200 and an 800-wide image is left alone.
        String script = "<script type=text/javascript>\n" +
                "    var imageList = document.querySelectorAll('img');\n" +
                "    var screenWidth = window.innerWidth;\n" +
                "    for(i=0;i<imageList.length;i++)\n" +
                "    {\n" +
                "    (function(i){\n" +
                "        var tempImage = new Image();\n" +
                "        tempImage.onload = function(){\n" +
                "        var imageNaturalWidth = tempImage.naturalWidth;\n" +
                "        if(parseFloat(imageNaturalWidth) < parseFloat(screenWidth))\n" +
                "        {\n" +
                "            imageList[i].style.width = imageNaturalWidth;\n" +
                "               imageList[i].style.width = imageNaturalWidth;\n" +
                "               imageList[i].height = 'auto';\n" +
                "               imageList[i].style.height = 'auto';\n" +
                "           }\n" +
                "        tempImage = null;\n" +
                "        };\n" +
                "        tempImage.src = imageList[i].getAttribute('xsrc');\n" +
                "    })(i);\n" +
                "    }\n" +
                "\n" +
                "   </script>\n" +
                "\n";
        return script;
    }

    /**
     * 自适应宽度
     */
    public static String getResizeImages(int maxwidth){
        // maxwidth is written into the script as a number literal. The script only defines
        // ResizeImages, which runs when something on the page calls it. The first branch scales by
        // the inline style width, the second by the width attribute, and the third gives
        // zero-width images a square box of maxwidth. Example: with maxwidth 300 and an inline
        // size of 600 by 400, the image becomes 300 by 400 * (300 / 600) = 200, so the aspect
        // ratio is kept.
        String script = " <script type=\"text/javascript\">\n"+
                "     function ResizeImages(){\n" +
                "       var myimg, oldwidth , oldheight;\n" +
                "       var maxwidth = "+ maxwidth+";\n" +
                "       var a = document.getElementsByTagName('img');\n"+
                "\n"+
                "       for (i = 0; i < a.length; i++) {\n" +
                "            myimg = a[i];\n" +
                "            if (parseFloat(myimg.style.width) > maxwidth) {\n"+
                "                 oldwidth = parseFloat(myimg.style.width);\n"+
                "                 oldheight = parseFloat(myimg.style.height);\n"+
                "                 myimg.style.width = maxwidth;\n" +
                "                 myimg.style.height = oldheight * (maxwidth / oldwidth);\n" +
                "\n"+
                "            }else if (myimg.width > maxwidth) {\n"+
                "\n"+
                "                 oldwidth = myimg.width;\n"+
                "                 oldheight = myimg.height;\n"+
                "                 myimg.width = maxwidth;\n" +
                "                 myimg.height = oldheight * (maxwidth / oldwidth);\n" +
                "            }else if (parseFloat(myimg.style.width) == 0 || myimg.width == 0) {\n" +
                "                 myimg.style.width = maxwidth;\n" +
                "                 myimg.style.height = maxwidth;\n" +
                "                myimg.width = maxwidth;\n" +
                "                 myimg.height = maxwidth;\n" +
                "\n"+
                "            }\n" +
                "\n"+
                "       }\n" +
                "     }\n" +
                "\n"+
                "     </script>";
        return script;
    }

    /**
     * 获取标准的Css
     */
    public static String getCss(String family,int mode,int fontSize){
        String myCSS;
        // Mode 1 selects the dark variant, with a #333333 body background and #999999 text in
        // paragraphs and headings. fontSize is applied in px to the body and to p and h1 to h4,
        // and family is inserted as given, ahead of a sans-serif fallback. In both variants,
        // images are centred as blocks capped at the full width with auto height, table rows
        // inside paragraphs are hidden, and videos fill the width.
        if (mode == 1) {
             myCSS = "<style type =\"text/css\">\n" +
                    "body" + "  {font-family:" + family + " ,sans-serif !important; line-height:1  !important ; font-size:" + fontSize  + "px  !important; color: #686868 !important;background-color:#333333;}\n" +
                    "p,h1,h2,h3,h4{font-size:"+ fontSize +"px;line-height:1.5; letter-spacing:1;margin-right:8px;margin-left: 8px;text-align:justify;color:#999999}\n" +
                    "p img,h1 img,h2 img,h3 img,h4 img{margin-left:auto;margin-right:auto;display:block;max-width:100%;height:auto !important;position:relative;margin-bottom:18px;line-height:1;}\n" +
                    "p img:last-child{margin-bottom:18px;}\n" +
                    "img{margin-left:auto;margin-right:auto;display:block;max-width:100%;height:auto !important;position:relative;margin-bottom:18px;line-height:1;}\n" +
                    "p tr{display:none;}\n" +
                    "video{width:100% !important;height:auto !important;overflow:hidden;display:block;}\n" +
                    "</style>\n";
        } else {
            // Every mode other than 1 keeps the default background and text colour and also makes
            // h1 inline.
            myCSS =

                    "<style type =\"text/css\">\n" +
                            "body" + "  {font-family:" + family + " ,sans-serif !important; line-height:1  !important ; font-size:" + fontSize  + "px  !important; color: #686868 !important;}\n" +
                            "p,h1,h2,h3,h4{font-size:"+ fontSize +"px;line-height:1.5; letter-spacing:1;margin-right:8px;margin-left: 8px;text-align:justify;}\n" +
                            "p img,h1 img,h2 img,h3 img,h4 img{margin-left:auto;margin-right:auto;display:block;max-width:100%;height:auto !important;position:relative;margin-bottom:18px;line-height:1;}\n" +
                            "p img:last-child{margin-bottom:18px;}\n" +
                            "img{margin-left:auto;margin-right:auto;display:block;max-width:100%;height:auto !important;position:relative;margin-bottom:18px;line-height:1;}\n" +
                            "p tr{display:none;}\n" +
                                          "h1{display:inline !important;}\n"+
                            "video{width:100% !important;height:auto !important;overflow:hidden;display:block;}\n" +


                            "</style>\n";
        }
        return myCSS;
    }


    public static String getTouchScript(){
        String touchScript = "   <script type=\"text/javascript\">\n" +
                "     var imgList = document.getElementsByTagName('img');\n" +
                "     var imgs = [];\n" +
                "     for (var i = 0, t = imgList.length; i < t; i++) {\n" +
                "        imgList[i].t = 0;\n" +
                "         imgs.push(imgList[i].attributes.xsrc.nodeValue);\n" +
                "         imgList[i].addEventListener('touchstart',  function(ev){\n" +
                "           this.t = 1;\n" +
                "           }, false);\n" +
                "           imgList[i].addEventListener('touchmove',  function(ev){\n" +
                "              this.t = 2;\n" +
                "               }, false);\n" +
                "                imgList[i].addEventListener('touchend', function(ev){\n" +
                "                    if (this.t === 2) {\n" +
                "                        return false;\n" +
                "                          } else {\n" +
                "                              this.t = 0;\n" +
                "                               if (imgs.length > 1) {\n" +
                "                                  var imageUrls = imgs.join(';');\n" +
                "                                    } else {\n" +
                "                                        var imageUrls = imgs[0];\n" +
                "                                         }\n" +
                "                                          var currentIndex = 0;\n" +
                "                                            for (var k in imgs) {\n" +
                "                                                if (imgs[k] === this.attributes.xsrc.nodeValue) {\n" +
                "                                                   currentIndex = k;\n" +
                "                                                    break;\n" +
                "                                                      }\n" +
                "                                                       }\n" +
                "                                                       imageUrls = encodeURIComponent(imageUrls);\n" +
                "                                                        window.location.href = 'showproductimage://?imageUrls='+imageUrls+'&currentIndex='+currentIndex;\n" +
		        "\t\t\t\t\t\t\t                            rentIndex=+currentIndex;\n" +
                "                                                         }\n" +
                "                                                         }, false);\n" +
                "                                                         }\n" +
                "     </script>\n";

        return touchScript;
    }
    /**
     * 获取整个standardHTML
     */
    public static String getHtml(String bodyHtml,final int maxwidth,final String family,final int mode,int fontSize){
        // The CSS comes before the body so styles apply as the content renders. The scripts follow
        // the body so that their immediate DOM queries for img elements find the content's images.
        // The head loads the Roboto font from Google Fonts and sets three global YR_App values for
        // scripts on the page. maxwidth reaches only getResizeImages, while family, mode and
        // fontSize reach only getCss.
        String html ="<html>\n" +
                "     <head>\n" +
                "<link href='http://fonts.googleapis.com/css?family=Roboto' rel='stylesheet' type='text/css'>\n"+
                "<script>var YR_App_N = 'toutiao'; var YR_App_S = 'android'; var YR_App_V = 120;</script>\n"+
                "     </head>\n" +
                "     <body>\n" +
                getCss(family,mode,fontSize)+ bodyHtml + "\n"+
                getScrollScript()+"\n"+
                getResizeImages(maxwidth)+"\n"+
                getTouchScript()+"\n"+
                getImageScript()+
                "     </body>\n" +
                "     </html>";
        return html;
    }

}
