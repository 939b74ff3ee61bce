/*
 * Class-level runtime annotation that requires a key and a mapping, while name defaults to the
 * given text.
 */
package net.symevan.worklist.list.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 规则定义
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface RuleDefine {
	String key();

	String name() default "规则";

	String mapping();
}
