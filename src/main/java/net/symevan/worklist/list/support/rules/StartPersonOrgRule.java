/*
 * Returns the name of the first org of the process starter, for both live activities and history
 * rows. The starter comes from the PROCESS_INSTANCE_STARTER right attribute of the process
 * instance, and any missing link gives an empty string.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.org.base.Person;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.startPersonOrg",name="拟稿部门",expressionArr="StartPersonOrgRule()",desc="拟稿部门",dataType="action")
@RuleDefine(key = "startPersonOrg", mapping = "net.symevan.worklist.list.support.rules.StartPersonOrgRule", name = "拟稿部门")
public class StartPersonOrgRule implements Rule{

	public StartPersonOrgRule() {
		super();
	}

	public Object invoke( ActivityInst ai) {
		String orgName="";
		try {
			Person p=(Person) ai.getProcessInst().getRightAttribute("PROCESS_INSTANCE_STARTER");
			if(p!=null && p.getOrgList()!=null && p.getOrgList().size()>0){
				// A starter without an org gives "", as on history rows.
				orgName=p.getOrgList().get(0).getName();
			}else{
				orgName="";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		
		return orgName;
	}

	
	@Override
	public Object invoke( ActivityInstHistory aih) {
		// Unlike the live overload, a null history row is tolerated: p stays null and the method
		// returns "" without touching the process instance.
		String orgName="";
		Person p=null;
		try {
			if (aih != null) {
				p = (Person) aih.getProcessInst().getRightAttribute("PROCESS_INSTANCE_STARTER");
			}
			if (p != null && p.getOrgList() != null && p.getOrgList().size() > 0) {
				orgName=p.getOrgList().get(0).getName();
			}
		} catch (BPMException e) {
			// A BPMException prints a marker line plus the stack trace and leaves orgName as "".
			System.out.println("----error ---------(Person)aih.getProcessInst().getRightAttribute(PROCESS_INSTANCE_STARTER);-------");
			e.printStackTrace();
		}
		return orgName;
	}
}
