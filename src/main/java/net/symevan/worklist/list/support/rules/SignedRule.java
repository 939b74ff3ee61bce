/*
 * Produces a read-state label for a live work item: red-styled "未阅" markup while the item can
 * still be sign-received, plain "已阅" once it cannot, and null for history rows.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.signed",name="阅读状态",expressionArr="SignedRule()",desc="阅读状态",dataType="action")
@RuleDefine(key = "signed", mapping = "net.symevan.worklist.list.support.rules.SignedRule", name = "阅读状态")
public class SignedRule implements Rule{

	public SignedRule() {
	}

	@Override
	public Object invoke( ActivityInst ai) {
		// The red markup is the default, so a BPMException from the check leaves the item shown as
		// unread.
		String signed = "<span style='color:red'>未阅</span>";
		try {
			if (!ai.isCanSignReceive()) {
				signed = "已阅";
			}
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return signed;
	}

	@Override
	public Object invoke( ActivityInstHistory aih) {
		return null;
	}

}
