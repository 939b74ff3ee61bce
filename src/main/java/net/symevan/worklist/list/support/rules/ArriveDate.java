package net.symevan.worklist.list.support.rules;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.arriveDate", name = "到达时间", expressionArr = "ArriveDate()", desc = "到达时间", dataType = "action")
@RuleDefine(key = "arriveDate", mapping = "net.symevan.worklist.list.support.rules.ArriveDate", name = "到达时间")
public class ArriveDate implements Rule {
	/**
	 * Arrival time as text in yyyy-MM-dd HH:mm form. A new SimpleDateFormat is built per call
	 * because that class is not thread-safe.
	 */
	public Object invoke(ActivityInst ai) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = ai.getArrivedTime();
		return format.format(date);
	}

	/**
	 * History rows use the same pattern as active ones.
	 */
	public Object invoke(ActivityInstHistory aih) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = aih.getArrivedTime();
		return format.format(date);
	}
}
