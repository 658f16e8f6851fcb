package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * This class is used to transmit requests to the Intellimetric web service or the
 * older EssayTester (ET) web service.  The same class is used by both services despite the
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
 * In order to support both versions, we have created a superset of the fields.  It is possible
 * that all fields may *not* be relevant, or supported by the service version you are trying to use
 * them with;  it is up to you to ensure that you do not use method parameters or properties which
 * are not relevant to the version of the service you want to use!  Following is additional information
 * about individual methods and properties.
 * 
 * @Property urlString - service endpoint address
 * (poorly-formed addresses will cause "java.lang.IllegalArgumentException")
 * -----REQUIRED----
 * @Property essayText - complete text, including embedded carriage returns
 * -----OPTIONAL----
 * @Property key - service provider will instruct client program as to whether or not this is required
 * @Property studentID - optional but recommended; included in result object
 * @Property essayResponseID - optional but recommended; included in result object
 * @Property promptCode - required by some clients, ignored by others.  If provided, however, only request prompts relevant to your client program!
 * @Property returnEssay - 1=EssayText should be returned in result object (large), 0=don't (default)
 * @Method gradeEssay
 * ----NOT SUPPORTED----
 * (the following properties/methods are present for Intellimetric clients only -- if used with the (older) ET
 * service, results may be unpredictable.)
 * @Property synchMode - nonzero=synchronous mode (wait until Intellimetric scores essay), 0=asynchronous mode (default)
 * @Method retrieveEssay
 * -------POSSIBLE EXCEPTIONS-------
 * @Exception java.net.MalformedURLException (occurs when urlString is null, or contains invalid syntax)
 * @Exception java.lang.IllegalArgumentException (occurs when urlString is null,empty, or contains invalid syntax) 
 * @Exception org.apache.axis.AxisFault (web service operation results in SOAP fault)
 * @Exception other java.lang.Exception (see exception message text)
 */
public class IntellimetricRequest {

   /**
    * These fields are read through their getters when Axis serializes this object as the "ireq"
    * parameter, so renaming a getter/setter pair changes the request the service receives.
    */
   private String urlString,key,studentID,promptCode,essayText,essayResponseID;
   private int returnEssay,synchMode;
   private float processTime;

   private String errorString;

   private IntellimetricResult result;

   //if retrieving more than one essay, this array will be populated
   private IntellimetricResult[] results;

   /**
    * Holds only "gradeEssay" or "retrieveEssay" once set through setMethod, because setMethod
    * normalizes case and rejects anything else; makeCall compares it exactly against
    * "retrieveEssay".
    */
   private String xmethod;
   /**
    * The -1 here never reaches a call made through a constructed object, because the constructor
    * replaces it with 10. numResults is reset on every makeCall.
    */
   private int resultLimit=-1, numResults=0;
   /**
    * This flag and the defaults are shared by every instance and load at most once per class. They
    * are separate from the copies in PartOfSpeechRequest, so each class reads iwsclient.properties
    * on its own.
    */
   private static boolean blnAttemptedPropertyLoad=false;
   private static String defaultServiceURL=null;  //will be set on first class construction or first use of getDefaultServiceURL
   private static String defaultKey=null;  //will be set on first class construction or first use of getDefaultKey
   private static String defaultPromptCode=null;  //will be set on first class construction or first use of getDefaultPromptCode

   /**
    * This routine reads the configuration file "iwsclient.properties", which should be located
    * in the classpath of the client application - if it exists - and looks for the following values:
    * defaultServiceURL
    * defaultKey
    * defaultPromptCode
    * If the file is not found, the corresponding property values are set to empty string ("");
    * values missing from a file that was found are set to null.
    * 
    */
   public synchronized static void getDefaultProperties() {
      // The flag is set before the read is attempted, so a missing or unreadable file is not
      // retried on later calls.
      blnAttemptedPropertyLoad=true;
      // The empty strings remain only when no file is found; a file that is found replaces all
      // three values, with null for any key it lacks.
      defaultServiceURL="";  //invalid address, but we can tell if they provide their own
      defaultKey=""; //not valid key, but we can tell it was attempted
      defaultPromptCode="";
      try {
         Properties moProperties = new Properties();
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         // The context class loader is used, so the file is found on the calling thread's
         // classpath rather than only this class's.
         InputStream inStream = cl.getResourceAsStream("iwsclient.properties");
         if(inStream != null) {
            try {
               moProperties.load(inStream);
            } finally {
               inStream.close();
            }
            defaultServiceURL=moProperties.getProperty("defaultServiceURL");
            defaultKey=moProperties.getProperty("defaultKey");
            defaultPromptCode=moProperties.getProperty("defaultPromptCode");
         }
      }
      catch(Exception oException) {
         // Only the URL receives the marker text. The key and prompt code keep whatever was
         // assigned before the failure: "" if load threw, or the file values if a later step
         // threw. A later new URL on the marker text fails with MalformedURLException in makeCall.
         defaultServiceURL="[error reading iwsclient.properties]";
         oException.printStackTrace();
      }
   }

   /**
    * This routine returns the default URL for the Intellimetric web service from the
    * iwsclient.properties value, if it was included.
    * 
    */
   public synchronized static String getDefaultServiceURL() {
      // This is a lazy load. The first caller of any getDefault method, or the first constructor,
      // triggers the file read.
      if (!blnAttemptedPropertyLoad)  //if this is our first getDefault call
         getDefaultProperties();
      return(defaultServiceURL);
   }

   /**
    * This routine returns the default key for the Intellimetric web service from the
    * iwsclient.properties value, if it was included.
    * 
    */
   public synchronized static String getDefaultKey() {
      if (!blnAttemptedPropertyLoad)  //if this is our first getDefault call
         getDefaultProperties();
      return(defaultKey);
   }

   /**
    * This routine returns the default prompt code for the Intellimetric web service from the
    * iwsclient.properties value, if it was included.
    * 
    */
   public synchronized static String getDefaultPromptCode() {
      if (!blnAttemptedPropertyLoad)  //if this is our first getDefault call
         getDefaultProperties();
      return(defaultPromptCode);
   }

   /**
    * Default constructor, will initialize urlString, key and promptCode to the defaults from iwsclient.properties, and will also
    * initialize returnEssay=0 (i.e. EssayText will not be returned by the web service), resultLimit=10, and
    * xmethod="gradeEssay".  If you wish values other than the ones provided here, you must explicitly assign them.
    * 
    */
   public IntellimetricRequest() {
      //initialize some default properties
      urlString = getDefaultServiceURL();
      key = getDefaultKey();
      promptCode = getDefaultPromptCode();
      // The constructor sets resultLimit to 10, replacing the -1 field initializer.
      returnEssay = 0;
      xmethod = "gradeEssay";
      resultLimit = 10;
   }
      
   /**
    * The key and the full essay text are written as they are, and null fields print as "null".
    */
   public String toString() {
      final String nl = "\n";
      StringBuffer sbReturn = new StringBuffer(1000);
      
      sbReturn.append("Key=" + key + nl);
      sbReturn.append("StudentID=" + studentID + nl);
      sbReturn.append("PromptCode=" + promptCode + nl);
      sbReturn.append("EssayText=" + essayText + nl);
      sbReturn.append("EssayResponseID=" + essayResponseID + nl);
      sbReturn.append("ReturnEssay=" + returnEssay + nl);
      sbReturn.append("SynchMode=" + synchMode + nl);
      sbReturn.append("ProcessTime=" + processTime + nl);
      return(sbReturn.toString());
   }

   /**
    * This property controls the xml method called.  A null or empty value selects "gradeEssay".
    * @param value a valid method name ("gradeEssay" or "retrieveEssay").  Case is ignored.
    */
   public String getMethod() { return(xmethod); }
   /**
    * The value is matched case-insensitively and stored in the service's exact casing, e.g.
    * "RETRIEVEessay" becomes "retrieveEssay". On an invalid name the exception is thrown before
    * assignment, so xmethod keeps its previous value.
    */
   public void setMethod(String value) throws Exception {
      if (value == null || value.length() == 0)
         xmethod = "gradeEssay"; //default when no method is given
      else {
         // Upper-cased by English rules, so the match does not depend on the default locale.
         String upperCaseValue = value.toUpperCase(Locale.ENGLISH);
         if (upperCaseValue.equals("GRADEESSAY"))
            value="gradeEssay";
         else if (upperCaseValue.equals("RETRIEVEESSAY"))
            value="retrieveEssay";
         else
            throw new Exception("Invalid Method specified.");
         xmethod = value;
      }
   }

   /**
    * This property retrieves the urlString of the web service that will be used to process the request.
    * @return the urlString of the web service that will be used to process the request;  initially
    * set to the default service url from iwsclient.properties.
    */
   public String getUrlString() { return(urlString); }
   /**
    *
    * This property specifies the urlString of the web service that is to be used
    * to process the request.
    * @param value the new URL String end point for the web service that will be used to process the
    * request.
    */
   public void setUrlString(String value) { urlString=value; }

   /**
    * This property retrieves the (provider/password) key which must be passed to the web service to enable results.
    * 
    * @return the key which will be submitted to the web service to enable results.
    */
   public String getKey() { return(key); }
   /**
    * This property allows a (provider/password) key to be passed to the web service to enable results
    * (provider-specific).  The service provider can provide testing credentials.
    */
   public void setKey(String value) { key=value; }

   /**
    * This property retrieves the student ID which will be returned with each result.
    * @return the student ID which will be sent to the web service.
    */
   public String getStudentID() { return(studentID); }
   /**
    * This property provides the student id to the web service.  It is optional, but it is recommended
    * that the client provide this value.  It will be returned with each result.
    */
   public void setStudentID(String value) { studentID=value; }

   /**
    * This property retrieves the essay response ID which will be returned with each result.
    * This property is optional, but it is recommended that the client provide this value.
    */
   public String getEssayResponseID() { return(essayResponseID); }
   public void setEssayResponseID(String value) { essayResponseID=value; }

   /**
    * This property retrieves the prompt code which will be processed by the web service.
    * 
    * @return the prompt code that will be processed by the web service
    */
   public String getPromptCode() { return(promptCode); }
   /**
    * This property provides the prompt code to the web service.
    * 
    * @param value the prompt code that will be sent to the web service to score the response.
    */
   public void setPromptCode(String value) { promptCode=value; }

   /**
    * This property retrieves the execution time of the web service, in milliseconds.
    * 
    * @return the time measured by the client from the start of the request until the
    * response was received.  Includes transport overhead; in effect, it is a measure of the latency of the request as
    * seen by the client.
    */
   public float getProcessTime() { return(processTime); }
   /**
    * This property allows the request processing time to be set.
    */
   public void setProcessTime(float value) { processTime=value; }

   /**
    * This property retrieves the essay text which will be returned with each result if the
    * returnEssay property has been set to 1.
    */
   public String getEssayText() { return(essayText); }
   /**
    * This property passes the essay text to the web service for scoring.
    */
   public void setEssayText(String value) { essayText=value; }

   /**
    * This property retrieves the action that will be taken with the essay text.
    */
   public int getReturnEssay() { return(returnEssay); }
   /**
    * This property signals that the text, if *not* returned (i.e. a value of 0 is passed in)
    * it will not be returned by the web service.  This can be used for large amounts of text to
    * eliminate both the need to transport the essay text over the wire twice, as well as the
    * overhead in parsing what could be very large stack of text processed by the web service.
    * However, if returnEssay=0, the result *will not* reflect an echoed copy of the essay text.
    */
   public void setReturnEssay(int value) { returnEssay=value; }

   /**
    * If the webservice is called synchronously, this will be nonzero.
    * It will be set to 0 for a request to be executed asynchronously.
    * @return the indication as to whether the web service is being called in synchronous mode.
    */
   public int getSynchMode() { return(synchMode); }
   /**
    * If getMethod() returns "gradeEssay", this property indicates whether the call is to
    * be processed synchronously or asynchronously; it only has significance for
    * Intellimetric clients.
    */
   public void setSynchMode(int value) { synchMode=value; }

   /**
    * This returns the result object from the previous method call if the the call was
    * successful, or null if it was not.  If the returned value for ResultCode is not 'OK',
    * try getErrorText() to get an exception message.
    * @return the result object from the previous call.  Will return null if a call
    * has not been made, or if previous request threw an exception.
    */
   public IntellimetricResult getResult() { return(result); }

   /**
    * This is populated only by a retrieveEssay call; a later successful gradeEssay call leaves it
    * unchanged. Its "retrieve" prefix keeps it out of the bean properties that a "get" prefix
    * would add.
    */
   public IntellimetricResult[] retrieveResults() { return(results); }

   /**
    * This counts only entries whose result code is "OK", so it can be less than
    * retrieveResults().length.
    */
   public int retrieveNumResults() { return(numResults); }

   /**
    * This returns the exception message from the previous method call if the the call was
    * ***not*** successful, or null if it was;  calling this property prior to calling a
    * web service method, or after a successful web service call will return null.
    * @return the exception message from the previous call.  Will return null if a call
    * has not been made, or if previous request did not throw an exception.
    */
   public String getErrorText() { return(errorString); }

   /**
    * The limit is stored on the instance, so it also applies to every later no-argument makeCall.
    * It is sent only with retrieveEssay.
    */
   public void makeCall(int resultLimit) throws Exception {
      this.resultLimit = resultLimit;
      makeCall();
   }

   /**
    * This method makes a call to the web service, and sets the properties
    * associated with the result present in this request object.
    * <P>
    * Note:  This code is sufficiently generic that it *should* be possible to paste this code
    * into any similar IntellimetricRequest-like classes, provide new classes
    * names for the request and result objects, and have a functioning client.  If it doesn't
    * work as-is for you, please read the inline comments describing the processing in this
    * routine.
    * <P>
    * @import java.net.*,org.apache.axis.client.*,javax.xml.namespace.QName,
    * org.apache.axis.encoding.ser.BeanSerializerFactory,
    * org.apache.axis.encoding.ser.BeanDeserializerFactory
    */
   public void makeCall() throws Exception {
      // Timing starts before the service objects are built, so processTime includes setup as well
      // as transport.
      long startProcessTime = System.currentTimeMillis();

      //first, construct the service object
      Service service = new Service();

      //boilerplate code start - makes call
      Call call = (Call)service.createCall();
      //this is a qualified method; the first parameter is a namespace, not a server!
      QName qualifiedMethodName = new QName("urn:Intellimetric", xmethod);
      //set the endpoint
      call.setTargetEndpointAddress(new URL(urlString));
      //set the method name for call object
      call.setOperationName(qualifiedMethodName);
      //boilerplate end

      boolean blnRetrieveEssay = xmethod.equals("retrieveEssay");

      //necessary initialization if we use the retrieveEssay method
      numResults = 0;

      // The URL is built before this try. A null or malformed urlString therefore throws out of
      // makeCall, leaving result, errorString and processTime from the previous call, while
      // numResults has already been reset only if that point was reached.
      try {
         //setting our return class and its type mapping is necessary for manipulation of the object
         //as part of the result;  otherwise, what should be an object with multiple values is merely
         //a hashtable with no methods, so the result object values are inaccessible.
         //--------------------------------------
         //boilerplate code start - user modifiable: the following lines of code must be modifiable
         //to reflect the class name of the return type, and the packages the serializers will
         //use for the return type, e.g. "org.apache.axis.encoding.ser.BeanSerializerFactory" and
         //"org.apache.axis.encoding.ser.BeanDeserializerFactory"
         if (blnRetrieveEssay) {
            //special code is required to call an object that returns multiple instances
            Class tmpClass = IntellimetricResult[].class;
            // retrieveEssay returns an array, so the array class is the return class, while the
            // element type is mapped separately below.
            call.setReturnClass(tmpClass);
            
            tmpClass = IntellimetricResult.class;
            // This qualified name must match the type name the service uses for its result
            // elements, or Axis cannot bind them to IntellimetricResult.
            QName returnQualifiedClassName = new QName("urn:Intellimetric","Result");
            Class clsSerializerFactory = BeanSerializerFactory.class;
            Class clsDeserializerFactory = BeanDeserializerFactory.class;
            // The bean factories map XML elements to the result's getters and setters, so a field
            // without a matching public setter is not filled.
            call.registerTypeMapping(tmpClass,returnQualifiedClassName,clsSerializerFactory,clsDeserializerFactory);
            
            //the request class must be registered as well
            tmpClass = IntellimetricRequest.class;
            // Mapping the request type lets Axis serialize this object as a bean; without it the
            // request could not be sent as a structured parameter.
            QName requestQualifiedClassName = new QName("urn:Intellimetric","Request");
            // The same bean factories are reused for the request mapping.
            call.registerTypeMapping(tmpClass,requestQualifiedClassName,clsSerializerFactory,clsDeserializerFactory);
            
            //--------------------------------------
            //--------------------------------------
            //---boilerplate code start - should never modify this code.  The IntellimetricRequest class
            //--------------------------------------   should have been passed in properly formatted.
            //boilerplate code start - this the parameter namespace and object type
            //the name of the parameter (first parameter) need not match the name in the service,
            //but it is recommended so life doesn't get too confusing for maintenance programmers.
            call.addParameter("ireq", qualifiedMethodName, ParameterMode.IN);
            //boilerplate code end
            
            //second parameter: maximum number of results to retrieve
            call.addParameter("iResultLimit", qualifiedMethodName, ParameterMode.IN);
            
            //boilerplate code start - invokes service, depending on user's choice of url
            //this call (shown below) *must* cast the result to the type of the return value.
            //the "this" passed into the "ireq" parameter is the IntellimetricRequest object instance filled out
            //by the user with the request values.
            results = (IntellimetricResult[]) call.invoke(new Object[]{this, new Integer(resultLimit)});
            //can convert the resulting string to the object, since axis will already
            //set values if successful or raise an exception if not.
            if (results != null && results.length > 0) {
               // The first element becomes the single result even if its result code is not "OK";
               // numResults counts only the OK entries.
               result = results[0];
               // Null entries are skipped, so an array of, for example, 3 elements with one null
               // and one non-OK gives numResults=1.
               for (int i=0; i<results.length; i++) {
                  IntellimetricResult tempResult = results[i];
                  if (tempResult != null) {
                     String tempResultCode = tempResult.getResultCode();
                     // The comparison is case-sensitive; "ok" is not counted.
                     if (tempResultCode != null && tempResultCode.equals("OK"))
                        numResults++;
                  }
               }
            }
            else
               result = null;
            //--------------------------------------
            //boilerplate end

         } else { //normal processing
            //the return class must be one which *is not* an array of objects.
            Class tmpClass = IntellimetricResult.class;
            // The same mapping as the retrieveEssay branch, but used here for a single object.
            QName returnQualifiedClassName = new QName("urn:Intellimetric","Result");
            Class clsSerializerFactory = BeanSerializerFactory.class;
            Class clsDeserializerFactory = BeanDeserializerFactory.class;
            // The mapping is registered per Call, so each makeCall repeats it.
            call.registerTypeMapping(tmpClass,returnQualifiedClassName,clsSerializerFactory,clsDeserializerFactory);
            
            
            //the request class must be registered as well (see above)
            tmpClass = IntellimetricRequest.class;
            // The request is mapped under the same "Request" name in both branches.
            QName requestQualifiedClassName = new QName("urn:Intellimetric","Request");
            call.registerTypeMapping(tmpClass,requestQualifiedClassName,clsSerializerFactory,clsDeserializerFactory);
            
            //--------------------------------------
            //--------------------------------------
            //---boilerplate code start - should never modify this code.  The IntellimetricRequest class
            //--------------------------------------   should have been passed in properly formatted.
            //--------------------------------------
            //boilerplate code start - this the parameter namespace and object type
            //the name of the parameter (first parameter) need not match the name in the service,
            //but it is recommended so life doesn't get too confusing for maintenance programmers.
            tmpClass = IntellimetricResult.class;
            // The return class must be the single-result class here. The service returns one
            // object, and the cast below would fail if an array class were set.
            call.setReturnClass(tmpClass);
            // Only one parameter is sent, so resultLimit never reaches the gradeEssay operation.
            call.addParameter("ireq", qualifiedMethodName, ParameterMode.IN);
            //boilerplate end
            
            //boilerplate code start - invokes service, depending on user's choice of url
            //this call (shown below) *must* cast the result to the type of the return value.
            //the "this" passed into the "ireq" parameter is the IntellimetricRequest object instance filled out
            //by the user with the request values.
            result = (IntellimetricResult) call.invoke(new Object[]{this});
            //boilerplate end
            //--------------------------------------
            //--------------------------------------
         }
         // This clears any message from an earlier failure; it is reached only if invoke and the
         // cast succeeded.
         errorString=null;
      }
      catch (Exception oException) {
         // A failure clears both the array and the single result, so stale results from a prior
         // call are never returned alongside an error message.
         results = null;
         // numResults was reset before the try and is not touched here, so it stays 0 or partial
         // after a failure.
         result = null;
         // Only the exception text is kept; the exception is not rethrown, so callers must check
         // getErrorText or a null getResult.
         errorString=oException.toString();
      }
      
      // Elapsed wall-clock milliseconds are stored as a float and include failed calls. For
      // example, a start at 1000 and an end at 1250 gives 250.0.
      processTime = System.currentTimeMillis() - startProcessTime;
         
   }

}
