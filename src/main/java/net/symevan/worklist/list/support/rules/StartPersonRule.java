/*
 * Returns the display name of the Person stored as the PROCESS_INSTANCE_STARTER right attribute of
 * the process instance, with the same logic for live activities and history rows.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.org.base.Person;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.startPerson",name="启动人",expressionArr="StartPersonRule()",desc="公文名称",dataType="action")
@RuleDefine(key = "startPerson", mapping = "net.symevan.worklist.list.support.rules.StartPersonRule", name = "启动人")
public class StartPersonRule  implements Rule{

	public StartPersonRule() {
		super();
	}

	@Override
	public Object invoke( ActivityInst ai) {
		String startPerson="";
		try {
			// A null attribute and a BPMException both end in "", so callers cannot tell a missing
			// starter from a lookup failure.
			Person p=(Person) ai.getProcessInst().getRightAttribute("PROCESS_INSTANCE_STARTER");
			if(p!=null){
				startPerson=p.getName();
			}else{
				startPerson="";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return startPerson;
	}

	@Override
	public Object invoke( ActivityInstHistory aih) {
		String startPerson="";
		try {
			// Mirrors the live overload; getProcessInst is called directly on the history row, so
			// the row must be non-null.
			Person p=(Person) aih.getProcessInst().getRightAttribute("PROCESS_INSTANCE_STARTER");
			if(p!=null){
				startPerson=p.getName();
			}else{
				startPerson="";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return startPerson;
	}

}
