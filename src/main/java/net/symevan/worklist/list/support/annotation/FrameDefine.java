/*
 * Class-level runtime annotation that init reads to fill the frame, action and store beans. Its
 * defaults apply whenever an attribute is omitted, for example a 400 by 800 list with rownumber
 * and checkbox shown.
 */
package net.symevan.worklist.list.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.symevan.j2ee.dao.MethodChinaName;
import net.symevan.worklist.list.support.annotation.enums.ElementAlign;
import net.symevan.worklist.list.support.annotation.enums.ElementButton;
import net.symevan.worklist.list.support.annotation.enums.ElementRefresh;
import net.symevan.worklist.list.support.annotation.enums.ElementTbar;

/**
 * 框架定义列表
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface FrameDefine {
	@MethodChinaName(cname = "列表名称")
	String title() default "";

	@MethodChinaName(cname = "列表高")
	int height() default 400;

	@MethodChinaName(cname = "列表宽")
	int width() default 800;

	@MethodChinaName(cname = "列表检索类型")
	ElementTbar tbar() default ElementTbar.commonQuery;

	@MethodChinaName(cname = "是否显示行号")
	@SelectItem(texts = { "是", "否" }, values = { "true", "false" })
	boolean hasRowNumber() default true;

	@MethodChinaName(cname = "是否显示多选")
	@SelectItem(texts = { "是", "否" }, values = { "true", "false" })
	boolean hasCheckBox() default true;

	// Copied as the whole array into frameBean; by default it holds the single value none.
	@MethodChinaName(cname = "按钮类型")
	ElementButton[] buttons() default { ElementButton.none };

	@MethodChinaName(cname = "按钮对齐")
	@SelectItem(texts = { "左", "中", "右" }, values = { "left", "center", "right" })
	ElementAlign buttonAlign() default ElementAlign.center;

	// url, root and pageSize go to the StoreBean rather than the FrameBean.
	@MethodChinaName(cname = "url")
	String url() default "bpmDataBind.action";

	@MethodChinaName(cname = "数据集根")
	String root() default "datas";

	@MethodChinaName(cname = "分页大小")
	int pageSize() default 15;

	// Read only into the FrameActionBean, through the enum's getType value.
	ElementRefresh refreshType() default ElementRefresh.normal;
}
