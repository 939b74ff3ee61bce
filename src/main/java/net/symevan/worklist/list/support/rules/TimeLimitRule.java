/*
 * Classifies a live activity's deadline against the current time as "正常", "即将到期" or red "超时"
 * markup, using getQuot for the whole-day gap. A missing limit time and every history row give
 * "正常".
 */
package net.symevan.worklist.list.support.rules;

import java.util.Date;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.timeLimit",name="时限",expressionArr="TimeLimitRule()",desc="时限",dataType="action")
@RuleDefine(key = "timeLimit", mapping = "net.symevan.worklist.list.support.rules.TimeLimitRule", name = "时限")
public class TimeLimitRule implements Rule {

	public TimeLimitRule() {
		super();
	}

	@Override
	public Object invoke( ActivityInst ai) {
		String timeLimit = "正常";
		try {
			Date ltime = ai.getLimitTime();
			if (ltime != null) {
				Date d = new Date();
				// More than 10 whole days left counts as normal: a limit 15 days ahead gives 15.
				// Because getQuot truncates, 10 days and 20 hours left gives 10, which is already
				// "即将到期". A limit 2 hours past gives 0, so the after check decides and marks it
				// overdue.
				if( getQuot(ltime,d)>10){
					timeLimit="正常";
				}else if(!d.after(ltime)){
					timeLimit="即将到期";
				}else{
					timeLimit="<span style='color:red'>超时</span>";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeLimit;
	}
	// whole days from start to end
	public long getQuot(Date end,Date start){
		long quot=end.getTime()-start.getTime();
		// Integer division truncates toward zero. 36 hours after start gives 1, and 36 hours
		// before gives -1.
		quot = quot / 1000 / 60 / 60 / 24;
		return quot;
	}

	@Override
	public Object invoke( ActivityInstHistory aih) {
		return "正常";
	}

}
