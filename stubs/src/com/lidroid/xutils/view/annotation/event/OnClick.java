/*
 * Stand-in for the xUtils library's @OnClick: marks a method that ViewUtils.inject sets as the
 * click handler of each view whose id is listed.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	/** 一个或多个控件id */
	int[] value();
}
