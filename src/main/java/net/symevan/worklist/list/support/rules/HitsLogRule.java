/*
 * Placeholder rule for the click log: live instances get an empty string and history records get
 * null.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.hitsLog", name = "点击纪录", expressionArr = "HitsLogRule()", desc = "点击纪录", dataType = "action")
@RuleDefine(key = "hitsLog", mapping = "net.symevan.worklist.list.support.rules.HitsLogRule", name = "点击纪录")
public class HitsLogRule implements Rule {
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
