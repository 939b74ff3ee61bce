/*
 * Stand-in for the BPM platform's annotation, written from its callers in this module.
 */
package net.symevan.bpm.data.xmlproxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务 bean 描述
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface EsbBeanAnnotation {
	String id();

	String name();

	String expressionArr();

	String desc();

	String dataType();
}
