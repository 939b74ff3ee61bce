import net.symevan.bpm.data.xmlproxy.EsbBeanAnnotation;
import net.symevan.worklist.list.action.FormDefined;
import net.symevan.worklist.list.support.TransferMapping;
import net.symevan.worklist.list.support.annotation.ColumnDefine;
import net.symevan.worklist.list.support.annotation.FrameDefine;
import net.symevan.worklist.list.support.annotation.SearchItemDefine;
import net.symevan.worklist.list.support.annotation.enums.ElementAlign;
import net.symevan.worklist.list.support.annotation.enums.FieldType;
import net.symevan.worklist.list.support.annotation.mapping.SearchItemBean;

/**
 * The README's example: a grid-definition class and what TransferMapping and FormDefined make of it.
 */
public class GridExample {
	@FrameDefine(title = "待办公文", pageSize = 20)
	@EsbBeanAnnotation(id = "worklist.todo", name = "待办公文", expressionArr = "GridExample()", desc = "待办公文列表", dataType = "action")
	public static class TodoGrid {
		@ColumnDefine(header = "公文标题", width = 300, search = @SearchItemDefine(fieldType = FieldType.TextField, priority = 2))
		private String fileTitle;

		/**
		 * Without mapping, this item's expression would be empty, as the tests' activityInstId
		 * item shows; with it, the expression reads startTime.
		 */
		@ColumnDefine(header = "开始日期", align = ElementAlign.center, mapping = "startTime",
				search = @SearchItemDefine(name = "开始于", fieldType = FieldType.DateField, priority = 1))
		private String startTime;

		/**
		 * No search argument, yet the field still gets the default search item, whose fieldType
		 * prints as none.
		 */
		@ColumnDefine(header = "当前步骤")
		private String step;

		@ColumnDefine(header = "工作项", hidden = true)
		private String activityInstId;
	}

	public static void main(String[] args) throws Exception {
		// create takes an instance, while the FormDefined calls below take the class.
		TransferMapping tm = TransferMapping.create(new TodoGrid());
		System.out.println("id: " + tm.getId());
		System.out.println("frame: " + tm.mappingFrame());
		System.out.println("columns: " + tm.mappingColumn());
		System.out.println("data: " + tm.mappingData());
		for (SearchItemBean sb : tm.getSearchBeans()) {
			System.out.println("search: " + sb.getName() + " " + sb.getFiled() + " " + sb.getFieldType()
					+ " expression=" + sb.getExpression() + " priority=" + sb.getPriority());
		}
		System.out.println("store: " + tm.getStoreBean().getUrl() + " " + tm.getStoreBean().getRoot() + " "
				+ tm.getStoreBean().getPageSize());
		System.out.println("refresh: " + tm.getActionBean().getRefreshType());
		System.out.println("form: " + FormDefined.getFormAttrStr(TodoGrid.class));
		String columns = FormDefined.getColumnAttrStr(TodoGrid.class);
		System.out.println("column sheet: " + columns);
		// getColumnAttrStr returns JSON text; jsonStrToMap parses it, and "index" holds the
		// sheet's column names, starting with colName.
		System.out.println("as map: " + FormDefined.jsonStrToMap(columns).get("index"));
	}
}
