/*
 * Builds JSON descriptions of annotation metadata on a class, shaped as a grid with header, index,
 * data and vals entries. getFormAttrStr reads the class-level FrameDefine and EsbBeanAnnotation,
 * while getColumnAttrStr reads ColumnDefine on each declared field. Both use getMethodsValue to
 * turn annotation attribute methods with a displayable MethodChinaName into name, cnname and value
 * objects, and getSelectVals to collect SelectItem value and text pairs. jsonStrToMap parses a
 * JSON string into a JSONObject, which net.sf.json exposes as a Map.
 */
package net.symevan.worklist.list.action;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.j2ee.dao.MethodChinaName;
import net.symevan.worklist.list.support.annotation.ColumnDefine;
import net.symevan.worklist.list.support.annotation.FrameDefine;
import net.symevan.worklist.list.support.annotation.SearchItemDefine;
import net.symevan.worklist.list.support.annotation.SelectItem;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FormDefined {
	public static void main(String[] args) throws Exception{
		String  json="";
		System.out.println(jsonStrToMap(json));
	}

	public static String getFormAttrStr(Class<?> clazz) throws Exception {
		FrameDefine def = clazz.getAnnotation(FrameDefine.class);
		// Attribute methods come from the annotation type, so row order follows
		// getDeclaredMethods, which Java reflection does not guarantee to be stable.
		Method[] ms = FrameDefine.class.getDeclaredMethods();
		JSONArray json = new JSONArray();
		// Without FrameDefine the data array stays empty, but header, index and vals are still
		// filled.
		if (def != null) {
			json = getMethodsValue(ms, def);
		}
		
		JSONObject rtn = new JSONObject();
		
		JSONArray header = new JSONArray();
		JSONArray index = new JSONArray();
		JSONArray data = new JSONArray();
		JSONObject vals = getSelectVals(ms);

		header.add("表属性名");
		header.add("中文名");
		header.add("值");

		index.add("name");
		index.add("cnname");
		index.add("value");

		for (int i = 0; i < json.size(); i++) {
			JSONObject obj = json.getJSONObject(i);
			JSONArray d = new JSONArray();
			d.add(obj.getString("name"));
			d.add(obj.getString("cnname"));
			d.add(obj.getString("value"));

			data.add(d);
		}

		rtn.put("header", header);
		rtn.put("index", index);
		rtn.put("data", data);
		rtn.put("vals", vals);
		
		// The class must carry EsbBeanAnnotation; sa is dereferenced with no null check.
		EsbBeanAnnotation sa = clazz.getAnnotation(EsbBeanAnnotation.class);
		JSONObject self = new JSONObject();
		self.put("selfname", clazz.getName());
		self.put("name", sa.name());
		self.put("id", sa.id());
		self.put("expressionArr", sa.expressionArr());
		self.put("desc", sa.desc());
		self.put("dataType", sa.dataType());
		rtn.put("self", self);

		return rtn.toString();
	}

	public static String getColumnAttrStr(Class clazz) throws Exception {
		JSONObject rtn = new JSONObject();
		JSONArray header = new JSONArray();
		JSONArray index = new JSONArray();
		JSONArray data = new JSONArray();

		Field[] fs = clazz.getDeclaredFields();
		Method[] ms = ColumnDefine.class.getDeclaredMethods();
		JSONObject vals = getSelectVals(ms);
		// The fixed queryFieldType choices use the same [value, text] pair form that getSelectVals
		// produces.
		JSONArray qft = JSONArray.fromObject("[[\"none\",\"none\"],[\"TextField\",\"TextField\"],[\"DateField\",\"DateField\"],[\"ComboBox\",\"ComboBox\"]]");
		vals.put("queryFieldType", qft);

		Field field;
		ColumnDefine def;
		JSONObject tmp;
		JSONArray obj;
		for (int j = 0; j < fs.length; j++) {
			field = fs[j];
			def = field.getAnnotation(ColumnDefine.class);
			if (def != null) {
				obj = getMethodsValue(ms, def);

				// Header and index come from the first annotated field only, with a leading
				// field-name column. Later fields add only data rows, so every ColumnDefine must
				// yield the same attribute list in the same order.
				if (header.size() == 0) {
					header.add("列id");
					index.add("colName");
					for (int i = 0; i < obj.size(); i++) {
						tmp = obj.getJSONObject(i);
						header.add(tmp.getString("cnname"));
						index.add(tmp.getString("name"));
					}
				}

				JSONArray val = new JSONArray();
				val.add(field.getName());
				for (int i = 0; i < obj.size(); i++) {
					tmp = obj.getJSONObject(i);
					val.add(tmp.getString("value"));
				}
				data.add(val);
			}
		}

		rtn.put("header", header);
		rtn.put("index", index);
		rtn.put("data", data);
		rtn.put("vals", vals);

		return rtn.toString();
	}

	private static JSONArray getMethodsValue(Method[] ms, Object obj) {
		JSONArray rtn = new JSONArray();
		String name;
		MethodChinaName ann;
		JSONObject tmp, sidVal;
		Method m;
		Object tmpVal;
		for (int i = 0; i < ms.length; i++) {
			m = ms[i];
			name = m.getName();
			ann = m.getAnnotation(MethodChinaName.class);
			// Only methods whose MethodChinaName has display set to true become entries.
			if (ann != null && ann.display()) {
				tmp = new JSONObject();
				tmp.put("name", name);
				tmp.put("cnname", ann.cname());
				try {
					tmpVal = m.invoke(obj);
					// The search attribute is a SearchItemDefine, expanded into a nested object of
					// five entries and added at once. It is followed by an extra queryFieldShow
					// entry that holds 是 when expression is non-empty and 否 when it is empty.
					if (name.equals("search")) {
						SearchItemDefine sid = (SearchItemDefine) tmpVal;
						sidVal = new JSONObject();
						sidVal.put("expression", sid.expression());
						sidVal.put("fieldType", sid.fieldType().getType());
						sidVal.put("initField", sid.initField());
						sidVal.put("priority", sid.priority());
						sidVal.put("width", sid.width());
						tmp.put("value", sidVal);

						rtn.add(tmp);

						// 额外追加是否查询字段一项
						tmp = new JSONObject();
						tmp.put("name", "queryFieldShow");
						tmp.put("cnname", "是否查询字段");

						if ("".equals(sid.expression())) {
							tmp.put("value", "否");
						} else {
							tmp.put("value", "是");
						}

					} else {
						tmp.put("value", tmpVal);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				rtn.add(tmp);
			}
		}

		return rtn;
	}

	private static JSONObject getSelectVals(Method[] ms) {
		JSONObject rtn = new JSONObject();
		SelectItem sel;
		Method m;
		String name;
		String[] values;
		String[] txts;
		JSONArray vals,val;
		for (int i = 0; i < ms.length; i++) {
			m = ms[i];
			name = m.getName();
			sel = m.getAnnotation(SelectItem.class);
			if (sel != null) {
				values = sel.values();
				txts = sel.texts();
				vals = new JSONArray();

				// values and texts are paired by index, so texts must be at least as long as
				// values or the loop throws ArrayIndexOutOfBoundsException.
				for (int j = 0; j < values.length; j++) {
					val = new JSONArray();
					val.add(values[j]);
					val.add(txts[j]);
					vals.add(val);
				}

				// An attribute whose SelectItem lists no values gets no key in the result.
				if (vals.size() > 0) {
					rtn.put(name, vals);
				}
			}
		}

		return rtn;
	}

	public static Map jsonStrToMap(String jsonStr) {
		JSONObject json = JSONObject.fromObject(jsonStr);
		return json;
	}
}
