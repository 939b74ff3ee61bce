/*
 * Stand-in for the BPM platform's engine exception, written from its callers in this module.
 */
package net.symevan.bpm.engine;

public class BPMException extends Exception {
	private static final long serialVersionUID = 1L;

	public BPMException(Throwable cause) {
		super(cause);
	}
}
