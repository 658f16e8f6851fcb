/*
 * Holds one response from the violence-check service. Its setters are filled in when the reply is
 * deserialized as a bean, and the caller then reads the values through the getters. Alerts are
 * kept as a string array.
 */
package com.belrinia.iws;

/** ViolenceResult: fields returned by ViolenceRequest service call */
public class ViolenceResult {
	protected String studentID; // StudentID
	protected String resultCode; // Result code
	protected String essayResponseID;
	/**
	 * The processing time as received in the response, kept apart from the request's own
	 * round-trip timing.
	 */
	protected float processTime; // Processing time
	protected String lang; // Language code
	protected String essayText; // Essay text
	private String[] alerts; // Alert strings
	/** Returns ViolenceResult as a string (for debugging) */
	public String toString() {
		String nl = "\n";
		StringBuffer b = new StringBuffer(1000);
		b.append("StudentID=").append(studentID).append(nl);
		b.append("ResultCode=").append(resultCode).append(nl);
		b.append("EssayResponseID=").append(essayResponseID).append(nl);
		// Alert lines appear only when the array is not null, one per element with its index. For
		// example, two alerts give Alert[0]= and Alert[1]= lines between EssayResponseID and
		// ProcessTime, while an empty array adds none.
		if (alerts != null)
			for (int i = 0; i < alerts.length; i++)
					b.append("Alert[").append(i).append("]=").append(alerts[i]).append(nl);
		b.append("ProcessTime=").append(processTime).append(nl);
		b.append("Lang=").append(lang).append(nl);
		b.append("EssayText=").append(essayText).append(nl);
		return(b.toString());
	}
	public String[] getAlerts() {
		return(alerts);
	}
	/**
	 * Keeps the caller's array itself, not a copy, so later changes to its elements show through
	 * getAlerts.
	 */
	public void setAlerts(String[] a) {
		this.alerts = a;
	}
	public String getStudentID() {
		return studentID;
	}
	public void setStudentID(String d) {
		this.studentID = d;
	}
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String d) {
		this.resultCode = d;
	}
	public String getEssayResponseID() {
		return essayResponseID;
	}
	public void setEssayResponseID(String d) {
		this.essayResponseID = d;
	}
	public float getProcessTime() {
		return this.processTime;
	}
	public void setProcessTime(float pt) {
		this.processTime = pt;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String d) {
		this.lang = d;
	}
	public String getEssayText() {
		return essayText;
	}
	public void setEssayText(String d) {
		this.essayText = d;
	}
} // End of ViolenceResult class
