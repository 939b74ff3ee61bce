/*
 * Builds a "parent-org" label for the process starter, read from the PROCESS_INSTANCE_STARTER
 * right attribute of the process instance and cast to Person. The two invoke overloads run the
 * same steps, one for a live activity and one for a history row. Only the first org in the
 * starter's org list is used.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.org.base.Person;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.startParentOrg",name="拟稿部门",expressionArr = "StartParentOrg()", desc = "拟稿部门", dataType = "action")
@RuleDefine(key = "startParentOrg", mapping = "net.symevan.worklist.list.support.rules.StartParentOrg", name = "拟稿部门")
public class StartParentOrg implements Rule {

	public StartParentOrg() {
		super();
	}

	public Object invoke(ActivityInst ai) {
		String orgName = "";
		try {
			// The cast assumes the attribute holds a Person. Only BPMException is caught here, and
			// it leaves orgName as "".
			Person p = (Person) ai.getProcessInst().getRightAttribute("PROCESS_INSTANCE_STARTER");
			if (p != null && p.getOrgList() != null && p.getOrgList().size() > 0
					&& p.getOrgList().get(0).getParent() != null) {
				// A parent "A" and an org "B" give "A-B"; no org, or a first org without a parent,
				// gives "".
				orgName = p.getOrgList().get(0).getParent().getName() + "-" + p.getOrgList().get(0).getName();
			} else {
				orgName = "";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}

		return orgName;
	}

	@Override
	public Object invoke(ActivityInstHistory aih) {
		String orgName = "";
		try {
			// Same steps as the live overload, with the process instance taken from the history
			// row.
			Person p = (Person) aih.getProcessInst().getRightAttribute("PROCESS_INSTANCE_STARTER");
			if (p != null && p.getOrgList() != null && p.getOrgList().size() > 0
					&& p.getOrgList().get(0).getParent() != null) {
				orgName = p.getOrgList().get(0).getParent().getName() + "-" + p.getOrgList().get(0).getName();
			} else {
				orgName = "";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}

		return orgName;
	}

}
