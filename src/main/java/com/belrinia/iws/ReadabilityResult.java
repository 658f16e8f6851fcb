/*
 * Holds a readability reply for one essay: identifiers, result code, timing, language and text. It
 * also holds an optional statistics object, attached through setStatistics and read back through
 * getStatistics.
 */
package com.belrinia.iws;

public class ReadabilityResult {
  protected String studentID;
  protected String resultCode;
  protected String essayResponseID;
  protected float processTime;
  protected String lang;
  protected String essayText;
  
  /**
   * Reached through getStatistics and setStatistics, so the bean property is named statistics
   * rather than stats.
   */
  protected ReadabilityStatistics stats;
  
  /**
   * Prints six labelled lines, then appends the statistics' own toString directly after EssayText
   * when stats is set. With stats null, the output ends at EssayText, and unset strings print as
   * null.
   */
  public String toString () {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append ( "StudentID=" + studentID + nl );
    b.append ( "ResultCode=" + resultCode + nl );
    b.append ( "EssayResponseID=" + essayResponseID + nl );
    b.append ( "ProcessTime=" + processTime + nl );
    b.append ( "Lang=" + lang + nl );
    b.append ( "EssayText=" + essayText + nl );
    if (stats != null) { 
      b.append(stats.toString());
    }
    return b.toString();
  }
  
  public ReadabilityStatistics getStatistics () {
	    return stats;
	  }
  
  public void setStatistics(ReadabilityStatistics stats) {
	    this.stats = stats;
	  }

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
