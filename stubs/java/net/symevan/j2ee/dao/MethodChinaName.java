/*
 * Stand-in for the BPM platform's annotation, written from its callers in this module.
 */
package net.symevan.j2ee.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法中文名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface MethodChinaName {
	String cname();

	/**
	 * 是否在属性表中显示
	 */
	boolean display() default true;
}
