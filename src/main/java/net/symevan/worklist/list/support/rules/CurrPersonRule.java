/*
 * Rule that gives the name of the person currently handling a live activity instance.
 */
package net.symevan.worklist.list.support.rules;

import com.opensymphony.xwork2.ActionContext;

import java.util.List;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.WorkflowClientService;
import net.symevan.common.org.base.Person;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.currPerson", name = "当前办理人", expressionArr = "CurrPersonRule()", desc = "当前办理人", dataType = "action")
@RuleDefine(key = "currPerson", mapping = "net.symevan.worklist.list.support.rules.CurrPersonRule", name = "当前办理人")
public class CurrPersonRule implements Rule {
	/**
	 * Fetches PERFORMER rights through the workflow client stored as "$BPMC" in the XWork value
	 * stack and takes the first person's name. If there are no performers, the first reader's name
	 * is used instead. With neither, or on any exception (which is printed), the result is "".
	 */
	public Object invoke(ActivityInst ai) {
		String name="";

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
				if (personList.size() > 0) {
					Person person = personList.get(0);
					name = person.getName();
				}
			} else if (personList.size() > 0) {
				Person person = personList.get(0);
				name = person.getName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * History records are not supported here and give null.
	 */
	public Object invoke(ActivityInstHistory aih) {
		return null;
	}

}
