/*
 * Placeholder rule for the hit count: live instances get an empty string and history records get
 * null.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.hits", name = "点击数", expressionArr = "HitsRule()", desc = "点击数", dataType = "action")
@RuleDefine(key = "hits", mapping = "net.symevan.worklist.list.support.rules.HitsRule", name = "点击数")
public class HitsRule implements Rule {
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
