/*
 * Builds a row title from the process instance attribute "fileTitle", or from the process
 * definition name when that attribute is empty. The title is stripped of line breaks,
 * quote-escaped, then wrapped by a GridUtils helper together with the activity or activity-history
 * id.
 */
package net.symevan.worklist.list.support.rules;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.bpm.engine.BPMException;
import net.symevan.worklist.list.support.GridUtils;
import net.symevan.worklist.list.support.annotation.RuleDefine;

/**
 * 公文名称
 * 优先取流程实例属性fileTitle，否则取流程定义名称
 */
@EsbBeanAnnotation(id = "worklist.fileTitle", name = "公文名称", expressionArr = "FileTitleRule()", desc = "公文名称", dataType = "action")
@RuleDefine(key = "fileTitle", mapping = "net.symevan.worklist.list.support.rules.FileTitleRule", name = "公文名称")
public class FileTitleRule implements Rule {
	/**
	 * Only the attribute value passes through filterJsEnter, though the fallback name still gets
	 * the later steps. Removing \n and \r and turning " into \" means a title a"b reaches
	 * HTML_OpenWinDisplay as a\"b. A BPMException is printed and the partly built text is
	 * returned.
	 */
	public Object invoke(ActivityInst ai) {
		String fileTitle = "";
		try {
			String title = ai.getProcessInst().getAttribute("fileTitle");
			if (title == null || title.equals("")) {
				fileTitle = ai.getProcessInst().getProcessDef().getName();
			} else {
				fileTitle = GridUtils.filterJsEnter(title);
			}

			// 替换换行符
			fileTitle = fileTitle.replace("\n", "");
			fileTitle = fileTitle.replace("\r", "");
			fileTitle = fileTitle.replace("\"", "\\\"");
			fileTitle=GridUtils.HTML_OpenWinDisplay(fileTitle, ai.getActivityInstId());
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return fileTitle;
	}

	/**
	 * Same as the live version, except the wrapping call is HTML_OpenWinDisplayHistory with the
	 * activity history id.
	 */
	public Object invoke(ActivityInstHistory aih) {
		String fileTitle = "";
		try {
			String title = aih.getProcessInst().getAttribute("fileTitle");
			if (title == null || title.equals("")) {
				fileTitle = aih.getProcessInst().getProcessDef().getName();
			} else {
				fileTitle = GridUtils.filterJsEnter(title);
			}

			// 替换换行符
			fileTitle = fileTitle.replace("\n", "");
			fileTitle = fileTitle.replace("\r", "");
			fileTitle = fileTitle.replace("\"", "\\\"");
			fileTitle=GridUtils.HTML_OpenWinDisplayHistory(fileTitle,aih.getActivityHistoryId());
		} catch (BPMException e) {
			e.printStackTrace();
		}
		return fileTitle;
	}
}
