package com.belrinia.iws;

/** Class to hold feedback array and results of a single essay. This is the object result of a call
 * to GrammarWebService service's getGrammar() method --
 * IMPORTANT NOTE: Be sure to test resultCode before checking for feedback!
 * If an error or GrammarEngine server failure has occurred, feedback will be null
 * and resultCode will indicate the type of error/failure. You can get more information by
 * invoking getErrorText() on the request.
 *
 **/
public class GrammarResult {

  /**
   * Fields are filled by the bean deserializer from the service reply, so names must match the
   * service's element names.
   */
  protected String studentID;
  protected String resultCode;
  protected String essayResponseID;
  protected float processTime;
  protected String lang;
  protected String essayText;
  /**
   * Null whenever resultCode reports an error; callers should check resultCode before reading it.
   */
  private GrammarFeedback[] feedback;
  private String analyzerID = null;
  /**
   * -1 means no engine was reported; toString() prints an engine ID only when it is above zero.
   */
  private int engineID = -1;
  private int[] rules = null;
  private String markedEssay = null;
  
  public String toString() {
    String nl = "\n";
    StringBuffer buffer = new StringBuffer(1000);
    buffer.append("StudentID=" + studentID +  nl);
    buffer.append("ResultCode=" + resultCode +  nl);
    buffer.append("EssayResponseID=" + essayResponseID +  nl);
    if( analyzerID != null )
    	buffer.append("AnalyzerID=" + analyzerID +  nl);
    // Zero is treated the same as the -1 default and left out of the output.
    if( engineID > 0)
    	buffer.append("EngineID=" + engineID +  nl);
    buffer.append("ProcessTime=" + processTime +  nl);
    buffer.append("Lang=" + lang +  nl);
    buffer.append("EssayText=" + essayText +  nl);
    buffer.append("MarkedupEssay=" + markedEssay + nl);
    // An empty rules array still prints "Rules= ()", because the comma trim is skipped when the
    // list is empty.
    if( rules != null ) {
      String ruleList = "";
      for( int i = 0 ; i < rules.length ; i++) {
        // With rules {3, 7} this builds "3,7," and the trim below gives "3,7".
        ruleList += (rules[i] + ",");
      }
      // drop the trailing comma
      if( ruleList.length() > 0 )
        ruleList = ruleList.substring(0, ruleList.length()-1);
        // Runs whenever rules is non-null, not only when the trim above runs; the indentation is
        // misleading.
        buffer.append("Rules= (" + ruleList + ")" + nl);
    }
    if( feedback != null) {
    for (int i = 0; i < feedback.length; i++)  {
      buffer.append("Feedback[" + i + "]=" + feedback[i] +  nl);
    }
    }
    return buffer.toString();
  }

  /**
   *  getFeedback returns an array of GrammarFeedback detailing each of the rules triggered by the essay.
   *  if resultCode is other than RCC.REQUEST_OK, this value will be null.
   *
   * Example (message result section):
   * <messages>
   * <message>[T007] A verb is missing from this sentence.</message>
   * <detail>This sentence does not contain a main clause. </detail>
   * <start>88</start>
   * <end>88</end>
   * <startpara>1</startpara>
   * <endpara>1</endpara>
   * <suggestions>
   * ((sentence :indices (1 %) :highlight (951 102))
   * (paragraph :indices (0) :highlight (888 102)))
   * </suggestions>
   * </messages>
    * <p/>
   *
   * where <message> = messages[0].message
   * <start> = messages[0].start
   * <end> = messages[0].end
   * <startpara> = messages[0].startpara
   * <endpara> = messages[0].endpara
   * <detail> = messages[0].detail
   * <suggestions> = messages[0].suggestions
   */
  public GrammarFeedback[] getFeedback() {
    return feedback;
  }

  public void setFeedback(GrammarFeedback[] feedback) {
    this.feedback = feedback;
  }
  
  public String getAnalyzerID() {
      return analyzerID;
    }
  
  public void setAnalyzerID(String analyzerID) {
      this.analyzerID = analyzerID;
    }
  
  public int getEngineID() {
	      return engineID;
	    }

  public void setEngineID(int engineID) {
  	  this.engineID = engineID;
  }


  public int[] getRules() {
      return rules;
    }
  
    public void setRules(int[] rules) {
      this.rules = rules;
    }

    
  /**
   * The property name is markedUpEssay, while the field is markedEssay; bean mapping uses the
   * accessor names.
   */
  public String getMarkedUpEssay() {
	    return markedEssay;
	  }
  public void setMarkedUpEssay( String markedEssay ) {
    this.markedEssay = markedEssay;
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
