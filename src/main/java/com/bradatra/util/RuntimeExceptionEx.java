/*
 * Extends RuntimeException with a public message, a cancel flag and a text copy of its stack trace
 * made at construction. GetStackTraceString renders any throwable and its chain of causes as lines
 * separated by carriage returns. Create(String, Throwable) returns an existing RuntimeExceptionEx
 * unchanged when it already carries an explicit message, so wrapping it again does not add another
 * layer.
 */
package com.bradatra.util;

public class RuntimeExceptionEx extends RuntimeException {

	/**
	 * Set only by the three-argument constructor, and only for a non-null message; Create checks
	 * it to decide whether to wrap again.
	 */
	private boolean _setMsged = false;
	
	private static final long serialVersionUID = -3507359152115621034L;
	/**
	 * Assigned only through the three-argument constructor; the one-argument constructors leave it
	 * null even when a message is given.
	 */
	public String Message = null;
	public boolean CanCancel = false;
	public String StackTraceString = "";
	
	public RuntimeExceptionEx(String detailMessage) {
		super(detailMessage);
		SetStackTraceString();
	}

	public RuntimeExceptionEx(String detailMessage, Throwable throwable, boolean canCancel) {
		super(detailMessage, throwable);
		this.CanCancel = canCancel;
		if(detailMessage != null)
			_setMsged = true;
		this.Message = detailMessage;
		SetStackTraceString();
	}

	public RuntimeExceptionEx(Throwable throwable) {
		super(throwable);
		SetStackTraceString();
	}
	
	public RuntimeExceptionEx(String detailMessage, Throwable throwable) {
		this(detailMessage, throwable, false);
	}
	
	/**
	 * Runs after super(), so getStackTrace already holds the frames captured at construction; they
	 * are listed innermost first, each ending in a carriage return.
	 */
	private void SetStackTraceString() {
		StringBuilder sb = new StringBuilder();
		for(StackTraceElement ste : this.getStackTrace()) {
			sb.append(String.format("%s.%s:%d\r", 
					ste.getClassName(), 
					ste.getMethodName(),
					ste.getLineNumber()));
		}
		this.StackTraceString = sb.toString();
	}
	
	static public String GetStackTraceString(Throwable throwable) {
		return GetStackTraceString(throwable, "");
	}
	
	static public String GetStackTraceString(Throwable throwable, String linePrefix) {
		if(throwable == null)
			return null;
		StringBuilder sb = new StringBuilder();
		
		if(throwable instanceof IllegalStateException){
			sb.append(String.format("%s-->\ufffd\ufffd\ufffd\ufffd\u05f4\u032c\ufffd\ufffd\ufffd\ufffd\r", throwable));
		}
		
		sb.append(linePrefix + throwable.toString() + "-->" + throwable.getMessage()+"\r"+linePrefix+"-----------------\r");
		
		StackTraceElement[] stes = throwable.getStackTrace();
		// Walks the frames backwards, so the outermost caller comes first and the throw site last,
		// the reverse of SetStackTraceString.
		for(int i=stes.length - 1; i >= 0; i--) {
			StackTraceElement ste = stes[i];
			sb.append(linePrefix + String.format("%s.%s:%d\r", 
					ste.getClassName(), 
					ste.getMethodName(),
					ste.getLineNumber()));
		}
		if(throwable.getCause() != null) {
			// Each cause level is indented four more spaces; recursion stops at the first null
			// cause.
			sb.append(GetStackTraceString(throwable.getCause(), linePrefix + "    "));
		}
		return sb.toString();
	}
	
	static public void PrintException(Throwable throwable) {
		throwable.printStackTrace();
	}
	
	static public RuntimeExceptionEx Create(Throwable throwable) {
		return new RuntimeExceptionEx(throwable);
	}
	
	static public RuntimeExceptionEx Create(String detailMessage) {
		return new RuntimeExceptionEx(detailMessage);
	}
	
	static public RuntimeExceptionEx Create(String detailMessage, Throwable throwable) {
		if(throwable instanceof RuntimeExceptionEx) {
			RuntimeExceptionEx rex = (RuntimeExceptionEx)throwable;
			if(rex._setMsged) {
				return rex;
			}
		}
		return new RuntimeExceptionEx(detailMessage, throwable);
	}
}
