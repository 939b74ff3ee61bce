/*
 * Each rule computes one display value from either a live activity instance or its history record.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;

public interface Rule {
	/**
	 * 执行规则
	 */
	public Object invoke(ActivityInst ai);

	public Object invoke(ActivityInstHistory aih);
}
