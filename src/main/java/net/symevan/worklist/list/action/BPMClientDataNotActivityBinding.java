/*
 * Struts action that lists activity instances for a sub-state chosen by the numeric state
 * parameter, optionally starting from a classification condition for ctype. Every query leaves out
 * processes that carry a USMTYPE property and work items marked ISREADED. Optional form, document
 * title, arrival time and activity definition filters are then merged into the same condition
 * tree. The state switch both sets the instance-condition key in ctx and may add a state
 * condition. The ActivityInst list from the workflow client is rendered by InjectActivityInstData
 * and written straight to the response.
 */
package net.symevan.worklist.list.action;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.engine.WorkflowClientService;
import net.symevan.bpm.engine.query.Condition;
import net.symevan.bpm.engine.query.ConditionKey;
import net.symevan.bpm.engine.query.Order;
import net.symevan.userclient.common.BPMUserClientUtil;

import org.apache.struts2.ServletActionContext;

public class BPMClientDataNotActivityBinding extends BPMClientBaseBinding {
	private String activityDefId;
	public BPMClientDataNotActivityBinding() {

	}

	@SuppressWarnings("unchecked")
	public String execute() throws Exception {
		BPMUserClientUtil bpmUserClientUtil = new BPMUserClientUtil();
		WorkflowClientService client = bpmUserClientUtil.getClient();
		Condition mainCondition = new Condition();
		Condition cState = null;
		Map ctx = new HashMap();

		// When ctype is set, the returned classification condition replaces the empty
		// mainCondition rather than being added to it, so every later filter hangs off that
		// returned object.
		if (ctype != null) {
			// ---------------------得到代办大类查询条件----------------------//
			mainCondition = BPMUserClientUtil.getClassificationCondition(5, ctype);
		}

		// -------------------得到子状态查询条件---------------------//
		// 子状态为工作项状态，不包括流程状态
		int state=Integer.parseInt(this.state);
		// Example: state=2 sets the current-work key and adds a condition on ACTIVITYINST_STATE
		// with value running. Values outside 0 to 7 fall to the default, which requests all work
		// like case 4.
		switch (state){
			case 0:	//未启动（未启动流程展现）
				ctx.put("OARightConstants.INSTANCE_CONDITION",
						"CONDITION_CURRENTWORK");
				cState = new Condition(ConditionKey.ACTIVITYINST_PROCESSINST_ID, 10,
						"(SELECT PROCESSINST_ID FROM BPM_PROCESSINSTANCE WHERE PROCESSINST_STATE='notStarted' )");
				break;
			case 1://已办
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_WAITEDWORK");
				break;
			case 2://待办
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_CURRENTWORK");
				cState = new Condition(ConditionKey.ACTIVITYINST_STATE, 1, "running"); 
				break;
			case 3://办结
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_COMPLETEDWORK");
				break;
			case 4://全文
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_ALLWORK");
				break;
			case 5: //传阅
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_MYWORK");
			cState = new Condition(ConditionKey.ACTIVITYINST_RUNSTATUS, 2, "processNotStarted");
				break;
			case 6: //先阅后传	
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_READ");
			cState = new Condition(ConditionKey.ACTIVITYINST_STATE, 1, "READ");
				break;
			case 7: //已传阅
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"READERSELECTEDID");
			cState = new Condition(ConditionKey.ACTIVITYINST_STATE, 1, "ENDREAD");
				break;
			default: //默认
				ctx.put("OARightConstants.INSTANCE_CONDITION",
				"CONDITION_ALLWORK");
		}
		
		// cState stays null for states 1, 3, 4 and the default, so only the context key
		// distinguishes those cases.
		if (cState != null) {
			mainCondition.addCondition(cState, 100);
		}
		
		// -----------------排除带公文类别的流程----------------------//
		String inSql=" ( SELECT PROCESSINST_ID FROM BPM_PROCESSINST_PROPERTY " +
		 "WHERE PROPTYPE='CUSTOMIZE' AND PROPNAME ='USMTYPE' ) ";
		Condition c = new Condition(ConditionKey.ACTIVITYINST_PROCESSINST_ID,
				11, inSql);
		mainCondition.addCondition(c, 100);
		
		// 排除带已阅标记的工作项
		inSql="( SELECT ACTIVITYINST_ID FROM BPM_ACTIVITYINST_PROPERTY "
		+" WHERE PROPTYPE='CUSTOMIZE' AND PROPNAME='ISREADED'  ) ";
		c=new Condition(ConditionKey.ACTIVITYINST_ID, 11,inSql);
		mainCondition.addCondition(c, 100);
		// ----------------拼表单属性搜索数据---------------//
		// 表单属性名的搜索项
		Condition formCon = bpmUserClientUtil.getFormCondition(getMapdaoMap(), 0);
		if (formCon != null) {
			mainCondition.addCondition(formCon, 100);
		}
		// ----------------拼控件搜索数据---------------//
		//公文标题
		if (fileTitle != null && fileTitle.trim().length() > 0) {
			String whereSql =" WHERE PROPTYPE='CUSTOMIZE' AND PROPNAME='FILETILE' " +
											"AND PROPVALUE like '%"+fileTitle.replace("'", "''")+"%' ) ";
			inSql=" ( SELECT PROCESSINST_ID FROM BPM_PROCESSINST_PROPERTY ";
			Condition processC = new Condition(
					ConditionKey.ACTIVITYINST_PROCESSINST_ID, 10,
					inSql+whereSql);
			mainCondition.addCondition(processC, 100);
			
		}
		//时间控件
		if (this.startTime != null) {
			if (this.endTime == null) {
				this.endTime = new Date();
			}
			Collection timeList = new ArrayList();
			timeList.add(startTime);
			timeList.add(endTime);
			Condition timec = new Condition(ConditionKey.ACTIVITYINST_ARRIVEDTIME, 12,
					timeList);
			mainCondition.addCondition(timec, 100);
		}

		// An empty string is treated like null, so no filter is added. Otherwise ids are quoted
		// with inner quotes doubled, and a comma is appended only when another id follows, so
		// "A1,B2" becomes 'A1','B2'.
		if (this.getActivityDefId() != null
				&& !this.getActivityDefId().equals("")) {
			StringBuffer activityDefId = new StringBuffer();
			String[] activityDefIds = this.getActivityDefId().split(",");
			for (int i = 0; i < activityDefIds.length; i++) {
				activityDefId.append("'");
				activityDefId.append(activityDefIds[i].replace("'", "''"));
				activityDefId.append("'");
				if (i + 1 < activityDefIds.length) {
					activityDefId.append(",");
				}
			}
			// The double closing parenthesis ends both the IN list and the subquery that inActiSql
			// opens. The condition takes the process instance ids of activities with those
			// definitions, using the same operator code as the USMTYPE and ISREADED conditions.
			String whereSql =" where activitydef_id in ("+ activityDefId.toString() +" ))";
			String inActiSql=" ( select processinst_id from bpm_activityinstance";
			Condition actvityDefCon = new Condition(ConditionKey.ACTIVITYINST_PROCESSINST_ID, 11,
					inActiSql+whereSql);
			mainCondition.addCondition(actvityDefCon, 100);
		}
		mainCondition.addOrderBy(new Order(ConditionKey.ACTIVITYINST_ARRIVEDTIME, false));
		List<ActivityInst> list = client.getActivityInstList(mainCondition,
				null, ctx);
		StringBuffer json = this.InjectActivityInstData(list);
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/html;charset=gbk");
		PrintWriter pw = response.getWriter();
		pw.append(json.toString());
		pw.flush();
		// Returning null after writing the response means Struts renders no result view.
		return null;
	}

	public String getActivityDefId() {
		return this.activityDefId;
	}

	public void setActivityDefId(String activityDefId) {
		this.activityDefId = activityDefId;
	}
}
