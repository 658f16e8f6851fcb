package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class for making requests to the Grammar Web Service.
 *
 * Example usage:
 *
 * GrammarRequest req = new GrammarRequest();
 * req.setEssayText("myessaytesting 1,2,3 its a test");
 * req.setReturnEssay(1);
 * try {
 *
 * req.makeCall();
 *
 * GrammarFeedback[] messages = req.getResult().getFeedback();
 *
 * if (messages != null) {
 *
 * for (int i = 0; i < messages.length; i++) {
 *
 * GrammarFeedback msg = messages[i];
 *
 * System.out.println("Message["+i+"]="+msg.getMessage());
 *
 * }
 *
 * }
 *
 * else {
 *
 * System.out.println("Error: "+req.getResult().getResultCode()+" "+req.getErrorText());
 *
 * }
 *
 * }
 *
 * catch (Exception e) {
 *
 * System.out.println("ERROR: "+e);
 *
 * }
 *
 */

public class GrammarRequest {

  /**
   * Endpoint used by makeCall(); the constructor seeds it from the properties default, so it may
   * be "" or the error marker unless overridden.
   */
  private String urlString;
  private String key;
  private String studentID;
  private String essayText;
  private String lang;
  private String essayResponseID;
  private int returnEssay;
  private float processTime;
  private String errorString;
  private GrammarResult result;
  /**
   * Null means no analyzer was chosen; toString() and the result only report it when set.
   */
  private String analyzerID = null;
  private String markupText = null;
  private String grammarMarkupText = null;
  /**
   * -1 marks "no engine chosen"; GrammarResult.toString() prints an engine ID only when it is
   * above zero.
   */
  private int engineID = -1;
  private int[] rules = null;

  /**
   * Set before the load is tried, so a missing or unreadable properties file is never retried for
   * the life of the class.
   */
  private static boolean blnAttemptedPropertyLoad = false;
  private static String defaultServiceURL=null;
  private static String defaultKey=null;

  /**
  *   Loads iwsclient.properties to obtain default values for serviceURLString
  *   and key (if defined in the properties file).
  */
  public static synchronized void getDefaultProperties() {
    // Marked first so that a failure below still counts as an attempt and getters never loop back
    // into the load.
    blnAttemptedPropertyLoad=true;

    // Empty strings are the result when the properties file is absent; a file without these keys
    // leaves null instead.
    defaultServiceURL = "";
    defaultKey = "";

    // Read current defaults for the system
    // by obtaining the service URL and key values from iwsclient.properties file.
    // Uses current thread's context classloader to locate the properties file, which
    // should be accessible either from the client class path or Web application's WEB-INF/classes
    // directory for the classpath.

    try {
      Properties properties = new Properties();
      ClassLoader cl=Thread.currentThread().getContextClassLoader();
      // Resolved through the context class loader, so the file found depends on the calling
      // thread's class path.
      InputStream in = cl.getResourceAsStream("iwsclient.properties");
      if (in!=null) {
        try {
          properties.load(in);
        } finally {
          in.close();
        }
        defaultServiceURL = properties.getProperty("defaultGrammarURL");
        defaultKey = properties.getProperty("defaultKey");
      }

    }
    catch (Exception e) {
    	// A readable marker instead of null; passing it to new URL() in makeCall() throws
    	// MalformedURLException to the caller.
    	defaultServiceURL="[error reading iwsclient.properties]";
      e.printStackTrace();
    }

  }

  public static synchronized String getDefaultServiceURL() {
    if (!blnAttemptedPropertyLoad) getDefaultProperties();
    return defaultServiceURL;
  }

  public static synchronized String getDefaultKey() {
  if (!blnAttemptedPropertyLoad) getDefaultProperties();
    return defaultKey;
  }

  /** Create new GrammarRequest object and initialize fields */
  public GrammarRequest() {
  	// The default is copied once here; later changes to the static default do not reach existing
  	// requests.
  	this.urlString = getDefaultServiceURL();
  	this.key = getDefaultKey();
    this.returnEssay = 0;
  }

  /** Creates formatted output of contents of current GrammarRequest object */
  public String toString() {
    // ProcessTime is the last makeCall() duration in milliseconds, not a value sent by the
    // service.
    String nl = "\n";
    StringBuffer buffer = new StringBuffer(1000);
    buffer.append("Key=" + key +  nl);
    buffer.append("StudentID=" + studentID +  nl);
    buffer.append("EssayText=" + essayText +  nl);
    buffer.append("EssayResponseID=" + essayResponseID +  nl);
    buffer.append("ReturnEssay=" + returnEssay +  nl);
    buffer.append("Language=" + lang +  nl);
    buffer.append("ProcessTime=" + processTime +  nl);

    return buffer.toString();
  }

  /** Gets current service endpoint URL */
  public String getUrlString() {
    return urlString;
  }

  /** Allow caller to override default service endpoint set by constructor or
   *     as defined in iwsclient.properties properties file
   */
  public void setUrlString(String urlString) {
    // Takes effect on the next makeCall(); an empty or malformed value makes that call throw
    // before any request is sent.
    this.urlString = urlString;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public String getStudentID() {
    return studentID;
  }

  public void setStudentID(String studentID) {
    this.studentID = studentID;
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

  public String getEssayText() {
    return essayText;
  }

  public void setEssayText(String essayText) {
    this.essayText = essayText;
  }

  public int getReturnEssay() {
    return returnEssay;
  }

  public void setReturnEssay(int returnEssay) {
    this.returnEssay = returnEssay;
  }

  /**
   *   Returns grammar result from call to getGrammar(). Will be null if makeCall()
   *   not yet called, or call failed and getErrorText() should have text detailing
   *   the exception from the failure.
   */
  public GrammarResult getResult() {
    return result;
  }

  /** Returns error string if call to makeCall() failed for some reason */
  public String getErrorText() {
    return errorString;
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

  /**
   * The array is stored by reference; later changes by the caller are seen when the request is
   * sent.
   */
  public void setRules(int[] rules) {
    this.rules = rules;
  }

  public String getMarkupText() {
    return markupText;
  }

  
  public String getGrammarMarkupText() {
	    return grammarMarkupText;
	  }

  /**
   * Contains the full essay text with markup marking the location of text that
   * is being indicated because it triggered a rule. 
   * Important Note: Only one type of markup may be requested.
   * Example: 
   * If this is 'text' then only text markup is returned and grammarMarkupText is null.
   * If this is 'grammartext' then only grammartext markup is returned as a format that can easily be 
   * parsed to identify the actual text being marked and the rule it triggered. 
   * The markupText value contains an unmarked 
   * copy of the essay.
   * Values: text (preferred)| grammartext
   **/
  public void setMarkupText(String markupText) {
    // Only one of markupText or grammarMarkupText may be set per request, per the rule above.
    this.markupText = markupText;
  }

  /** Only one of markupText or grammartext can be set.
   */
  public void setGrammarMarkupText(String grammarMarkupText) {
    this.grammarMarkupText = grammarMarkupText;
  }

  
  /**
   *   Queries the Grammar Web Service by passing this object to the getGrammar() service call,
   *   and places either a non-null GrammarResult in result with the current processTime, or sets
   *   errorString with a reason for the failure. <br><br>
   *
   *   IMPORTANT NOTE: The span (time to complete this method) includes network turnaround!
   */

  public void makeCall() throws Exception {
    // Started before setup, so processTime also covers type registration and the network round
    // trip.
    long timeStart = System.currentTimeMillis();

    // Failures during the service call don't generate an exception -- the text of
    // the failure is stored in errorString and result will be null! See code below
    // and in caller.

    Service service = new Service();
    Call call = (Call) service.createCall();
    String nameSpaceURI = "urn:Intellimetric-Grammar";
    QName qn = new QName(nameSpaceURI, "getGrammar");


    // Runs outside the try below: a malformed urlString throws from makeCall() rather than landing
    // in errorString.
    call.setTargetEndpointAddress(new URL(urlString));
    call.setOperationName(qn);

    try {

      Class javaClass, serializerFactoryClass, deserializerFactoryClass;
      QName xmlType;

      javaClass = GrammarResult.class;
        xmlType = new QName(nameSpaceURI, "GrammarResult");
        serializerFactoryClass = BeanSerializerFactory.class;
        deserializerFactoryClass = BeanDeserializerFactory.class;
        // The result, request and feedback types must all be mapped before invoke(), or Axis
        // cannot serialize this object or rebuild the reply.
        call.registerTypeMapping(javaClass, xmlType, serializerFactoryClass, deserializerFactoryClass);

        javaClass = GrammarRequest.class;
        xmlType = new QName(nameSpaceURI, "GrammarRequest");
        call.registerTypeMapping(javaClass, xmlType, serializerFactoryClass, deserializerFactoryClass);

        javaClass = GrammarFeedback.class;
        xmlType = new QName(nameSpaceURI, "GrammarFeedback");
        call.registerTypeMapping(javaClass, xmlType, serializerFactoryClass, deserializerFactoryClass);


       call.setReturnClass(GrammarResult.class);

       // The operation QName is passed as the parameter's XML type; the service is expected to
       // accept "ireq" under that name.
       call.addParameter("ireq", qn, ParameterMode.IN);

       // The whole request object, including its key and essay text, is serialized as the single
       // argument.
       result = (GrammarResult)call.invoke(new Object[] { this });

       // Cleared on success so a previous failure's text does not remain alongside a new result.
       errorString = null;
      }
      catch (Exception ex) {
        // Any failure leaves result null and errorString set; callers check getResult() before
        // reading it.
        result = null;
        errorString = ex.toString();
      }

      // Long milliseconds stored in a float; exact up to about 16.7 million ms, then rounded.
      processTime = System.currentTimeMillis() - timeStart;
  }
}
