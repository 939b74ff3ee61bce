package net.symevan.worklist.list.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 下拉项
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface SelectItem {
	/**
	 * 实际值
	 */
	String[] values();

	/**
	 * 显示值
	 */
	String[] texts();
}
