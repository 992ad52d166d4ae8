package com.alvavio.mobile.android.commonui.view.commonwebview.chase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as a mapping for the JS web view bridge.
 */
@Target({ ElementType.METHOD }) @Retention(RetentionPolicy.RUNTIME)
public @interface ChaseJSWebViewBridgeMapping {
  // Mapping key for the bridge, readable through reflection because of runtime retention.
  String value() default "";
}
