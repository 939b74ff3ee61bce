/*
 * Rule that labels the handling department as the parent org name, a hyphen, then the org name,
 * taken from the first performer or, failing that, the first reader of an activity. It works for
 * live and historical instances alike, through the workflow client found under "$BPMC" in the
 * current XWork ActionContext's value stack.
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

@EsbBeanAnnotation(id = "worklist.currParentOrg", name = "当前办理部门", expressionArr = "CurrParentOrg()", desc = "当前办理部门", dataType = "action")
@RuleDefine(key = "currParentOrg", mapping = "net.symevan.worklist.list.support.rules.CurrParentOrg", name = "当前办理部门")
public class CurrParentOrg implements Rule {
	/**
	 * Uses the first org of the chosen person, so parent "Office" and org "Archive" give
	 * "Office-Archive". Readers are queried only when the performer list is empty, and a null or
	 * empty reader list leaves "". Any exception, including one raised by an org with no parent,
	 * is printed and "" is returned.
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
						orgName = org.getParent().getName() + "-" + org.getName();
					}
				}
			} else if (personList.size() == 0) {
				orgName = "";
			} else if (personList.size() > 0) {
				Person p = personList.get(0);
				Org org = p.getOrgList().get(0);
				orgName = org.getParent().getName() + "-" + org.getName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return orgName;
	}

	/**
	 * Same steps as the live version, but rights are fetched by activity history id through
	 * getActivityInstHistoryRightAttribute, and the same fallbacks and "" default apply.
	 */
	public Object invoke(ActivityInstHistory aih) {
		String orgName = "";
		try {
			ActionContext ctx = ActionContext.getContext();
			WorkflowClientService client = (WorkflowClientService) ctx
					.getValueStack().findValue("$BPMC");
			List<Person> personList = client
					.getActivityInstHistoryRightAttribute(aih.getActivityHistoryId(),
							"PERFORMER", null);
			if (personList.size() == 0) {
				personList = client.getActivityInstHistoryRightAttribute(
						aih.getActivityHistoryId(), "READER", null);
				if (personList != null) {
					if (personList.size() > 0) {
						Person person = personList.get(0);
						Org org = person.getOrgList().get(0);
						orgName = org.getParent().getName() + "-" + org.getName();
					}
				}
			} else if (personList.size() == 0) {
				orgName = "";
			} else if (personList.size() > 0) {
				Person p = personList.get(0);
				Org org = p.getOrgList().get(0);
				orgName = org.getParent().getName() + "-" + org.getName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return orgName;
	}
}
