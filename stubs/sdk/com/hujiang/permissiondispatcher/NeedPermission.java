// Stand-in for the hujiang permission-dispatcher AOP annotation (not served here): inert, since
// no AspectJ weaving runs in this build.
package com.hujiang.permissiondispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface NeedPermission {
    String[] permissions();
}
