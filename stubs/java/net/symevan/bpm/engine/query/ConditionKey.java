/*
 * Stand-in for the BPM platform's query keys: each names its column in the stand-in's database.
 */
package net.symevan.bpm.engine.query;

public enum ConditionKey {
	/** 工作项 id */
	ACTIVITYINST_ID("ACTIVITYINST_ID"),
	/** 工作项所属流程实例 */
	ACTIVITYINST_PROCESSINST_ID("PROCESSINST_ID"),
	/** 工作项所属流程定义 */
	ACTIVITYINST_PROCESSDEF_ID("PROCESSDEF_ID"),
	/** 工作项的活动定义 */
	ACTIVITYINST_ACTIVITYDEF_ID("ACTIVITYDEF_ID"),
	/** 工作项状态 */
	ACTIVITYINST_STATE("ACTIVITYINST_STATE"),
	/** 工作项运行状态 */
	ACTIVITYINST_RUNSTATUS("RUNSTATUS"),
	/** 到达时间 */
	ACTIVITYINST_ARRIVEDTIME("ARRIVEDTIME"),
	/** 流程实例 id */
	PROCESSINST_ID("PROCESSINST_ID"),
	/** 流程实例所属流程定义 */
	PROCESSINST_PROCESSDEF_ID("PROCESSDEF_ID"),
	/** 流程实例状态 */
	PROCESSINST_STATE("PROCESSINST_STATE"),
	/** 流程启动时间 */
	PROCESSINST_STARTTIME("STARTTIME")
	;
	private String column;
	public String getColumn() {
		return column;
	}
	ConditionKey(String column){
		this.column = column;
	}
}
