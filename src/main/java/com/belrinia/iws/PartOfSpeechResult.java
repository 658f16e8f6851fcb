/*
 * Holds one part-of-speech reply as a mutable bean: setters fill each field, getters read them
 * back, and toString renders every field as a Name=value line.
 */
package com.belrinia.iws;

public class  PartOfSpeechResult {
  protected String studentID;
  protected String resultCode;

  // Essay text with POS tags inserted
  private String posText;

  protected String essayResponseID;
  protected float processTime;
  protected String lang;
  protected String essayText;

  /**
   * Builds seven newline-terminated lines in a fixed order. Unset fields print as the text null,
   * and the tagged text appears under the label PartOfSpeechText.
   */
  public String toString () {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append ( "StudentID=" + studentID + nl );
    b.append ( "ResultCode=" + resultCode + nl );
    b.append ( "EssayResponseID=" + essayResponseID + nl );
    b.append ( "PartOfSpeechText=" + posText + nl );
    b.append ( "ProcessTime=" + processTime + nl );
    b.append ( "Lang=" + lang + nl );
    b.append ( "EssayText=" + essayText + nl );
    return b.toString();
  }

  /**
   * The tagged-text accessors are named POSTaggedText rather than posText, so bean-based mapping
   * sees that property name.
   */
  public String getPOSTaggedText() { return posText; }
  public void setPOSTaggedText(String pos) { posText = pos; }

  public String getStudentID() { return studentID; }
  public void setStudentID(String s) { studentID = s; }

  public String getResultCode() { return resultCode; }
  public void setResultCode(String c) { resultCode = c; }

  public String getEssayResponseID() { return essayResponseID; }
  public void setEssayResponseID(String s) { essayResponseID = s; }

  public float getProcessTime() { return processTime; }
  public void setProcessTime(float p) { processTime = p; }

  public String getLang() { return lang; }
  public void setLang(String s) { lang = s; }

  public String getEssayText() { return essayText; }
  public void setEssayText(String s) { essayText = s; }
}
