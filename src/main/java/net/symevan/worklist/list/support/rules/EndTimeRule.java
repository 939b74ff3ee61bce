/*
 * Rule that formats a process instance's end time as yyyy-MM-dd HH:mm:ss, for live and historical
 * activity instances.
 */
package net.symevan.worklist.list.support.rules;

import java.util.Date;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.util.DateUtility;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.endTime", name = "结束时间", expressionArr = "EndTimeRule()", desc = "结束时间", dataType = "action")
@RuleDefine(key = "endTime", mapping = "net.symevan.worklist.list.support.rules.EndTimeRule", name = "结束时间")
public class EndTimeRule implements Rule {
	/**
	 * A process with no end time yet shows the current moment, formatted the same way, so repeated
	 * calls on an unfinished process return different values. A BPMException is printed and leaves
	 * "" as the result.
	 */
	public Object invoke(ActivityInst ai) {
		String endTime = "";
		try {
			Date d = ai.getProcessInst().getEndTime();
			if (d != null) {
				endTime = DateUtility.formatDate(d, "yyyy-MM-dd HH:mm:ss");
			} else {
				endTime= DateUtility.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return endTime;
	}

	/**
	 * Identical logic, reached through the history record's process instance.
	 */
	public Object invoke(ActivityInstHistory aih) {
		String endTime = "";
		try {
			Date d = aih.getProcessInst().getEndTime();
			if (d != null) {
				endTime = DateUtility.formatDate(d, "yyyy-MM-dd HH:mm:ss");
			} else {
				endTime= DateUtility.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return endTime;
	}
}
