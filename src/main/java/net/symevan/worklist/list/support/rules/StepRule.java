/*
 * Returns the name of the activity definition as the current step, for live activities and history
 * rows alike.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.step",name = "当前步骤",expressionArr = "StepRule()", desc = "当前步骤", dataType = "action")
@RuleDefine(key = "step", mapping = "net.symevan.worklist.list.support.rules.StepRule", name = "当前步骤")
public class StepRule implements Rule {

	public StepRule() {
		super();
	}

	@Override
	public Object invoke(ActivityInst ai) {
		String step = "";
		try {
			step = ai.getActivityDef().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return step;
	}

	@Override
	public Object invoke(ActivityInstHistory aih) {
		String step = "";
		try {
			step = aih.getActivityDef().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return step;
	}

}
