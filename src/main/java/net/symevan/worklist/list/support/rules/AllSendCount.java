/*
 * Rule that shows a process instance's copy number as text, for both live and historical activity
 * instances.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.worklist.list.support.annotation.RuleDefine;

/**
 * 发送数量
 *
 */
@EsbBeanAnnotation(id = "worklist.allSendCount", name = "发送数量", expressionArr = "AllSendCount()", desc = "发送数量", dataType = "action")
@RuleDefine(key = "allSendCount", mapping = "net.symevan.worklist.list.support.rules.AllSendCount", name = "获得发送数量")
public class AllSendCount implements Rule {
	/**
	 * Returns the copy number as a string, so 3 gives "3". A null number gives "0", and a
	 * BPMException leaves the initial "" after its stack trace is printed.
	 */
	public Object invoke(ActivityInst ai) {
		String count = "";
		try {
			Integer c = ai.getProcessInst().getCopyNumber();
			if (c != null) {
				count = c.toString();
			} else {
				count = "0";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Same lookup, reached through the history record's process instance.
	 */
	public Object invoke(ActivityInstHistory aih) {
		String count = "";
		try {
			Integer c = aih.getProcessInst().getCopyNumber();
			if (c != null) {
				count = c.toString();
			} else {
				count = "0";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return count;
	}
}
