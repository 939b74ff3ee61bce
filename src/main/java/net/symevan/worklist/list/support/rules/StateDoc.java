/*
 * Maps an activity's definition ID to a read-state label over one fixed set of IDs. The IDs ending
 * _Act3 to _Act7 always read "已阅". _Act2 reads "已阅" on live activities only while the activity
 * state is "running". Any other ID gets the red-styled "未阅" markup. History rows use the same
 * table without the state check.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.stateDoc",name = "公文状态",expressionArr = "StateDoc()", desc = "公文状态", dataType = "action")
@RuleDefine(key = "stateDoc", mapping = "net.symevan.worklist.list.support.rules.StateDoc", name = "公文状态")
public class StateDoc implements Rule {

	public StateDoc() {
		super();
	}

	@Override
	public Object invoke(ActivityInst ai) {
		String state = "";
		try {
			// getActivityDef is called again in each branch, so an ID outside the table goes
			// through six lookups before it reaches the else. A BPMException in any of them
			// returns "" rather than a label.
			if (ai.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act2")
					&& ai.getState().equals("running")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act3")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act4")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act5")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act6")) {
				state = "已阅";
			} else if (ai.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act7")) {
				state = "已阅";
			} else {
				// Reached both for IDs outside the table and for an _Act2 activity whose state is
				// not "running".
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
			// History rows skip the running check, so any _Act2 step counts as read whatever state
			// it ended in.
			if (aih.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act2")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act3")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act4")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act5")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act6")) {
				state = "已阅";
			} else if (aih.getActivityDef().getActivityDefId().equals("FE0C32B0-B0BE-11DD-AA5E-FACD18B96545_Act7")) {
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
