/*
 * Turns the raw state string of a live activity into a status label. READ, ENDREAD, notStarted
 * (red markup) and running each get their own label, any other state gives an empty string, and
 * history rows get null.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.status",name = "公文状态",expressionArr = "StatusRule()", desc = "公文状态", dataType = "action")
@RuleDefine(key = "status", mapping = "net.symevan.worklist.list.support.rules.StatusRule", name = "公文状态")
public class StatusRule implements Rule {

	public StatusRule() {
		super();
	}

	@Override
	public Object invoke( ActivityInst ai) {
		String status="";
		try {
			if(ai.getState().equals("READ")){//传阅
				status="传阅";
			}else if(ai.getState().equals("ENDREAD")){//被传阅后
				status="阅毕";
			}else if(ai.getState().equals("notStarted")){//未阅
				status="<span style='color:red'>未阅</span>";
			}else if(ai.getState().equals("running")){//正在执行
				status="正在办理";
			}else{
				status="";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	@Override
	public Object invoke(ActivityInstHistory aih) {
		return null;
	}

}
