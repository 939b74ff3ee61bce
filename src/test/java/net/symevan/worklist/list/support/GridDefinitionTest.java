/*
 * Checks what TransferMapping and FormDefined derive from DoneGrid, a class with three
 * ColumnDefine fields and one field without it. The first test compares the exact frame, column
 * and data text, then the search items, store and refresh setting of one TransferMapping. The
 * other two tests parse FormDefined's form and column sheets as JSON and check selected cells.
 * notAColumn appears in neither the column nor the data output.
 */
package net.symevan.worklist.list.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.action.FormDefined;
import net.symevan.worklist.list.support.annotation.ColumnDefine;
import net.symevan.worklist.list.support.annotation.FrameDefine;
import net.symevan.worklist.list.support.annotation.SearchItemDefine;
import net.symevan.worklist.list.support.annotation.enums.ElementAlign;
import net.symevan.worklist.list.support.annotation.enums.FieldType;
import net.symevan.worklist.list.support.annotation.mapping.SearchItemBean;

import org.junit.Test;

/**
 * TransferMapping and FormDefined on a grid-definition class of the tests' own.
 */
public class GridDefinitionTest {
	@FrameDefine(title = "已办", hasCheckBox = false, url = "bpmAIByActvityDefProcessDef.action", pageSize = 30)
	@EsbBeanAnnotation(id = "test.done", name = "已办", expressionArr = "Done()", desc = "已办列表", dataType = "action")
	static class DoneGrid {
		@ColumnDefine(header = "标题", width = 250, search = @SearchItemDefine(fieldType = FieldType.TextField, priority = 5))
		private String fileTitle;

		@ColumnDefine(header = "到达", align = ElementAlign.right, mapping = "arrivedTime", search = @SearchItemDefine(
				name = "到达于", fieldType = FieldType.DateField, priority = 1))
		private String arriveDate;

		@ColumnDefine(header = "id", hidden = true, type = "int")
		private String activityInstId;

		private String notAColumn;
	}

	@Test
	public void transferMappingWritesFrameColumnsDataAndSearchItems() {
		TransferMapping tm = TransferMapping.create(new DoneGrid());
		// Only the id's shape, work plus four hex digits, is fixed, so the strings below splice in
		// tm.getId() rather than a literal.
		assertTrue(tm.getId().toString().matches("work[0-9a-f]{4}"));
		// Compared as one exact string, with key order and the trailing comma included. Settings
		// DoneGrid leaves unset appear with these values, while url and pageSize are absent here
		// and go to the store.
		assertEquals("hasCheckBox:false,buttons:[\"none\"],buttonAlign:\"center\",width:800,tbar:\"commonQuery\","
				+ "hasRowNumber:true,id:\"" + tm.getId() + "\",title:\"已办\",height:400,", tm.mappingFrame().toString());
		// Column text starts with "rn," followed by one object per annotated field in declaration
		// order; arriveDate keeps the default width 100.
		assertEquals("rn,{renderer:\"\",hidden:false,dataIndex:\"fileTitle\",tooltip:\"\",width:250,header:\"标题\","
				+ "sortable:true,align:\"left\"},{renderer:\"\",hidden:false,dataIndex:\"arriveDate\",tooltip:\"\","
				+ "width:100,header:\"到达\",sortable:true,align:\"right\"},{renderer:\"\",hidden:true,"
				+ "dataIndex:\"activityInstId\",tooltip:\"\",width:100,header:\"id\",sortable:true,align:\"left\"}",
				tm.mappingColumn().toString());
		// Each data mapping is the field name (arriveDate, not arrivedTime), and type is
		// ColumnDefine.type (int for activityInstId).
		assertEquals("{mapping:\"fileTitle\",name:\"fileTitle\",type:\"string\"},{mapping:\"arriveDate\",name:"
				+ "\"arriveDate\",type:\"string\"},{mapping:\"activityInstId\",name:\"activityInstId\",type:\"int\"}",
				tm.mappingData().toString());
		// lowest priority first; an empty name falls back to the header, an empty expression to the mapping
		List<SearchItemBean> items = tm.getSearchBeans();
		// activityInstId's default search item comes first, ahead of priority 1. Its name falls
		// back to the header id, and with no mapping its expression is empty.
		assertEquals("activityInstId", items.get(0).getFiled());
		assertEquals("id", items.get(0).getName());
		assertEquals("", items.get(0).getExpression());
		assertEquals("none", items.get(0).getFieldType());
		assertEquals("到达于", items.get(1).getName());
		assertEquals("arrivedTime", items.get(1).getExpression());
		assertEquals("DateField", items.get(1).getFieldType());
		assertEquals("标题", items.get(2).getName());
		// The store takes url and pageSize from FrameDefine, and its root datas matches the key
		// the binding writes.
		assertEquals("bpmAIByActvityDefProcessDef.action", tm.getStoreBean().getUrl());
		assertEquals("datas", tm.getStoreBean().getRoot());
		assertEquals(Integer.valueOf(30), tm.getStoreBean().getPageSize());
		assertEquals("normal", tm.getActionBean().getRefreshType());
	}

	@Test
	public void formAttrListsTheFrameSettingsAndTheBean() throws Exception {
		// The form sheet holds data rows of key, label and value; vals with option lists; and self
		// with the bean's details.
		JSONObject form = JSONObject.fromObject(FormDefined.getFormAttrStr(DoneGrid.class));
		Map<String, String> values = new HashMap<String, String>();
		for (Object row : form.getJSONArray("data")) {
			// Each setting maps its key to "label=value", so title maps to 列表名称=已办.
			values.put(((JSONArray) row).getString(0), ((JSONArray) row).getString(1) + "=" + ((JSONArray) row).getString(2));
		}
		assertEquals(11, values.size());
		assertEquals("列表名称=已办", values.get("title"));
		assertEquals("是否显示多选=false", values.get("hasCheckBox"));
		assertEquals("分页大小=30", values.get("pageSize"));
		// Options are value-and-text pairs in SelectItem order.
		assertEquals("[[\"left\",\"左\"],[\"center\",\"中\"],[\"right\",\"右\"]]",
				form.getJSONObject("vals").getString("buttonAlign"));
		JSONObject self = form.getJSONObject("self");
		// self names the class and repeats the EsbBeanAnnotation id and desc.
		assertEquals(DoneGrid.class.getName(), self.getString("selfname"));
		assertEquals("test.done", self.getString("id"));
		assertEquals("已办列表", self.getString("desc"));
	}

	@Test
	public void columnAttrListsEachColumnWithItsSearchItem() throws Exception {
		// Parsed into index (the 12 column names), data (one row per annotated field) and vals
		// (the option lists).
		Map<?, ?> sheet = FormDefined.jsonStrToMap(FormDefined.getColumnAttrStr(DoneGrid.class));
		JSONArray index = (JSONArray) sheet.get("index");
		JSONArray data = (JSONArray) sheet.get("data");
		assertEquals("colName", index.getString(0));
		assertEquals(12, index.size());
		assertEquals(3, data.size());
		JSONArray arrive = data.getJSONArray(1);
		assertEquals("arriveDate", arrive.getString(0));
		// Cells are found through index.indexOf, so these asserts still hold if the sheet's column
		// order changes.
		assertEquals("right", arrive.getString(index.indexOf("align")));
		assertEquals("arrivedTime", arrive.getString(index.indexOf("mapping")));
		// The search cell is a nested object holding the SearchItemDefine settings.
		JSONObject search = arrive.getJSONObject(index.indexOf("search"));
		assertEquals("DateField", search.getString("fieldType"));
		assertEquals(1, search.getInt("priority"));
		JSONArray id = data.getJSONArray(2);
		assertEquals("true", id.getString(index.indexOf("hidden")));
		assertEquals("none", id.getJSONObject(index.indexOf("search")).getString("fieldType"));
		// 否 is expected for the column whose search fieldType is none.
		assertEquals("否", id.getString(index.indexOf("queryFieldShow")));
		JSONObject vals = (JSONObject) sheet.get("vals");
		// Four field types are offered as choices.
		assertEquals(4, vals.getJSONArray("queryFieldType").size());
		assertEquals("[[\"true\",\"是\"],[\"false\",\"否\"]]", vals.getString("hidden"));
	}
}
