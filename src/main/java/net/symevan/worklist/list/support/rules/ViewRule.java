/*
 * Produces the "查看" open-window cell for a worklist row by passing that label to GridUtils, with
 * the activity instance ID for live rows and the activity history ID for history rows.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.support.GridUtils;
import net.symevan.worklist.list.support.annotation.RuleDefine;

@EsbBeanAnnotation(id="worklist.view",name="查看",expressionArr="ViewRule()",desc="点击打开",dataType="action")
@RuleDefine(key = "view", mapping = "net.symevan.worklist.list.support.rules.ViewRule", name = "查看")
public class ViewRule implements Rule{

	public ViewRule() {
		super();
	}

	@Override
	public Object invoke( ActivityInst ai) {
		return GridUtils.HTML_OpenWinDisplay("查看", ai.getActivityInstId());
	}

	@Override
	public Object invoke( ActivityInstHistory aih) {
		// History rows use a separate helper, keyed by the history ID.
		return GridUtils.HTML_OpenWinDisplayHistory("查看", aih.getActivityHistoryId());
	}

}
