/*
 * Rule that shows the name of the process definition behind an activity instance, live or
 * historical.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.processName", name = "流程名称", expressionArr = "ProcessNameRule()", desc = "流程名称", dataType = "action")
@RuleDefine(key = "processName", mapping = "net.symevan.worklist.list.support.rules.ProcessNameRule", name = "流程名称")
public class ProcessNameRule implements Rule {
	/**
	 * Walks from the activity to its process instance to the process definition. A BPMException at
	 * any step is printed and "" is returned.
	 */
	public Object invoke(ActivityInst ai) {
		String processName = "";
		try {
			processName = ai.getProcessInst().getProcessDef().getName();
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return processName;
	}

	/**
	 * Same chain, starting from the history record.
	 */
	public Object invoke(ActivityInstHistory aih) {
		String processName = "";
		try {
			processName = aih.getProcessInst().getProcessDef().getName();
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return processName;
	}
}
