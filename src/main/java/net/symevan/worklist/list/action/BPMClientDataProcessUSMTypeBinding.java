/*
 * Struts action that lists process instances rather than activity instances: those with state
 * notStarted whose USMTYPE property equals usmType. It queries for a user list placed in ctx, made
 * of a fixed id, the logged-in user and any comma-separated personid values. Optional form,
 * document title and start-time filters are added. Results are ordered by process start time,
 * converted by InjectUsmInstData and written directly to the response.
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

import net.symevan.bpm.client.ProcessInst;
import net.symevan.bpm.engine.WorkflowClientService;
import net.symevan.bpm.engine.query.Condition;
import net.symevan.bpm.engine.query.ConditionKey;
import net.symevan.bpm.engine.query.Order;
import net.symevan.userclient.common.BPMUserClientUtil;

import org.apache.struts2.ServletActionContext;

public class BPMClientDataProcessUSMTypeBinding extends BPMClientBaseBinding {
	
	private String usmType;
	private String personid;

	public String getPersonid() {
		return personid;
	}

	public void setPersonid(String personid) {
		this.personid = personid;
	}

	public BPMClientDataProcessUSMTypeBinding() {
	}

	public String execute() throws Exception {
		BPMUserClientUtil bpmUserClientUtil= new BPMUserClientUtil();
		WorkflowClientService client = bpmUserClientUtil.getClient();
		Condition mainCondition = new Condition();
		Condition cState = null;
		Map ctx = new HashMap();

		// With ctype set, the classification condition replaces the empty mainCondition, and the
		// notStarted condition below is added to it.
		if (ctype != null) {
			// ---------------------得到代办大类查询条件----------------------//
			mainCondition = BPMUserClientUtil.getClassificationCondition(4, ctype);
		}

		// -------------------得到子状态查询条件---------------------//
		cState = new Condition(ConditionKey.PROCESSINST_STATE,
				2, "notStarted"); 
		mainCondition.addCondition(cState, 100);
		ctx.put("OARightConstants.INSTANCE_CONDITION", "CONDITION_ALLWORK");

			// 固定用户、当前登陆人及指定人员
			List<String>  userList=new ArrayList<String>();
			userList.add("1c404b3-11ed4b75d7c-76df5f0bd1534");
			String userId= client.getConnectInfo().getUserID(); //当前登陆人id
			userList.add(userId);
			if(this.personid!=null&&!this.personid.equals("")){
				String [] pids=this.personid.split(",");
				for(int i=0;i<pids.length;i++){
					userList.add(pids[i]);
				}
			}
			// The service receives this list under USERIDS, alongside the all-work
			// instance-condition key.
			ctx.put("USERIDS", userList);
		
		// -----------------得到公文类别查询条件----------------------//
			String inSql=" ( SELECT PROCESSINST_ID FROM BPM_PROCESSINST_PROPERTY " +
			 "WHERE PROPTYPE='CUSTOMIZE' AND PROPNAME ='USMTYPE' AND PROPVALUE in ('"
			 +(usmType == null ? null : usmType.replace("'", "''"))+"') ) ";
			//类别有值的流程属性
			Condition c = new Condition(ConditionKey.PROCESSINST_ID,
					10, inSql);
			mainCondition.addCondition(c, 100);
		// ----------------拼表单属性搜索数据---------------//
		// 表单属性名的搜索项
		Condition formCon = bpmUserClientUtil.getFormCondition(getMapdaoMap(), 1);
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
					ConditionKey.PROCESSINST_ID, 10,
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
			// The time range here applies to the process start time, not to arrival time, and a
			// missing end time defaults to now.
			Condition timec = new Condition(ConditionKey.PROCESSINST_STARTTIME, 12,
					timeList);
			mainCondition.addCondition(timec, 100);
		}

		mainCondition.addOrderBy(new Order(ConditionKey.PROCESSINST_STARTTIME, false));
		List<ProcessInst> list = client.getProcessInstList(mainCondition,
				null, ctx);
		// InjectUsmInstData is the base-class converter for ProcessInst lists.
		StringBuffer json = this.InjectUsmInstData(list);
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/html;charset=gbk");
		PrintWriter pw = response.getWriter();
		pw.append(json.toString());
		pw.flush();
		return null;
	}

	public String getUsmType() {
		return usmType;
	}

	public void setUsmType(String usmType) {
		this.usmType = usmType;
	}
}
