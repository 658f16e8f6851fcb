package com.belrinia.iws;

/**
 * This class is used to pass back the result of a response scoring request.  The same class is used by both services despite the
 * evolution of the Intellimetric service to represent a superset of the original ET service.
 * The superset is defined as follows:
 * ET
 *      methods:  gradeEssay
 *      Result Fields - StudentID, ResultCode, EssayResponseID, FlaggedCode, Scale, HolisticScore, DimensionalScores[], PromptCode, ProcessTime
 *      Request Fields - EssayText, StudentID, EssayResponseID, PromptCode, ReturnEssay
 *
 * Intellimetric
 *      methods:  gradeEssay, retrieveEssay
 *      Result Fields - StudentID, ResultCode, EssayResponseID, FlaggedCode, Scale, HolisticScore, DimensionalScores[], PromptCode, ProcessTime, Lang, EssayText
 *      Request Fields - EssayText, StudentID, EssayResponseID, PromptCode, ReturnEssay, Key, SynchMode, Method
 *
 * In order to support both versions, we have created a superset of the above result fields.
 * It is possible that all properties may *not* be set, or set to valid values;  it is up
 * to you to examine the properties which you are interested in prior to using them for any purpose.
 * Following is additional information about individual properties.
 *
 * @Property resultCode - "OK" if the request was successful;  check getErrorText() if it is not OK to see what the error was.
 * @Property promptCode - code corresponding to the prompt used for scoring the text
 * @Property essayResponseID - same as the value passed into the request if one was passed
 * @Property studentID - same as the value passed into the request if one was passed (will be null if none was passed)
 * @Property flaggedCode - will be null if the text is successfully scored
 * @Property scale - the scoring scale, e.g. 6 for 6-point
 * @Property holisticScore - the total holistic score, based on scale
 * @Property dimensionalScores - array of dimensional scores (could be null)
 * @Property essayText - if returnEssay=1 was passed in, the text which was scored
 * @Property processTime - the time in milliseconds for this request
 */
public class IntellimetricResult {
   /**
    * Fields are filled by Axis through the public setters during deserialization, so each field
    * needs a setter whose name matches the service's element name.
    */
   private String studentID, resultCode, essayResponseID, flaggedCode;
   private int scale;
   /**
    * dimensionalScores may be null when the service sends none.
    */
   private double holisticScore, dimensionalScores[];
   private String promptCode,lang,essayText;
   private float processTime;

   /**
    * This builds a new object through the setters instead of calling super.clone, so the class
    * need not implement Cloneable.
    */
   public Object clone() {
      IntellimetricResult returnValue = new IntellimetricResult();
      returnValue.setStudentID(studentID);
      returnValue.setResultCode(resultCode);
      returnValue.setEssayResponseID(essayResponseID);
      returnValue.setFlaggedCode(flaggedCode);
      returnValue.setScale(scale);
      returnValue.setHolisticScore(holisticScore);
      // The array reference is shared, not copied, so changing an element through either object
      // changes both.
      returnValue.setDimensionalScores(dimensionalScores);
      returnValue.setPromptCode(promptCode);
      returnValue.setProcessTime(processTime);
      returnValue.setLang(lang);
      returnValue.setEssayText(essayText);
      return(returnValue);
   }

   /**
    * A null string field prints as "null", and numeric fields print their default 0 when not set.
    */
   public String toString() {
      final String nl = "\n";
      StringBuffer sbReturn = new StringBuffer(1000);
      
      sbReturn.append("StudentID=" + studentID + nl);
      sbReturn.append("ResultCode=" + resultCode + nl);
      sbReturn.append("EssayResponseID=" + essayResponseID + nl);
      sbReturn.append("FlaggedCode=" + flaggedCode + nl);
      sbReturn.append("Scale=" + scale + nl);
      sbReturn.append("HolisticScore=" + holisticScore + nl);
      // One line is printed per score, indexed from 0; the block is skipped entirely when the
      // array is null.
      if (dimensionalScores != null)
         for (int i=0; i<dimensionalScores.length; i++)
            sbReturn.append("DimensionalScore[" + i + "]=" + dimensionalScores[i] + nl);
      sbReturn.append("PromptCode=" + promptCode + nl);
      sbReturn.append("ProcessTime=" + processTime + nl);
      sbReturn.append("Lang=" + lang + nl);
      sbReturn.append("EssayText=" + essayText + nl);
      return(sbReturn.toString());
   }


   /**
    * This property retrieves the student ID which will be returned with each result.
    * If student ID was used in the request, the value will be returned.  If 
    * student ID was empty in the request, the retuned value will be null.
    * @return the student ID
    */
   public String getStudentID() { return(studentID); }
   public void setStudentID(String value) { studentID=value; }

   /**
    * This property indicates the result from the request.   If it was successful, "OK" will be returned.
    * @return text indicating the return status
    */
   public String getResultCode() { return(resultCode); }
   public void setResultCode(String value) { resultCode=value; }

   /**
    * This property retrieves the essay response ID which will be returned with each result.
    * If essay response ID was used in the request, the value will be returned.  If 
    * essay response ID was empty in the request, the retuned value will be null.
    * @return the essay response ID
    */
   public String getEssayResponseID() { return(essayResponseID); }
   public void setEssayResponseID(String value) { essayResponseID=value; }

   /**
    * This property retrieves a code which contains any flags associated with this scoring request
    * If there are no error flags, a null  will be returned.
    * @return string with any flag codes
    */
   public String getFlaggedCode() { return(flaggedCode); }
   public void setFlaggedCode(String value) { flaggedCode=value; }

   /**
    * This property retrieves the scoring scale (e.g. 6 for 6-point scoring)
    * @return the scoring scale
    */
   public int getScale() { return(scale); }
   public void setScale(int value) { scale=value; }

   /**
    * @return the overall scored value
    */
   public double getHolisticScore() { return(holisticScore); }
   public void setHolisticScore(double value) { holisticScore=value; }

   /**
    * This returns the stored array itself, so callers modifying it change this result.
    */
   public double[] getDimensionalScores() { return(dimensionalScores); }
   public void setDimensionalScores(double[] value) { dimensionalScores=value; }

   /**
    * This property retrieves the prompt code associated with the scored text
    * @return the prompt code associated with the scored text
    */
   public String getPromptCode() { return(promptCode); }
   public void setPromptCode(String value) { promptCode=value; }

   /**
    * This property retrieves the scoring process time in ms
    * @return the scoring process time in ms
    */
   public float getProcessTime() { return(processTime); }
   public void setProcessTime(float value) { processTime=value; }

   /**
    * This property retrieves the language associated with the scored text
    * @return The Language
    */
   public String getLang() { return(lang); }
   public void setLang(String value) { lang=value; }

   /**
    * This property retrieves the scored text - provided only if requested
    * @return the scored text
    */
   public String getEssayText() { return(essayText); }
   public void setEssayText(String value) { essayText=value; }
}
