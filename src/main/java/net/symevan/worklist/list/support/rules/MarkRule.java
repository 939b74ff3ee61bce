/*
 * Placeholder rule for the new mark: live instances get an empty string and history records get
 * null.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.mark", name = "new 标记", expressionArr = "MarkRule()", desc = "new 标记", dataType = "action")
@RuleDefine(key = "mark", mapping = "net.symevan.worklist.list.support.rules.MarkRule", name = "new 标记")
public class MarkRule implements Rule {
	public Object invoke(ActivityInst ai) {
		return "";
	}

	/**
	 * Null here, unlike the "" returned for live instances.
	 */
	public Object invoke(ActivityInstHistory aih) {
		return null;
	}
}
