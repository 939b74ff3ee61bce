package net.symevan.worklist.list.support.annotation;

import net.symevan.worklist.list.support.annotation.enums.FieldType;

/**
 * Nested in a column annotation; init uses the column's mapping or header when expression or name
 * is empty.
 */
public @interface SearchItemDefine {
	String expression() default "";

	FieldType fieldType() default FieldType.None;

	String initField() default "";

	int priority() default 0;

	int width() default 80;

	String name() default "";
}
