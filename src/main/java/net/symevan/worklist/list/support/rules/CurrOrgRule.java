/*
 * Rule that resolves the name of the first organization of the person handling a live activity
 * instance.
 */
package net.symevan.worklist.list.support.rules;

import com.opensymphony.xwork2.ActionContext;

import java.util.List;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.WorkflowClientService;
import net.symevan.common.org.base.Org;
import net.symevan.common.org.base.Person;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.currOrg", name = "当前办理部门", expressionArr = "CurrOrgRule()", desc = "当前办理部门", dataType = "action")
@RuleDefine(key = "currOrg", mapping = "net.symevan.worklist.list.support.rules.CurrOrgRule", name = "当前办理部门")
public class CurrOrgRule implements Rule {
	/**
	 * Needs a thread with an XWork ActionContext whose value stack resolves "$BPMC" to the
	 * workflow client. Performers are tried first. Readers are read only when that list is empty,
	 * and the first person's first org then supplies the name. Any exception, such as a person
	 * with no orgs, is printed and "" is returned.
	 */
	public Object invoke(ActivityInst ai) {
		String orgName = "";
		try {
			ActionContext ctx = ActionContext.getContext();
			WorkflowClientService client = (WorkflowClientService) ctx
					.getValueStack().findValue("$BPMC");
			List<Person> personList = client
					.getActivityInstRightAttribute(ai.getActivityInstId(),
							"PERFORMER", null);
			if (personList.size() == 0) {
				personList = client.getActivityInstRightAttribute(
						ai.getActivityInstId(), "READER", null);
				if (personList != null) {
					if (personList.size() > 0) {
						Person person = personList.get(0);
						Org org = person.getOrgList().get(0);
						orgName = org.getName();
					}
				}
			} else if (personList.size() == 0) {
				orgName = "";
			} else if (personList.size() > 0) {
				Person p = personList.get(0);
				orgName = p.getOrgList().get(0).getName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return orgName;
	}

	/**
	 * Historical instances are not handled and always yield null.
	 */
	public Object invoke(ActivityInstHistory aih) {
		return null;
	}
}
