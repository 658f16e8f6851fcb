package com.belrinia.iws;

/**
 * Class to hold the array of inappropriate Words resulting from a call to the
 * Inappropriate word Web Service.
 * 
 * This object is returned by making a call to InappropriateLanguageWebService
 * service's getInappropriateLanguage() method --
 * 
 * IMPORTANT NOTE: Be sure to test resultCode before checking for
 * InappropriateWords! If an error or InappropriateWord server failure has
 * occurred, words will be null and resultCode will indicate the type of
 * error/failure. You can get more information by invoking getErrorText()
 * on the request.
 * 
 */
public class InappropriateLanguageResult {

	/**
	 * Populated by the bean deserializer from the reply; field names must match the service
	 * response elements.
	 */
	protected String studentID;
	protected String resultCode;
	protected String essayResponseID;
	protected float processTime;
	protected String lang;
	protected String essayText;
	/**
	 * Null when resultCode reports an error; each entry carries a word and its occurrence count.
	 */
	private InappropriateWord[] words;

	public String toString() {
		String nl = "\n";
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("StudentID=" + studentID + nl);
		buffer.append("ResultCode=" + resultCode + nl);
		buffer.append("EssayResponseID=" + essayResponseID + nl);
		// A null words array adds no word lines, so the output alone does not show whether the
		// array was empty or missing.
		if (words != null) {
			for (int i = 0; i < words.length; i++) {
				InappropriateWord word = words[i];
				// A null entry in the array would throw NullPointerException here.
				buffer.append("Word[" + i + "]= " + word.getWord() + " Count("
						+ word.getCount() + ")" + nl);
			}
		}

		// This is the value from the reply, not the client-side timing kept on the request.
		buffer.append("ProcessTime=" + processTime + nl);
		buffer.append("Lang=" + lang + nl);
		buffer.append("EssayText=" + essayText + nl);
		return buffer.toString();
	}

	/**
	 * getWords returns an array of InappropriateWord representing all of the inappropriate
	 * words that have been identified. The count field indicates the number of times each word
	 * appears in the essay text.
	 * 
	 */
	public InappropriateWord[] getWords() {
		return words;
	}

	public void setWords(InappropriateWord[] words) {
		this.words = words;
	}

	public String getStudentID() {
		return studentID;
	}

	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getEssayResponseID() {
		return essayResponseID;
	}

	public void setEssayResponseID(String essayResponseID) {
		this.essayResponseID = essayResponseID;
	}

	public float getProcessTime() {
		return processTime;
	}

	public void setProcessTime(float processTime) {
		this.processTime = processTime;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getEssayText() {
		return essayText;
	}

	public void setEssayText(String essayText) {
		this.essayText = essayText;
	}

}
