/*
 * Formats the start time of the enclosing process instance, not of the activity, as yyyy-MM-dd
 * HH:mm:ss, for both live activities and history rows.
 */
package net.symevan.worklist.list.support.rules;

import java.util.Date;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.util.DateUtility;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.startTime",name="开始日期",expressionArr="StartTimeRule()",desc="公文名称",dataType="action")
@RuleDefine(key = "startTime", mapping = "net.symevan.worklist.list.support.rules.StartTimeRule", name = "开始日期")
public class StartTimeRule implements Rule{

	public StartTimeRule() {
		super();
	}

	@Override
	public Object invoke( ActivityInst ai) {
		String startTime="";
		// d starts as null so that a BPMException from getProcessInst falls through to the
		// current-time branch below instead of ending the method.
		Date d=null;
		try {
			d = ai.getProcessInst().getStartTime();
		} catch (BPMException e) {
			e.printStackTrace();
		}
		if(d!=null){
			startTime=DateUtility.formatDate(d, "yyyy-MM-dd HH:mm:ss");
		}else{
			// A missing or unreadable process start time shows the current clock time, so the
			// result can differ between calls.
			startTime=DateUtility.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		return startTime;
	}

	@Override
	public Object invoke( ActivityInstHistory aih) {
		String startTime="";
		Date d = null;
		try {
			d = aih.getProcessInst().getStartTime();
		} catch (BPMException e) {
			e.printStackTrace();
		}
		if (d != null) {
			startTime = DateUtility.formatDate(d, "yyyy-MM-dd HH:mm:ss");
		} else {
			startTime = DateUtility.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		return startTime;
	}

}
