/*
 * Marks a field as one grid column and holds its settings, which are read at run time through
 * reflection because retention is RUNTIME. Each element carries a Chinese label through
 * MethodChinaName. The choice elements carry SelectItem texts paired by position with their
 * values. The column sheet offers these as options, such as [["true","是"],["false","否"]].
 */
package net.symevan.worklist.list.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.symevan.j2ee.dao.MethodChinaName;
import net.symevan.worklist.list.support.annotation.enums.ElementAlign;

/**
 * 列定义，每个字段一列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
public @interface ColumnDefine {
	@MethodChinaName(cname = "列名")
	String header() default "";

	@MethodChinaName(cname = "列宽")
	int width() default 100;

	@MethodChinaName(cname = "对齐")
	@SelectItem(texts = { "左", "中", "右" }, values = { "left", "center", "right" })
	ElementAlign align() default ElementAlign.left;

	@MethodChinaName(cname = "是否隐藏")
	@SelectItem(texts = { "是", "否" }, values = { "true", "false" })
	boolean hidden() default false;

	@MethodChinaName(cname = "是否可排序")
	@SelectItem(texts = { "是", "否" }, values = { "true", "false" })
	boolean sortable() default true;

	@MethodChinaName(cname = "渲染函数")
	String renderer() default "";

	@MethodChinaName(cname = "提示")
	String tooltip() default "";

	// The store field's type, such as "string".
	@MethodChinaName(cname = "数据类型")
	String type() default "string";

	// The search expression falls back to it.
	@MethodChinaName(cname = "映射")
	String mapping() default "";

	// A field without a search argument still gets a search item, whose fieldType is none.
	@MethodChinaName(cname = "查询项")
	SearchItemDefine search() default @SearchItemDefine;
}
