/*
 * Formats the start time of the activity itself, not of its process, as yyyy-MM-dd HH:mm:ss, for
 * live activities and history rows alike.
 */
package net.symevan.worklist.list.support.rules;

import java.util.Date;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.common.util.DateUtility;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.startTimeActivity",name="开始日期",expressionArr="StartTimeActivity()",desc="开始日期",dataType="action")
@RuleDefine(key = "startTimeActivity", mapping = "net.symevan.worklist.list.support.rules.StartTimeActivity", name = "开始日期")
public class StartTimeActivity implements Rule {

	public StartTimeActivity() {
		super();
	}

	@Override
	public Object invoke( ActivityInst ai) {
		String startTime="";
		Date d=ai.getStartTime();
		if(d!=null){
			startTime=DateUtility.formatDate(d, "yyyy-MM-dd HH:mm:ss");
		}else{
			// With no start time recorded, the current clock time is formatted instead, so the
			// cell is never blank and its value changes on each call.
			startTime=DateUtility.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		return startTime;
	}

	@Override
	public Object invoke( ActivityInstHistory aih) {
		String startTime="";
		Date d=aih.getStartTime();
		if(d!=null){
			startTime=DateUtility.formatDate(d, "yyyy-MM-dd HH:mm:ss");
		}else{
			// History rows use the same fallback to the current time.
			startTime=DateUtility.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		return startTime;
	}

}
