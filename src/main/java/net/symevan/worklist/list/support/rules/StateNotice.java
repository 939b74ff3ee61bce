/*
 * Maps an activity's definition ID to a meeting-notice read label over a second fixed set of IDs.
 * _Act2 reads "已阅" on live activities only while running, _Act3 and _Act4 always read "已阅", and
 * anything else gets the red "未阅" markup. History rows drop the running check.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.stateNotice",name="会议通知状态",expressionArr="StateNotice()",desc="会议通知状态",dataType="action")
@RuleDefine(key = "stateNotice", mapping = "net.symevan.worklist.list.support.rules.StateNotice", name = "会议通知状态")
public class StateNotice  implements Rule{

	public StateNotice() {
		super();
	}

	@Override
	public Object invoke(ActivityInst ai) {
		String state = "";
		try {
			// The ID is compared first, so getState is only consulted for _Act2. An _Act2 activity
			// in any other state falls through to the unread markup.
			if (ai.getActivityDef().getActivityDefId().equals("E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act2") && ai.getState().equals("running")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act3")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act4")) {
				state = "已阅";
			} else {
				state = "<span style='color:red'>未阅</span>";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return state;
	}

	@Override
	public Object invoke(ActivityInstHistory aih) {
		String state = "";
		try {
			// Any _Act2 history row counts as read, whatever state it ended in.
			if (aih.getActivityDef().getActivityDefId().equals("E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act2")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act3")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act4")) {
				state = "已阅";
			} else {
				state = "<span style='color:red'>未阅</span>";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return state;
	}


}
