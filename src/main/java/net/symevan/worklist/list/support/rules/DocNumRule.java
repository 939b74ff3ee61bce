/*
 * Rule that shows the document number kept in the process instance attribute "fileNum".
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.GridUtils;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id = "worklist.docNum", name = "文号", expressionArr = "DocNumRule()", desc = "文号", dataType = "action")
@RuleDefine(key = "docNum", mapping = "net.symevan.worklist.list.support.rules.DocNumRule", name = "文号")
public class DocNumRule implements Rule {


	/**
	 * A missing attribute gives "". Otherwise the value goes through GridUtils.filterJsEnter
	 * before it is returned. Any exception is printed and leaves whatever value was set so far.
	 */
	public Object invoke(ActivityInst ai) {
		String docNum = "";
		try {
			docNum = ai.getProcessInst().getAttribute("fileNum");
			if (docNum == null) {
				docNum = "";
			} else {
				docNum = GridUtils.filterJsEnter(docNum);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return docNum;
	}

	/**
	 * No history support; always null.
	 */
	public Object invoke(ActivityInstHistory aih) {
		return null;
	}
}
