package net.symevan.worklist.list.support.annotation.enums;

/**
 * Alignments; each constant's type string is the same as its own name.
 */
public enum ElementAlign {
	/** 左 */
	left("left"),
	/** 中 */
	center("center"),
	/** 右 */
	right("right")
	;
	private String type;
	public String getType() {
		return type;
	}
	ElementAlign(String type){
		this.type = type;
	}
}
