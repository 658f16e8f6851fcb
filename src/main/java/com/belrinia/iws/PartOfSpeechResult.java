package com.belrinia.iws;

/**
 * Plain bean carrying one part-of-speech tagging result; fields are set through the setters, and
 * getPOSTaggedText/setPOSTaggedText form the bean property for posText.
 */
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
   * One "Name=value" line per field, each ending in "\n"; null fields print as the text "null".
   */
  public String toString () {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append ( new StringBuffer("StudentID=").append(studentID).append(nl).toString() );
    b.append ( new StringBuffer("ResultCode=").append(resultCode).append(nl).toString() );
    b.append ( new StringBuffer("EssayResponseID=").append(essayResponseID).append(nl).toString() );
    b.append ( new StringBuffer("PartOfSpeechText=").append(posText).append(nl).toString() );
    // processTime is a float, so a value of 12 prints as "12.0".
    b.append ( new StringBuffer("ProcessTime=").append(processTime).append(nl).toString() );
    b.append ( new StringBuffer("Lang=").append(lang).append(nl).toString() );
    b.append ( new StringBuffer("EssayText=").append(essayText).append(nl).toString() );
    return b.toString();
  }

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
